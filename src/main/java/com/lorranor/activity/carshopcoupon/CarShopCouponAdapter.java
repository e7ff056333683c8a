/*
 * Binds each ShopTicketBean of a list shared with the caller to a coupon row. Each row shows the
 * name, amount, image, validity, rule, type label and a claim button. Every bind resets each view
 * it touches, so recycled rows carry nothing over from earlier items. Taps on the claim button go
 * through OnItemClickListener with the button view and the bound position.
 */
package com.lorranor.activity.carshopcoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopTicketBean;

import java.util.List;

public class CarShopCouponAdapter extends RecyclerView.Adapter<CarShopCouponAdapter.AdsViewHolder>  {

    /**
     * The constructor keeps the caller's list reference, so the owner's edits appear after
     * notifyDataSetChanged.
     */
    private List<ShopTicketBean> mAdBeans;
    private Context mContext;
    private OnAdItemClickListener mOnAdItemClickListener;
    /**
     * Set by the activity; while it is null, claim taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 广告点击监听
     */
    public interface OnAdItemClickListener {
        void onAdsClick(int pos);
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        this.mOnAdItemClickListener = onAdItemClickListener;
    }

    public CarShopCouponAdapter(List<ShopTicketBean> mAdBeans, Context mContext) {
        this.mAdBeans = mAdBeans;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the row gets the parent's layout params while
        // RecyclerView adds it itself.
        return new AdsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shopcar_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tickedName.setText(mAdBeans.get(position).getName());
        // The amount text is built around getMoney; for example, a money of 5 gives 可抵扣5元.
        holder.tickedIntro.setText("可抵扣" + mAdBeans.get(position).getMoney() + "元");
        // Clearing the image when there is no URL keeps a recycled row from showing the previous
        // coupon's picture.
        if (mAdBeans.get(position).getImg() != null) {
            Glide.with(mContext).load(mAdBeans.get(position).getImg()).into(holder.tickedImg);
        } else {
            Glide.with(mContext).clear(holder.tickedImg);
        }
        holder.tickedTime.setText("有效时间" + mAdBeans.get(position).getDays() + "天");
        holder.rule.setText("规则:" + mAdBeans.get(position).getRule());
        // Types 1, 2 and 3 map to the service, goods and general coupon labels; other values leave
        // the label empty.
        holder.tickedType.setText("");
        if (mAdBeans.get(position).getType() == 1) {
            holder.tickedType.setText("服务券");
        }
        if (mAdBeans.get(position).getType() == 2) {
            holder.tickedType.setText("商品券");
        }
        if (mAdBeans.get(position).getType() == 3) {
            holder.tickedType.setText("优惠券");
        }

        // Received coupons get the disabled, translucent-white claimed look and others the enabled
        // blue claim button; both branches set all four properties, so recycled rows are reset.
        if (mAdBeans.get(position).isReceived()) {
            holder.receive.setText("已领取");
            holder.receive.setTextColor(Color.BLACK);
            holder.receive.setEnabled(false);
            holder.receive.setBackgroundColor(Color.parseColor("#99FFFFFF"));
        } else {
            holder.receive.setText("  领取  ");
            holder.receive.setTextColor(Color.WHITE);
            holder.receive.setEnabled(true);
            holder.receive.setBackgroundColor(Color.parseColor("#58ACFA"));
        }
        holder.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAdBeans.size();
    }


    /**
     * Looks up the row's views once per holder, so binds avoid repeated findViewById calls.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {
        ImageView tickedImg;
        TextView tickedName;
        TextView tickedTime;
        TextView tickedIntro;
        TextView receive;
        TextView rule;
        TextView tickedType;

        public AdsViewHolder(@NonNull View view) {
            super(view);
            tickedImg = view.findViewById(R.id.tickedImg);
            tickedName = view.findViewById(R.id.tickedName);
            tickedTime = view.findViewById(R.id.tickedTime);
            tickedIntro = view.findViewById(R.id.tickedIntro);
            receive = view.findViewById(R.id.receive);
            rule = view.findViewById(R.id.rule);
            tickedType = view.findViewById(R.id.tickedType);
        }
    }


    /**
     * view is the claim button that was tapped, not the whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int position);

    }


}
