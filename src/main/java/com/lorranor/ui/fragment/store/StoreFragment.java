/*
 * Shows nearby approved shops sorted by distance, driven by location fixes that arrive as sticky
 * CurrentAddress events. Once location permission is granted, the list and pull-to-refresh are set
 * up. The first fix then resolves a street address through BaiduMapUtils, and that callback loads
 * page 1 through StorePresenter. Replies come back through setFirstShopInfo or setNextPage, which
 * fill mAllShops and sort it by the isAscending flag that the sort button toggles. Refresh resets
 * the page to 1, and load-more increments it.
 */
package com.lorranor.ui.fragment.store;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.BaiduMapUtils;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.router.ToShopInfo;
import com.lorranor.baselibs.mvp.BaseMvpFragment;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseMvpFragment<StorePresenter> implements StoreContract.View, BaiduMapUtils.AdressGetListener, OnLimitClickListener {
    private RecyclerView storeRecyclerView;
    private StoreAdapter mAdapter;
    private RefreshLayout storeSwiperRefreshLayout;
    /**
     * Cleared by the first location event and set back to true in onDestroyView, so a rebuilt view
     * resolves its address again from the next event.
     */
    private boolean isFirstLoc = true;
    //用户信息
    private TextView userAddress;
    //门店搜索入口
    private ImageView getData;
    //重新定位
    private ImageView refreshUserLoc;
    /**
     * Latest coordinates from a location event, sent as the search centre with every shop request.
     */
    private LatLng mLatLng;
    /**
     * Kept to compare later events through isSamePlace and to pass to the search screen; it is
     * replaced only on the first fix or when the place changes.
     */
    private BDLocation mBDLocation;
    //距离范围
    private long distanceRange = 10000;
    //页数
    private int page = 1;
    private View sortView;
    private ImageView mSortImg;
    /**
     * Sort direction, reset to ascending on each permission grant, flipped by the sort button and
     * read whenever a page arrives.
     */
    private boolean isAscending;
    private FrameLayout mViewGroup;
    private LinearLayout group;
    //具体数据
    private List<Shop> mAllShops = new ArrayList<>();

    /**
     * Stores the given string under the argument key comeFromAccoutActivity.
     */
    public static StoreFragment newInstance(String commFromHome) {
        StoreFragment storeFragment = new StoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeFromAccoutActivity", commFromHome);
        storeFragment.setArguments(bundle);
        return storeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_layout;
    }

    @Override
    public void initView(View v) {
        storeRecyclerView = v.findViewById(R.id.store_recyclerView);
        storeSwiperRefreshLayout = v.findViewById(R.id.swiperRefreshLayout);
        userAddress = v.findViewById(R.id.name);
        getData = v.findViewById(R.id.getData);
        refreshUserLoc = v.findViewById(R.id.arrow);
        sortView = v.findViewById(R.id.rl_store_band);
        mSortImg = v.findViewById(R.id.sort_img);
        group = v.findViewById(R.id.group);
        mViewGroup = v.findViewById(R.id.store_view_fl);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public void initListener() {
        // All three views share this fragment's onClick, which dispatches by view id, and each is
        // wrapped in an OnLimitClickHelper.
        group.setOnClickListener(new OnLimitClickHelper(this));
        sortView.setOnClickListener(new OnLimitClickHelper(this));
        getData.setOnClickListener(new OnLimitClickHelper(this));
        // Tapping a row opens the shop detail route, passing the shop's id under to_shop_info.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Shop shopData = mAdapter.getShopData(position);
            if (shopData != null) {
                //跳转到门店
                ARouter.getInstance()
                        .build("/shopsearch/shop_info_activity")
                        .withInt("to_shop_info", shopData.getShopid())
                        .navigation();
            }
        });
    }

    @Override
    public void initData() {
        mAdapter = new StoreAdapter(R.layout.item_store);
        storeRecyclerView.setAdapter(mAdapter);
        // The empty layout is placed inside mViewGroup and shows while the adapter has no shops.
        mAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        //向用户请求权限
        requestPersmissions("请开启定位权限", LOC, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void initPresenter() {
        mPresenter = new StorePresenter(this);
    }

    /**
     * 获取定位权限成功的回调
     */
    @Override
    protected void requestLocSuccess() {
        super.requestLocSuccess();
        // The layout manager is set only here, after permission, and onGetLocation checks for it
        // to tell whether the list is ready to resolve an address.
        initReclerView();
        // Each permission grant resets the order to nearest-first.
        setAscending(true);
        // With cached shops but no coordinates, the cache is shown directly. Once coordinates
        // exist, the address is resolved again and onSuccessGetAddress reloads page 1, which
        // covers a location event that arrived before the list was ready.
        if (mAllShops.size() != 0 && mLatLng == null) {
            mAdapter.setNewData(mAllShops);
        } else if (mLatLng != null) {
            BaiduMapUtils baiduMapUtils = new BaiduMapUtils();
            baiduMapUtils.setAdressGetListener(this);
            baiduMapUtils.getAddressByLatLon(mLatLng.latitude, mLatLng.longitude);
        }
    }

    /**
     * Sticky delivery on the main thread means the latest location posted before registration in
     * onCreate is still received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetLocation(CurrentAddress currentAddress) {
        if (currentAddress.getBDLocation() != null) {
            // Coordinates are updated on every event, even when nothing is reloaded.
            mLatLng = new LatLng(currentAddress.getBDLocation().getLatitude(), currentAddress.getBDLocation().getLongitude());
            // The first fix records the location and, if the list is already set up, resolves the
            // address; onSuccessGetAddress triggers the first load. Later fixes reload page 1 only
            // if the place changed.
            if (isFirstLoc) {
                //网络异常
                if (currentAddress.getBDLocation().getLocType() == 63) {
                    ToastUtils.showWarning("网络异常,请确认当前手机网络是否通畅");
                }
                isFirstLoc = false;
                mBDLocation = currentAddress.getBDLocation();
                // Before permission the recycler has no layout manager, so the lookup waits for
                // requestLocSuccess, which uses the mLatLng stored above. A sticky event delivered
                // during registration in onCreate finds no view yet.
                if (getView() != null && storeRecyclerView.getLayoutManager() != null) {
                    BaiduMapUtils baiduMapUtils = new BaiduMapUtils();
                    baiduMapUtils.setAdressGetListener(this);
                    baiduMapUtils.getAddressByLatLon(mLatLng.latitude, mLatLng.longitude);
                }
            } else if (!currentAddress.isSamePlace(mBDLocation)) {
                //请求数据
                mPresenter.getApprovedShop(0, mLatLng, distanceRange, 1);
                // Storing the new location after the request makes the next event compare against
                // this one.
                mBDLocation = currentAddress.getBDLocation();
            }


        }
    }

    /**
     * 给Recycler设置LayoutManager
     * 给Recycler设置刷新
     */
    private void initReclerView() {
        // requireNonNull throws if the fragment has no context at this point.
        LinearLayoutManager manager = new LinearLayoutManager(Objects.requireNonNull(getContext()));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        storeRecyclerView.setLayoutManager(manager);
        //没置上下拉刷新Layout
        storeSwiperRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page uses the same centre and range, and setNextPage merges the reply
                // into the cache.
                page++;
                mPresenter.getApprovedShop(0, mLatLng, distanceRange, page);
                // The indicator closes after a fixed 1000 ms rather than when the response
                // arrives; the same holds for refresh below.
                storeSwiperRefreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the presenter route the reply to setFirstShopInfo,
                // which replaces the whole list.
                page = 1;
                mPresenter.getApprovedShop(0, mLatLng, distanceRange, page);
                storeSwiperRefreshLayout.finishRefresh(1000);
            }
        });
        // Load-more starts on its own at the end of the list, and touches on the content are
        // blocked while loading or refreshing.
        storeSwiperRefreshLayout.setEnableAutoLoadMore(true);
        storeSwiperRefreshLayout.setDisableContentWhenLoading(true);
        storeSwiperRefreshLayout.setDisableContentWhenRefresh(true);
    }

    /**
     * 获取第一批数据
     *
     * @param list 第一批
     */
    @Override
    public void setFirstShopInfo(@NonNull List<Shop> list) {
        // Replies that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            // The cache is emptied and refilled with the incoming list, sorted in place by
            // isAscending. For example, distances 3.2, 0.5, 1.8 become 0.5, 1.8, 3.2 when
            // ascending and 3.2, 1.8, 0.5 otherwise.
            mAllShops.clear();
            if (isAscending) {
                Collections.sort(list, (o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
                mAllShops.addAll(list);
                mAdapter.replaceData(mAllShops);
            } else {
                Collections.sort(list, (o1, o2) -> Double.compare(o2.getDistance(), o1.getDistance()));
                mAllShops.addAll(list);
                mAdapter.replaceData(mAllShops);
            }
        }
    }

    /**
     * 获取第二批数据
     *
     * @param list 第二批
     */
    @Override
    public void setNextPage(@NonNull List<Shop> list) {
        if (isAdded()) {
            // The new page is appended and the whole cache is sorted again, so a nearer shop from
            // a later page can move above earlier rows. Shops repeated across pages are kept as
            // they come.
            if (isAscending) {
                mAllShops.addAll(list);
                Collections.sort(mAllShops, (o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
                mAdapter.replaceData(mAllShops);
            } else {
                mAllShops.addAll(list);
                Collections.sort(mAllShops, (o1, o2) -> Double.compare(o2.getDistance(), o1.getDistance()));
                mAdapter.replaceData(mAllShops);
            }
        }
    }

    private void setAscending(boolean isAscending) {
        this.isAscending = isAscending;
    }

    private void getAscendingData() {
        // With an empty cache there is nothing to sort, and the adapter keeps its current data;
        // the same holds for the descending case.
        if (mAllShops.size() == 0) {
            return;
        }
        Collections.sort(mAllShops, (o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
        mAdapter.setNewData(mAllShops);
    }

    private void getDescendingData() {
        if (mAllShops.size() == 0) {
            return;
        }
        Collections.sort(mAllShops, (o1, o2) -> Double.compare(o2.getDistance(), o1.getDistance()));
        mAdapter.setNewData(mAllShops);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these lets a rebuilt view start again from the first location fix and page 1.
        // The EventBus registration is tied to onCreate and onDestroy, so it outlives the view.
        isFirstLoc = true;
        page = 1;
        mAllShops.clear();
    }

    @Override
    public void onSuccessGetAddress(String address) {
        // An empty address leaves both the label and the list unchanged; only a resolved address
        // triggers the page-1 load.
        if (!TextUtils.isEmpty(address)) {
            userAddress.setText(address);
            mPresenter.getApprovedShop(0, mLatLng, distanceRange, 1);
        }
    }

    /**
     * Failure is ignored, so no shops load until another location change or a manual refresh.
     */
    @Override
    public void onFailGetAddress(String error) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means sticky events can arrive before the view exists,
        // which onGetLocation guards with getView().
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getData:
                // Search needs the stored location, so before the first fix the user gets a hint
                // instead.
                if (mBDLocation != null) {
                    //跳转到搜索界面,然后跳转到门店
                    ARouter.getInstance()
                            .build("/shopsearch/shop_search_activity")
                            .withBoolean("search_for_cleaning", false)
                            .withParcelable("to_shop_info", new ToShopInfo(0, mBDLocation))
                            .navigation();
                } else {
                    ToastUtils.showInfo("请检查定位是否正常");
                }
                break;
            case R.id.group:
                // Actions run only when the refresh layout is idle or just released, so taps
                // during an active refresh or load do nothing.
                if (storeSwiperRefreshLayout.getState() == RefreshState.RefreshReleased || storeSwiperRefreshLayout.getState() == RefreshState.None) {
                    // autoRefresh drives onRefresh, which reloads page 1, while the locate arrow
                    // spins once over one second.
                    storeSwiperRefreshLayout.autoRefresh();
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    refreshUserLoc.setAnimation(rotateAnimation);
                }
                break;
            case R.id.rl_store_band:
                if (storeSwiperRefreshLayout.getState() == RefreshState.RefreshReleased || storeSwiperRefreshLayout.getState() == RefreshState.None) {
                    // The flag flips and the cached shops are sorted again locally, without a new
                    // request. The icon turns to 360° for ascending and 180° for descending.
                    if (!isAscending) {
                        setAscending(true);
                        //此时为降序排序
                        mSortImg.setRotation(360);
                        getAscendingData();
                    } else {
                        //此时为升序排序
                        setAscending(false);
                        mSortImg.setRotation(180);
                        getDescendingData();
                    }
                }
                break;
            default:
                break;
        }
    }
}
