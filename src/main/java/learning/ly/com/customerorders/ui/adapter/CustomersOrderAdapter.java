/*
 * Binds Order objects to list rows, choosing labels and buttons from each order's state and
 * sending button presses to an OnOrdersItemClickListener. convert redraws the whole row on every
 * bind and resets optional views, because rows are recycled. replaceData(Order) lets a caller
 * update one row in place by order id. Unpaid orders open a local payment sheet instead of calling
 * the listener, and a static helper formats Bundles as text.
 */
package learning.ly.com.customerorders.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.Comment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.Refund;

import java.util.Locale;

import learning.ly.com.customerorders.R;
import learning.ly.com.customerorders.ui.ButtomDialogView;

public class CustomersOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {


    /**
     * Activity used to start the dialer and to inflate and host the payment sheet.
     */
    Activity mContext;
    private OnOrdersItemClickListener mListener;


    /**
     * Must be set before any row is clicked, because the click lambdas call mListener without a
     * null check.
     */
    public void setListener(OnOrdersItemClickListener mListener) {
        this.mListener = mListener;
    }

    public CustomersOrderAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        mContext = context;

    }

    public void replaceData(Order orders) {
        // Scans the rows in order by order id; only the first match is replaced, and an order not
        // in the list is ignored. Example: with rows A, B, C, an update for B replaces index 1.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getOrderid().equals(orders.getOrderid())) {
                setData(i, orders);
                break;
            }
        }

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Order item) {


        BaiduMapShopInfo shop = item.getShop();
        Comment comment = item.getComment();
        Refund refund = item.getRefund();


        TextView shop_phone = helper.getView(R.id.orders_list_order_shopphone);
        // Both branches set visibility, because a recycled row may still show the previous order's
        // state.
        if (shop == null) {
            shop_phone.setVisibility(View.GONE);

        } else {
            shop_phone.setVisibility(View.VISIBLE);
            shop_phone.setText(String.format("维修电话：%s", shop.getPhone()));
            shop_phone.setOnClickListener(v -> {
                // ACTION_DIAL opens the dialer with the number filled in; the user must still
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }


        TextView mTextView = helper.getView(R.id.orders_list_order_service_problem);
        if (!TextUtils.isEmpty(item.getServicecontent())) {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(String.format("维修问题：%s", item.getServicecontent()));
        } else {
            mTextView.setVisibility(View.GONE);
        }

        // Example: pay 0 shows the unsettled label and pay 35 shows "¥35"; with no shop, the
        // placeholder name appears. Every %1$t field reuses the single start-time argument.
        helper.setText(R.id.orders_list_order_shopname, String.format("接单商家：%s", shop == null ? "暂无" : "" + shop.getNote()))
                .setText(R.id.orders_list_order_price, item.getPay() == 0 ? "未结算" : "¥" + item.getPay())
                .setText(R.id.orders_list_order_problem, String.format("救援问题：%s", item.getProblem()))
                .setText(R.id.orders_list_order_number, String.format("订单号：%s", item.getOrderid()))
                .setText(R.id.orders_list_order_servicetime, String.format(Locale.CHINA, "下单时间： %1$tY年%1$tm月%1$te日 %1$tH:%1$tM:%1$tS", item.getStarttime()));


        Button mButton = helper.getView(R.id.orders_list_btn);
        Button xs_Button = helper.getView(R.id.orders_list_sales);
        TextView orderState = helper.getView(R.id.orders_list_order_state);

        TextView problem_refund = helper.getView(R.id.orders_list_order_refund_problem);
        // Reset on every bind; only states 4 and 5 with a refund record make it visible again.
        problem_refund.setVisibility(View.GONE);


        // Each branch sets the visibility of both buttons, so nothing carries over from the row's
        // previous order.
        switch (item.getOrderstate()) {
            case 0:
                orderState.setText("等待接单");
                mButton.setVisibility(View.VISIBLE);
                mButton.setText("取消订单");
                xs_Button.setVisibility(View.GONE);
                // getAdapterPosition is read at click time, so the index stays correct after
                // earlier rows have been removed.
                mButton.setOnClickListener(v -> mListener.onCancelOrder(item.getOrderid(), helper.getAdapterPosition()));
                break;
            case 1:
                orderState.setText("已接单");
                mButton.setVisibility(View.VISIBLE);
                mButton.setText("等待服务");
                xs_Button.setVisibility(View.GONE);
                mButton.setOnClickListener(v -> mListener.onWait());
                break;
            case 2:
                orderState.setText("待付款");
                mButton.setVisibility(View.VISIBLE);
                mButton.setText("付款");
                xs_Button.setVisibility(View.GONE);
                // Unpaid orders open the payment sheet built in showdialog; the listener is not
                // called.
                mButton.setOnClickListener(v -> showdialog());
                break;
            case 3:
                orderState.setText("已完成");

                // With a refund record the order can only be evaluated; without one, after-sales
                // can also be requested.
                if (refund != null) {
                    xs_Button.setVisibility(View.GONE);
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setText("评价");
                } else {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setText("评价");

                    xs_Button.setVisibility(View.VISIBLE);
                    xs_Button.setText("申请售后");

                }
                mButton.setOnClickListener(v -> mListener.onEvaluate(item, helper.getAdapterPosition()));
                xs_Button.setOnClickListener(v -> mListener.onRefund(item, helper.getAdapterPosition()));
                break;
            // Although listed before cases 4 and 5, this is reached only for states outside 0 to
            // 5, since a switch matches case labels regardless of their order.
            default:
                orderState.setText("已完成评价");
                mButton.setVisibility(View.GONE);
                xs_Button.setVisibility(View.GONE);
                break;
            case 4:
                if (refund != null) {
                    problem_refund.setVisibility(View.VISIBLE);
                    problem_refund.setText(String.format("售后原因：%s", refund.getContent()));
                }
                orderState.setText("售后中");
                mButton.setVisibility(View.VISIBLE);
                mButton.setText("取消售后");
                xs_Button.setVisibility(View.GONE);
                mButton.setOnClickListener(v -> mListener.onCancelRefund(item.getOrderid(), helper.getAdapterPosition()));

                break;
            case 5:
                orderState.setText("退款完成");
                xs_Button.setVisibility(View.GONE);
                if (refund != null) {
                    problem_refund.setVisibility(View.VISIBLE);
                    problem_refund.setText(String.format("售后原因：%s", refund.getContent()));
                }
                // After a refund, evaluation is offered only while the order has no comment.
                if (comment == null) {
                    mButton.setText("评价");
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setOnClickListener(v -> mListener.onEvaluate(item, helper.getAdapterPosition()));
                } else {
                    mButton.setVisibility(View.GONE);
                }
                break;
        }

    }

    public void showdialog() {

        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.pay_dialog, null);
        ButtomDialogView dialog = new ButtomDialogView(mContext, inflate, true, true);
        dialog.show();


        TextView word = inflate.findViewById(R.id.money);
        word.setText("支付金额20");

        View close = inflate.findViewById(R.id.pay_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both the close view and this payment option only dismiss the sheet.
        inflate.findViewById(R.id.pay_dialog_zfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Converts a Bundle to a human-readable String, one "key=>value" line per entry.
     *
     * @param bundle The bundle to be stringified.
     * @return A String representing the bundle data.
     */
    private static String bundleToString(Bundle bundle) {
        // Example: a bundle holding a=1 and b=x gives "a=>1\nb=>x\n"; a null bundle gives the text
        // "null".
        if (bundle == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder();
        for (String key : bundle.keySet()) {
            out.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return out.toString();
    }


    /**
     * Row button callbacks. The positions are adapter positions read when the button is pressed,
     * so a caller can use them to remove that row.
     */
    public interface OnOrdersItemClickListener {

        void onCancelOrder(String orderId, int position);

        void onWait();

        void onEvaluate(Order orderBean, int position);

        void onRefund(Order orderBean, int position);

        void onCancelRefund(String orderId, int position);
    }

}
