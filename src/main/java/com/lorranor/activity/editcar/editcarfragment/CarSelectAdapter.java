/*
 * Binds ItemEntity rows for the car picker, drawing each row's name and marking checked items with
 * a highlight colour and a visible icon.
 */
package com.lorranor.activity.editcar.editcarfragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;

public class CarSelectAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {

    CarSelectAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Reads the backing list directly, so an index outside it throws.
     */
    public ItemEntity getItemEntity(int pos) {
        return mData.get(pos);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {
        helper.setText(R.id.item_model_title, item.getName());
        ImageView img = helper.getView(R.id.item_model_img);
        TextView tv = helper.getView(R.id.item_model_title);
        // Both branches set colour and visibility, so a recycled row never keeps the previous
        // item's checked look.
        if (item.isChecked()) {
            tv.setTextColor(Color.parseColor("#1f83ff"));
            img.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(Color.BLACK);
            img.setVisibility(View.GONE);
        }
    }
}
