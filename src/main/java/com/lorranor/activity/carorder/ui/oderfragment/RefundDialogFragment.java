/*
 * Shows a bottom sheet that summarizes an order and collects a refund reason, then reports the
 * request to its host. newInstance puts the Order into the arguments. initData restores it into
 * the views found by initView, so initView must run first. On submit, the reason and the current
 * time go into a Refund. The Refund is serialized with Gson and passed with the order id to the
 * RefundListener that onAttach picked from the parent fragment or the activity.
 */
package com.lorranor.activity.carorder.ui.oderfragment;

import android.content.Context;
import android.os.Bundle;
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

public class RefundDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Argument key for the Parcelable Order, shared by newInstance and initData.
     */
    private static final String ARG_ITEM_COUNT = "item_count";
    private TextView ordersProblem;
    private TextView shopName;
    private TextView orderPrice;
    private TextView orderNum;
    private TextView serviceTime;
    private Button orderBt;
    private EditText evaluateEd;
    private Order mOrderBean;
    /**
     * Valid only between onAttach and onDetach.
     */
    private RefundListener mListener;

    public static RefundDialogFragment newInstance(Order orderBean) {
        RefundDialogFragment fragment = new RefundDialogFragment();
        Bundle args = new Bundle();

        args.putParcelable(ARG_ITEM_COUNT, orderBean);
        fragment.setArguments(args);
        return fragment;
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
        // Fails with NullPointerException when no arguments were set, which happens if the
        // fragment was not built through newInstance.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // An exact 0.00 pay shows the unsettled label; any other amount is prefixed with ¥, so
        // 120.0 shows as ¥120.0.
        orderPrice.setText(mOrderBean.getPay() == 0.00 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // A null shop falls back to a placeholder instead of the shop note.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : mOrderBean.getShop().getNote() + ""));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));
    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(view -> {
            String content = evaluateEd.getText().toString();
            // An empty reason shows a warning and stops here; non-empty input, even just spaces,
            // goes on.
            if (content.equals("")) {
                ToastUtils.showWarning("请输入原因");
                return;
            }

            Refund refund = new Refund();
            refund.setContent(content);
            // The request time is stamped on the device in epoch milliseconds when the button is
            // pressed.
            refund.setStarttime(System.currentTimeMillis());

            String json = new Gson().toJson(refund);
            // The host gets the order id and the JSON, and the sheet then dismisses itself.
            mListener.onRefundClicked(mOrderBean.getOrderid(), json);
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host is the parent fragment when nested, else the activity; it must implement
        // RefundListener, otherwise the cast throws ClassCastException.
        Fragment parent = getParentFragment();
        if (parent != null) {
            this.mListener = (RefundListener) parent;
        } else {
            this.mListener = (RefundListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment no longer references the host once detached.
        mListener = null;
        super.onDetach();
    }


    public interface RefundListener {
        void onRefundClicked(String id, String content);
    }
}
