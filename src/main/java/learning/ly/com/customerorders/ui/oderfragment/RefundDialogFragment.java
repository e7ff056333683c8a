/*
 * Shows one order in a bottom sheet and collects a written refund reason for it. The order travels
 * in the fragment arguments, and initData reads it and fills the views that initView looked up, so
 * initView must run first. On confirm, the reason and a timestamp are serialised to a Refund JSON
 * string and passed with the order id to the RefundListener. onAttach takes that listener from the
 * parent fragment if there is one, or else from the host activity.
 */
package learning.ly.com.customerorders.ui.oderfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.Refund;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

import learning.ly.com.customerorders.R;

public class RefundDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Key under which newInstance stores the Order parcelable and initData reads it back.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    private Order mOrderBean;
    private TextView shopName;
    private TextView serviceTime;
    private TextView ordersProblem;
    private TextView orderPrice;
    private TextView orderNum;
    private Button orderBt;
    private EditText evaluateEd;
    /**
     * Set in onAttach and cleared in onDetach; the confirm button's click handler calls through
     * it.
     */
    private RefundListener mListener;

    public RefundDialogFragment() {
    }

    @SuppressWarnings("unused")
    public static RefundDialogFragment newInstance(Order order) {
        RefundDialogFragment fragment = new RefundDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_COUNT, order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_dialog;
    }

    @Override
    protected void initView(View view) {
        shopName = view.findViewById(R.id.order_refund_order_shopname);
        serviceTime = view.findViewById(R.id.order_refund_order_servicetime);
        ordersProblem = view.findViewById(R.id.order_refund_order_problem);
        orderPrice = view.findViewById(R.id.order_refund_order_price);
        orderNum = view.findViewById(R.id.order_refund_order_number);
        orderBt = view.findViewById(R.id.order_refund_btn);
        evaluateEd = view.findViewById(R.id.order_refund_evaluate);
    }

    @Override
    protected void initData() {
        // Throws NullPointerException when the fragment has no arguments.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // A pay of 0 shows the unsettled label; any other value is shown as its string form after
        // a yuan sign.
        orderPrice.setText(mOrderBean.getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // With no shop, a placeholder is shown; a shop whose note is null shows the text "null"
        // through string concatenation.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : mOrderBean.getShop().getNote() + ""));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));

    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(view -> {
            // Only an exactly empty string is rejected; input made only of spaces passes, because
            // nothing trims it.
            String content = evaluateEd.getText().toString();
            if (!content.equals("")) {
                Refund refund = new Refund();
                refund.setContent(content);
                // Milliseconds since the epoch at the moment of the click, not the order's own
                // start time.
                refund.setStarttime(System.currentTimeMillis());
                final String json = new Gson().toJson(refund);
                // The host gets the order id separately from the JSON, and the dialog closes only
                // after the callback returns.
                mListener.onRefundClicked(mOrderBean.getOrderid(), json);
                dismiss();
            } else {
                ToastUtils.showWarning("请输入原因");
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity; whichever is picked must implement
        // RefundListener or the cast throws ClassCastException.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (RefundListener) fragment;
        } else {
            mListener = (RefundListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the dialog holds no reference to its host after detaching.
        mListener = null;
        super.onDetach();
    }

    public interface RefundListener {
        void onRefundClicked(String orderId, String refundJson);
    }

}
