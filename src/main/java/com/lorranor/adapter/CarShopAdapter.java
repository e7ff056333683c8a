/*
 * Shows service items (CarShopModel.RecordsBean) as cards in a RecyclerView, using car_shop_item.
 * Each bind writes the name, the discounted price, the struck-through market price and the stock.
 * It loads the image with Glide when there is one. Taps on a card's linlay go to the
 * OnItemClickListener set through setOnItemClickListener, together with the bound position.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.baselibs.bean.CarShopModel;

import java.util.List;

public class CarShopAdapter extends RecyclerView.Adapter<CarShopAdapter.ViewHolder> {
    private Context mContext;
    private List<CarShopModel.RecordsBean> mDatas;
    private LayoutInflater inflater;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list without copying it; the count and every bind read from it.
     */
    public CarShopAdapter(Context mContext, List<CarShopModel.RecordsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() { return mDatas.size();    }

    @Override
    public CarShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.car_shop_item, viewGroup, false);
        CarShopAdapter.ViewHolder holder = new CarShopAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Caches each card's views, including linlay, the tap target wired in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView users_shop_name;
        ImageView users_shop_pic;
        TextView yuihui;
         TextView market_price;
         TextView kucun;
        LinearLayout linlay;

         public ViewHolder(View itemView) {
            super(itemView);
            users_shop_pic = (ImageView) itemView.findViewById(R.id.users_shop_pic);
            users_shop_name = (TextView) itemView.findViewById(R.id.users_shop_name);
            yuihui = (TextView) itemView.findViewById(R.id.yuihui);
            market_price = (TextView) itemView.findViewById(R.id.market_price);
            kucun = (TextView) itemView.findViewById(R.id.kucun);
            linlay = (LinearLayout) itemView.findViewById(R.id.linlay);

        }
    }




    @Override
    public void onBindViewHolder(@NonNull CarShopAdapter.ViewHolder holder, final int position) {

        if (holder instanceof CarShopAdapter.ViewHolder) {
            CarShopModel.RecordsBean recordsBean = mDatas.get(position);

            holder.users_shop_name.setText(recordsBean.getServiceItemName());
            // Both prices use toString() on the price objects, so a null actual or market price
            // throws here rather than showing an empty value.
            holder.yuihui.setText("优惠价:￥" + recordsBean.getActualPrice().toString());
            holder.market_price.setText("市场价:￥"+ recordsBean.getMarketPrice().toString());
            // The strike flag is OR-ed into the current paint flags, so the other flags on that
            // TextView stay set.
            holder.market_price.getPaint().setFlags(holder.market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间划线
             // Stock shows the item's limited purchase quantity, e.g. "库存:10".
             holder.kucun.setText("库存:"+mDatas.get(position).getLimitedPurchaseQuantity());

            // Glide loads only when an image URL exists. A null image clears the view.
            if (null != recordsBean.getImage()) {
                Glide.with(mContext).load(recordsBean.getImage()).into(holder.users_shop_pic);
            } else {
                Glide.with(mContext).clear(holder.users_shop_pic);
            }

        }

        // A new listener is set on every bind and reports the position passed to that bind. The
        // null check runs at click time, so a listener set after binding still receives clicks.
        holder.linlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    /**
     * Callback for card taps, receiving the clicked view and the row position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


}
