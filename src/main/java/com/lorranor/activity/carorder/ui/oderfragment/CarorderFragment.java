/*
 * Lists the current user's car orders of one state, defaulting to state 1, in a pull-to-refresh
 * RecyclerView, and reloads them on every resume. newInstance stores the state as an argument.
 * initData, the refresh listener and onResume all send it to CarOrderAPresenter, whose answers
 * come back through the CarOrderAContract.View callbacks, mainly showOrderList. Taps are routed by
 * order state: state 1 opens CarOrderDetailActivity and state 0 opens OrderKeepPayActivity, each
 * given the order number. Evaluate and refund dialog results go to the same presenter, and
 * EventBus registration spans onCreate to onDestroy for a sticky Customer event.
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
import com.lorranor.activity.carorderdetail.CarOrderDetailActivity;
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

public class CarorderFragment extends BaseLazyMvpFragment<CarOrderAPresenter> implements CarOrderAContract.View, EvaluateDialogFragment.onEvaluateListener, RefundDialogFragment.RefundListener {

    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    public static final String RSA_PRIVATE = "";
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    private static final String TYPE = "type";
    private IWXAPI api;
    ImageView back;
    private LocalBroadcastManager mBroadcastManager;
    IWXAPI msgApi;
    Button pay;
    PayReq req;
    @SuppressLint("HandlerLeak")
    Map<String, String> resultunifiedorder;
    StringBuffer sb;

    private String type;
    private FrameLayout mViewGroup;
    private SmartRefreshLayout mOrdersRefresh;
    private RecyclerView mRecyclerView;
    private CarOrderAdapter mOrdersAdapter;

    private int userId;
    private int orderPosition = -1;
    String pay_info = "";
    public String wxorderno = "";
    String order_id = "";

    List<CarOrderBean.RecordsBean> mData;

    /**
     * Keeps the requested state in the arguments Bundle, so a fragment the system re-creates
     * through the no-argument constructor still finds it in initData.
     */
    public static CarorderFragment newInstance(String type){
        CarorderFragment fragment = new CarorderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sticky delivery hands over the last Customer posted, even one posted before registration, on
     * the main thread. Order requests do not use the userId stored here; they call
     * GetAppInfo.getCurrentUserId().
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserId(Customer customer) {
        userId = customer.getUserId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate so a waiting sticky Customer is delivered
        // first. Its matching unregister is in onDestroy; without it EventBus would keep the dead
        // fragment.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView(View view) {
        // One list instance shared by reference with each adapter that showOrderList creates; it
        // is only cleared and refilled, never reassigned after this point.
        mData = new ArrayList<>();
        mViewGroup = (FrameLayout) view.findViewById(R.id.orders_fl);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.orders_recycler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        mRecyclerView.setItemAnimator(animator);

        mOrdersRefresh = (SmartRefreshLayout) view.findViewById(R.id.orders_refresh);
        mOrdersRefresh.setOnRefreshListener(refreshLayout -> {
            mOrdersRefresh.finishRefresh(800);
            // Uses this fragment's type, falling back to "1" like the first load.
            mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), Integer.valueOf(type == null ? "1" : type), 1, 500);
        });
    }

    @Override
    public void initListener() {
    }


    @Override
    public void initPresenter() {
        mPresenter = new CarOrderAPresenter(this);
    }

    @Override
    public void initData() {
        // getArguments() returns null if the fragment was not built through newInstance or given a
        // Bundle some other way. A missing TYPE value falls back to "1".
        type = getArguments().getString(TYPE);

        if(type == null){
            type="1";
        }
        // type must parse as a decimal integer, such as "1" becoming 1; any other text makes
        // Integer.valueOf throw before the request is sent.
        mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), Integer.valueOf(type), 1, 500);
    }

    @Override
    public void onLazyLoad() {

    }
    /**
     * Reloads this fragment's type of orders on every resume, so coming back from the detail or payment screen
     * shows current states.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps Integer.valueOf from receiving null, which it would reject with
        // NumberFormatException, if type is still unset here.
        mPresenter.getOrderList(GetAppInfo.getCurrentUserId(), Integer.valueOf(type == null ? "1" : type), 1, 500);
    }
    /**
     * Each call rebuilds the adapter over the refilled mData in both branches, so an empty result
     * also clears rows from the previous load. The click listener is attached only when records
     * exist. getRecords() must not be null.
     */
    @Override
    public void showOrderList(final CarOrderBean bean) {
        //显示不同状态的订单列表

        //没有数据时，显示空界面
        if(bean.getRecords().size() != 0){
                    //订单列表适配器
            mData.clear();
            mData.addAll(bean.getRecords());
            mOrdersAdapter = new CarOrderAdapter(getActivity(), mData);
            mRecyclerView.setAdapter(mOrdersAdapter);
            mOrdersAdapter.notifyDataSetChanged();

            mOrdersAdapter.setOnItemClickListener(new CarOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击跳转到订单详情界面
                    if(mData.get(position).getState() == 1){
                        // A state 1 row opens the detail screen with its order number.
                        Intent intent = new Intent(getActivity(), CarOrderDetailActivity.class);
                        intent.putExtra("orderNO",mData.get(position).getOrderNo());
                        startActivity(intent);

                    }
                    // This is a second if, not an else, but a row has a single state, so at most
                    // one screen opens. State 0 rows open OrderKeepPayActivity with the order
                    // number; rows in any other state ignore the tap.
                    if(mData.get(position).getState() == 0){
                        Intent intent = new Intent(getActivity(), OrderKeepPayActivity.class);
                        intent.putExtra("orderNO",mData.get(position).getOrderNo());
                        startActivity(intent);

                    }
                }
            });
        }
        else{
                //订单列表适配器
                mData.clear();

                // Copies the empty record list, leaving mData empty, and swaps in an adapter with
                // no click listener.
                mData.addAll(bean.getRecords());
                mOrdersAdapter = new CarOrderAdapter(getActivity(), mData);
                mRecyclerView.setAdapter(mOrdersAdapter);
                mOrdersAdapter.notifyDataSetChanged();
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
        // Dismisses the loading dialog shown by showLoading, then shows msg as a toast.
        LoadingDialog.dismiss(getContext());
        ToastUtils.showInfo(msg);
    }

    @Override
    public void onEvaluateClicked(String mEvaluateOrderId,String mEvaluatecontent) {
        // Forwards the evaluation order id and text to the presenter unchanged.
        mPresenter.evaluateOrder(mEvaluateOrderId,mEvaluatecontent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate. It runs before super.onDestroy, so no sticky or
        // later event reaches a fragment that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
    @Override
    public void onRefundClicked(String mRefundOrderId,String mRefundreason) {

        // Forwards the refund order id and reason from the refund dialog straight to the
        // presenter.
        mPresenter.requestRefund(mRefundOrderId,mRefundreason);
    }



}
