/*
 * Shows one tab of car orders. The presenter loads page 1 with size 500 for the current user and
 * for the order type passed in the arguments, and the results are rendered through
 * CarOrderAdapter. The list reloads in initData, on every onResume and on pull-to-refresh, and
 * each result replaces the list contents and installs a fresh adapter. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy so it can receive a sticky Customer id. The
 * evaluate and refund dialog callbacks are forwarded to the presenter.
 */
package com.lorranor.activity.carorder.ui.oderfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorranor.R;
import com.lorranor.activity.carorder.mvp.CarOrderAContract;
import com.lorranor.activity.carorder.mvp.CarOrderAPresenter;
import com.lorranor.activity.carorder.ui.adapter.CarOrderAdapter;
import com.lorranor.activity.carorder.ui.eventobj.Customer;
import com.lorranor.activity.orderkeeppay.OrderKeepPayActivity;
import com.lorranor.baselibs.bean.CarOrderBean;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.GetAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarNoPayOrderFragment extends BaseLazyMvpFragment<CarOrderAPresenter> implements CarOrderAContract.View, EvaluateDialogFragment.onEvaluateListener, RefundDialogFragment.RefundListener {

    private FrameLayout mViewGroup;

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mOrdersRefresh;
    private CarOrderAdapter mOrdersAdapter;
    //订单列表
    List<CarOrderBean.RecordsBean> mData;
    private static final String TYPE = "type";
    private String type;
    private LocalBroadcastManager mBroadcastManager;
    private IWXAPI api;
    private int orderPosition = -1;
    private int userId;

    /**
     * Because the event is sticky, a Customer posted before registration is still delivered on
     * register, on the main thread. The stored id is not the one passed to getOrderList, which
     * reads GetAppInfo.getCurrentUserId().
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getUserId(Customer message){
        userId = message.getUserId();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders_list;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy, so events stop once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }
    @Override
    public void initListener() {

    }


    public static CarNoPayOrderFragment newInstance(String type) {
        CarNoPayOrderFragment fragment = new CarNoPayOrderFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // One list instance lives for the whole view. showOrderList refills this list in place
        // rather than replacing it.
        mData = new ArrayList<>();
        mViewGroup = view.findViewById(R.id.orders_fl);
        mRecyclerView = view.findViewById(R.id.orders_recycler);
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(itemAnimator);

        mOrdersRefresh = view.findViewById(R.id.orders_refresh);
        mOrdersRefresh.setOnRefreshListener((refreshLayout) -> {
            // The spinner is closed 800 ms later no matter how the request ends.
            mOrdersRefresh.finishRefresh(800);
            mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), orderType(), 1, 500);
        });
    }

    private int orderType() {
        // A null type means 0, and a non-numeric type throws NumberFormatException. For example,
        // "2" gives 2.
        return type == null ? 0 : Integer.valueOf(type);
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarOrderAPresenter(this);
    }

    @Override
    public void initData() {
        // getArguments() is expected to be non-null, which holds when the fragment is built
        // through newInstance. A missing type falls back to "0", so later orderType calls agree
        // with this first load.
        type = getArguments().getString(TYPE);
        if(type == null) type = "0";

        mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), Integer.valueOf(type), 1, 500);
    }

    @Override
    public void showOrderList(CarOrderBean data) {
        // Both branches refill mData and attach a new adapter. Only a non-empty result gets the
        // click listener, because an empty list has no rows to tap.
        if (data.getRecords().size()!= 0) {
            mData.clear();
            mData.addAll(data.getRecords());
            mOrdersAdapter = new CarOrderAdapter(getActivity(), mData);
            mRecyclerView.setAdapter(mOrdersAdapter);
            mOrdersAdapter.notifyDataSetChanged();
            mOrdersAdapter.setOnItemClickListener(new CarOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only rows whose state is 0 open OrderKeepPayActivity, with the order number
                    // under the key "orderNO". Taps on other rows do nothing.
                    if(mData.get(position).getState() == 0){
                        Intent intent = new Intent(getActivity(), OrderKeepPayActivity.class);
                        intent.putExtra("orderNO",mData.get(position).getOrderNo());
                        startActivity(intent);
                    }
                }
            });
        } else {
            mData.clear();
            mData.addAll(data.getRecords());
            mOrdersAdapter = new CarOrderAdapter(getActivity(), mData);
            mRecyclerView.setAdapter(mOrdersAdapter);
            mOrdersAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, with the fragment's type, page 1 and size 500.
        mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), orderType(), 1, 500);//刷新订单列表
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
        // Closing the loading dialog also shows the message as a toast.
        LoadingDialog.dismiss(getContext());
        ToastUtils.showInfo(msg);
    }

    /**
     * The presenter takes the rate first and then the order id, which is the reverse of this
     * callback's order.
     */
    @Override
    public void onEvaluateClicked(String orderID, String rate) {
        // 处理评价订单数据
        mPresenter.evaluateOrder(rate, orderID);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        super.onDestroy();
    }

    /**
     * Nothing is loaded lazily here, because initData and onResume already fetch the list.
     */
    @Override
    public void onLazyLoad() {}


    @Override
    public void onRefundClicked(String orderId, String reason) {
        // The refund request goes straight to the presenter, and its result comes back through
        // showMsg or dismissLoading.
        mPresenter.requestRefund(orderId, reason);
    }

    // 商户PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    // 商户私钥（RSA2）
    public static final String RSA2_PRIVATE = "YOUR_ALIPAY_RSA2_PRIVATE_KEY";
    //应用ID
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    Button pay;
    ImageView back;
    String pay_info = "";

    private static final int SDK_PAY_FLAG = 1;
    public String wxorderno = "";
    private static final int SDK_AUTH_FLAG = 2;

    String order_id = "";

    IWXAPI msgApi;
    StringBuffer sb;
    @SuppressLint("HandlerLeak")
    Map<String, String> resultunifiedorder;
    PayReq req;

}
