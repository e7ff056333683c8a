/*
 * Draws each coupon as a card showing its name, deductible amount, image, validity days, rule and
 * type label, and reports taps on the card's select button. The adapter reads the list it receives
 * at construction directly, so the owner's changes to that list appear after a notify call. The
 * click listener is optional, and with none set a tap does nothing.
 */
package com.lorranor.activity.carshopmycoupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.baselibs.bean.YouHuiQuanBean;

import java.util.List;

public class CarShopMyCouponAdapter extends RecyclerView.Adapter<CarShopMyCouponAdapter.AdsViewHolder> {

    /**
     * The same list object the owner passes in, with no copy made, so sizes and positions match
     * the owner's list.
     */
    private List<YouHuiQuanBean> mAdBeans;

    private Context mContext;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 监听优惠券"选择"按钮的点击
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        mOnAdItemClickListener = onAdItemClickListener;
    }

    public CarShopMyCouponAdapter(List<YouHuiQuanBean> adBeans, Context context) {
        mAdBeans = adBeans;
        mContext = context;
    }

    @NonNull
    @Override
    public AdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        return new AdsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shopcar_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tickedName.setText(mAdBeans.get(position).getTicket().getName());
        // Amount text, so a ticket money of 20 shows as 可抵扣20元.
        holder.tickedIntro.setText("可抵扣"+mAdBeans.get(position).getTicket().getMoney()+"元");
        // When there is no image the view is cleared, so a recycled holder keeps neither the
        // picture nor a pending load from an earlier coupon.
        if (mAdBeans.get(position).getTicket().getImg()!=null){
            Glide.with(mContext).load(mAdBeans.get(position).getTicket().getImg()).into(holder.tickedImg);
        } else {
            Glide.with(mContext).clear(holder.tickedImg);
            holder.tickedImg.setImageDrawable(null);
        }
        holder.tickedTime.setText("有效时间"+mAdBeans.get(position).getTicket().getDays()+"天");
        holder.rule.setText("规则:"+mAdBeans.get(position).getTicket().getRule());
        // Types 1, 2 and 3 each pick a label. Any other type sets nothing, so the label keeps the
        // text left by the layout or an earlier bound item.
        if (mAdBeans.get(position).getTicket().getType() == 1) {
            holder.tickedType.setText("服务券");
        }if (mAdBeans.get(position).getTicket().getType() == 2) {
            holder.tickedType.setText("商品券");
        }if (mAdBeans.get(position).getTicket().getType() == 3) {
            holder.tickedType.setText("优惠券");
        }
        holder.receive.setText("  选择  ");
        // The listener is set again on every bind. position is the value captured at bind time,
        // and the owner uses it to index its own list.
        holder.receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it follows the owner's edits to that
        // list.
        return mAdBeans.size();
    }

    public interface OnAdItemClickListener {
        /**
         * 监听广告项的点击
         *
         * @param position
         */
        void onAdsClick(int position);
    }

    private OnAdItemClickListener mOnAdItemClickListener;

    /**
     * Holds the card's views, looked up once per inflated item instead of on every bind.
     */
    class AdsViewHolder extends RecyclerView.ViewHolder {

        ImageView tickedImg;
        TextView tickedName;
        TextView tickedTime;
        TextView tickedIntro;
        TextView receive;
        TextView rule;
        TextView tickedType;
        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            tickedImg = itemView.findViewById(R.id.tickedImg);
            tickedName = itemView.findViewById(R.id.tickedName);
            tickedTime = itemView.findViewById(R.id.tickedTime);
            tickedIntro = itemView.findViewById(R.id.tickedIntro);
            receive = itemView.findViewById(R.id.receive);
            rule = itemView.findViewById(R.id.rule);
            tickedType = itemView.findViewById(R.id.tickedType);
        }
    }

}
