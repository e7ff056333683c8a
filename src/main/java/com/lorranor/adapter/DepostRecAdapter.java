/*
 * Lists payment records in a RecyclerView, one row per record, showing time, order number, payment
 * method, paid state and amount. The constructor stores the list and an inflater, and
 * onCreateViewHolder inflates depost_rec_layout. The ViewHolder looks up five text views once per
 * row. onBindViewHolder maps the record's fields onto them and chooses fixed labels for the
 * payment type and the status.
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
import com.lorranor.baselibs.bean.DepostRecBean;

import java.util.List;

public class DepostRecAdapter extends RecyclerView.Adapter<DepostRecAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener;
    /**
     * Kept by reference; getItemCount and onBindViewHolder both read it directly, so it must not
     * be null.
     */
    private List<DepostRecBean.RowsBean> mDatas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DepostRecAdapter(Context mContext, List<DepostRecBean.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public DepostRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.depost_rec_layout, parent, false);
        return new DepostRecAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof DepostRecAdapter.ViewHolder) {

            // Each text gets a fixed label prefix before the raw value, and the amount gets a unit
            // suffix after it.
            DepostRecBean.RowsBean bean = mDatas.get(position);
            holder.creat_time.setText("时间:"+bean.getCreateTime());
            holder.order_number.setText("单号:"+bean.getOrderNo());
            // A null payment type hides the label with GONE so it takes no space. The else branch
            // must set VISIBLE again, because rows are reused and a recycled view may still be
            // hidden from an earlier record.
            if (bean.getPayType()==null){
                holder.pay_type.setVisibility(View.GONE);
            }else {
                holder.pay_type.setVisibility(View.VISIBLE);
                // Only the exact string "1" picks the first payment label. Every other non-null
                // value, such as "2", falls through to the second label.
                if (bean.getPayType().equals("1")){
                    holder.pay_type.setText("微信支付");
                }else {
                    holder.pay_type.setText("支付宝支付");
                }
            }
            // Status 0 shows the unpaid label, and any other number, for example 1, shows the paid
            // label.
            if (bean.getStatus()==0){
                holder.staus_type.setText("未支付");
            }else {
                holder.staus_type.setText("已支付");
            }

            // The money value is printed as the getter returns it, so any decimal formatting comes
            // from that value, not from this adapter.
            holder.price.setText(bean.getMoney()+"元");

        }

    }

    /**
     * Caches the row's text views when the row is created, so binding does not search the view
     * tree again for each item.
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
