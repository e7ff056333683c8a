/*
 * Binds HouseBean rows into the oilprice_item layout for a quick-adapter list, filling name,
 * address, phone and distance text. Clicks on each row's go button are passed, with that row's
 * item, to a listener the caller may set. Views are recycled, so every text field is written on
 * each bind.
 */
package com.lorranor.activity.limouse;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.HouseBean;

public class LiMouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    Context mContext;
    OnItemClickListener onItemClickListener;
    /**
     * Glide options with a corner radius of 10 pixels.
     */
    private RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(10));


    public LiMouseAdapter() {

        // BaseQuickAdapter inflates this layout for every row.
        super(R.layout.oilprice_item);


    }

    public interface OnItemClickListener {
        void onItemClick(View view, HouseBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // convert reads this field when a click happens, not when it binds, so a listener set
        // after the rows are bound still receives clicks.
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HouseBean item) {
        helper.setText(R.id.rescue_popu_shopname, item.getCampName());   //店名
        // A null address clears the text, so a recycled row shows no address for this house.
        if (item.getCampAddress() != null) {
            helper.setText(R.id.rescue_popu_shopaddress, item.getCampAddress());
        } else {
            helper.setText(R.id.rescue_popu_shopaddress, "");
        }
        // The phone number fills the price_oil view; a null number shows "--" instead of leaving
        // stale text.
        if (item.getCampPhone() != null) {
            helper.setText(R.id.price_oil, item.getCampPhone());
        } else {
            helper.setText(R.id.price_oil, "--");
        }
        // The distance is concatenated unformatted between a fixed prefix and suffix, so a
        // distance of 350 shows as prefix, 350, suffix.
        helper.setText(R.id.juli, "距离:" + item.getDistance() + "米");

        // A new listener is set on every bind and replaces the old one, so a recycled button
        // always reports the item it currently shows.
        helper.getView(R.id.rescue_popu_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

}
