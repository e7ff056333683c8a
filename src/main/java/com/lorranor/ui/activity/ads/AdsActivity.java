/*
 * Shows a paged list of activity entries, with pull-to-refresh and load-more. initPresenter
 * creates the presenter, initView wires the views and an adapter over the shared mData list, and
 * initData asks for page 1. pageNo is the shared paging state: onRefresh resets it to 1,
 * onLoadMore raises it before each request, and loadAdsFailed steps it back. setAds reads pageNo
 * to decide whether a result replaces the list or is appended to it. Tapping an item opens
 * ActivityDetailActivity and passes the entry's event id and type id as string extras.
 */
package com.lorranor.ui.activity.ads;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorranor.R;
import com.lorranor.activity.avtivitydetail.ActivityDetailActivity;
import com.lorranor.baselibs.bean.AllActivityBean;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdsActivity extends BaseMvpActivity<AdsPresenter> implements SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, AdsContract.View {

    private SwipeMenuRecyclerView adsRecyclerView;
    /**
     * The same list instance is handed to the adapter, so filling it and calling
     * notifyDataSetChanged redraws the list; it must not be reassigned after initView.
     */
    List<AllActivityBean.RowsBean> mData;
    SwipeRefreshLayout historyRefreshLy;
    ImageView nodata;
    TextView no_data;
    private AdsRecyclerAdapter mAdapter;
    /**
     * One-based number of the page most recently requested.
     */
    private int pageNo = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    @MainThread
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new AdsPresenter(this);
    }

    @Override
    public void initView() {
        // Created before the adapter at construction, because the adapter keeps this reference.
        mData=new ArrayList<>();
        adsRecyclerView = findViewById(R.id.relcview);
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);

        adsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRefreshLy.setOnRefreshListener(this);
        // Adds the library's default load-more footer before the listener is attached.
        adsRecyclerView.useDefaultLoadMore();
        adsRecyclerView.setLoadMoreListener(this);
        adsRecyclerView.setHasFixedSize(true);
        mAdapter = new AdsRecyclerAdapter(mData, AdsActivity.this);
        adsRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(AdsActivity.this, ActivityDetailActivity.class);
                // Both extras are sent as strings: the event id through String.valueOf, the type
                // id through string concatenation.
                intent.putExtra("activity_id", String.valueOf(mData.get(position).getEventId()));
                intent.putExtra("huodong_id", mData.get(position).getActivityTypeId()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getAdsDetail(pageNo);
    }

    @Override
    public int getToolbarId() {
        return R.id.ads_toolbar;
    }

    @Override
    public void setAds(AllActivityBean bean) {
        // Page 1 replaces the list contents; any later page is appended.
        if (pageNo == 1) {
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                adsRecyclerView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("还没有相关活动");
            } else {
                adsRecyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(bean.getRows());
                mAdapter.notifyDataSetChanged();
                // 15 is used as the page size. Example: 12 rows means this is the last page, so
                // loadMoreFinish(false, false) reports data present and no more to load. 15 rows
                // keeps load-more open.
                if (bean.getRows().size() < 15) {
                    historyRefreshLy.setRefreshing(false);
                    adsRecyclerView.loadMoreFinish(false, false);
                } else {
                    adsRecyclerView.loadMoreFinish(false, true);
                }
            }

        } else {
            // An empty later page ends loading: spinner off, no more pages.
            if (bean.getRows().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                adsRecyclerView.loadMoreFinish(false, false);
            } else {
                Log.e("进入===",pageNo+"==="+bean.getRows().size());
                historyRefreshLy.setEnabled(true);
                mData.addAll(bean.getRows());
                // Later pages always report more to load, even when short; the next request that
                // returns zero rows is what closes load-more.
                mAdapter.notifyDataSetChanged();adsRecyclerView.loadMoreFinish(false, true);
            }

        }
    }

    @Override
    public void loadAdsFailed() {
        // The failed page is asked for again, and load-more stays open for it.
        if (pageNo > 1) {
            pageNo--;
        }
        adsRecyclerView.loadMoreFinish(false, true);
    }

    public void getData() {

        mPresenter.getAdsDetail(pageNo);

    }

    @Override
    public void onRefresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000 * 2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
        // Back to the first page so that setAds replaces the list instead of appending.
        pageNo = 1;
        getData();
        // The spinner is hidden as soon as the request is sent, not when its result arrives.
        historyRefreshLy.setRefreshing(false);

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that loadAdsFailed can step it back. Example: page 2 is
        // shown, load-more asks for 3; if that fails pageNo returns to 2, and the next load-more
        // asks for 3 again.
        pageNo++;
        Log.e("=====", "pageNo===" + pageNo);
        getData();
    }
}
