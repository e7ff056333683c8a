/*
 * Shows a shop's income screen, with the balance, the running total, today's income and today's
 * sales at the top and a paged list of balance detail rows below. initView finds the views and
 * asks the presenter for page 1. onResume asks for the money summary each time the screen comes to
 * the front. The presenter answers through showBlanceList and showShopDetail. The pageNo field is
 * state the methods share: onRefresh sets it to 1, onLoadMore raises it, and showBlanceList reads
 * it to decide whether rows replace mData or are added to it.
 */
package com.lorranor.activity.shopincome;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.activity.accountrecord.AccountRecActivity;
import com.lorranor.activity.cashout.CashOutActivity;
import com.lorranor.adapter.BanlanceDetailAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.BlanceBean;
import com.lorranor.baselibs.bean.ShopMoney;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopincomeActivity extends BaseMapMvpActivity<ShopincomePresenter> implements ShopincomeContract.View, AdapterView.OnItemClickListener,
        OnLimitClickListener, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    SwipeRefreshLayout historyRefreshLy;
    private LatLng mLatLng;
    private boolean isFirstLoc = true; // 是否首次定位
    private ContentLoadingProgressBar mProgressBar;
    private TextView number, title, mUserAddress;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private TextView biaoqian, name;
    PoiSearch mPoiSearch;
    Dialog dialog;
    Dialog mDialog;
    String shop_id = "";
    private int userId;
    String shop_type = "";
    TextView today_money, today_number;
    TextView leiji, yue;
    private ClusterManager<MarkerCluster> mClusterManager;
    SwipeMenuRecyclerView rlvStartRecrodView;
    BanlanceDetailAdapter recycleAdapter;
    /**
     * The page last requested. showBlanceList reads it when the answer arrives, so it must be set
     * before getData sends the request.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter, so changing it in place and calling
     * notifyDataSetChanged updates the rows.
     */
    List<BlanceBean.RowsBean> mData;
    ImageView shop_image, nodata;
    TextView no_data;

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView() {
        // Created before any request goes out, so showBlanceList always has a list to clear or add
        // to.
        mData = new ArrayList<>();
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);
        today_money = findViewById(R.id.today_money);
        today_number = findViewById(R.id.today_number);
        leiji = findViewById(R.id.leiji);
        yue = findViewById(R.id.yue);
        rlvStartRecrodView = findViewById(R.id.relcview);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Adds the library's default load-more footer; with the listener set on the next line,
        // reaching the end of the list calls onLoadMore.
        rlvStartRecrodView.useDefaultLoadMore();
        rlvStartRecrodView.setLoadMoreListener(this);
        // pageNo is still 1 here, so the answer goes through the first-page branch of
        // showBlanceList.
        mPresenter.getBlanceList(GetAppInfo.getCurrentUserId(), pageNo);
        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去结算
                Intent intent = new Intent(ShopincomeActivity.this, CashOutActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //账单明细
                Intent intent = new Intent(ShopincomeActivity.this, AccountRecActivity.class);
                // The record screen receives rec_type as the string "3", not as an int.
                intent.putExtra("rec_type", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in initView, so coming back from CashOutActivity
        // loads the figures again.
        mPresenter.getShopMoney(GetAppInfo.getCurrentUserId());
    }

    @Override
    public void initPresenter() {
        // initView calls mPresenter, so it depends on this having run first.
        mPresenter = new ShopincomePresenter(this, mRealm);
    }

    /**
     * Closes the screen whichever view was clicked.
     */
    public void doClick(View view) {
        finish();
    }

    @Override
    public void showBlanceList(BlanceBean result) {
        //查询成功
        if (pageNo == 1) {
            if (result.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("暂无店铺收入明细");
            } else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(result.getRows());
                // A new adapter is made on each first-page load, so a refresh also rebinds the
                // list.
                recycleAdapter = new BanlanceDetailAdapter(ShopincomeActivity.this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);
                recycleAdapter.notifyDataSetChanged();
                // Marks the load as done with data present and more possible, so scrolling to the
                // bottom again triggers onLoadMore.
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        } else {
            if (result.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                historyRefreshLy.setEnabled(true);
                // No more pages, so the footer stops asking for more. pageNo keeps its raised
                // value until the next refresh sets it back to 1.
                rlvStartRecrodView.loadMoreFinish(false, false);
            } else {
                historyRefreshLy.setEnabled(true);
                // Adds rows after the existing ones. For example, 10 rows from page 1 plus 10 from
                // page 2 give 20 rows in mData.
                mData.addAll(result.getRows());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void showShopDetail(ShopMoney result) {
        // The server values are shown as they come, with only the unit added after them.
        yue.setText(result.getUserMoney() + "元");
        leiji.setText(result.getSumMoney() + "元");
        today_money.setText("今日收入:" + result.getTodayIncome() + "元");
        today_number.setText("今日销量:" + result.getTodaySales() + "单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_income_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void isSosCreated(boolean isCreated, String msg) {

    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onClick(View v) {
        // Every id falls to default and returns, so this listener does nothing.
        switch (v.getId()) {
            default:
                return;
        }
    }

    public void getData() {
        mPresenter.getBlanceList(GetAppInfo.getCurrentUserId(), pageNo);
    }


    @Override
    public void onRefresh() {
        // Returning to page 1 makes the next answer replace the list instead of adding to it.
        pageNo = 1;
        getData();
        // This runs right after the request is sent, not when it comes back, so the spinner hides
        // before the data arrives.
        historyRefreshLy.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // After page 1 is shown, the first load-more asks for page 2.
        pageNo = pageNo + 1;
        Log.e("=====", "pageNo===" + pageNo);
        // Turns off pull-to-refresh while a page is loading, so a refresh can't set pageNo back
        // during the request. showBlanceList turns it on again.
        historyRefreshLy.setEnabled(false);
        getData();
    }
}
