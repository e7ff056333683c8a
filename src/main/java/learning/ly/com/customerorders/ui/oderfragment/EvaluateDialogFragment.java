/*
 * Bottom-sheet dialog that shows an order summary and collects a star rating and a written review.
 * The order arrives as a Parcelable argument from newInstance and fills the summary in initData,
 * while initListener wires the rating bar and the submit button. On a valid submit, the review is
 * serialized as Comment JSON and passed with the order id to the listener bound in onAttach. That
 * listener is the parent fragment when there is one, otherwise the host activity.
 */
package learning.ly.com.customerorders.ui.oderfragment;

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
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.Comment;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.Objects;

import learning.ly.com.customerorders.R;

/**
 * <p>
 * 描述：评价、
 */
public class EvaluateDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";
    private TextView shopName, serviceTime, ordersProblem, orderPrice, orderNum;
    private Button orderBt;
    private EditText evaluateEd;
    private RatingBar mRatingBar;
    /**
     * Latest value from the rating bar; it stays 0 until the user rates, and 0 blocks submission.
     */
    private double starts = 0;
    private Order mOrderBean;
    private onEvaluateListener mListener;


    public static EvaluateDialogFragment newInstance(Order orderBean) {
        EvaluateDialogFragment fragment = new EvaluateDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_COUNT, orderBean);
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
    protected void initListener() {
        mRatingBar.setOnRatingBarChangeListener((ratingBar, ratingCount, fromUser) -> starts = ratingCount);
        orderBt.setOnClickListener(v -> {

            String trim = evaluateEd.getText().toString();
            // Empty text is rejected before the rating is checked, so each tap shows at most one
            // warning. Example: text "很好" with 4.5 stars sends a Comment with that content and a
            // score of 4.5.
            if (!trim.equals("")) {
                if (starts != 0) {
                    Comment comment = new Comment();
                    comment.setContent(trim);
                    comment.setScore(starts);

                    String json = new Gson().toJson(comment);

                    mListener.onEvaluateClicked(mOrderBean.getOrderid(), json);
                    // The dialog closes only after a successful hand-off; either warning leaves it
                    // open.
                    dismiss();
                } else {
                    ToastUtils.showWarning("请评分");
                }
            } else {
                ToastUtils.showWarning("请输入你的评价");
            }
        });
    }


    @Override
    protected void initData() {
        // requireNonNull throws if the dialog has no arguments or no order under ARG_ITEM_COUNT.
        mOrderBean = Objects.requireNonNull(getArguments()).getParcelable(ARG_ITEM_COUNT);
        // The views filled here come from initView, so initView must have run first.
        orderPrice.setText(Objects.requireNonNull(mOrderBean).getPay() == 0 ? "未结算" : "¥" + mOrderBean.getPay());
        ordersProblem.setText(String.format("救援问题：%s", mOrderBean.getProblem()));
        shopName.setText(String.format("接单商家：%s", mOrderBean.getShop() == null ? "暂无" : "" + mOrderBean.getShop().getNote()));
        orderNum.setText(String.format("订单号：%s", mOrderBean.getOrderid()));
        serviceTime.setText(String.format("下单时间：%s", MyTime.getTimeStyle(mOrderBean.getStarttime())));
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();

        if (null != parentFragment) {
            // The cast throws ClassCastException if the parent fragment, or the host when there is
            // no parent, does not implement onEvaluateListener.
            mListener = (onEvaluateListener) parentFragment;
        } else {
            mListener = (onEvaluateListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the dialog keeps no reference to its parent or activity after detaching.
        mListener = null;
        super.onDetach();
    }


    public interface onEvaluateListener {
        void onEvaluateClicked(String orderId, String json);
    }
}
