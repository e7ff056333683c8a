/*
 * Binds each Shop to one list row: the first picture URL is loaded with Glide behind a placeholder
 * drawable, four text fields come from the shop's getters, and the activity field is blanked.
 * StoreFragment reads rows back by position through getShopData to open a shop's detail page.
 */
package com.lorranor.ui.fragment.store;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.Shop;

/**
 * 周边门店数据适配器
 *
 */

public class StoreAdapter extends BaseQuickAdapter<Shop, BaseViewHolder> {

    StoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns the shop at that adapter position straight from the backing list, with no bounds
     * check here.
     */
    Shop getShopData(int position) {
        return mData.get(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Shop shop) {
        // Only the first picture address is used, and when the list is empty no Glide request is
        // made for this row.
        if (shop.getPictureAddress().size() != 0) {
            Glide.with(mContext).load((String) shop.getPictureAddress().get(0)).apply(new RequestOptions().placeholder(R.drawable.ic_empty_zhihu)).into((ImageView) holder.getView(R.id.im_store_item_pic));
        }
        // The activity label is set to an empty string on every bind, so a recycled row never
        // keeps text from an earlier shop.
        holder.setText(R.id.tv_store_shopname, shop.getNote())
                .setText(R.id.tv_store_address, shop.getAddr())
                .setText(R.id.tv_store_distance, shop.getDis())
                .setText(R.id.tv_store_laber, shop.getServiceItemName())
                .setText(R.id.tv_store_huodong, "");
    }
}
