/*
 * Shows a bottom sheet where the user rates an order and writes a comment, then hands the result
 * to whoever hosts the sheet. newInstance puts the Order into the fragment arguments. initData
 * reads it back and fills the text views that initView looked up, so initView must run first. On
 * submit, the text and the star rating go into a Comment. The Comment is serialized to JSON with
 * Gson and passed with the order id to the listener that onAttach resolved from the parent
 * fragment or the activity.
 */
package com.lorranor.activity.carorder.ui.oderfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Comment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

public class EvaluateDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Key under which newInstance stores the Order and initData reads it back; it holds the whole
     * order, not a count.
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
     * Assigned in onAttach and cleared in onDetach, so it is only set while the fragment is
     * attached.
     */
    private onEvaluateListener mListener;
    //评分
    private RatingBar mRatingBar;
    private double starts = 0;

    /**
     * The order travels as a Parcelable in the arguments bundle, so the fragment can rebuild it
     * from there if the system re-creates the fragment.
     */
    public static EvaluateDialogFragment newInstance(Order orderBean) {
        EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        Bundle args = new Bundle();

        args.putParcelable(ARG_ITEM_COUNT, orderBean);
        fragment.setArguments(args);
        return fragment;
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
        // requireNonNull throws NullPointerException at once if the fragment was created without
        // arguments, for example not through newInstance.
        mOrderBean = (Order) Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // A pay amount of exactly 0.00 shows the unsettled label instead of a price; a pay of 35.5
        // displays as ¥35.5.
        orderPrice.setText(Objects.requireNonNull(mOrderBean).getPay() == 0.00 ? "未结算" : "¥" + mOrderBean.getPay() + "");
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // When no shop has taken the order yet, a placeholder is shown in place of the shop note.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : mOrderBean.getShop().getNote() + ""));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));
    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(view -> {
            String content = evaluateEd.getText().toString();
            // Only an exactly empty string is rejected with a warning; text made only of spaces
            // passes through.
            if (content.equals("")) {
                ToastUtils.showWarning("请输入你的评价");
                return;
            }

            Comment comment = new Comment();
            comment.setContent(content);
            // The score is the RatingBar's float value, so half stars come through as, for
            // example, 4.5.
            comment.setScore(mRatingBar.getRating());

            String json = new Gson().toJson(comment);
            // The host receives the order id and the JSON string; the sheet closes only after that
            // call returns.
            mListener.onEvaluateClicked(mOrderBean.getOrderid(), json);
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A dialog shown from a child fragment manager reports to its parent fragment, otherwise
        // to the activity; whichever it is must implement onEvaluateListener or the cast throws
        // ClassCastException.
        Fragment parent = getParentFragment();
        if (parent != null) {
            this.mListener = (onEvaluateListener) parent;
        } else {
            this.mListener = (onEvaluateListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Releasing the host here keeps the detached fragment from holding on to it.
        mListener = null;
        super.onDetach();
    }


    public interface onEvaluateListener {
        void onEvaluateClicked(String id, String content);
    }
}
