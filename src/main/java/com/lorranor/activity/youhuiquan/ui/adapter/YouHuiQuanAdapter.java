/*
 * Binds coupon beans into list rows. Each row shows the ticket's name, expiry, rule, amount, a
 * type label and a state badge, and its detail view opens QuanDetailActivity. replaceData swaps an
 * updated bean into the row with the same ticket id. timeStamp2Date turns the validity value into
 * a date-time string for the expiry text.
 */
package com.lorranor.activity.youhuiquan.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.activity.quandetail.QuanDetailActivity;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.YouHuiQuanBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YouHuiQuanAdapter extends BaseQuickAdapter<YouHuiQuanBean, BaseViewHolder> {

    /**
     * Used both to build the detail Intent and to start it.
     */
    Activity mContext;
    private OnOrdersItemClickListener mListener;

    public YouHuiQuanAdapter(@LayoutRes int layoutResId, @Nullable Activity context) {
        super(layoutResId);
        this.mContext = context;
    }

    public void setListener(OnOrdersItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Linear search by ticket id; only the first matching row is replaced through setData, and a
     * bean whose id matches no row is ignored rather than appended.
     */
    public void replaceData(YouHuiQuanBean orders) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getTicketId()==orders.getTicketId()) {
                setData(i, orders);
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, YouHuiQuanBean item) {
        TextView ordersProblem = helper.getView(R.id.orders_list_order_shopphone);
        helper
                .setText(R.id.orders_list_order_shopname, String.format("%s", item.getTicket().getName()))
                .setText(R.id.orders_list_order_servicetime, String.format("有效期 至：%s", timeStamp2Date(Long.toString(item.getTicketValidPeriod()))))

                .setText(R.id.rule,String.format("使用规则：%s", item.getTicket().getRule()))
                .setText(R.id.orders_list_order_number, String.format("%s", item.getTicket().getMoney()+"元"))
               ;
        // Types 1, 2 and 3 get service, goods and general coupon labels in turn; any other type
        // leaves the text view untouched.
        if (item.getTicket().getType()==1){
            helper.setText(R.id.orders_list_order_problem, String.format("%s", "服务券"));
        }
        if (item.getTicket().getType()==2){
            helper.setText(R.id.orders_list_order_problem, String.format("%s", "商品券"));
        }
        if (item.getTicket().getType()==3){
            helper.setText(R.id.orders_list_order_problem, String.format("%s", "优惠券"));
        }

        Button orderWaitReasonTip = helper.getView(R.id.orders_list_sales);
        TextView ordersErectionState = helper.getView(R.id.orders_list_order_state);
        TextView ordersCancelReason = helper.getView(R.id.orders_list_order_refund_problem);
        TextView details = helper.getView(R.id.detail);
        // A new listener is set on every bind, and it starts the detail screen with no extras, so
        // the activity is not told which coupon was tapped.
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, QuanDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        // State 0 hides the badge, 1 shows a used label and 2 an expired label; other values leave
        // the badge's visibility and text as they were.
        switch (item.getState()) {
            case 0:
                ordersErectionState.setVisibility(View.GONE);
                break;
            case 1:
                ordersErectionState.setText("已使用");
                ordersErectionState.setVisibility(View.VISIBLE);
                break;
            case 2:
                ordersErectionState.setText("已过期");
                ordersErectionState.setVisibility(View.VISIBLE);
                break;
        }



    }
    /**
     * Parses the string as a long, formats it as milliseconds in the default time zone, then
     * parses and formats again with the same pattern. For example, "0" gives 1970-01-01 00:00:00
     * under UTC. A non-numeric string throws NumberFormatException before the try, while a caught
     * failure returns null.
     */
    public static String  timeStamp2Date(String seconds) {
        Long seconds2 =Long.parseLong(seconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            String str = sdf.format(seconds2);
            Date newtime = sdf.parse(str);

            String time = sdf.format(newtime);
            return  time;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Callback for order actions from a row, carrying either the order or its id together with the
     * row position.
     */
    public interface OnOrdersItemClickListener {

        void onRefund(Order order, int position);

        void onEvaluate(Order order, int position);

        void onWait();

        void onCancelRefund(String orderId, int position);
    }

}
