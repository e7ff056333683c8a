/*
 * Paged list of account records. The "rec_type" extra only picks the title: 1 gives recharge
 * records, 2 withdrawal records, 3 settlement records. Requests go through AccountRecPresenter
 * with the current user id and pageNo, and the results come back to showWithRecList. Page 1
 * replaces the list, and later pages are appended. Pull-to-refresh resets pageNo to 1, and
 * scrolling to the end increments it, so pageNo is the state shared by the requests and the
 * response handler.
 */
package com.lorranor.activity.accountrecord;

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
import com.lorranor.adapter.AccountRecAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.WithDraRecBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AccountRecActivity extends BaseMapMvpActivity<AccountRecPresenter> implements AccountRecContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private boolean isFirstLoc = true;

    String shop_id = "";
    String shop_type = "";
    private ContentLoadingProgressBar mProgressBar;

    private LatLng mLatLng;

    Dialog mDialog;
    /**
     * Page number of the latest request. showWithRecList reads it to decide between replacing the
     * list and appending to it.
     */
    private int pageNo = 1;
    TextView no_data;

    private TextView title;
    ImageView shop_image;

    SwipeRefreshLayout historyRefreshLy;
    SwipeMenuRecyclerView rlvStartRecrodView;
    AccountRecAdapter recycleAdapter;
    ImageView nodata;
    PoiSearch mPoiSearch;
    private TextView name;
    private TextView number;
    private TextView biaoqian;
    private TextView mUserAddress;
    private ClusterManager<MarkerCluster> mClusterManager;
    Dialog dialog;
    private int userId;
    /**
     * Set from the intent in initView. Only the title depends on it, and the record request does
     * not send it.
     */
    String rec_type = "1";
    /**
     * Backing list shared with the adapter. It is cleared and refilled on page 1 and grown on
     * later pages.
     */
    List<WithDraRecBean.RowsBean> mData;

    @Override
    public void initView() {
        title = findViewById(R.id.title);

        mData = new ArrayList<>();
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);
        rlvStartRecrodView = findViewById(R.id.relcview);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Shows the library's default footer at the end of the list. Reaching it calls onLoadMore.
        rlvStartRecrodView.useDefaultLoadMore();
        rlvStartRecrodView.setLoadMoreListener(this);
        rec_type = getIntent().getStringExtra("rec_type");
        // Any value other than "1", "2" or "3" leaves the title as the layout set it.
        if (rec_type.equals("1")) {
            title.setText("充值记录");
        }
        if (rec_type.equals("2")) {
            title.setText("提现记录");
        }
        if (rec_type.equals("3")) {
            title.setText("结算记录");
        }
        // Requests page 1 as soon as the views are ready.
        mPresenter.getwithDraRec(GetAppInfo.getCurrentUserId(),pageNo);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // Passes the Realm held by the base activity, which the presenter keeps.
        mPresenter = new AccountRecPresenter(this, mRealm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Closes the screen.
     */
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void isSosCreated(boolean isSuccess, String msg) {

    }



    @Override
    public void showWithRecList(WithDraRecBean bean) {
        // On page 1, an empty result hides the list and shows the empty image and text. This text
        // reads "no withdrawal records yet" whatever rec_type is.
        if (pageNo == 1) {
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("还没有提现记录");
            } else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);

                mData.clear();
                mData.addAll(bean.getRows());
                // A new adapter is built for each non-empty first page. Later pages reuse this
                // adapter through notifyDataSetChanged, so appending depends on a first page
                // having arrived.
                recycleAdapter = new AccountRecAdapter(this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);
                recycleAdapter.notifyDataSetChanged();
                // Ends the load with data present and more pages allowed, so scrolling can ask for
                // the next page.
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        } else {
            // An empty later page ends paging: loadMoreFinish(false, false) says there are no more
            // pages. It also turns pull-to-refresh back on, which onLoadMore had turned off.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                historyRefreshLy.setEnabled(true);
                rlvStartRecrodView.loadMoreFinish(false, false);
            } else {
                // Turns pull-to-refresh back on after a page with rows. The new rows are appended
                // to the existing list.
                historyRefreshLy.setEnabled(true);
                mData.addAll(bean.getRows());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        }

    }

    /**
     * Requests whatever page pageNo holds now.
     */
    public void getData(){
        mPresenter.getwithDraRec(GetAppInfo.getCurrentUserId(),pageNo);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that the response replaces the list instead of extending it.
        pageNo =1;
        getData();
        // Hides the spinner right after sending the request, without waiting for the response.
        historyRefreshLy.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after page 1 the next scroll asks for page 2.
        // Pull-to-refresh stays off until this page's response arrives.
        historyRefreshLy.setEnabled(false);
        pageNo++;
        Log.e("=====","pageNo==="+pageNo);
        getData();

    }
}
