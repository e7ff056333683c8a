/*
 * Shows a paged list of Qiandao records for the current user and one activity. initView reads the
 * activity id from the intent and requests page 1. Pull-to-refresh resets pageNo to 1 and
 * load-more increments it, and both then call getData. The presenter's reply arrives in
 * showDepostRecList, which reads the same pageNo field to decide whether to replace the list or
 * append to it, so pageNo must be set before each request.
 */
package com.lorranor.activity.qiandaorecord;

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
import com.lorranor.adapter.QianDaoAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.QiandaoRecBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QiandaoRecActivity extends BaseMapMvpActivity<QiandaoRecPresenter>
        implements QiandaoRecContract.View, AdapterView.OnItemClickListener,
        OnLimitClickListener, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private TextView mUserAddress;
    private TextView biaoqian;
    private ContentLoadingProgressBar mProgressBar;
    private int userId;
    private LatLng mLatLng;
    private boolean isFirstLoc = true;
    ImageView shop_image;
    Dialog dialog;
    private TextView title;
    private TextView name;
    private TextView number;
    String shop_type = "";
    String activity_id = "2";//活动id
    List<QiandaoRecBean.RowsBean> mData;
    SwipeRefreshLayout historyRefreshLy;
    ImageView nodata;
    SwipeMenuRecyclerView rlvStartRecrodView;
    QianDaoAdapter recycleAdapter;
    Dialog mDialog;
    PoiSearch mPoiSearch;
    TextView no_data;

    /**
     * The current page, counted from 1. It is shared by the request methods and by
     * showDepostRecList, which uses it to choose between replacing the list and appending to it.
     */
    private int pageNo = 1;
    String rec_type = "1";

    private ClusterManager<MarkerCluster> mClusterManager;

    @Override
    public int getLayoutId() {
        return R.layout.account_rec_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        historyRefreshLy = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        nodata = (ImageView) findViewById(R.id.imageView);
        no_data = (TextView) findViewById(R.id.nodatatex);
        rlvStartRecrodView = findViewById(R.id.relcview);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));

        historyRefreshLy.setOnRefreshListener(this);
        // Turns on the list's built-in load-more footer; with the listener set below, reaching the
        // end of the list calls onLoadMore.
        rlvStartRecrodView.useDefaultLoadMore();
        //监听
        rlvStartRecrodView.setLoadMoreListener(this);
        // Created before the first request so that showDepostRecList can clear and append to it;
        // each adapter wraps this same list.
        mData = new ArrayList<>();
        title.setText("签到记录");
        // The id arrives as a string extra and is parsed with Integer.valueOf on every request, so
        // it must be a decimal integer string; a missing extra gives null, and the parse throws
        // NumberFormatException.
        activity_id = getIntent().getStringExtra("activity_id");//活动id
        mPresenter.getQiandaoRec(GetAppInfo.getCurrentUserId(), pageNo,Integer.valueOf(activity_id));//获取签到记录
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new QiandaoRecPresenter(this, mRealm);

    }

    public void doClick(final View view) {
        finish();
    }

    @Override
    public void showDepostRecList(QiandaoRecBean bean) {
        // A first-page reply replaces everything shown, or switches to the empty-state image and
        // text when the page has no rows.
        if (pageNo == 1) {

            if (bean.getRows().size() == 0) {

                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("还没有签到记录");
            } else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);

                mData.clear();

                mData.addAll(bean.getRows());


                // A new adapter is built on each first-page reply over the same mData list, so
                // later appends need only notifyDataSetChanged.
                recycleAdapter = new QianDaoAdapter(this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);

                recycleAdapter.notifyDataSetChanged();

                // A first page with fewer than 10 rows means no more pages follow: 7 rows closes
                // load-more, while exactly 10 rows leaves it open for page 2.
                if (mData.size() < 10) {


                    rlvStartRecrodView.loadMoreFinish(false, false);//没有更多数据
                } else {
                    rlvStartRecrodView.loadMoreFinish(false, true);//加载更多
                }

            }
        } else {

            // For a later page, an empty result ends load-more. Otherwise the rows are appended
            // after the existing ones, and load-more stays open even if the page was short.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);

                rlvStartRecrodView.loadMoreFinish(false, false);//没有更多数据
            } else {
                historyRefreshLy.setEnabled(true);
                mData.addAll(bean.getRows());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);//加载更多

            }
        }


    }


    @Override
    public void isSosCreated(boolean bean, String message) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(final View v) {
        v.getId();
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    }

    /**
     * Requests whatever page pageNo holds at the moment, so callers set pageNo first.
     */
    public void getData() {
        mPresenter.getQiandaoRec(GetAppInfo.getCurrentUserId(), pageNo,Integer.valueOf(activity_id));//获取签到记录
        }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 makes the reply replace the list instead of appending to it.
        pageNo = 1; //当前页为1
        getData();
        // The spinner stops right after the request is sent, not when showDepostRecList receives
        // the reply.
        historyRefreshLy.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that the reply is handled as a later page and
        // appended; after page 1, for example, this asks for page 2.
        pageNo++;//加1
        Log.e("=====", "pageNo===" + pageNo);
        getData();
       
    }
}
