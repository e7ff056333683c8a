/*
 * Lists a shop's events in a RecyclerView, with each row showing the title, first picture, start
 * and end times, and an approval status with its own colour. onCreateViewHolder inflates
 * activity_list_item, and the ViewHolder caches its views, including the linlay container.
 * onBindViewHolder fills the row from the record at that position and sets a click listener on
 * linlay. That listener passes the tapped view and the position to the callback set through
 * setOnItemClickListener.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.lorranor.baselibs.bean.ShopActivityModel;

import java.util.List;

public class ShopHdListAdapter extends RecyclerView.Adapter<ShopHdListAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<ShopActivityModel.RowsBean> mDatas;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ShopHdListAdapter(Context mContext, List<ShopActivityModel.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            ShopActivityModel.RowsBean bean = mDatas.get(position);
            holder.users_shop_name.setText(bean.getEventTitle());
            // Only the first picture is shown. When the list is null or empty, the Glide request
            // on the ImageView is cleared and its drawable removed, so a recycled row does not
            // keep the previous event's picture or receive a late-finishing load.
            if (bean.getPictureList() != null && !bean.getPictureList().isEmpty()) {
                String picUrl = bean.getPictureList().get(0);
                Glide.with(mContext).load(picUrl).into(holder.users_shop_pic);
            } else {
                Glide.with(mContext).clear(holder.users_shop_pic);
                holder.users_shop_pic.setImageDrawable(null);
            }
            holder.star_time.setText("开始时间:" + bean.getStartingTime());
            holder.end_time.setText("结束时间:" + bean.getStopTime());
            // "0" means pending, "1" approved, and "2" rejected with the refusal reason appended.
            // Null or any other value clears the status text.
            holder.staus.setText("");
            if (bean.getApprovalStatus() != null) {
                // These are separate if statements rather than else-if, but the three values
                // exclude each other, so at most one branch runs.
                if (bean.getApprovalStatus().equals("0")) {
                    holder.staus.setText("审核状态:待审核");
                    holder.staus.setTextColor(Color.parseColor("#CD853F"));
                }
                if (bean.getApprovalStatus().equals("1")) {
                    holder.staus.setText("审核状态:通过");
                    holder.staus.setTextColor(Color.GREEN);
                }
                if (bean.getApprovalStatus().equals("2")) {
                    // The refusal reason is appended directly after the label. A null reason would
                    // appear as the text "null".
                    holder.staus.setText("审核状态:不通过" + bean.getGroundsRefusal());
                    holder.staus.setTextColor(Color.RED);
                }
            }
        }
        // The listener is set on every bind and captures the position given to this bind. After
        // changing the list, callers must notify the adapter so rows rebind with current
        // positions.
        holder.linlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }


    /**
     * Caches the row's views when the row is created; linlay is the container the click listener
     * is attached to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView users_shop_name;//活动标题
        TextView star_time;//开始时间
        TextView end_time;
        TextView staus;
        LinearLayout linlay;
        ImageView users_shop_pic;

        public ViewHolder(View view) {
            super(view);
            users_shop_pic = (ImageView) view.findViewById(R.id.users_shop_pic);
            users_shop_name = (TextView) view.findViewById(R.id.users_shop_name);
            star_time = (TextView) view.findViewById(R.id.startime);
            end_time = (TextView) view.findViewById(R.id.ads_end_time);
            staus = (TextView) view.findViewById(R.id.users_shop_checkstatus);
            linlay = (LinearLayout) view.findViewById(R.id.linlay);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
