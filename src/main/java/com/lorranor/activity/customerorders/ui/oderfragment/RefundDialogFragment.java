/*
 * Shows one order's details in a bottom sheet and collects a written refund reason. newInstance
 * stores the Order in the arguments, initData reads it and fills the views found in initView, and
 * the button handler packs the reason and the click time into a Refund, serialises it with Gson
 * and passes it with the order id to the listener before dismissing. The listener is chosen in
 * onAttach and cleared in onDetach.
 */
package com.lorranor.activity.customerorders.ui.oderfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.Refund;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

/**
 * 订单退款
 */
public class RefundDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Key shared by newInstance and initData for the Order parcel.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    private RefundListener mListener;
    //订单对象
    private Order mOrderBean;
    private TextView orderNum,serviceTime,ordersProblem,orderPrice,shopName;
    private EditText evaluateEd;
    private Button orderBt;

    public static RefundDialogFragment newInstance(Order orderBean) {
        final RefundDialogFragment fragment = new RefundDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_COUNT,orderBean);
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
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // Zero pay reads 未结算; any other amount follows a ¥ sign.
        orderPrice.setText(mOrderBean.getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // The shop line falls back to 暂无 when no shop is assigned, otherwise it shows the shop's
        // note.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : mOrderBean.getShop().getNote() + ""));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));
    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(v -> {
            String eva = evaluateEd.getText().toString();
            // An exactly empty reason shows a warning and keeps the sheet open; whitespace counts
            // as text.
            if (!eva.equals("")) {
                Refund refund = new Refund();
                refund.setContent(eva);
                // Start time is the click moment in epoch milliseconds from the device clock, not
                // a server time.
                refund.setStarttime(System.currentTimeMillis());
                String toJson = new Gson().toJson(refund); // 转化为json
                mListener.onRefundClicked(mOrderBean.getOrderid(),toJson);
                dismiss();
            }else {
               ToastUtils.showWarning("请输入原因");
            }

        });
    }

    /**
     * 退款监听事件
     */
    public interface RefundListener {
        /**
         * 申请退款
         * @param id 订单id
         * @param eva 退款内容
         */
        void onRefundClicked(String id,String eva);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 优先由父Fragment接收回调，否则由宿主Activity接收
        if (getParentFragment() != null) {
            // The parent fragment takes precedence; whichever host is used must implement
            // RefundListener or this cast throws ClassCastException.
            mListener = (RefundListener) getParentFragment();
        } else {
            mListener = (RefundListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so a detached dialog no longer refers to its host.
        mListener = null;
        super.onDetach();
    }

}
