/*
 * Binds ItemEntity rows for the picker list, showing each name and styling the row by its checked
 * flag.
 */
package learning.ly.com.addcar.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import learning.ly.com.addcar.R;

public class CarSelectAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {


    CarSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ItemEntity getItemEntity(int position){
        // mData is the adapter's backing list, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {
        helper.setText(R.id.item_model_title,item.getName());
        final ImageView imgSelect = helper.getView(R.id.item_model_img);
        final TextView modelIt = helper.getView(R.id.item_model_title);
        // Checked rows get blue text and a visible image, while others get black text and a hidden
        // image. Both branches set both properties, so recycled rows never keep stale styling.
        if (item.isChecked()){
            modelIt.setTextColor(Color.parseColor("#1f83ff"));
            imgSelect.setVisibility(View.VISIBLE);
        }else{
            modelIt.setTextColor(Color.BLACK);
            imgSelect.setVisibility(View.GONE);
        }
    }
}
