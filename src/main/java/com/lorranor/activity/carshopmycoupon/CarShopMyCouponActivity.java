/*
 * Shows the coupons a user holds for one shop and lets the user pick one to hand back to the
 * calling screen. initView connects the list, swipe refresh and load-more callbacks to this
 * activity and shares mData with the adapter. initData, onRefresh and onLoadMore ask the presenter
 * for the list, and the presenter answers through setCouPonListData, which uses pageNo to decide
 * whether mData is filled fresh or added to. A pick returns the coupon's name and id with result
 * code 3 and closes the screen.
 */
package com.lorranor.activity.carshopmycoupon;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorranor.R;
import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarShopMyCouponActivity extends BaseMvpActivity<CarShopMyCouponPresenter> implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, CarShopMyCouponContract.View {

    SwipeRefreshLayout historyRefreshLy;

    private SwipeMenuRecyclerView adsRecyclerView;

    ImageView nodata;
    TextView no_data;

    private CarShopMyCouponAdapter mAdapter;

    /**
     * Shop whose coupons are listed. initData replaces it with the "shopid" intent extra, which is
     * null if the caller did not set that extra.
     */
    String shop_id="";
    /**
     * Backing list shared by reference with the adapter, so each change here needs a notify call
     * before the list redraws.
     */
    List<YouHuiQuanBean> mData;
    @Override
    public void initPresenter() {
        mPresenter = new CarShopMyCouponPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carshopmycoupon_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.ads_toolbar;
    }

    @Override
    public void initView() {
        mData=new ArrayList<>();
        adsRecyclerView = findViewById(R.id.relcview);
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);

        adsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Installs the library's default footer. The loadMoreFinish calls in setCouPonListData
        // tell it whether to keep offering more.
        adsRecyclerView.useDefaultLoadMore();
        adsRecyclerView.setLoadMoreListener(this);
        adsRecyclerView.setHasFixedSize(true);

        mAdapter = new CarShopMyCouponAdapter(mData, CarShopMyCouponActivity.this);
        adsRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CarShopMyCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A user id of 0 means nobody is signed in, so the pick is refused and the login
                // screen opens on top of this one.
                if (GetAppInfo.getCurrentUserId()==0){
                    ToastUtils.showWarning("您还未登录，请先登录！");
                    Intent intent = new Intent();
                    intent.setClass(CarShopMyCouponActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent=new Intent();
                // Result extras are the coupon's name and its ticket-user id turned into a string,
                // so an id of 42 is sent as "42".
                intent.putExtra("ticketName",mData.get(position).getTicket().getName());
                intent.putExtra("ticketId",""+mData.get(position).getTicketUserId());
                setResult(3,intent);
                finish();
            }
        });
    }
    @Override
    public void initData() {

        shop_id = getIntent().getStringExtra("shopid");
        // A user who is not signed in (id 0) is sent as an empty user id rather than "0". getData
        // applies the same rule.
        int currentUserId = GetAppInfo.getCurrentUserId();
        if (currentUserId==0){
            mPresenter.getCouPonList(shop_id,"");
        }else {
            mPresenter.getCouPonList(shop_id,""+currentUserId);
        }

    }

    @MainThread
    @Override
    public void initListener() {

    }

    @Override
    public void setCouPonListData(List<YouHuiQuanBean> data) {
        // pageNo is 1 after startup or a refresh, so the reply replaces the list. A higher pageNo,
        // set by onLoadMore, appends the reply instead.
        if (pageNo==1){
            // An empty first page clears any earlier rows, hides the list and shows the no-coupon
            // image and text.
            if (data.size()==0){
                historyRefreshLy.setRefreshing(false);
                mData.clear();
                mAdapter.notifyDataSetChanged();
                adsRecyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("您还没有优惠券");
            }else {
                adsRecyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(data);
                mAdapter.notifyDataSetChanged();
                // The request takes no page, so this list holds every coupon and there is no more
                // to load. The second loadMoreFinish argument tells whether more pages exist.
                if (data.size()<15){
                    //如果数据少于一页的条数则没有更多
                    historyRefreshLy.setRefreshing(false);
                    adsRecyclerView.loadMoreFinish(false,false);
                }else {
                    adsRecyclerView.loadMoreFinish(false,false);
                }
            }
        }else {
            // An empty later page leaves the rows as they are and only stops the load-more footer.
            if (data.size()==0){
                historyRefreshLy.setRefreshing(false);
                adsRecyclerView.loadMoreFinish(false,false);
            }else {
                Log.e("进入===",""+pageNo+"==="+data.size());
                historyRefreshLy.setEnabled(true);
                mData.addAll(data);
                mAdapter.notifyDataSetChanged();
                // Passing true for "more pages" keeps load-more enabled after a page that had
                // rows.
                adsRecyclerView.loadMoreFinish(false,true);
            }
        }
    }

    @Override
    public void ReciveResult(boolean flag,String msg) {
        // Only successes are shown. A failed result is dropped without any message.
        if (flag){
            ToastUtils.showInfo(msg);
        }
    }

    public void getData(){
        int currentUserId = GetAppInfo.getCurrentUserId();
        // Same request as initData, used by refresh and load-more. The page number is not sent.
        mPresenter.getCouPonList(shop_id,currentUserId==0 ? "" : ""+currentUserId);
    }

    @Override
    public void onRefresh() {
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

        // Resetting to 1 makes the next reply replace mData instead of being appended to it.
        pageNo=1;
        getData();
        // The spinner is hidden at once, without waiting for the reply.
        historyRefreshLy.setRefreshing(false);
    }

    /**
     * Page counter, read only by setCouPonListData to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    @Override
    public void onLoadMore() {
        // Incremented before the request so that the reply is treated as a later page and
        // appended.
        pageNo += 1;
        Log.e("=====","pageNo==="+pageNo);
        getData();
    }
}
