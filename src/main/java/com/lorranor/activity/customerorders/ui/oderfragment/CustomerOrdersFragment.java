/*
 * Shows one category of a customer's orders in a pull-to-refresh list and passes row actions to
 * the presenter. The category comes from the fragment arguments and the user id comes from a
 * sticky EventBus event. Together they decide which presenter query runs on lazy load, on refresh
 * and after a payment. Presenter callbacks fill the list, and local broadcasts replace single rows
 * in place. orderPosition and payOrderId hold the row or order chosen in a dialog until the
 * presenter's later callback needs it.
 */
package com.lorranor.activity.customerorders.ui.oderfragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorranor.R;
import com.lorranor.activity.customerorders.mvp.CustomerOrdersContract;
import com.lorranor.activity.customerorders.mvp.CustomerOrdersPresenter;
import com.lorranor.activity.customerorders.ui.adapter.CustomersOrderAdapter;
import com.lorranor.activity.customerorders.ui.eventobj.Customer;
import com.lorranor.activity.setpassword.SetPasswordActivity;
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.type.CustomOrderType;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.LoadingDialog;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerOrdersFragment extends BaseLazyMvpFragment<CustomerOrdersPresenter>
        implements CustomerOrdersContract.View,
        CustomersOrderAdapter.OnOrdersItemClickListener,
        EvaluateDialogFragment.onEvaluateListener,
        RefundDialogFragment.RefundListener {
    /**
     * Bundle key under which newInstance stores the order category that initData reads back.
     */
    private static final String TYPE = "type";
    /** The pay type of a payment from the wallet. */
    private static final int WALLET_PAY = 1;

    /**
     * Filled by the sticky Customer event; while it is still 0, initDataByNet sends no request.
     */
    private int userId;

    /**
     * Order category; initDataByNet recognises "0" to "3", and each value is tied to one presenter
     * query.
     */
    private String type;


    private RecyclerView mRecyclerView;

    private CustomersOrderAdapter mOrdersAdapter;
    private SmartRefreshLayout mOrdersRefresh;
    /**
     * 存放各种状态布局
     */
    private FrameLayout mViewGroup;

    /**
     * 标记position,用于删除对整个数组上进行操作。
     */
    private int orderPosition = -1;

    /** The order being paid from the wallet. */
    private String payOrderId;

    private LocalBroadcastManager mBroadcastManager;

    /**
     * 接受订单信息数据
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is parsed as JSON of a BaseBean wrapping an order list. Only the first
            // order is applied, replacing the row with the same order id. An empty string skips
            // parsing.
            String stringExtra = intent.getStringExtra("order_state_change_data");
            if (!stringExtra.equals("")) {
                try {
                    BaseBean<List<Order>> bean = new Gson().fromJson(stringExtra, new TypeToken<BaseBean<List<Order>>>() {
                    }.getType());
                    // The adapter is created in initView, so a broadcast that arrives before the
                    // view exists changes nothing.
                    if (mOrdersAdapter != null) {
                        mOrdersAdapter.replaceData(bean.getResult().get(0));
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged, and the list keeps its current rows.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 创建一个新的实例
     */

    public static CustomerOrdersFragment newInstance(@CustomOrderType String type) {
        // The category travels in the arguments Bundle, which survives fragment recreation, and
        // initData reads it back from there.
        CustomerOrdersFragment fragment = new CustomerOrdersFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Because the subscription is sticky, a Customer posted before this fragment registers still
     * reaches it at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserId(Customer customer) {
        userId = customer.getUserId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so that a pending sticky Customer event sets userId
        // before any load; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // This local broadcast registration is paired with the unregister call in onDestroy.
        receiveOrderData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders_list;
    }

    @Override
    public void initView(View view) {

        mViewGroup = view.findViewById(R.id.orders_fl);
        mRecyclerView = view.findViewById(R.id.orders_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // The half-second add and remove animations make it visible when setOrderCancel removes a
        // row.
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(animator);
        mOrdersAdapter = new CustomersOrderAdapter(R.layout.item_orders, getActivity());
        mRecyclerView.setAdapter(mOrdersAdapter);
        mOrdersAdapter.setListener(this);

        // The empty layout is inflated against mViewGroup and shown while the adapter holds no
        // rows.
        mOrdersAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);


        mOrdersRefresh = view.findViewById(R.id.orders_refresh);
        mOrdersRefresh.setOnRefreshListener(refreshlayout -> {
            // The spinner closes after a fixed 800 ms delay, no matter when the reload below
            // returns.
            mOrdersRefresh.finishRefresh(800);
            initDataByNet();
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new CustomerOrdersPresenter(this);
    }

    @Override
    public void initData() {
        // A missing category falls back to "0", which initDataByNet maps to getUserOrders.
        type = getArguments().getString(TYPE);
        if (type==null){
            type = String.valueOf(0);
        }
    }


    private void receiveOrderData() {
        // requireNonNull throws if there is no context; this runs from onCreate, after the
        // fragment is attached.
        mBroadcastManager = LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext()));
        IntentFilter filter = new IntentFilter();
        filter.addAction("order_state_change");

        mBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void setOrdersList(List<Order> result) {

        // An empty result leaves the previous rows in place rather than clearing the list.
        if (result.size() != 0) {
            mOrdersAdapter.replaceData(result);
        }

    }

    @Override
    public void setOrderCancel() {
        // orderPosition is set only when a cancel dialog is confirmed; -1 means no row was chosen,
        // so nothing is removed.
        if (mOrdersAdapter != null && orderPosition != -1) {
            mOrdersAdapter.remove(orderPosition);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showInfo(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext(), "请稍后", false);
    }

    @Override
    public void dismissLoading(String msg) {
        // Every dismissal also shows msg as a toast, so callers pass the message that goes with
        // the result.
        LoadingDialog.dismiss(getContext());
        ToastUtils.showInfo(msg);
    }


    private void initDataByNet() {
        // Example: with type "2" and userId 15, this calls getOrdersPaid(15). With userId still 0
        // or an unrecognised type, no request is sent.
        if (userId != 0) {
            switch (type) {
                case "0":
                    mPresenter.getUserOrders(userId);
                    break;
                case "1":
                    mPresenter.getSosOrdersPayState(userId);
                    break;
                case "2":
                    mPresenter.getOrdersPaid(userId);
                    break;
                case "3":
                    mPresenter.queryRefund(userId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLazyLoad() {

        // The first load for this category uses the same dispatch as pull-to-refresh and
        // payResult.
        initDataByNet();
    }

    /**
     * 取消订单
     *
     * @param orderId  订单id。
     * @param position 数组下标。
     */
    @Override
    public void onCancelOrder(String orderId, int position) {
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setMessage("是否取消？")
                .setTitle("友情提醒")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The position is recorded only on confirmation, so setOrderCancel removes the
                    // row the user agreed to cancel.
                    orderPosition = position;
                    mPresenter.cancelOrder(orderId);
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 等待救援
     */
    @Override
    public void onWait() {
    }

    /**
     * 评价dialog
     *
     * @param orderBean 订单。
     * @param position  数组下标。
     */
    @Override
    public void onEvaluate(Order orderBean, int position) {

        EvaluateDialogFragment newInstance = EvaluateDialogFragment.newInstance(orderBean);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the bottom-sheet edit theme.
        newInstance.setStyle(0, R.style.BottomSheetEdit);
        // Shown through the child fragment manager, so this fragment is the dialog's parent
        // fragment.
        newInstance.show(getChildFragmentManager(), "evaluate");
    }

    /**
     * 退款或退货dialog
     *
     * @param bean     订单。
     * @param position 数组下标。
     */
    @Override
    public void onRefund(Order bean, int position) {
        RefundDialogFragment dialogFragment = RefundDialogFragment.newInstance(bean);
        dialogFragment.setStyle(0, R.style.BottomSheetEdit);
        dialogFragment.show(getChildFragmentManager(), "refund");
    }


    @Override
    public void onCancelRefund(String orderId, int adapterPosition) {
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setMessage("是否取消？")
                .setTitle("友情提醒")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Shares orderPosition with order cancellation; whichever dialog was confirmed
                    // last decides which row setOrderCancel removes.
                    orderPosition = adapterPosition;
                    mPresenter.cancelRefund(orderId);
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onEvaluateClicked(String orderId, String json) {
        // Forwards the review JSON from the evaluation dialog, keyed by the order id.
        mPresenter.evaluateOrder(orderId, json);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBroadcastManager is set in onCreate, so this unregister matches that registration.
        mBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefundClicked(String orderId, String json) {
        mPresenter.requestRefund(orderId, json);
    }

    @Override
    public void onPayOrder(String orderId, int position) {
        // Stored in a field because the password check answers later through is_judgePswd, which
        // needs this order id to pay.
        payOrderId = orderId;
        mPresenter.judgePswd(userId);
    }

    /**
     * With a pay password, asks for it and pays the order from the wallet; without one, offers to
     * set it.
     */
    @Override
    public void is_judgePswd(Boolean isJudgePswd) {
        // Both cases use one dialog layout; only the prompt, the button text and the confirm
        // action differ.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        Dialog dialog = new Dialog(requireContext(), R.style.transparentFrameWindowStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(-1, -2));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView confirm = dialogView.findViewById(R.id.common_dialog_confirm_tv);
        TextView phone = dialogView.findViewById(R.id.phone);
        dialogView.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(view -> dialog.dismiss());
        if (isJudgePswd) {
            EditText paswd = dialogView.findViewById(R.id.bank);
            paswd.setVisibility(View.VISIBLE);
            phone.setText("请输入支付密码");
            confirm.setText("付款");
            confirm.setOnClickListener(view -> {
                // A blank password keeps the dialog open with a warning; otherwise the trimmed
                // text is what payOrder receives.
                if (TextUtils.isEmpty(paswd.getText().toString().trim())) {
                    ToastUtils.showWarning("请输入支付密码");
                } else {
                    dialog.dismiss();
                    mPresenter.payOrder(payOrderId, WALLET_PAY, paswd.getText().toString().trim());
                }
            });
        } else {
            phone.setText("未设置支付密码,请先设置支付密码");
            confirm.setText("去设置");
            confirm.setOnClickListener(view -> {
                dialog.dismiss();
                startActivity(new Intent(getContext(), SetPasswordActivity.class));
            });
        }
    }

    @Override
    public void payResult(boolean result) {
        // The list is reloaded whatever the result, so the row shows the order state the server
        // now reports.
        initDataByNet();
    }

}
