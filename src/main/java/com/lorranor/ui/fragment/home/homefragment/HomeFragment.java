/*
 * Drives the home screen: a four-column grid of service icons, a car summary line, a location
 * label and an auto-playing image banner. The current user id comes from GetAppInfo, and a zero id
 * is treated as a guest who gets login prompts instead of car data. The car line is filled first
 * from the local Realm cache, using the user's car with carstate 1. If no such row exists,
 * HomePresenter asks the server and calls back through setSelectCar. Location arrives as a sticky
 * EventBus event and is kept in mBDLocation for the label and the car-cleaning search. EventBus
 * registration runs from onCreate to onDestroy, and banner autoplay runs from onStart to onStop.
 */
package com.lorranor.ui.fragment.home.homefragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.lorranor.R;
import com.lorranor.activity.taobaoactivity.TaoBaoActivity;
import com.lorranor.baselibs.bean.BannerBean;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.eventbus.ShouldRefresh;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.bean.router.ToShopInfo;
import com.lorranor.baselibs.mvp.BaseMvpFragment;
import com.lorranor.baselibs.network.glideloader.GlideImageLoader;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.web.WebActivity;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.ui.activity.starttestrecord.StartTestRecordActivity;
import com.lorranor.ui.fragment.home.cldfragment.CarsListDialogFragment;
import com.lorranor.utils.GetAppInfo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements
        CarsListDialogFragment.CarInfoListener,
        HomeFragmentAdapter.OnItemClickListener,
        HomeContract.View, OnLimitClickListener {

    /**
     * Request code checked in onActivityResult together with result code 2 before the user's cars
     * are reloaded from the server.
     */
    private static final int RESULT_ADDCAR = 1;
    private RecyclerView rvHomefragmentMain;
    private TextView localview,
            userCarModel,
            userCarCity,
            moreCars;
    /**
     * Current user id, where 0 means nobody is logged in. It is re-read from GetAppInfo in
     * initData, onResume and some click handlers, so after a login elsewhere it can stay 0 until
     * one of those runs.
     */
    private int userId;
    private Banner mBanner;
    private ImageView imTestRecord;
    ImageView mesage,
            mycar;
    private int[] resIds = {R.mipmap.ic_ad1,
            R.mipmap.ic_ad2,
            R.mipmap.ic_ad3};
    /**
     * Last location from the sticky CurrentAddress event. It stays null until an event carries
     * one, and while it is null the car-cleaning search only shows a toast.
     */
    private BDLocation mBDLocation;
    /**
     * Banner image addresses built in ShowBanner in the same order as the BannerBean list, so a
     * click position also indexes that list.
     */
    private ArrayList<String> list_path;


    /**
     * Stores the tag in the arguments under the key comeFromAccoutActivity; this class never reads
     * that key back.
     */
    public static HomeFragment newInstance(String inTag) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("comeFromAccoutActivity", inTag);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void initView(@NonNull android.view.View view) {
        rvHomefragmentMain = view.findViewById(R.id.rv_homefragment_main);
        localview = view.findViewById(R.id.tv_home_toolbar_location);
        if (mBDLocation != null && !TextUtils.isEmpty(mBDLocation.getCity())) {
            localview.setText(mBDLocation.getCity());
        }
        userCarModel = view.findViewById(R.id.tv_homefragment_carmodel);
        userCarCity = view.findViewById(R.id.tv_homefragment_city);
        moreCars = view.findViewById(R.id.tv_main_more);
        mBanner = view.findViewById(R.id.banner);
        imTestRecord = view.findViewById(R.id.im_testRecord);
        mesage = view.findViewById(R.id.getData);
        mycar = (ImageView) view.findViewById(R.id.mycar);
        // Only guests get a reaction here: they are sent to login and the hosting activity is
        // finished, so pressing back does not return to this screen. For a logged-in user the tap
        // does nothing.
        mycar.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (userId == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Objects.requireNonNull(getActivity()).finish();
                }
            }
        });
        //配置RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Objects.requireNonNull(getContext()), 4);
        rvHomefragmentMain.setLayoutManager(gridLayoutManager);
        // The adapter builds its own fixed icon list. Clicks for car cleaning and web pages come
        // back to this fragment through OnItemClickListener.
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(rvHomefragmentMain, getActivity());
        adapter.setListener(this);
        rvHomefragmentMain.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Each view is wrapped in its own OnLimitClickHelper around this fragment, so taps arrive
        // in onClick below by view id.
        imTestRecord.setOnClickListener(new OnLimitClickHelper(this));
        moreCars.setOnClickListener(new OnLimitClickHelper(this));
        localview.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        // Guests get a warning toast and placeholder text. Logged-in users go through the
        // cache-then-server lookup in checkCarData. Banners are requested in both cases.
        userId = GetAppInfo.getCurrentUserId();
        if (userId == 0) {
            ToastUtils.showWarning("未登录,请先登录");
            userCarModel.setText("未登录");
            userCarCity.setText("");
        } else {
            checkCarData();
        }

        // HomePresenter answers through ShowBanner, and only when the reply status is 1.
        mPresenter.getBanner("1");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show/hide switch does not call onResume, so the car line is refreshed here as well.
        // This path does not re-read userId, and guests keep the text set in initData.
        if (!hidden && userId != 0) {
            checkCarData();
        }
    }

    /**
     * 检查用户有车的状况
     */
    private void checkCarData() {
        // Looks for this user's car with carstate 1 in Realm. For example, if user 7 has cached
        // cars with carstate 0 and 1, the second one is shown at once. If no car is marked, the
        // server is asked and setSelectCar fills the line when the reply arrives.
        CarInfo carInfo = mRealm.where(CarInfo.class)
                .equalTo("userid", userId)
                .and()
                .equalTo("carstate", 1)
                .findFirst();
        if (carInfo == null) {
            mPresenter.getUserCarById(userId);
        } else {
            userCarModel.setText(carInfo.getModel());
            userCarCity.setText(String.format("城市：%s", carInfo.getCaraddress()));
        }
    }

    @Override
    public void initPresenter() {
        // The presenter shares the fragment's Realm instance, so cache rows it writes are what
        // checkCarData and openCarsDialog read.
        mPresenter = new HomePresenter(this, mRealm);
    }

    /**
     * Being sticky, the last CurrentAddress posted is delivered as soon as onCreate registers, on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress currentAddress) {
        // If the event arrives before localview exists, initView shows the stored city later,
        // and the location is still stored below.
        try {
            if (null != currentAddress.getBDLocation()) {
                String city = currentAddress.getBDLocation().getCity();
                Log.e("城市编码", "===" + city + currentAddress.getBDLocation().getCityCode());

                if (!TextUtils.isEmpty(city) && localview != null) {
                    localview.setText(city);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored even when getBDLocation returns null, which clears any location kept earlier and
        // makes car cleaning show its toast.
        mBDLocation = currentAddress.getBDLocation();
    }

    @Override
    public void onStart() {
        super.onStart();

        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        //如果是已登录用户，每次回到首页，重新返回一次数据
        userId = GetAppInfo.getCurrentUserId();
        // Guests are skipped, so the placeholder text from initData stays.
        if (userId != 0) {
            checkCarData();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        //停止轮播
        mBanner.stopAutoPlay();

    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_home_toolbar_location:
                break;

            case R.id.tv_main_more:
                openCarsDialog();
                break;

            case R.id.im_testRecord:
                // The id is re-read so a login made since the last onResume counts right away.
                userId = GetAppInfo.getCurrentUserId();
                if (userId == 0) {
                    // Unlike the car icon, this login path leaves the hosting activity open.
                    Objects.requireNonNull(getContext()).startActivity(new Intent(Objects.requireNonNull(getContext()), LoginActivity.class));
                } else {
                    intent = new Intent(Objects.requireNonNull(getContext()), StartTestRecordActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * 显示用户车辆列表
     */
    private void openCarsDialog() {
        // Lists every cached car of the user whatever its carstate, and copies the results into a
        // plain ArrayList for the dialog. A server reload is started at the same time so the cache
        // and car line get refreshed. With no cached cars, only a toast appears and no reload is
        // made.
        RealmResults<CarInfo> carInfoList = mRealm.where(CarInfo.class)
                .equalTo("userid", userId)
                .findAll();
        if (carInfoList.size() != 0) {
            ArrayList<CarInfo> carInfos = new ArrayList<>(carInfoList);
            mPresenter.getUserCarById(GetAppInfo.getCurrentUserId());
            CarsListDialogFragment.newInstance(carInfos)
                    .show(getChildFragmentManager(), "CarsList");
        } else {
            ToastUtils.showInfo("无车辆信息");
        }
    }

    /**
     * Called from HomePresenter. A non-null car posts a sticky ShouldRefresh(true) for other
     * subscribers, then shows the model and city in black. A null car, sent when the server
     * reports no car list, shows the add-car hint instead.
     */
    @Override
    public void setSelectCar(CarInfo carInfo) {
        if (carInfo != null) {
            EventBus.getDefault().postSticky(new ShouldRefresh(true));
            userCarModel.setText(carInfo.getModel());
            userCarCity.setText(String.format("城市：%s", carInfo.getCaraddress()));
            userCarCity.setTextColor(Color.BLACK);
        } else {
            userCarModel.setText("请先添加您的座驾");
            userCarCity.setText("我的->添加新车");
        }
    }

    @Override
    public void ShowBanner(final List<BannerBean> Info) {
        // An empty list leaves the banner untouched.
        if (Info.size() > 0) {
            list_path = new ArrayList<>();
            for (int i = 0; i < Info.size(); i++) {
                list_path.add(Info.get(i).getSlideshowImg());
            }

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Position indexes Info, matching the order of list_path. A logged-in user
                    // gets the entry's activity type id as a string extra named activity_id.
                    userId = GetAppInfo.getCurrentUserId();
                    if (userId == 0) {
                        Objects.requireNonNull(getContext()).startActivity(new Intent(Objects.requireNonNull(getContext()), LoginActivity.class));
                    } else {
                        Intent mintent = new Intent(getContext(), TaoBaoActivity.class);
                        mintent.putExtra("activity_id", "" + Info.get(position).getActivityTypeId());
                        startActivity(mintent);
                    }

                }
            });
            // Slides advance every 3000 ms while autoplay runs.
            mBanner.setBannerStyle(1)/*设置指示器*/
                    .setImageLoader(new GlideImageLoader())/*设置图片加载器*/
                    .setImages(list_path)
                    .setBannerAnimation(Transformer.DepthPage)
                    .isAutoPlay(true)
                    .setDelayTime(3000)//设置轮播时间
                    .setIndicatorGravity(6)//设置指示器位置（当banner模式中有指示器时）
                    .start();
        }

    }


    /**
     * 添加车辆成功之后接收到返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair triggers the reload, which refreshes both the cache
        // and the car line through setSelectCar.
        if (requestCode == RESULT_ADDCAR && resultCode == 2) {
            mPresenter.getUserCarById(userId);
        }
    }

    @Override
    public void onCarsClicked(CarInfo carInfo) {
        // The car line is updated at once. When the server accepts, the presenter marks this car
        // as the only one with carstate 1 in the cache and calls setSelectCar again.
        mPresenter.setSelectCar(carInfo.getGarageid());
        userCarModel.setText(carInfo.getModel());
        userCarCity.setText(String.format("城市：%s", carInfo.getCaraddress()));
        userCarCity.setTextColor(Color.BLACK);
    }

    @Override
    public void onAddCarClick() {
        // Guests get no action. Logged-in users open the add-car route with their id under
        // add_car_userid.
        if (userId != 0) {
            ARouter.getInstance()
                    .build("/addcar/add_car_activity")
                    .withInt("add_car_userid", userId)
                    .navigation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means the sticky location can arrive before initView
        // has created localview, which is why onGetLocation checks it for null.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * 主界面 图标的点击事件执行 事件方法
     *
     * @param resId 图标 id
     */
    @Override
    public void onHomeItemClick(int resId) {
        switch (resId) {
            // Only car cleaning is routed to this fragment. It needs a stored location, which is
            // passed in a ToShopInfo built with 0, and the search is flagged for cleaning shops.
            case R.mipmap.ic_car_cleaning:
                if (mBDLocation != null) {
                    ARouter.getInstance()
                            .build("/shopsearch/shop_search_activity")
                            .withParcelable("to_shop_info", new ToShopInfo(0, mBDLocation))
                            .withBoolean("search_for_cleaning", true)
                            .navigation();

                } else {
                    ToastUtils.showInfo("请检查定位是否正常");
                }
                break;
        }
    }

    /**
     * web view 显示 事件方法
     * @param url 访问的网址链接
     */
    @Override
    public void onToWebView(@NonNull String url) {
        // The adapter calls this for the shop and traffic-violation icons, and each call opens
        // WebActivity with the address in the url extra.
        toWebView(url);
    }

    private void toWebView(String url) {
        Intent intent =   new Intent(Objects.requireNonNull(getContext()), WebActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
