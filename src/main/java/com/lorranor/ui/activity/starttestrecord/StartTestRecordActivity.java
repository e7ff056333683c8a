/*
 * Shows the paged history of tyre-pressure test records for the user's current car. The car is
 * looked up in Realm as the CarInfo with the current user id and carstate 1. Its garage id and
 * pageNo go to the presenter, and results come back through showData. pageNo is shared state:
 * refresh resets it to 1, load-more increments it, and showData reads it to decide whether to
 * replace or append. mData is the same list instance the adapter reads, so changing it and
 * notifying updates the rows.
 */
package com.lorranor.ui.activity.starttestrecord;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorranor.R;
import com.lorranor.baselibs.bean.TestInfos;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.MyTime;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StartTestRecordActivity extends BaseMvpActivity<StartTestRecordPresenter>
        implements StartTestRecordContract.View, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener {
    /**
     * The page being requested. It must be set before getData, because showData reads it when the
     * response arrives.
     */
    private int pageNo = 1;
    private RelativeLayout back;
    ImageView nodata;
    TextView no_data;
    SwipeRefreshLayout historyRefreshLy;
    StartTestRecordAdapter recycleAdapter;
    SwipeMenuRecyclerView rlvStartRecrodView;
    /**
     * Backing list shared by reference with the adapter; it is filled in place and never
     * reassigned after initView.
     */
    List<TestInfos.RowsBean> mData;

    TextView name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_starttest_main;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initView() {

        name = findViewById(R.id.name);
        mData = new ArrayList<>();
        mData.clear();
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);
        rlvStartRecrodView = findViewById(R.id.rlv_startRecrod_view);
        back = (RelativeLayout) findViewById(R.id.rl_home_toolbar_left);
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Turns on the default load-more footer; its state is then driven by the loadMoreFinish
        // calls in showData.
        rlvStartRecrodView.useDefaultLoadMore();
        rlvStartRecrodView.setLoadMoreListener(this);
        recycleAdapter = new StartTestRecordAdapter(this, mData);
        rlvStartRecrodView.setAdapter(recycleAdapter);
    }

    @Override
    @MainThread
    public void initListener() {
        back.setOnClickListener(view -> finish());
    }


    @Override
    public void initData() {

        name.setText(MyTime.getCurrtime2());
        //首先获取到当前车辆
        int currentUserId = GetAppInfo.getCurrentUserId();
        // findFirst returns null when no car matches, and requireNonNull then throws a
        // NullPointerException, so a current car must already be cached in Realm before this
        // screen opens.
        CarInfo carInfo = mRealm.where(CarInfo.class).equalTo("userid", currentUserId).and().equalTo("carstate",1).findFirst();
        mPresenter.getData(Objects.requireNonNull(carInfo).getGarageid(), pageNo);
        rlvStartRecrodView.setHasFixedSize(true);
    }

    @Override
    public void initPresenter() {
        mPresenter = new StartTestRecordPresenter(this);
    }


    /**
     * Cases: failure shows the placeholder; page 1 with null or empty rows shows the placeholder;
     * page 1 with rows replaces the list; later pages with rows append; later pages with none
     * close load-more. For example, pageNo 2 returning 10 rows grows mData from 10 to 20.
     */
    @Override
    public void showData(TestInfos testInfos, boolean success) {

        Log.e("llx", "shizai==121212212" + "数组大小");
        if (success) {
            if (pageNo == 1) {
                if (testInfos.getRows() == null) {
                    historyRefreshLy.setRefreshing(false);
                    rlvStartRecrodView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.VISIBLE);
                    no_data.setText("暂无历史数据");

                } else if (testInfos.getRows().size() == 0) {

                    historyRefreshLy.setRefreshing(false);
                    rlvStartRecrodView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.VISIBLE);
                    no_data.setText("暂无历史数据");


                } else {
                    // Clearing and refilling the same list keeps the adapter and mData pointing at
                    // one instance.
                    mData.clear();
                    mData.addAll(testInfos.getRows());
                    recycleAdapter = new StartTestRecordAdapter(this, mData);
                    rlvStartRecrodView.setAdapter(recycleAdapter);
                    //调用adapter更新数据集合显示
                    recycleAdapter.notifyDataSetChanged();
                    historyRefreshLy.setRefreshing(false);
                    rlvStartRecrodView.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    no_data.setVisibility(View.GONE);
                    //更新recyclerView布局状态
                    rlvStartRecrodView.loadMoreFinish(false, true);

                }
            } else {
                // A later page with no rows closes load-more for good with hasMore false; pageNo
                // keeps its incremented value.
                if (testInfos.getRows() == null) {
                    historyRefreshLy.setRefreshing(false);
                    rlvStartRecrodView.loadMoreFinish(false, false);

                } else if (testInfos.getRows().size() == 0) {
                    historyRefreshLy.setRefreshing(false);
                    rlvStartRecrodView.loadMoreFinish(false, false);

                } else {
                    historyRefreshLy.setEnabled(true);
                    mData.addAll(testInfos.getRows());
                    recycleAdapter.notifyDataSetChanged();
                    rlvStartRecrodView.loadMoreFinish(false, true);

                }
            }
        } else {
            // Failure shows the same placeholder as an empty first page, whatever page was
            // requested.
            rlvStartRecrodView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.VISIBLE);
            no_data.setText("暂无历史数据");
        }

    }

    /**
     * Same car lookup as initData; refresh and load-more call it only after setting pageNo.
     */
    public void getData() {
        //首先获取到当前车辆
        int currentUserId = GetAppInfo.getCurrentUserId();
        CarInfo carInfo = mRealm.where(CarInfo.class).equalTo("userid", currentUserId).and().equalTo("carstate", 1).findFirst();
        mPresenter.getData(Objects.requireNonNull(carInfo).getGarageid(), pageNo);

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 first makes the response take the replace path in showData.
        pageNo = 1;
        getData();
        // The spinner stops at once; showData stops it again when a page-1 response arrives.
        historyRefreshLy.setRefreshing(false);


    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching, so showData sees a page above 1 and appends; the first
        // load-more after the initial load requests page 2.
        pageNo++;

        getData();

    }


}
