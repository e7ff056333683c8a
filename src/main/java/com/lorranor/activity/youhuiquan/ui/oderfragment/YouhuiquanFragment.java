/*
 * Loads and shows a user's coupon list (YouHuiQuanBean) in a RecyclerView, and opens evaluate and
 * refund dialogs whose results go to the presenter. initData reads the list type from the
 * arguments written by newInstance and asks YouHuiQuanPresenter for the current user's coupons,
 * which come back through setYhqList into the adapter. The list can also be replaced from outside
 * by a local broadcast carrying JSON. onCreate registers both EventBus and the broadcast receiver,
 * and onDestroy unregisters both, so the fragment receives events only between those two calls.
 */
package com.lorranor.activity.youhuiquan.ui.oderfragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorranor.R;
import com.lorranor.activity.youhuiquan.mvp.YouHuiQuanContract;
import com.lorranor.activity.youhuiquan.mvp.YouHuiQuanPresenter;
import com.lorranor.activity.youhuiquan.ui.adapter.YouHuiQuanAdapter;
import com.lorranor.activity.youhuiquan.ui.eventobj.Customer;
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.GetAppInfo;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouhuiquanFragment extends BaseLazyMvpFragment<YouHuiQuanPresenter> implements YouHuiQuanContract.View,
        YouHuiQuanAdapter.OnOrdersItemClickListener, EvaluateDialogFragment.onEvaluateListener, RefundDialogFragment.RefundListener {
    /**
     * Argument key that newInstance writes the list type under and initData reads it back from.
     */
    private static final String TYPE = "type";
    /**
     * Filled by getUserId from the sticky Customer event; initData takes the user id from
     * GetAppInfo instead.
     */
    private int userId;
    private FrameLayout mViewGroup;

    IWXAPI msgApi;
    PayReq req;
    StringBuffer sb;
    ImageView back;
    Button pay;
    @SuppressLint("HandlerLeak")
    Map<String, String> resultunifiedorder;
    String pay_info = "";
    public String wxorderno = "";
    String order_id = "";

    /**
     * 支付宝支付业务：入参app_id
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    /**
     * 支付宝账户登录授权业务：入参pid值
     */
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    /**
     * 支付宝账户登录授权业务：入参target_id值
     */
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    /**
     * 商户私钥，pkcs8格式
     */
    public static final String RSA_PRIVATE = "";

    //应用私钥
    public static final String RSA2_PRIVATE="YOUR_RSA2_PRIVATE_KEY";

    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;

    private LocalBroadcastManager mBroadcastManager;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mOrdersRefresh;
    private YouHuiQuanAdapter mOrdersAdapter;

    private int orderPosition = -1;
    private String type;
    private IWXAPI api;

    /**
     * The type goes into the arguments Bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static YouhuiquanFragment newInstance(String type) {
        YouhuiquanFragment orderFragment = new YouhuiquanFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * Because the subscription is sticky, registering in onCreate immediately delivers the last
     * posted Customer on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserId(Customer customer) {
        userId = customer.getUserId();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        // receiveOrderData calls requireNonNull(getContext()), so it must run once the fragment is
        // attached, as it is in onCreate.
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
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        // Items animate in and out over 500 ms when the adapter replaces its data.
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(itemAnimator);

        mOrdersAdapter = new YouHuiQuanAdapter(R.layout.simple_adapter_item, getActivity());

        mRecyclerView.setAdapter(mOrdersAdapter);
        mOrdersAdapter.setListener(this);
        // The adapter shows this empty layout inside orders_fl whenever it holds no items.
        mOrdersAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);

        mOrdersRefresh = view.findViewById(R.id.orders_refresh);
        // Pull to refresh only closes the indicator after an 800 ms delay; it does not reload the
        // coupons.
        mOrdersRefresh.setOnRefreshListener(refreshLayout -> {
            mOrdersRefresh.finishRefresh(800);
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new YouHuiQuanPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A missing type falls back to "-1". Integer.valueOf throws on a non-numeric string, so
        // newInstance("2") requests coupons of type 2, but newInstance("abc") would throw here.
        type = getArguments().getString(TYPE);
        if (type==null){
            type="-1";
        }

        mPresenter.getUserYhq(GetAppInfo.getCurrentUserId(),Integer.valueOf(type));

    }

    /**
     * Listens for the "order_state_change" action through LocalBroadcastManager; onDestroy
     * unregisters the same receiver.
     */
    private void receiveOrderData() {

        mBroadcastManager = LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext()));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("order_state_change");
        mBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String jsonData = intent.getStringExtra("order_state_change_data");

            // An empty extra is ignored. Otherwise the TypeToken supplies the full generic type,
            // which Gson needs to build the nested BaseBean and List.
            if (!jsonData.equals("")) {
                try {
                    Gson gson = new Gson();
                    Type objectType = new TypeToken<BaseBean<List<YouHuiQuanBean>>>() {}.getType();
                    BaseBean<List<YouHuiQuanBean>> mOrderList = gson.fromJson(jsonData, objectType);


                    // The adapter exists only after initView, so a broadcast that arrives earlier
                    // is parsed and then dropped. The first element of the parsed result goes to
                    // replaceData.
                    if (mOrdersAdapter != null)
                        mOrdersAdapter.replaceData(mOrderList.getResult().get(0));
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged and the current list stays as it is.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onWait() {

    }

    @Override
    public void setYhqList(List<YouHuiQuanBean> youHuiQuanBeans) {
        // An empty response keeps the items already shown instead of clearing them.
        if (youHuiQuanBeans.size() != 0) {
            mOrdersAdapter.replaceData(youHuiQuanBeans);
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtils.showInfo(message);
    }

    @Override
    public void showLoading() {
        // The dialog is not cancelable by the user; dismissLoading closes it and also shows its
        // message as a toast.
        LoadingDialog.show(getContext(), "请稍后", false);
    }

    @Override
    public void dismissLoading(String message) {
        LoadingDialog.dismiss(getContext());

        ToastUtils.showInfo(message);
    }

    @Override
    public void onCancelRefund(String orderId, int position) {

    }

    /**
     * Shows the evaluate dialog as a child fragment tagged "evaluate". This fragment implements
     * the dialog's listener, and onEvaluateClicked passes the comment to the presenter.
     */
    @Override
    public void onEvaluate(Order order, int postion) {
        // 订单评论
        EvaluateDialogFragment orderOptionsDialogFragment = EvaluateDialogFragment.newInstance(order);
        orderOptionsDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        orderOptionsDialogFragment.show(getChildFragmentManager(), "evaluate");
    }

    /**
     * Shows the refund dialog the same way, tagged "refund"; onRefundClicked passes the reason to
     * the presenter.
     */
    @Override
    public void onRefund(Order order, int postion) {
        // 订单退款

        RefundDialogFragment refundDialogFragment = RefundDialogFragment.newInstance(order);
        refundDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        refundDialogFragment.show(getChildFragmentManager(), "refund");
    }

    @Override
    public void onEvaluateClicked(String orderId, String comment) {
        mPresenter.evaluateOrder(orderId, comment);
    }

    /**
     * Undoes both registrations made in onCreate, so neither EventBus nor the broadcast manager
     * keeps a reference to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefundClicked(String orderId, String reason) {
        mPresenter.requestRefund(orderId, reason);
    }
}
