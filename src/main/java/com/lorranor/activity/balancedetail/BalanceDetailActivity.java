/*
 * Shows the logged-in user's balance entries in a swipe-refresh layout, one page at a time.
 * initView requests page 1, pulling down resets pageNo to 1 and load-more increments it, and all
 * three go through the presenter. The presenter answers with showBlanceList or loadBlanceFailed.
 * mData is the single list the adapter shows: page 1 replaces it and builds a new adapter, while
 * later pages append to it. Pull-to-refresh is disabled during a load-more, and either response
 * turns it back on.
 */
package com.lorranor.activity.balancedetail;

import android.app.Dialog;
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
import com.lorranor.adapter.BanlanceDetailAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.BlanceBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the current user's balance entries with pull-to-refresh and load-more. pageNo is
 * the page last requested; a failed page steps it back.
 */
public class BalanceDetailActivity extends BaseMapMvpActivity<BalanceDetailPresenter>
        implements BalanceDetailContract.View, AdapterView.OnItemClickListener, OnLimitClickListener,SwipeRefreshLayout.OnRefreshListener,SwipeMenuRecyclerView.LoadMoreListener {

    Dialog dialog;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean isFirstLoc = true; // 是否首次定位
    private ContentLoadingProgressBar mProgressBar;

    private int userId;

    SwipeRefreshLayout historyRefreshLy;
    ImageView nodata;
    TextView no_data;
    SwipeMenuRecyclerView rlvStartRecrodView;
    BanlanceDetailAdapter recycleAdapter;
    List<BlanceBean.RowsBean> mData;


    String shop_id="";
    String shop_type="";
    Dialog mDialog;
    private LatLng mLatLng;
    PoiSearch mPoiSearch;
    private ClusterManager<MarkerCluster> mClusterManager;
    /**
     * Page 1 takes the replace branch of showBlanceList, and any higher page takes the append
     * branch.
     */
    private int pageNo = 1;
    private TextView name,number,mUserAddress,biaoqian;
    ImageView shop_image;
    private TextView title;


    @Override
    public int getLayoutId() {
        return R.layout.balance_detail_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        mData = new ArrayList<>();
        historyRefreshLy=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        nodata=(ImageView)findViewById(R.id.imageView);
        no_data=(TextView)findViewById(R.id.nodatatex);
        rlvStartRecrodView=(SwipeMenuRecyclerView)findViewById(R.id.relcview);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        rlvStartRecrodView.useDefaultLoadMore();
        rlvStartRecrodView.setLoadMoreListener(this);
        mPresenter.getBlanceList(GetAppInfo.getCurrentUserId(), pageNo);
    }

    @Override
    public void initPresenter() {
        mPresenter = new BalanceDetailPresenter(this, mRealm);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }
    public void doClick(View view){
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void showBlanceList(BlanceBean bean) {
        historyRefreshLy.setEnabled(true);
        // Branches on pageNo rather than on the response, so pageNo must still name the page this
        // response answers.
        if (pageNo == 1) {
            // An empty first page hides the list and shows the no-data image and text.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("暂无余额明细");
            }else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(bean.getRows());
                // A new adapter is built for every first page, and the append branch below depends
                // on it already existing.
                recycleAdapter = new BanlanceDetailAdapter(this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);
                recycleAdapter.notifyDataSetChanged();
                // Reports that rows are present and more may follow, so the list can ask for page
                // 2.
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        } else {
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                // An empty later page ends load-more with no further pages offered; for example,
                // if page 3 comes back empty, pageNo stays at 3.
                rlvStartRecrodView.loadMoreFinish(false, false);
            } else {
                historyRefreshLy.setEnabled(true);
                // Appends to the rows already shown; for example, if pages 1 and 2 each return ten
                // rows, the list holds twenty.
                mData.addAll(bean.getRows());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        }

    }



    @Override
    public void loadBlanceFailed() {
        // The failed page is asked for again, and load-more and refresh stay open for it.
        if (pageNo > 1) {
            // For example, a failed page 3 sets pageNo to 2, so the next load-more asks for page 3
            // again; a failed page 1 leaves pageNo at 1.
            pageNo--;
        }
        historyRefreshLy.setEnabled(true);
        rlvStartRecrodView.loadMoreFinish(false, true);
    }

    @Override
    public void isSosCreated(boolean isSuccessful, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
        public void getData(){
            mPresenter.getBlanceList(GetAppInfo.getCurrentUserId(), pageNo);
        }
        @Override
        public void onRefresh() {
            pageNo = 1;
            getData();
            // The spinner is hidden as soon as the request is sent, not when its response arrives.
            historyRefreshLy.setRefreshing(false);
        }

        @Override
        public void onLoadMore() {
            // Stays off until showBlanceList or loadBlanceFailed turns it back on.
            historyRefreshLy.setEnabled(false);
            // Incremented before the request, so pageNo names the page that is now in flight.
            pageNo++;
            Log.e("=====","pageNo==="+pageNo);
            getData();
        }
    }
