/*
 * Shows withdrawal records (WithDraRecBean.RowsBean) as rows in a RecyclerView, using
 * account_item_layout. Each bind writes the submit time and the withdrawal number, builds the
 * amount text from the user type, and maps the numeric method and the string status to fixed
 * labels. The status also sets the text color. The row count is always the size of the list given
 * to the constructor.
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

import com.lorranor.R;
import com.lorranor.baselibs.bean.WithDraRecBean;

import java.util.List;

public class AccountRecAdapter extends RecyclerView.Adapter<AccountRecAdapter.ViewHolder> {
    private Context mContext;
    private List<WithDraRecBean.RowsBean> mDatas;
    private LayoutInflater inflater;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so getItemCount and onBindViewHolder read
     * whatever that list currently holds.
     */
    public AccountRecAdapter(Context mContext, List<WithDraRecBean.RowsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() { return mDatas.size();    }

    @Override
    public AccountRecAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.account_item_layout, viewGroup, false);
        AccountRecAdapter.ViewHolder holder = new AccountRecAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Holds the row's text views, looked up once per inflated row so binds don't search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number;
        TextView fangshi;
        TextView staus;
        TextView money;
        TextView time;
        LinearLayout linlay;
        ImageView users_shop_pic;

         public ViewHolder(View itemView) {
            super(itemView);
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            money = (TextView) itemView.findViewById(R.id.money);
             fangshi = (TextView) itemView.findViewById(R.id.fangshi);
             staus = (TextView) itemView.findViewById(R.id.staus);
             time = (TextView) itemView.findViewById(R.id.time);

        }
    }




    @Override
    public void onBindViewHolder(@NonNull AccountRecAdapter.ViewHolder holder, final int position) {

        if (holder instanceof AccountRecAdapter.ViewHolder) {
            WithDraRecBean.RowsBean rowsBean = mDatas.get(position);

            holder.time.setText("提交时间:" + rowsBean.getCreateTime());
            holder.order_number.setText("提现号:" + rowsBean.getWithdrawNumber());
            // User type 1 shows only the amount. Types 0, 3 and 4 also show the service fee, e.g.
            // "提现金额:100元手续费:2". Any other type leaves the amount empty.
            holder.money.setText("");
            if (rowsBean.getUserType()==1) {
                holder.money.setText("提现金额:"+ rowsBean.getMoney() + "元");
            }
            if (rowsBean.getUserType()==0|| rowsBean.getUserType()==3||rowsBean.getUserType()==4) {
                holder.money.setText("提现金额:"+ rowsBean.getMoney() + "元"+"手续费:"+rowsBean.getServiceFees());
            }

            // Method 0, 1 and 2 map to bank card, WeChat and Alipay. Any other value writes
            // nothing into fangshi.
            if (rowsBean.getWithdrawMethod()==0) {
                holder.fangshi.setText("提现方式:" + "银行卡");
            }
            if (rowsBean.getWithdrawMethod()==1) {
                holder.fangshi.setText("提现方式:" + "微信");
            }
            if (rowsBean.getWithdrawMethod()==2) {
                holder.fangshi.setText("提现方式:" + "支付宝");
            }
            // Status is compared as a string. "0" shows pending in #CD853F, "1" shows credited in
            // green, and "2" shows failed in red with the remark appended, e.g. "审核状态:提现失败,余额不足".
            // Other values leave staus untouched.
            if (rowsBean.getStatus().equals("0")) {
                holder.staus.setText("审核状态:" +"审核中");
                holder.staus.setTextColor(Color.parseColor("#CD853F"));
            }
            if (rowsBean.getStatus().equals("1")) {
                holder.staus.setText("审核状态:" +"已到账");
                holder.staus.setTextColor(Color.GREEN);
            }
            if (rowsBean.getStatus().equals("2")) {
                holder.staus.setText("审核状态:" +"提现失败,"+rowsBean.getRemark());
                holder.staus.setTextColor(Color.RED);
            }
        }
    }


    /**
     * Callback type for row clicks, stored through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


}
