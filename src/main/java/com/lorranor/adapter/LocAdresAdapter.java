/*
 * Shows location results with BaseQuickAdapter and location_item_layout, one address per row.
 * convert writes the address into the row's text view and attaches a click listener to that view.
 * The listener passes the row's current position and the bound item to the callback set through
 * setOnItemClickListener. Only taps on the address text are forwarded.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.bean.LocationInfoBean;

public class LocAdresAdapter extends BaseQuickAdapter<LocationInfoBean, BaseViewHolder> {
    Context mContext;
    private RequestOptions requestOptions=new RequestOptions().transform(new RoundedCorners(10));
    public LocAdresAdapter(){
        super(R.layout.location_item_layout);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, LocationInfoBean item) {
        helper.setText(R.id.adres_name,item.getAddress());
        TextView adres_name=helper.getView(R.id.adres_name);
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row reports its current item.
        adres_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so it may be set after rows are bound. With
                // none set, taps do nothing.
                if (onItemClickListener!=null){
                    // getAdapterPosition is read at tap time rather than bind time. It can be
                    // RecyclerView.NO_POSITION (-1) if the row is being removed.
                    onItemClickListener.onItemClick(helper.getAdapterPosition(),item);
                }
            }
        });
    }
    LocAdresAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(LocAdresAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        public void onItemClick(int position, LocationInfoBean locationInfoBean);
    }
}
