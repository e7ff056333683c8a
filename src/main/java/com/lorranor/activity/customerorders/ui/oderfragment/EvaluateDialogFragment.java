/*
 * Shows one order's details in a bottom sheet and collects a text review with a star rating.
 * newInstance puts the Order into the arguments bundle, initData reads it back and fills the text
 * views found by initView, and the button's click handler turns the review into JSON for the
 * listener. onAttach picks the listener and onDetach clears it, so a submit can only reach a host
 * that is currently attached.
 */
package com.lorranor.activity.customerorders.ui.oderfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Comment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

/**
 * 订单评价
 */
public class EvaluateDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Bundle key under which newInstance stores the Order and initData reads it back.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    private onEvaluateListener mListener;
    //订单对象
    private Order mOrderBean;
    private TextView orderNum,serviceTime,ordersProblem,orderPrice,shopName;
    private EditText evaluateEd;
    private double starts = 0;
    private Button orderBt;

    private RatingBar mRatingBar;

    public static EvaluateDialogFragment newInstance(Order orderBean) {
        final EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_COUNT,orderBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_dialog;
    }

    @Override
    protected void initView(View view) {
        shopName = view.findViewById(R.id.order_evaluation_order_shopname);
        serviceTime = view.findViewById(R.id.order_evaluation_order_servicetime);
        ordersProblem = view.findViewById(R.id.order_evaluation_order_problem);
        orderPrice = view.findViewById(R.id.order_evaluation_order_price);
        orderNum = view.findViewById(R.id.order_evaluation_order_number);
        orderBt = view.findViewById(R.id.order_evaluation_btn);
        evaluateEd = view.findViewById(R.id.order_evaluation_evaluate);
        mRatingBar = view.findViewById(R.id.mRatingBar);
    }

    @Override
    protected void initData() {
        // Arguments come only from newInstance; a fragment built another way has none, and
        // requireNonNull throws NullPointerException here.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // A pay of zero is shown as 未结算 (not settled); any other amount is shown after a ¥ sign.
        orderPrice.setText(Objects.requireNonNull(mOrderBean).getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // With no shop yet the line reads 暂无; otherwise the shop's note is appended to an empty
        // string, so a null note prints as null.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : mOrderBean.getShop().getNote() + ""));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));
    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(v -> {
            String eva = evaluateEd.getText().toString();
            // Only an exactly empty string is rejected; text of only spaces passes and is sent. On
            // rejection the sheet stays open.
            if (!eva.equals("")) {
                Comment comment = new Comment();
                comment.setContent(eva);
                // Score is the RatingBar's current float rating, such as 4.0 for four stars.
                comment.setScore(mRatingBar.getRating());
                String toJson = new Gson().toJson(comment); // 转化为json
                // Dismisses only after handing the order id and JSON to the listener; sending the
                // request is the listener's job.
                mListener.onEvaluateClicked(mOrderBean.getOrderid(),toJson);
                dismiss();
            }else {
               ToastUtils.showWarning("请输入你的评价");
            }

        });
    }

    /**
     * 订单评价监听事件
     */
    public interface onEvaluateListener {
        /**
         * 订单评价
         * @param id 订单id
         * @param comment 评价内容
         */
        void onEvaluateClicked(String id,String comment);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 优先由父Fragment接收回调，否则由宿主Activity接收
        if (getParentFragment() != null) {
            // The parent fragment, or the host activity when there is none, must implement
            // onEvaluateListener, otherwise the cast throws ClassCastException.
            mListener = (onEvaluateListener) getParentFragment();
        } else {
            mListener = (onEvaluateListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

}
