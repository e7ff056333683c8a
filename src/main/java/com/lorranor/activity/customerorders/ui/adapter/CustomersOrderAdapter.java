/*
 * Binds one Order per row: shop phone and name, service and rescue problems, price, order number
 * and start time, then sets the state label and one or two buttons according to the order state.
 * Button clicks call the OnOrdersItemClickListener with the order or its id and the row's current
 * position, so setListener must be called before any row can be clicked. replaceData swaps a
 * single row in by order id.
 */
package com.lorranor.activity.customerorders.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.R;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.Comment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.Refund;

import java.util.Locale;

public class CustomersOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Activity used to start the dialer from the phone link.
     */
    Activity mContext;

    private OnOrdersItemClickListener mListener;

    public void setListener(OnOrdersItemClickListener listener) {

        this.mListener = listener;
    }

    /**
     * Each callback that takes a position gets the row position read at click time; onWait carries
     * nothing.
     */
    public interface OnOrdersItemClickListener {

        void onPayOrder(String orderId, int position);

        void onRefund(Order order, int position);

        void onEvaluate(Order order, int position);

        void onCancelRefund(String orderId, int position);

        void onCancelOrder(String orderId, int position);

        void onWait();
    }

    public CustomersOrderAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        mContext = activity;

    }

    /**
     * Scans rows in order and replaces only the first whose order id equals the given one, through
     * setData; when none matches nothing changes.
     */
    public void replaceData(Order order) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getOrderid().equals(order.getOrderid())) {
                setData(i, order);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Order o) {
        BaiduMapShopInfo shopInfo = o.getShop();
        Comment comment = o.getComment();
        Refund refund = o.getRefund();
        TextView orders_list_order_shopphone = helper.getView(R.id.orders_list_order_shopphone);
        // Rows are recycled, so the phone view is hidden or shown on each bind rather than left in
        // a previous row's state.
        if (shopInfo == null) {
            orders_list_order_shopphone.setVisibility(View.GONE);
        } else {                                 //拨打维修电话
            orders_list_order_shopphone.setVisibility(View.VISIBLE);
            orders_list_order_shopphone.setText(String.format("维修电话：%s", shopInfo.getPhone()));
            orders_list_order_shopphone.setOnClickListener(
                    v -> {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfo.getPhone()));
                        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(call);
                    }
            );
        }
        TextView orders_list_order_service_problem = helper.getView(R.id.orders_list_order_service_problem); //维修问题
        if (!TextUtils.isEmpty(o.getServicecontent())) {
            orders_list_order_service_problem.setVisibility(View.VISIBLE);
            orders_list_order_service_problem.setText(String.format("维修问题：%s", o.getServicecontent()));
        } else {
            orders_list_order_service_problem.setVisibility(View.GONE);
        }
        // With no shop the name shows a placeholder; the price reads as unsettled when pay is
        // exactly 0, otherwise "¥" plus the number, so 35.5 shows as ¥35.5; the start time goes
        // through %t conversions, giving a zero-padded month and an unpadded day.
        helper.setText(R.id.orders_list_order_shopname, String.format("接单商家：%s", shopInfo == null ? "暂无" : "" + shopInfo.getNote())) //接单商家

                .setText(R.id.orders_list_order_price, o.getPay() == 0.00 ? "未结算" : "¥" + o.getPay())    //结算价格
                .setText(R.id.orders_list_order_problem, String.format("救援问题：%s", o.getProblem()))  //救援问题
                .setText(R.id.orders_list_order_number, String.format("订单号：%s", o.getOrderid()))  //订单号
                .setText(R.id.orders_list_order_servicetime, String.format(Locale.CHINA, "下单时间： %1$tY年%1$tm月%1$te日 %1$tH:%1$tM:%1$tS", o.getStarttime()));  //下单时间

        Button orders_list_btn = helper.getView(R.id.orders_list_btn);
        Button orders_list_sales = helper.getView(R.id.orders_list_sales);
        TextView orders_list_order_state = helper.getView(R.id.orders_list_order_state);
        TextView orders_list_order_refund_problem = helper.getView(R.id.orders_list_order_refund_problem);
        // Hidden on every bind, then re-shown only by states 4 and 5 when a refund exists, so a
        // recycled row never keeps an old reason.
        orders_list_order_refund_problem.setVisibility(View.GONE);
        switch (o.getOrderstate()) {
            case 0:
                orders_list_order_state.setText("等待接单");

                orders_list_btn.setVisibility(View.VISIBLE);
                orders_list_btn.setText("取消订单");
                orders_list_sales.setVisibility(View.GONE);
                // Position is read at click time, so it follows the row after inserts or removals;
                // it can be RecyclerView.NO_POSITION (-1) once the row is gone.
                orders_list_btn.setOnClickListener(view -> mListener.onCancelOrder(o.getOrderid(), helper.getAdapterPosition()));
                break;
            case 1:
                orders_list_order_state.setText("已接单");

                orders_list_btn.setVisibility(View.VISIBLE);
                orders_list_btn.setText("等待服务");
                orders_list_sales.setVisibility(View.GONE);
                orders_list_btn.setOnClickListener(view -> mListener.onWait());

                break;
            case 2:
                orders_list_order_state.setText("待付款");

                orders_list_btn.setVisibility(View.VISIBLE);
                orders_list_btn.setText("付款");
                orders_list_sales.setVisibility(View.GONE);
                orders_list_btn.setOnClickListener(view -> mListener.onPayOrder(o.getOrderid(), helper.getAdapterPosition()));

                break;
            case 3:
                orders_list_order_state.setText("已完成");
                // A completed order with a refund offers only evaluation; without one it also
                // offers the after-sales button.
                if (refund != null) {
                    orders_list_sales.setVisibility(View.GONE);
                    orders_list_btn.setVisibility(View.VISIBLE);
                    orders_list_btn.setText("评价");
                } else {
                    orders_list_btn.setVisibility(View.VISIBLE);
                    orders_list_btn.setText("评价");
                    orders_list_sales.setVisibility(View.VISIBLE);
                    orders_list_sales.setText("申请售后");
                }
                orders_list_btn.setOnClickListener(v -> mListener.onEvaluate(o, helper.getAdapterPosition()));
                // The after-sales listener is set in both branches but is only reachable while the
                // button is visible.
                orders_list_sales.setOnClickListener(v -> mListener.onRefund(o, helper.getAdapterPosition()));
                break;

            case 4:
                // After-sales in progress: the reason line appears only when refund data exists,
                // and the only button cancels the after-sales request.
                if (refund != null) {
                    orders_list_order_refund_problem.setVisibility(View.VISIBLE);
                    orders_list_order_refund_problem.setText(String.format("售后原因：%s", refund.getContent()));
                }
                orders_list_order_state.setText("售后中");
                orders_list_btn.setVisibility(View.VISIBLE);
                orders_list_btn.setText("取消售后");
                orders_list_sales.setVisibility(View.GONE);
                orders_list_btn.setOnClickListener(v -> mListener.onCancelRefund(o.getOrderid(), helper.getAdapterPosition()));

                break;
            case 5:
                orders_list_order_state.setText("退款完成");
                 orders_list_sales.setVisibility(View.GONE);
                if (refund != null) {
                    orders_list_order_refund_problem.setVisibility(View.VISIBLE);
                    orders_list_order_refund_problem.setText(String.format("售后原因：%s", refund.getContent()));
                }
                // Evaluation stays available after a refund only while the order carries no
                // comment.
                if (comment==null) {
                    orders_list_btn.setText("评价");
                    orders_list_btn.setVisibility(View.VISIBLE);
                    orders_list_btn.setOnClickListener(v -> mListener.onEvaluate(o, helper.getAdapterPosition()));
                }else {
                    orders_list_btn.setVisibility(View.GONE);
                }

                break;
            // Every state outside 0 to 5 hides both buttons and shows the evaluated label.
            default:
                 orders_list_order_state.setText("已完成评价");
                orders_list_btn.setVisibility(View.GONE);
                orders_list_sales.setVisibility(View.GONE);
                break;

        }
    }
}
