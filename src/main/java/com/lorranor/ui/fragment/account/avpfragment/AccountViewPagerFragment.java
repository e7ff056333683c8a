/*
 * Shows one page of the account pager, listing either the current user's cars or shops depending
 * on the type string passed to newInstance. initData reads that type and builds only the matching
 * adapter. onLazyLoad, pull-to-refresh and sticky ShouldRefresh events ask the presenter for data,
 * and the presenter answers through setUserCars or setUserShops. Long-pressing a row opens a
 * type-specific context menu, and each choice is confirmed in a dialog before the presenter
 * deletes a car or shop or sets the test car. Every switch reads pagerType, and a switch on a null
 * String throws, so initData must run before any of them.
 */
package com.lorranor.ui.fragment.account.avpfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorranor.R;
import com.lorranor.activity.chargeshop.ChargeShopActivity;
import com.lorranor.activity.editcar.EditCarActivity;
import com.lorranor.activity.oildetailactiviry.OilDetailActivity;
import com.lorranor.activity.shop.ShopActivity;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.eventbus.ShouldRefresh;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.type.AccountType;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.RecyclerViewWithContextMenu;
import com.lorranor.ui.fragment.account.adapter.GarageAdapter;
import com.lorranor.ui.fragment.account.adapter.UsersStoreAdapter;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.MIUIUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountViewPagerFragment extends BaseLazyMvpFragment<AccountViewPagerPresenter> implements AccountViewPagerContract.View {

    /**
     * Bundle key under which newInstance stores the page type; initData reads it back.
     */
    private static final String PAGER_TYPE = "type";
    private static final String USERID = "userid";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerViewWithContextMenu mRecyclerView;
    /**
     * Parent that both adapters are given for their empty layout.
     */
    private RelativeLayout mViewGroup;

    private GarageAdapter mGarageAdapter;
    private UsersStoreAdapter mUsersStoreAdapter;

    /**
     * Current user's id, read in initData; the presenter sends no request when it is 0.
     */
    private int userId;
    /**
     * Either "my_car" or "my_shop"; every switch in this class branches on it, and any other value
     * matches no case, so those switches do nothing.
     */
    private String pagerType;


    /**
     * The type goes into the fragment arguments so it survives recreation; initData falls back to
     * "my_car" when the key is missing.
     */
    public static AccountViewPagerFragment newInstance(@AccountType String pagerType) {
        AccountViewPagerFragment fragment = new AccountViewPagerFragment();
        Bundle args = new Bundle();
        args.putString(PAGER_TYPE, pagerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription opened here is dropped again in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a ShouldRefresh posted before registration is still delivered when registration
     * happens; on the main thread it reloads the cars on a car page, while a shop page ignores it,
     * as do events whose flag is false.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void isRefresh(ShouldRefresh shouldRefresh) {
        if (shouldRefresh.isRefresh()) {
            switch (pagerType) {
                case "my_car":
                    mPresenter.getUserCars(userId);
                    break;
                case "my_shop":
                    break;
            }
        }
    }


    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.account_viewpage_recycler);
        // Vertical, non-reversed list; requireNonNull throws if the fragment has no context yet.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, false));
        mRefreshLayout = view.findViewById(R.id.account_viewpage_refresh);
        mRefreshLayout.setEnableNestedScroll(true);
        mViewGroup = view.findViewById(R.id.account_viewpager_rll);
        // Lets a long press on a row reach onCreateContextMenu and then onContextItemSelected.
        registerForContextMenu(mRecyclerView);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            switch (pagerType) {
                case "my_car":
                    mPresenter.getUserCars(userId);
                    break;
                case "my_shop":
                    mPresenter.getUserShops(userId);
                    break;
            }
            // Ends the refresh animation after a fixed 1000 ms delay, whenever the request
            // actually returns.
            mRefreshLayout.finishRefresh(1000);
        });
    }

    @Override
    public void initData() {
        // Throws if the fragment has no arguments at all, for example when it was not built
        // through newInstance; a bundle without the key yields null and falls back to the car
        // page.
        pagerType = Objects.requireNonNull(getArguments()).getString(PAGER_TYPE);
        if (pagerType == null) pagerType = "my_car";

        userId = GetAppInfo.getCurrentUserId();

        // Only the adapter for this page type is created, and the other adapter field stays null,
        // so only the matching set callback may reach this page.
        switch (pagerType) {
            case "my_car":
                mGarageAdapter = new GarageAdapter(R.layout.item_car);
                mRecyclerView.setAdapter(mGarageAdapter);
                // The shared empty layout is shown inside mViewGroup while the list has no items.
                mGarageAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
                mGarageAdapter.setOnItemClickListener(garageid -> {
                    Intent intent = new Intent(getContext(), EditCarActivity.class);
                    // EditCarActivity receives the garage id as a string under "graid".
                    intent.putExtra("graid", String.valueOf(garageid));
                    startActivity(intent);
                });
                break;

            case "my_shop":
                mUsersStoreAdapter = new UsersStoreAdapter(R.layout.item_users_shop);
                mRecyclerView.setAdapter(mUsersStoreAdapter);
                mUsersStoreAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
                mUsersStoreAdapter.setOnItemClickListener(
                        new UsersStoreAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int shopId, int shopType) {
                                // Shop types 1, 2 and 3 open ShopActivity, OilDetailActivity and
                                // ChargeShopActivity in that order, each receiving the id and type
                                // as strings; any other type opens nothing.
                                if(shopType==1){
                                    Intent intent = new Intent(getContext(), ShopActivity.class);
                                    intent.putExtra("shopid", String.valueOf(shopId));
                                    intent.putExtra("shoptype", String.valueOf(shopType));
                                    startActivity(intent);
                                }
                                if(shopType==2){
                                    Intent intent = new Intent(getContext(), OilDetailActivity.class);
                                    intent.putExtra("shopid", String.valueOf(shopId));
                                    intent.putExtra("shoptype", String.valueOf(shopType));
                                    startActivity(intent);
                                }
                                if(shopType==3){
                                    Log.e("点击的类型==", "" + String.valueOf(shopType));
                                    Intent intent = new Intent(getContext(), ChargeShopActivity.class);
                                    intent.putExtra("shopid", String.valueOf(shopId));
                                    intent.putExtra("shoptype", String.valueOf(shopType));
                                    startActivity(intent);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the Realm inherited from the base fragment, which the
        // presenter uses to keep local car rows in step with the server.
        mPresenter = new AccountViewPagerPresenter(this, mRealm);
    }

    @Override
    public void onLazyLoad() {
        switch (pagerType) {
            case "my_car":
                checkCarData();
                break;
            case "my_shop":
                checkShopData();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showInfo(msg);
    }

    @Override
    public void setCarTest() {
        mPresenter.getUserCars(userId);
    }

    private void checkCarData() {
        mPresenter.getUserCars(userId);
    }

    private void checkShopData() {
        mPresenter.getUserShops(userId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_view_pager;
    }

    @Override
    public void setUserCars(List<CarInfo> carInfoList) {
        // Must only be reached on a car page, since mGarageAdapter stays null on a shop page.
        mGarageAdapter.setNewData(carInfoList);
    }

    @Override
    public void setUserShops(List<BaiduMapShopInfo> shopList) {
        // Must only be reached on a shop page, since mUsersStoreAdapter stays null on a car page.
        mUsersStoreAdapter.setNewData(shopList);
    }

    /**
     * Context选择
     *
     * @param item item
     * @return boolean
     */
    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        super.onContextItemSelected(item);
        // The position comes from the context info that RecyclerViewWithContextMenu attaches to
        // the menu; the cast assumes every context menu handled here came from that list.
        int position = ((RecyclerViewWithContextMenu.RecyclerViewContextInfo) item.getMenuInfo()).getPosition();

        switch (pagerType) {
            case "my_car":
                if (item.getItemId() == R.id.menu_car_delete) {
                    CarInfo carInfo = mGarageAdapter.getCarInfoByPosition(position);
                    // The dialog cannot be dismissed by back or an outside touch; only the delete
                    // button calls the presenter, passing the row's garage id and owner id.
                    new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                            .setTitle("友情提醒")
                            .setMessage("是否删除:" + carInfo.getModel())
                            .setPositiveButton("删除", (dialog, which) -> mPresenter.deleteCarById(carInfo.getGarageid(), carInfo.getUserid()))
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .setCancelable(false)
                            .show();
                } else if (item.getItemId() == R.id.menu_car_test) {
                    CarInfo carInfo = mGarageAdapter.getCarInfoByPosition(position);
                    // Confirming sends the row's garage id to setTestCar; on success the presenter
                    // calls setCarTest, which reloads the list.
                    new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                            .setTitle("友情提醒")
                            .setMessage("是否将:" + carInfo.getModel() + " 设为测一测车辆")
                            .setPositiveButton("设置", (dialog, which) -> mPresenter.setTestCar(carInfo.getGarageid()))
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .setCancelable(false)
                            .show();
                }
                break;
            case "my_shop":
                /**
                 *  通过点击事件进行删除
                 */
                if (item.getItemId() == R.id.menu_shop_delete) {
                    Log.e("点击了店铺","=="+position);
                    //判断系统是否是小米
                    if(MIUIUtils.isMIUI()){//小米系统上位置需要加一才能取到对应店铺
                        position++;
                        BaiduMapShopInfo bean=mUsersStoreAdapter.getShopByPosition(position);
                        new AlertDialog.Builder(Objects.requireNonNull( getContext()))
                                .setTitle("友情提醒")
                                .setMessage("是否将:" +bean.getNote()+ " 删除")
                                .setPositiveButton("删除", (dialog, which) -> mPresenter.deleteShopById(bean.getShopid(),bean.getUserid()))
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .setCancelable(false)
                                .show();
                    }else{//不是小米
                        BaiduMapShopInfo bean=mUsersStoreAdapter.getShopByPosition(position);
                        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                                .setTitle("友情提醒")
                                .setMessage("是否将:" +bean.getNote()+ " 删除")
                                .setPositiveButton("删除", (dialog, which) -> mPresenter.deleteShopById(bean.getShopid(),bean.getUserid()))
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .setCancelable(false)
                                .show();
                    }

                }
                break;
        }
        // Returns false whichever branch ran.
        return false;
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The item ids inflated here are the ones onContextItemSelected checks; a page type
        // outside the two cases adds no items here.
        MenuInflater inflater = new MenuInflater(Objects.requireNonNull(getContext()));
        switch (pagerType) {
            case "my_car":
                inflater.inflate(R.menu.menu_car_option, menu);
                break;
            case "my_shop":
                inflater.inflate(R.menu.menu_shop_option, menu);
                break;
        }
    }
}
