/*
 * Binds each OilBean to one oilprice_item row. A row shows the shop name, the address with the
 * area in front when there is one, the first two prices labeled 92# and 95#, and the distance in
 * meters. The row's go button reports the clicked bean to the listener set through
 * setOnItemClickListener.
 */
package com.lorranor.activity.oilpriceactivity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.OilBean;

public class OilPriceListAdapter extends BaseQuickAdapter<OilBean, BaseViewHolder> {
    private RequestOptions requestOptions =
            new RequestOptions().transform(new RoundedCorners(10));
    Context mContext;

    public OilPriceListAdapter() {
        super(R.layout.oilprice_item);
    }
    /**
     * Stays null until setOnItemClickListener is called; until then, clicks on the go button do
     * nothing.
     */
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, OilBean shopsBean);
    }
    public void setOnItemClickListener(OilPriceListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OilBean item) {
        BaseViewHolder baseViewHolder = helper;
        baseViewHolder.setText(R.id.rescue_popu_shopname, item.getName());
        // Area and address are joined with no separator, so area "A" and address "B" show as "AB".
        if(item.getArea()!=null){
            baseViewHolder.setText(R.id.rescue_popu_shopaddress,
                    item.getArea()+item.getAddress());
        }else if(item.getArea()==null){
            baseViewHolder.setText(R.id.rescue_popu_shopaddress,
                    item.getAddress());
        }
        // Both the 92# and the 95# price are read, so two entries are needed
        if(item.getGasstation_PriceList().size()>1){
            // Index 0 is shown as 92# and index 1 as 95#, so the server list must hold them in
            // that order, and any further entries are ignored. For example, prices 7.5 and 8.1
            // give "92# ￥7.5    95# ￥8.1".
            baseViewHolder.setText(R.id.price_oil,
                    "92# ￥" +item.getGasstation_PriceList().get(0).getPrice()+"    95# ￥"
                            +item.getGasstation_PriceList().get(1).getPrice());
        }else{
            // A list with zero or one entry gets this placeholder instead.
            baseViewHolder.setText(R.id.price_oil,
                    "￥--");
        }
        // The distance is printed as received with 米 appended, so 350 becomes "距离:350米".
        baseViewHolder.setText(R.id.juli,
                "距离:"+item.getDistance()+"米");
        // A new listener is set on each bind, so a recycled row reports the item it currently
        // shows.
        baseViewHolder.getView(R.id.rescue_popu_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,item);
                }
            }
        });
    }
}
