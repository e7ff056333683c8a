/*
 * Binds each ChargeBean to an oilprice_item row in a BaseQuickAdapter list, filling in the name,
 * address, a placeholder price and a distance label. Taps on the row's go button are passed to the
 * listener that the host registers with setOnItemClickListener.
 */
package com.lorranor.activity.charge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.router.ChargeBean;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {
    private RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(10));
    OnItemClickListener onItemClickListener;
    Context mContext;

    public ChargeAdapter() {
        super(R.layout.oilprice_item);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChargeBean item) {
        helper.setText(R.id.rescue_popu_shopname, item.getChargingPileName());
        // The address is written only when present, so a null address leaves the view's current
        // text untouched.
        if (item.getChargingPileAddress() != null) {
            helper.setText(R.id.rescue_popu_shopaddress, item.getChargingPileAddress());
        }

        helper.setText(R.id.price_oil, "--");

        // A distance of 350 gives the label 距离:350米.
        helper.setText(R.id.juli, "距离:" + item.getDistance() + "米");

        helper.getView(R.id.rescue_popu_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener registered after binding
                // still gets taps, and a tap with no listener set is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ChargeBean item);
    }
}
