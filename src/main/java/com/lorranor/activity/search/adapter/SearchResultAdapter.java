/*
 * Binds each Shop in the search results to a row showing its first picture, name, address,
 * distance and description. It also returns the Shop held at a given position.
 */
package com.lorranor.activity.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.Shop;

public class SearchResultAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {
    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    public Shop getShopData(int position) {
        // Throws for a position outside the current data.
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop item) {
        // Only the first picture is shown. With an empty list the image view is cleared.
        if (item.getPictureAddress().size() != 0) {
            Glide.with(mContext).load(item.getPictureAddress().get(0)).into((ImageView) helper.getView(R.id.im_store_item_pic));
        } else {
            // Loading null here matters for recycled rows, which would otherwise keep the previous
            // shop's picture.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.im_store_item_pic));
        }
        helper.setText(R.id.tv_store_shopname, item.getNote())   //商店名
                .setText(R.id.tv_store_address, item.getAddr())   //地址
                .setText(R.id.tv_store_distance, item.getDis())
                .setText(R.id.tv_store_laber, item.getDescribeinfo())
                .setText(R.id.tv_store_huodong, "");

    }
}
