/*
 * Shows balance movements (BlanceBean.RowsBean) as rows in a RecyclerView, using
 * balance_item_layout. Each bind writes the time, number and title, and turns the entry type into
 * a signed amount. The adapter reads the list it was constructed with for both the count and the
 * row data.
 */
package com.lorranor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.R;
import com.lorranor.baselibs.bean.BlanceBean;

import java.util.List;

public class BanlanceDetailAdapter extends RecyclerView.Adapter<BanlanceDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<BlanceBean.RowsBean> mDatas;
    private LayoutInflater inflater;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself; items added to it later appear once the adapter is
     * notified.
     */
    public BanlanceDetailAdapter(Context mContext, List<BlanceBean.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() { return mDatas.size();    }

    @Override
    public BanlanceDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.balance_item_layout, viewGroup, false);
        BanlanceDetailAdapter.ViewHolder holder = new BanlanceDetailAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Caches the four text views of a row; only these are filled in by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number;
        TextView title;
        TextView staus;
        TextView time;
        LinearLayout linlay;
        ImageView users_shop_pic;

         public ViewHolder(View itemView) {
            super(itemView);
            order_number = (TextView) itemView.findViewById(R.id.number);
            time = (TextView) itemView.findViewById(R.id.time);
             title = (TextView) itemView.findViewById(R.id.title);
             staus = (TextView) itemView.findViewById(R.id.staus);

        }
    }




    @Override
    public void onBindViewHolder(@NonNull BanlanceDetailAdapter.ViewHolder holder, final int position) {

        if (holder instanceof BanlanceDetailAdapter.ViewHolder) {
            BlanceBean.RowsBean rowsBean = mDatas.get(position);

            holder.time.setText("时间:" + rowsBean.getCreateTime());
            holder.order_number.setText("单号:" + rowsBean.getNumber());
            // Only type "0" counts as money coming in. Every other type is shown as going out,
            // e.g. money 50 with type "1" gives "-50元", and with type "0" it gives "+50元".
            if (rowsBean.getType().equals("0")) {
                holder.staus.setText("+" + rowsBean.getMoney() + "元");
            }else {
                holder.staus.setText("-" + rowsBean.getMoney() + "元");
            }

            holder.title.setText(rowsBean.getTitle());

        }
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


}
