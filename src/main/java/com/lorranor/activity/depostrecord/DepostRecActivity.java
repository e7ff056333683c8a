/*
 * Lists the current user's DepostRec records page by page with pull-to-refresh and load-more.
 * initView requests page 1 through the presenter; onRefresh resets pageNo to 1 and onLoadMore
 * raises it before calling getData. Each response arrives in showDepostRecList, which uses pageNo
 * to decide whether to replace the list, show the empty state, append rows or end loading.
 */
package com.lorranor.activity.depostrecord;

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
import com.lorranor.adapter.DepostRecAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.DepostRecBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class DepostRecActivity extends BaseMapMvpActivity<DepostRecPresenter>
        implements DepostRecContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    private ClusterManager<MarkerCluster> mClusterManager;
    private LatLng mLatLng;
    SwipeRefreshLayout historyRefreshLy;

    private TextView title;
    TextView no_data;
    SwipeMenuRecyclerView rlvStartRecrodView;
    PoiSearch mPoiSearch;
    private int userId;
    private TextView name;
    private TextView number;
    Dialog dialog;
    private TextView biaoqian;
    private TextView mUserAddress;
    private ContentLoadingProgressBar mProgressBar;

    String shop_id = "";
    String shop_type = "";
    private boolean isFirstLoc = true;

    ImageView shop_image, nodata;
    Dialog mDialog;
    /**
     * Page requested most recently, starting at 1; showDepostRecList reads it to tell a first page
     * from a later one, so it must be set before getData.
     */
    private int pageNo = 1;
    String rec_type = "1";
    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    List<DepostRecBean.RowsBean> mData;

    /**
     * Created only when a non-empty page 1 arrives, and reused for appended pages.
     */
    DepostRecAdapter recycleAdapter;


    @Override
    public void initView() {
        title = findViewById(R.id.title);
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);

        rlvStartRecrodView = findViewById(R.id.relcview);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Adds the load-more footer; with the listener set below, the list calls onLoadMore when
        // it wants another page.
        rlvStartRecrodView.useDefaultLoadMore();//显示默认的加载更多View。
        rlvStartRecrodView.setLoadMoreListener(this);

        mData = new ArrayList<>();
        title.setText("充值记录");
        // The first fetch happens here, not in initData, with pageNo still 1.
        mPresenter.getDepostRec(GetAppInfo.getCurrentUserId(), pageNo);
    }

    @Override
    public void initPresenter() {
        // mRealm comes from the base activity and is handed to the presenter, which keeps it.
        mPresenter = new DepostRecPresenter(this, mRealm);
    }

    public void doClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_rec_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showDepostRecList(DepostRecBean bean) {
        if (pageNo == 1) {
            // Empty first page: hide the list and show the empty image and the 还没有充值记录 message.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("还没有充值记录");
            } else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(bean.getRows());
                // A new adapter is built on each non-empty first page, e.g. after every refresh;
                // loadMoreFinish(false, true) tells the list more pages may follow.
                recycleAdapter = new DepostRecAdapter(this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);

            }
        } else {
            // An empty later page ends paging with loadMoreFinish(false, false); pageNo keeps its
            // raised value, e.g. it stays 3 if page 3 came back empty.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.loadMoreFinish(false, false);
            } else {
                historyRefreshLy.setEnabled(true);
                mData.addAll(bean.getRows());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);

            }
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

    }

    @Override
    public void isSosCreated(boolean isSuccess, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    public void getData() {
        mPresenter.getDepostRec(GetAppInfo.getCurrentUserId(), pageNo);
    }

    @Override
    public void onRefresh() {
        // Reset to page 1 before fetching, so the reply replaces the list instead of appending.
        // The spinner is stopped right away, before the reply arrives.
        pageNo = 1;
        getData();
        historyRefreshLy.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before fetching: after page 1, the first call requests page 2.
        pageNo++;
        Log.e("=====", "pageNo===" + pageNo);
        getData();
    }


}
