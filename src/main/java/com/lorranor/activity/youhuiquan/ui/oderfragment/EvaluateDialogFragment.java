/*
 * Bottom-sheet dialog for rating an order. It reads the Order stored by newInstance and fills the
 * summary text views. On submit it packs the typed comment and the star rating into a Comment
 * serialized with Gson. The JSON and the order id go to onEvaluateClicked on the attached host,
 * and then the dialog closes. initData and initListener read views found in initView, so they must
 * run after it.
 */
package com.lorranor.activity.youhuiquan.ui.oderfragment;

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

/**
 * 评价
 */

public class EvaluateDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Bundle key for the Order argument; newInstance writes it and initData reads it back.
     */
    private static final String ARG_ITEM_COUNT = "item_count";

    private Order mOrderBean;
    private onEvaluateListener mListener;
    private TextView orderPrice;
    private TextView orderNum;
    private Button orderBt;
    private TextView serviceTime;
    private TextView ordersProblem;
    private TextView shopName;
    private EditText evaluateEd;
    private double starts = 0.0;
    private RatingBar mRatingBar;

    public EvaluateDialogFragment() {
        // Required empty public constructor
    }


    @SuppressWarnings("unused")
    public static EvaluateDialogFragment newInstance(Order mOrderBean) {
        final EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        final Bundle args = new Bundle();
        // The Order goes into the arguments bundle as a Parcelable, so it is restored when the
        // framework recreates the fragment.
        args.putParcelable(ARG_ITEM_COUNT, mOrderBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(@NonNull View rootView) {
        shopName = rootView.findViewById(R.id.order_evaluation_order_shopname);
        serviceTime = rootView.findViewById(R.id.order_evaluation_order_servicetime);
        ordersProblem = rootView.findViewById(R.id.order_evaluation_order_problem);
        orderPrice = rootView.findViewById(R.id.order_evaluation_order_price);
        orderNum = rootView.findViewById(R.id.order_evaluation_order_number);
        orderBt = rootView.findViewById(R.id.order_evaluation_btn);
        evaluateEd = rootView.findViewById(R.id.order_evaluation_evaluate);
        mRatingBar = rootView.findViewById(R.id.mRatingBar);

    }

    @Override
    protected void initData() {
        // Both requireNonNull calls make a fragment built without newInstance fail here with
        // NullPointerException, before any text is set.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // A pay of 0 shows an unsettled label; otherwise the amount is shown with a ¥ prefix, so
        // 35 becomes ¥35.
        orderPrice.setText(Objects.requireNonNull(mOrderBean).getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        // Without a shop a placeholder label is shown; otherwise the shop's note stands in as the
        // merchant name.
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : "" + mOrderBean.getShop().getNote()));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));

    }

    @Override
    protected void initListener() {
        orderBt.setOnClickListener(view -> {
            String et = evaluateEd.getText().toString();
            // Only an exactly empty string is rejected, so whitespace-only text is still sent; an
            // empty field shows a warning and keeps the dialog open.
            if (!et.equals("")){
                Comment comment=new Comment();
                comment.setContent(et);
                // getRating returns the star value as a float, including half steps if the bar
                // allows them.
                comment.setScore(mRatingBar.getRating());
                Gson gson=new Gson();
                String evaluate = gson.toJson(comment);
                // mListener is cleared in onDetach, so this call has to happen while the fragment
                // is still attached, before dismiss.
                mListener.onEvaluateClicked(mOrderBean.getOrderid(),evaluate);
                dismiss();
            }else {
                ToastUtils.showWarning("请输入你的评价");
            }

            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity as the listener; whichever is chosen
        // must implement onEvaluateListener, or the cast throws ClassCastException.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener = (onEvaluateListener) parentFragment;
        } else {
            mListener = (onEvaluateListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropping the host reference on detach stops the dialog from holding its parent after it
        // leaves the screen.
        mListener = null;
        super.onDetach();
    }

    public interface onEvaluateListener {
        void onEvaluateClicked(String id,String mRatingBar);
    }
}
