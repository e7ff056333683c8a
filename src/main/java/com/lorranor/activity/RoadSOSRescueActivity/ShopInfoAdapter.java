/*
 * RecyclerView adapter that shows a list of ShopBean rows in the oilprice_item layout. Each row
 * shows the shop's note as its name, its address, its phone (or "--" when there is none), and its
 * distance in metres. The row's "go" view passes the clicked ShopBean to a listener that can be
 * set later.
 */
package com.lorranor.activity.RoadSOSRescueActivity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopBean;

public class ShopInfoAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    private RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(10));
    Context mContext;
    public ShopInfoAdapter() {
        super(R.layout.oilprice_item);
    }
    public interface OnItemClickListener {
        void onItemClick(View view, ShopBean shopBean);
    }
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopBean item) {
        // The note field is shown as the shop name.
        helper.setText(R.id.rescue_popu_shopname,item.getNote());
        // A null address leaves the field's current text unchanged.
        if (item.getAddr()!=null){
            helper.setText(R.id.rescue_popu_shopaddress,item.getAddr());
        }
        if (item.getPhone()!=null){
            helper.setText(R.id.price_oil,item.getPhone());
        }else {
            helper.setText(R.id.price_oil,"--");
        }
        // Builds the distance label. For example, 350 becomes "距离:350米".
        helper.setText(R.id.juli,"距离:"+item.getDistance()+"米");
            // A new listener is attached on every bind, so the click always carries the item now
            // in this row. Without a registered listener, the click does nothing.
            helper.getView(R.id.rescue_popu_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(view,item);
                    }

                }
            });

    }
}
