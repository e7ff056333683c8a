/*
 * Lists one shop's coupons and lets a logged-in user claim them. initData reads the shop id from
 * the intent and requests the list with the user id, or with an empty string when GetAppInfo
 * reports 0; the presenter answers through setCouPonListData. Tapping a claim button either sends
 * a guest to LoginActivity or shows a loading dialog and asks the presenter to claim that coupon.
 * ReciveResult then shows the server message and marks the tapped button as claimed. pageNo,
 * changed by refresh and load-more, decides whether a reply replaces mData or extends it.
 */
package com.lorranor.activity.carshopcoupon;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorranor.R;
import com.lorranor.baselibs.bean.ShopTicketBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarShopCouponActivity extends BaseMvpActivity<CarShopCouponPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener, CarShopCouponContract.View {

    /**
     * Shared by reference with mAdapter, which reads it directly, so every change must be followed
     * by notifyDataSetChanged.
     */
    List<ShopTicketBean> mData;
    private CarShopCouponAdapter mAdapter;
    SwipeRefreshLayout historyRefreshLy;
    /**
     * Claim button of the most recent tap, set just before the claim request and restyled by
     * ReciveResult on success; a second tap before the first reply replaces it.
     */
    TextView reciveView;
    TextView no_data;
    ImageView nodata;
    String shop_id = "";
    private int pageNo = 1;

    private SwipeMenuRecyclerView adsRecyclerView;


    @Override
    public int getLayoutId() {
        return R.layout.carshopcoupon_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.ads_toolbar;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarShopCouponPresenter(this);
    }


    @Override
    public void initView() {
        mData = new ArrayList<>();
        adsRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.relcview);
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);
        adsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        adsRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        adsRecyclerView.setLoadMoreListener(this);
        adsRecyclerView.setHasFixedSize(true); // 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        // The adapter is attached once and keeps this same list instance, so later updates only
        // modify mData.
        mAdapter = new CarShopCouponAdapter(mData, this);
        adsRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CarShopCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A user id of 0 is treated as not logged in and leads to LoginActivity instead of
                // a claim.
                int userId = GetAppInfo.getCurrentUserId();
                if (userId == 0) {
                    ToastUtils.showWarning("您还未登录，请先登录！");
                    Intent intent = new Intent();
                    intent.setClass(CarShopCouponActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The adapter passes the tapped receive view itself, and findViewById on a
                    // view returns that view when its own id matches.
                    reciveView = view.findViewById(R.id.receive);
                    // ReciveResult dismisses this dialog once the claim request returns.
                    LoadingDialog.show(CarShopCouponActivity.this, "正在领取...");
                    // Ticket and user ids are turned into strings by concatenating them with an
                    // empty string.
                    mPresenter.getReciveData("" + mData.get(position).getTicketId(), "" + userId);
                }
            }
        });

    }

    @Override
    @MainThread
    public void initListener() {

    }

    @Override
    public void initData() {
        // getData reuses this shop_id for refresh and load-more.
        shop_id = getIntent().getStringExtra("shopid");
        int userId = GetAppInfo.getCurrentUserId();
        // Same request as getData, written out for the first load.
        if (userId == 0) {
            mPresenter.getCouPonList(shop_id, "");
        } else {
            mPresenter.getCouPonList(shop_id, "" + userId);
        }

    }

    /**
     * On page 1 the list is replaced; later pages are appended. The first page holds every
     * coupon, so load-more is stopped after it.
     */
    @Override
    public void setCouPonListData(List<ShopTicketBean> list) {
        if (pageNo == 1) {
            // An empty first page hides the list and shows the empty-state image and text; mData
            // keeps whatever it held before.
            if (list.size() == 0) {
                historyRefreshLy.setRefreshing(false);
                adsRecyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("店铺还没添加优惠券");
            } else {
                mData.clear();
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                // The request takes no page, so this list holds every coupon and load-more stops.
                if (list.size() < 15) {
                    historyRefreshLy.setRefreshing(false);
                    adsRecyclerView.loadMoreFinish(false, false);
                } else {
                    adsRecyclerView.loadMoreFinish(false, false);
                }

            }
        } else {
            // Later pages are appended to mData, and an empty one closes load-more.
            if (list.size() == 0) {// 如果没有更多数据了
                historyRefreshLy.setRefreshing(false);
                adsRecyclerView.loadMoreFinish(false, false);
            } else {
                Log.e("进入===", "" + pageNo + "===" + list.size());
                historyRefreshLy.setEnabled(true);
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                adsRecyclerView.loadMoreFinish(false, true);
            }
        }


    }

    @Override
    public void ReciveResult(boolean stutas, String msg) {
        // Both branches show the message and dismiss the dialog; only success gives the button the
        // same claimed look the adapter uses for received coupons.
        if (stutas) {
            ToastUtils.showInfo(msg);
            LoadingDialog.dismiss(this);
            if (reciveView != null) {
                reciveView.setText("已领取");
                reciveView.setTextColor(Color.BLACK);
                reciveView.setEnabled(false);
                reciveView.setBackgroundColor(Color.parseColor("#99FFFFFF"));
            }
        } else {
            ToastUtils.showInfo(msg);
            LoadingDialog.dismiss(this);
        }

    }

    public void getData() {
        int userId = GetAppInfo.getCurrentUserId();
        // Sends an empty user id when no one is logged in, matching initData.
        mPresenter.getCouPonList(shop_id, userId == 0 ? "" : "" + userId);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The background thread only sleeps for two seconds; it does not delay the request below,
        // which runs at once on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        pageNo = 1;
        getData();
        // The spinner is cleared right after the request is sent.
        historyRefreshLy.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // getData does not pass pageNo; the counter only tells setCouPonListData to append the
        // reply.
        pageNo += 1;
        Log.e("=====", "pageNo===" + pageNo);
        getData();
    }
}
