/*
 * Bottom-sheet dialog for requesting a refund on an order. It shows a summary of the Order stored
 * in its arguments. On submit it wraps the typed reason and the current time in a Refund
 * serialized by Gson. The JSON and the order id go to onRefundClicked on the parent fragment, or
 * else on the host context, and then the dialog is dismissed. initData and initListener use views
 * found in initView, so they must run after it.
 */
package com.lorranor.activity.youhuiquan.ui.oderfragment;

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
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.Refund;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

/**
 * 发起退款
 */

public class RefundDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Bundle key under which newInstance stores the Order and initData reads it.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    private Order mOrderBean;
    private RefundListener mListener;
    private TextView orderPrice;
    private TextView orderNum;
    private Button orderBt;
    private TextView serviceTime;
    private TextView ordersProblem;
    private TextView shopName;
    private EditText evaluateEd;

    public RefundDialogFragment() {
        // Required empty public constructor
    }


    @SuppressWarnings("unused")
    public static RefundDialogFragment newInstance(Order mOrderBean) {
        final RefundDialogFragment fragment = new RefundDialogFragment();
        final Bundle args = new Bundle();
        // Stored as a Parcelable so the order survives fragment recreation through the arguments
        // bundle.
        args.putParcelable(ARG_ITEM_COUNT, mOrderBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        shopName = rootView.findViewById(R.id.order_refund_order_shopname);
        serviceTime = rootView.findViewById(R.id.order_refund_order_servicetime);
        ordersProblem = rootView.findViewById(R.id.order_refund_order_problem);
        orderPrice = rootView.findViewById(R.id.order_refund_order_price);
        orderNum = rootView.findViewById(R.id.order_refund_order_number);
        orderBt = rootView.findViewById(R.id.order_refund_btn);
        evaluateEd = rootView.findViewById(R.id.order_refund_evaluate);
    }

    @Override
    protected void initData() {

        // Only the arguments bundle is checked for null; a missing Order throws
        // NullPointerException on the next line instead.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);

        // A pay of 0 shows an unsettled label; otherwise the amount is prefixed with ¥, so 120
        // displays as ¥120.
        orderPrice.setText(mOrderBean.getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // With no shop a placeholder is shown; otherwise the shop's note is used as the merchant
        // text.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : "" + mOrderBean.getShop().getNote()));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));

    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(view -> {

            String et = evaluateEd.getText().toString();
            // An exactly empty reason is refused with a warning and the dialog stays open; any
            // other text, even spaces, is submitted.
            if (!et.equals("")){
                Refund res=new Refund();
                res.setContent(et);
                // The timestamp is wall-clock milliseconds taken at the moment of submit, not when
                // the dialog was opened.
                res.setStarttime(System.currentTimeMillis());
                Gson gson=new Gson();
                String refund = gson.toJson(res);
                // The host receives the id and the JSON before dismiss, while mListener is still
                // set; onDetach clears it.
                mListener.onRefundClicked(mOrderBean.getOrderid(), refund);
                dismiss();
            }else {
                ToastUtils.showWarning("请输入原因");
            }


        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment is preferred as the listener, and the activity context is used only
        // when there is none; either must implement RefundListener, or the cast throws
        // ClassCastException.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener = (RefundListener) parentFragment;
        } else {
            mListener = (RefundListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so no reference to the host outlives the dialog's attachment.
        mListener = null;
        super.onDetach();
    }

    public interface RefundListener {
        //申请退款
        void onRefundClicked(String id, String res);
    }
}
