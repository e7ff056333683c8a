/*
 * Shows QiandaoRecBean records in a RecyclerView, one row per record with its mark time, name and
 * source. The constructor stores the list and an inflater, and onCreateViewHolder inflates
 * qiandao_item. The ViewHolder reuses field names from an order-style row. onBindViewHolder writes
 * the record into three of those text views.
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
import com.lorranor.baselibs.bean.QiandaoRecBean;

import java.util.List;

public class QianDaoAdapter extends RecyclerView.Adapter<QianDaoAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    /**
     * Stored by reference; the row count and each bound row come straight from this list, so it
     * must not be null.
     */
    private List<QiandaoRecBean.RowsBean> mDatas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public QianDaoAdapter(Context mContext, List<QiandaoRecBean.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public QianDaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's params while leaving
        // attachment to RecyclerView.
        View view = inflater.inflate(R.layout.qiandao_item, parent, false);
        return new QianDaoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof QianDaoAdapter.ViewHolder) {

            QiandaoRecBean.RowsBean bean = mDatas.get(position);
            // The mark time is shown after a fixed label prefix and printed as the getter returns
            // it.
            holder.creat_time.setText("时间:" + bean.getMarkTime());
            // The name goes into the view held as order_number, and the source goes into the one
            // held as price. The field names do not describe what they now show.
            holder.order_number.setText(bean.getName());
            holder.price.setText(bean.getSource());

        }

    }

    /**
     * Looks up the row's text views once when the row is created, by the same ids the order-style
     * layout uses.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number;//订单号
        TextView creat_time;//创建时间
        TextView pay_type;//支付类型
        TextView price;//金额
        TextView staus_type;//状态
        LinearLayout linlay;
        ImageView users_shop_pic;

        public ViewHolder(View view) {
            super(view);
            order_number = (TextView) view.findViewById(R.id.order_number);
            creat_time = (TextView) view.findViewById(R.id.creat_time);
            pay_type = (TextView) view.findViewById(R.id.pay_type);
            price = (TextView) view.findViewById(R.id.price);
            staus_type = (TextView) view.findViewById(R.id.staus_type);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
