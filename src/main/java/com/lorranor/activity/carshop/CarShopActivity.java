/*
 * Shows one shop's service items in a paged list and opens the payment screen when an item is
 * tapped. initView reads the shop id from the launching intent and wires pull-to-refresh and
 * load-more to this activity. It then calls getData, which asks the presenter for page pageNo with
 * a page size of 500. The presenter answers through showShopFuWu, which either shows the empty
 * state or fills mData. pageNo is shared state: onRefresh resets it to 1, onLoadMore increments it
 * before each request, and showShopFuWu reads it to choose between replacing and appending.
 */
package com.lorranor.activity.carshop;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.R;
import com.lorranor.activity.shoppayorder.CarShopPayActivity;
import com.lorranor.adapter.CarShopAdapter;
import com.lorranor.baselibs.bean.CarShopModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.PlatformUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarShopActivity extends BaseMapMvpActivity<CarShopPresenter> implements CarShopContract.View,
        AdapterView.OnItemClickListener, OnLimitClickListener, SwipeRefreshLayout.OnRefreshListener,
        SwipeMenuRecyclerView.LoadMoreListener {
    /**
     * Built in showShopFuWu when a non-empty first page arrives, then notified whenever later
     * pages are appended to mData.
     */
    CarShopAdapter recycleAdapter;
    private TextView title, number, biaoqian, guize;
    private boolean isFirstLoc = true; // 是否首次定位

    private LatLng mLatLng;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    Dialog dialog;
    /**
     * Backing list shared with the adapter and read by position in the item click handler, so it
     * must keep the order the adapter shows.
     */
    List<CarShopModel.RecordsBean> mData;
    SwipeRefreshLayout historyRefreshLy;
    /**
     * Page requested by the next getData call; showShopFuWu reads it to decide whether a response
     * replaces the list or extends it.
     */
    private int pageNo = 1;
    ImageView nodata;
    TextView no_data;
    SwipeMenuRecyclerView rlvStartRecrodView;
    /**
     * Filled from the "shopid" extra in initView and forwarded to the payment screen; it must hold
     * a decimal integer, because getData parses it with Integer.valueOf, which throws
     * NumberFormatException otherwise.
     */
    String shop_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.car_shop_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        title.setText("商家服务");
        mData = new ArrayList<>();
        shop_id = getIntent().getStringExtra("shopid");
        historyRefreshLy = findViewById(R.id.swipe_refresh_layout);
        nodata = findViewById(R.id.imageView);
        no_data = findViewById(R.id.nodatatex);
        rlvStartRecrodView = (SwipeMenuRecyclerView) findViewById(R.id.relcview); // RecyclerView
        rlvStartRecrodView.setLayoutManager(new LinearLayoutManager(this)); // 布局管理器。
        // The activity handles both gestures itself: onRefresh for pull-down and onLoadMore when
        // the list is scrolled to its end.
        historyRefreshLy.setOnRefreshListener(this);
        rlvStartRecrodView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        rlvStartRecrodView.setLoadMoreListener(this);
        // The first request goes out with pageNo still 1, so its response takes the first-page
        // branch of showShopFuWu.
        getData();
    }

    /**
     * The result arrives asynchronously through showShopFuWu, not as a return value.
     */
    public void getData() {
        // 获取列表数据
        mPresenter.getShopFuWuKist(Integer.valueOf(shop_id), pageNo, 500);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 分享文本到微信好友
     *
     * @param context
     * @param content
     */
    public static void shareText2WechatFriend(Context context, String content) {
        // An explicit component inside the checked package is targeted, so the intent is only
        // started when that package is installed; otherwise a long toast asks the user to install
        // the client.
        if (PlatformUtils.isInstallApp(context, "com.tencent.mm")) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // The same text is also put under "Kdescription", with null or empty content turned
            // into an empty string.
            intent.putExtra("Kdescription", TextUtils.isEmpty(content) ? "" : content);
            // NEW_TASK lets this start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // The Realm instance from the base activity is handed to the presenter, which stores it.
        mPresenter = new CarShopPresenter(this, mRealm);
    }

    /**
     * Finishes the activity whichever view was clicked.
     */
    public void doClick(View view) {
        finish();
    }

    @Override
    public void showsuccess(RuleBean bean) {

    }

    /**
     * On page 1, an empty record list hides the list and shows the empty-state image and text. A
     * non-empty list replaces mData, attaches a new adapter and reopens load-more. On later pages,
     * an empty list closes load-more, and a non-empty one is appended to mData before the existing
     * adapter is notified.
     */
    @Override
    public void showShopFuWu(CarShopModel model) {
        if (pageNo == 1) {
            if (model.getRecords().size() == 0) {
                historyRefreshLy.setRefreshing(false);
                rlvStartRecrodView.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("暂无服务");
            } else {
                rlvStartRecrodView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                mData.clear();
                mData.addAll(model.getRecords());
                recycleAdapter = new CarShopAdapter(this, mData);
                rlvStartRecrodView.setAdapter(recycleAdapter);
                recycleAdapter.notifyDataSetChanged();
                // The handler reads mData at the clicked position, so it also sees items appended
                // by later pages. It passes the item id, image, name, both prices and the shop id
                // to CarShopPayActivity as extras.
                recycleAdapter.setOnItemClickListener(new CarShopAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view1, int position) {
                        Intent bieshuhuaxx = new Intent(CarShopActivity.this, CarShopPayActivity.class);
                        bieshuhuaxx.putExtra("a_id", String.valueOf(mData.get(position).getServiceItemId()));
                        bieshuhuaxx.putExtra("imgurl", mData.get(position).getImage());
                        bieshuhuaxx.putExtra("name", mData.get(position).getServiceItemName());
                        bieshuhuaxx.putExtra("price", mData.get(position).getActualPrice());
                        bieshuhuaxx.putExtra("mkprice", mData.get(position).getMarketPrice());
                        bieshuhuaxx.putExtra("shopid", shop_id);
                        startActivity(bieshuhuaxx);

                    }
                });
                // hasMore is true here, so scrolling to the end can fire onLoadMore again.
                rlvStartRecrodView.loadMoreFinish(false, true);
            }


        } else {
            if (model.getRecords().size() == 0) {// 如果没有更多数据了
                historyRefreshLy.setRefreshing(false);
                // hasMore is false, which stops further load-more triggers.
                rlvStartRecrodView.loadMoreFinish(false, false);
            } else {
                historyRefreshLy.setEnabled(true);
                mData.addAll(model.getRecords());
                recycleAdapter.notifyDataSetChanged();
                rlvStartRecrodView.loadMoreFinish(false, true);
            }
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace mData instead of being appended.
        pageNo = 1;
        getData();
        // The spinner is hidden right after the request is sent, not when the response arrives.
        historyRefreshLy.setRefreshing(false);
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more asks for page 2.
        pageNo += 1;
        Log.e("=====", "pageNo===" + pageNo);
        getData();
    }

}
