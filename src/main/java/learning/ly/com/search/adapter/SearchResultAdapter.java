/*
 * Binds each Shop search result to a row showing its first picture, name, address, distance text
 * and description. getShopData lets click handlers fetch the shop behind a given row.
 */
package learning.ly.com.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.baselibs.bean.Shop;

import learning.ly.com.search.R;

public class SearchResultAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        // Only the first picture is loaded. With an empty list, the row's picture is cleared.
        if (item.getPictureAddress().size() != 0)
            Glide.with(mContext).load((String) item.getPictureAddress().get(0)).into((ImageView)helper.getView(R.id.im_store_item_pic));
        else
            Glide.with(mContext).load((String) null).into((ImageView)helper.getView(R.id.im_store_item_pic));
        // The activity field is always set to an empty string, so a recycled row never keeps text
        // from an earlier shop.
        helper.setText(R.id.tv_store_shopname,item.getNote())
                .setText(R.id.tv_store_address,item.getAddr())
                .setText(R.id.tv_store_distance,item.getDis())
                .setText(R.id.tv_store_laber,item.getDescribeinfo())
                .setText(R.id.tv_store_huodong,"");
    }

    public Shop getShopData(int position){
        // Returns the shop at that adapter position, with no bounds check.
        return mData.get(position);
    }
}
