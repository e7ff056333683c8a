/*
 * Shows, in a dialog sized just under full screen, the current user's shops whose check state is
 * 1, and navigates to a proprietor route for the one tapped. The user id arrives through a sticky
 * EventBus event, received while the fragment is registered between onCreate and onDestroy.
 * initView builds the list and its empty view. initData then requests the shops, filters them and
 * wires the item click, and both of those depend on userId being non-zero by the time initData
 * runs.
 */
package com.lorranor.ui.fragment.account.ssfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.StatusBarUtil;
import com.lorranor.ui.fragment.account.adapter.UsersStoreAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户拥有店铺 ；查看店铺详情
 */

public class ShopSelectFragment extends BaseDialogFragment {

    private FrameLayout mViewGroup;
    private RecyclerView mRecyclerView;
    private UsersStoreAdapter mUsersStoreAdapter;
    private ImageView backBtn;
    /**
     * Zero means no user has been received; initData then skips both the request and the click
     * listener.
     */
    private int userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before the views are built, lets the sticky subscriber below receive
        // the last posted CurrentUser during this call, so userId can be set before initData reads
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in the matching lifecycle callback keeps EventBus from holding this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * sticky = true means a CurrentUser posted before this fragment existed is still delivered;
     * any later post overwrites userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receverUser(CurrentUser user) {
        userId = user.getUserid();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_shop_list_dialog;
    }

    @Override
    protected void initView(View rootView) {
        backBtn = rootView.findViewById(R.id.shop_select_back);
        mViewGroup = rootView.findViewById(R.id.shop_select_fl);
        mRecyclerView = rootView.findViewById(R.id.shop_select_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext()),
                LinearLayoutManager.VERTICAL, false));
        mUsersStoreAdapter = new UsersStoreAdapter(R.layout.item_users_shop);
        mRecyclerView.setAdapter(mUsersStoreAdapter);
        // The empty layout is inflated into mViewGroup and shown while the adapter holds no items,
        // which covers the time before the response, a result with no matching shops, and a zero
        // userId.
        mUsersStoreAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        backBtn.setOnClickListener(v -> dismiss());
        if (userId != 0) {
            // The subscription is bound through AutoDispose to this fragment's lifecycle, so a
            // response arriving after the matching end event is dropped instead of touching the
            // views; errors are only printed.
            ShopApiRequest.getInstance().getUserShopById(userId,-1,1)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
                    shop -> {
                        // A response whose status is not 1, or whose result is null, leaves the
                        // list as it was. Otherwise only entries with check state 1 are kept: for
                        // example, three shops with check states 1, 0, 1 yield a two-item list.
                        if (shop.getStatus() == 1 && shop.getResult() != null) {
                            List<BaiduMapShopInfo> results = new ArrayList<>();
                            for(BaiduMapShopInfo mapBean : shop.getResult()){
                                if(mapBean.getShopcheckstate() == 1)
                                    results.add(mapBean);
                            }
                            mUsersStoreAdapter.replaceData(results);
                            mUsersStoreAdapter.notifyDataSetChanged();
                        }
                    }, Throwable::printStackTrace);
            // The adapter reports only the shop id and type, so the listener looks the full entry
            // up again in the adapter data.
            mUsersStoreAdapter.setOnItemClickListener(new UsersStoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int id, int shopType) {
                    BaiduMapShopInfo mapShopInfo = null;
                    // Linear scan without break: if two entries share an id the later one wins,
                    // and if none matches, null is passed on as the parcelable.
                    for (BaiduMapShopInfo shop : mUsersStoreAdapter.getData()) {
                        if (shop.getShopid() == id) {
                            mapShopInfo = shop;
                        }
                    }
                    // Routes with ARouter, passing the chosen entry under the key
                    // proprietor_shop_bean.
                    ARouter.getInstance()
                            .build("/proprietor/proprietor_activity")
                            .withParcelable("proprietor_shop_bean",mapShopInfo)
                            .navigation();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because DialogFragment sets the
        // dialog's content view there and Window.requestFeature throws once content has been
        // added.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Height is the display height minus three status bar heights; for a 1920 px display with
        // a 60 px status bar that gives 1920 − 180 = 1740 px.
        int height = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getHeight() -
                StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext())) * 3;
        // Width always fills the screen; a computed height of exactly 0 falls back to
        // MATCH_PARENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
    }
}
