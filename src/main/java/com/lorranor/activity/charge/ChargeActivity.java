/*
 * Shows electric-vehicle charging stations on a Baidu map and in a list, and lets the user search
 * for places and start turn-by-turn navigation. initView wires the views, search box, adapters and
 * location client, and the first location fix centres the map, posts a sticky CurrentAddress and
 * asks the presenter for stations near that fix. Station lists come back through getAllShops
 * (current position) or getAllShops2 (a chosen suggestion), which rebuild the cluster markers and
 * the list and then animate the camera. Navigation runs as a chain: POI dialog button, loading
 * dialog, HandlerThread, initDirs, initNavi, engine callbacks, then the guide activity. Shared
 * fields such as mLatLng, mapzoom, search_adrs and Latitude/Longitude link these paths.
 */
package com.lorranor.activity.charge;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorranor.R;
import com.lorranor.activity.navigation.BNDemoGuideActivity;
import com.lorranor.adapter.LocAdresAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.bean.LocationInfoBean;
import com.lorranor.fragment.ChargeDialogFragment;
import com.lorranor.utils.Constant;
import com.lorranor.utils.LiMousePoiOverlay;
import com.lorranor.baselibs.view.widget.ShowMapDialog;
import com.lorranor.utils.SpaceItemDecoration;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import learning.ly.com.roadrescue.fragment.SosOrderFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the listener for map clicks, map load, wrapped button
 * clicks and SOS order creation; mClient, mRealm and mPresenter are not declared here and come
 * from BaseMapMvpActivity.
 */
public class ChargeActivity extends BaseMapMvpActivity<ChargePresenter> implements ChargeContract.View
        , AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, SosOrderFragment.OnCreateOrderClickListener {

    private BaiduMap mBaiduMap;
    /**
     * Guards the one-time work in onReceiveLocation: centring, the location marker and the first
     * station query. It is set back to true in onDestroy.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private MapView mapView;
    private TextView rescueOrder;
    private TextView rescueRefresh;
    private FloatingActionButton rescueSos;
    /**
     * Stays 0 when no CurrentUser row exists, and the order button treats 0 as not logged in.
     */
    private int userId;
    private TextView mUserAddress;
    private SosOrderFragment sosOrderFragment;
    private ContentLoadingProgressBar mProgressBar;
    /**
     * Created during activity construction on the main thread, so runnables posted to it, such as
     * HandlerThread, run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Position of the first location fix; it is null until then, and refresh, the list item click
     * and the refresh button all read it.
     */
    private LatLng mLatLng;
    ChargeAdapter mChargeAdapter;
    LocAdresAdapter mLocAdresAdapter;
    PoiSearch mPoiSearch;
    SuggestionSearch mSuggestionSearch;
    LinearLayout fenlei;
    View lines1, lines2;
    private MyLocationListener mLocationListener = new MyLocationListener();
    /**
     * 以下是Baidu MAP中设置的变量
     */
    public static double mCurrentLat;
    /**
     * These static fields are written only on the first fix, while Constant's copies are updated
     * on every fix. initSuccess builds the navigation start node from these static ones.
     */
    public static double mCurrentLon;

    LinearLayout listview;

    EditText et_search;

    /**
     * MyPoiOverlay.onPoiClick reads its POI list by the clicked index.
     */
    private PoiResult poiresult;


    private RecyclerView mRecyclerView;
    private RecyclerView recycler_list;

    /**
     * 需要申请的权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * True from construction and never changed here, so every initView call runs the permission
     * check.
     */
    private boolean isNeedCheck = true;
    private TextView title;
    private ClusterManager<MarkerCluster> mClusterManager;
    /**
     * Point of the suggestion the user picked; refresh2 centres on it and drops a marker there.
     */
    private LatLng mLatLng2;
    /**
     * Parsed from the tapped list row, and a value of exactly 0 is taken to mean the station has
     * no position.
     */
    private double mShopLat, mShopLon;

    /**
     * 1 means the map layout is showing and 2 means the list layout is; the tight_list button
     * flips between them.
     */
    int showmodel = 1;
    RelativeLayout mapmodel;
    RelativeLayout listmodel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        // Both search objects are created before any listener uses them and are destroyed in
        // onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();
        mapView = findViewById(R.id.mapView);
        rescueOrder = findViewById(R.id.rescue_btn_order);
        rescueRefresh = findViewById(R.id.rescue_btn_refresh);
        rescueSos = findViewById(R.id.rescue_btn_sos);
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        fenlei = findViewById(R.id.fenlei);
        fenlei.setVisibility(View.GONE);
        lines1 = findViewById(R.id.lines);
        lines2 = findViewById(R.id.lines2);
        lines1.setVisibility(View.GONE);
        lines2.setVisibility(View.GONE);

        mapmodel = findViewById(R.id.mapmodel);
        listmodel = findViewById(R.id.listmodel);


        title.setText("智慧充电");



        // mBaiduMap must be assigned before initLocation runs, because that method configures
        // markers, clustering and listeners on it.
        mBaiduMap = mapView.getMap();
        et_search = findViewById(R.id.et_search);

        mRecyclerView = findViewById(R.id.adres_recycler);
        listview = findViewById(R.id.recycler_view);

        recycler_list = findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));

        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        recycler_list.addItemDecoration(new SpaceItemDecoration(1));

        // 地图初始化
        initLocation();

        // A scan span of 50000 ms makes the client deliver a fix about every 50 seconds. bd09ll
        // coordinates match the BD09LL coordinate type later given to the navigation route nodes.
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(50000);// 定位间隔时间,设置0时不在循环定位
        option.setLocationMode(LocationMode.Hight_Accuracy);// 高精度定位模式
        option.setLocationNotify(true);
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系,目前支持国测局经纬度坐标系gcj02和百度墨卡托坐标系bd09,bd09ll
        option.setIsNeedAddress(true);// 返回当前所在位置的地址信息
        option.setOpenGps(true);
        // The options must be set and the listener registered before start(), or the first fixes
        // would use defaults or go unheard.
        mClient.setLocOption(option);
        // 注册监听器
        mClient.registerLocationListener(mLocationListener);
        mClient.start();
        // The client is already started at this point, so location requests begin whether or not
        // the permission prompt is granted.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }


        // One adapter feeds the search-suggestion list and the other feeds the station list; both
        // are bound before any data arrives.
        mLocAdresAdapter = new LocAdresAdapter();
        mLocAdresAdapter.bindToRecyclerView(mRecyclerView);

        mChargeAdapter = new ChargeAdapter();
        mChargeAdapter.bindToRecyclerView(recycler_list);

        // Parse failures, including a null coordinate string, are caught below and only printed.
        // For example, a row with lat "24.5" and lon "0" parses, but the zero check sends it to
        // the warning toast instead of the map chooser.
        mChargeAdapter.setOnItemClickListener(new ChargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ChargeBean bean){
                ShowMapDialog mShowMapDialog = new ShowMapDialog(ChargeActivity.this);
                try {
                    mShopLat = Double.parseDouble(bean.getLat());
                    mShopLon = Double.parseDouble(bean.getLon());
                    if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        // The address passed here is shopAddress, which the location listener
                        // fills with the current fix's address text; it is "" before the first
                        // fix.
                        mShowMapDialog.showSelectMapDialog("", shopAddress, mLatLng.latitude, mLatLng.longitude,
                                mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Only afterTextChanged does work, so each edit, including programmatic setText calls, is
        // handled once the text is final.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("123", "afterTextChanged");
                // Text that is empty after trimming, such as "   ", hides the suggestion panel and
                // sends no request.
                if (s.toString().trim().equals("")) {
                    listview.setVisibility(View.GONE);
                } else {

                    // search_adrs breaks the loop that selecting a suggestion would cause. The
                    // click sets it to 1 and then calls setText, and this branch sees 1, hides the
                    // panel and resets it to 0 instead of searching the chosen address again.
                    if (search_adrs == 0) {
                        suggestSearch(s.toString().trim());
                    } else {
                        listview.setVisibility(View.GONE);
                        search_adrs = 0;
                    }
                }
            }
        });

        // Hides the suggestion panel without touching the text or the station list.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setVisibility(View.GONE);
            }
        });




        // Example: the first tap with showmodel 1 hides mapmodel, shows listmodel and sets 2, and
        // the next tap restores the map and sets 1.
        showmodel = 1;
        findViewById(R.id.tight_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showmodel == 1){
                    mapmodel.setVisibility(View.GONE);
                    listmodel.setVisibility(View.VISIBLE);
                    showmodel = 2;
                }else{
                    mapmodel.setVisibility(View.VISIBLE);
                    listmodel.setVisibility(View.GONE);
                    showmodel = 1;
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Each button is wrapped in an OnLimitClickHelper built around this activity, and clicks
        // reach the onClick switch below through it.
        rescueOrder.setOnClickListener(new OnLimitClickHelper(this));
        rescueRefresh.setOnClickListener(new OnLimitClickHelper(this));
        rescueSos.setOnClickListener(new OnLimitClickHelper(this));
    }

    /**
     * A request is made only when at least one permission is still needed. Request code 0 is the
     * value of PERMISSON_REQUESTCODE.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * A permission goes in the list if it is not granted or if the platform says a rationale
     * should be shown for it. An empty input array gives an empty list, and then no request is
     * made.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    @Override
    public void initData() {

        // Loads every ShopLatLon row from Realm; only the size is taken from the result here.
        RealmResults<ShopLatLon> results = mRealm.where(ShopLatLon.class).findAll();

        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        // Only the first CurrentUser row is used, and if there is none, userId keeps its default
        // 0.
        if (currentUser != null) {
            userId = currentUser.getUserid();
        }
        int size = results.size();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view and the shared Realm instance; getChageData, getChageData2
        // and createSos are called on it later.
        mPresenter = new ChargePresenter(this, mRealm);
    }

    /**
     * 地图初始化
     */
    private void initLocation() {
        // Turns on the built-in zoom controls and the my-location layer. The scale bar is turned
        // off below.
        mapView.showZoomControls(true);
        mBaiduMap.setMyLocationEnabled(true);
        //设置比例尺是否可用  true为可用,false为不可用
        mapView.showScaleControl(false);
        // Child views of the MapView are reached by index: child 1 is hidden only if it is an
        // ImageView or ZoomControls, and child 2 gets right and bottom padding of 10 and 300 px.
        View child = mapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        //调整地图第三个子控件的下边距
        mapView.getChildAt(2).setPadding(0, 0, 10, 300);

        // The cluster manager takes both the map-status listener and the marker-click listener, so
        // zoom and pan changes and marker taps all go through it.
        mClusterManager = new ClusterManager<MarkerCluster>(this, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);

        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        // The bean read here under "MyData" is the one addMarkerItems stored in each cluster
        // item's Bundle.
        mClusterManager.setOnClusterItemClickListener(item -> {
            ChargeBean mBean = (ChargeBean) item.getExtraInfo().getSerializable("MyData");//组合传值，获取经纬度下标bean
            Log.e("dev--充电站", "===" + mBean.getChargingPileName() + "////");
            if (item != null && mBean != null) {
                // The bean is posted as a sticky event before the dialog is shown, so the dialog
                // fragment can still get it even if it subscribes after the post.
                EventBus.getDefault().postSticky(mBean);
                ChargeDialogFragment storeInfoDialog = ChargeDialogFragment.newInstance();
                if (!storeInfoDialog.isVisible()) {
                    storeInfoDialog.show(getSupportFragmentManager().beginTransaction(), "store_info");
                }
            }
            // Returning false leaves the click unconsumed by this listener.
            return false;
        });

        mBaiduMap.setOnMapClickListener(this);
    }

    /**
     * Closes the screen; it takes a View so it fits a click callback signature.
     */
    public void doClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 刷新地图，使重新回到定位
     */

    int mapzoom = 14;

    /**
     * Each call restarts location and animates toward mLatLng at a zoom that changes every time.
     * With mapzoom 14 it zooms to 13 and sets 15, and the next call zooms to 14 and sets 14.
     * mapzoom is shared with refresh2, so calls to either method change which branch the other
     * takes.
     */
    private void refresh() {

        // Restarting makes the client deliver fresh fixes, but isFirstLoc is already false after
        // the first one, so later fixes do not recentre the map.
        mClient.restart();

        if (mapzoom == 14) {
            MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng).zoom(13).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 15;
        } else {
            MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng).zoom(14).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 14;
        }

    }

    /**
     * Centres on the picked suggestion (mLatLng2) and marks it. mapzoom 14 gives zoom 15 and sets
     * 15, and any other value gives zoom 14 and sets 14.
     */
    private void refresh2() {

        if (mapzoom == 14) {
            MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng2).zoom(15).build();

            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.loc);
            //定义MarkerOptions对象
            MarkerOptions mMarkerOptions = new MarkerOptions().position(mLatLng2).icon(mBitmapDescriptor);
            // The marker is added after addMarkerItems has cleared the map, which is why
            // getAllShops2 calls this method last; otherwise the marker would be wiped.
            mBaiduMap.addOverlay(mMarkerOptions);

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 15;
        } else {
            MapStatus mMapStatus = new MapStatus.Builder().target(mLatLng2).zoom(14).build();
            BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.loc);
            //定义MarkerOptions对象
            MarkerOptions mMarkerOptions = new MarkerOptions().position(mLatLng2).icon(mBitmapDescriptor);
            mBaiduMap.addOverlay(mMarkerOptions);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 14;

        }

    }



    //展示充电站列表
    @Override
    public void getAllShops(List<ChargeBean> Charges) {
        // Takes the station list for the current position. Markers are rebuilt, the list is
        // replaced and the camera animates. An empty list only shows a toast, leaving the previous
        // markers and rows in place.
        if (Charges.size() != 0) {
            addMarkerItems(Charges);
            mChargeAdapter.setNewData(Charges);
            mChargeAdapter.notifyDataSetChanged();
            refresh();

        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }


    }

    //搜索展示充电站列表
    @Override
    public void getAllShops2(List<ChargeBean> Charges) {
        // Same as getAllShops, but for stations around a picked suggestion, so the camera goes to
        // mLatLng2 and that point gets its own marker.
        if (Charges.size() != 0) {
            mChargeAdapter.setNewData(Charges);
            mChargeAdapter.notifyDataSetChanged();
            addMarkerItems(Charges);
            refresh2();
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }
    }

    private void addMarkerItems(List<ChargeBean> shopBean) {
        // Clearing both the cluster items and every map overlay makes repeated calls replace the
        // markers instead of stacking them. Any marker that must survive, such as the search
        // point, has to be added afterwards.
        mClusterManager.clearItems();
        mBaiduMap.clear();
        //添加Marker点
        List<MarkerCluster> items = new ArrayList<MarkerCluster>();
        for (int i = 0; i < shopBean.size(); i++) {
            ChargeBean mBean = shopBean.get(i);
            String mAddressName;
            if (mBean.getChargingPileName() != null) {
                mAddressName = mBean.getChargingPileName();
            } else {
                mAddressName = "充电站";
            }
            // Stations whose lat string is null are skipped, so a list of 5 with 2 null latitudes
            // gives 3 markers. The lon string is parsed without its own check.
            if (mBean.getLat() != null) {
                double lat = Double.parseDouble(mBean.getLat());
                double lon = Double.parseDouble(mBean.getLon());
                LatLng latLng = new LatLng(lat, lon);
                Bundle extraInfo = new Bundle();
                // "MyData" carries the whole bean to the cluster click handler, and "shopId"
                // carries its charging id.
                extraInfo.putInt("shopId", mBean.getChargingId());//组合传值
                extraInfo.putSerializable("MyData", mBean);
                MarkerCluster climb = new MarkerCluster(latLng, extraInfo, 3, ChargeActivity.this, mAddressName);
                items.add(climb);
            }
        }
        // Items go to the cluster manager in one batch after the loop, once every valid station
        // has been converted.
        mClusterManager.addItems(items);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed and dropped after the base class teardown. Both search objects
        // are released here as well.
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
        mPoiSearch.destroy();
        // Resetting isFirstLoc means the next instance's first fix again centres the map and
        // queries stations.
        isFirstLoc = true;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    @Override
    public void onMapLoaded() {
        // When the map finishes loading, it gets one refresh: a location restart plus the zoom
        // toggle around mLatLng.
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks that the OnLimitClickHelper wrappers pass on for the order, refresh and
        // SOS buttons.
        switch (v.getId()) {
            case R.id.rescue_btn_refresh:
                // Clearing the text fires afterTextChanged with an empty string, which hides the
                // suggestion panel before stations are reloaded.
                et_search.setText("");
                if (mLatLng != null) {
                    // Before the first fix mLatLng is null, so no query is sent, though refresh
                    // still runs.
                    mPresenter.getChageData(mLatLng.latitude,mLatLng.longitude);
                }
                refresh(); // 刷新地图
                break;
            case R.id.rescue_btn_sos:
                // A new SOS dialog is made on each tap, and setListener(this) routes its order
                // back to onOrderCreate.
                sosOrderFragment = SosOrderFragment.newInstance();
                sosOrderFragment.show(getSupportFragmentManager().beginTransaction(), "sos_order");
                sosOrderFragment.show_type(3);
                sosOrderFragment.setListener(this);
                break;
            case R.id.rescue_btn_order:
                // Opens the orders screen by route path with userId as an int extra, but only for
                // a logged-in user (non-zero id).
                if (userId != 0) {
                    Utils.intentIntoWithInt("customer_orders_userId", userId,
                            "/customerorders/customer_orders_activity");
                } else {
                    ToastUtils.showInfo("未登录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {


        /**
         * Called by the location client for each fix. Every fix updates shopAddress, the address
         * label and Constant's coordinates, and only the first one does the one-time work.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                String addStr = location.getAddrStr();// 获取详细地址信息

                // shopAddress follows the latest fix and is what the station-row click passes to
                // the map chooser as its address.
                shopAddress = location.getAddrStr();//当前定位的详细地址

                // Constant's coordinates are updated on every fix, unlike this class's static
                // fields, which stay at the first fix.
                Constant.mCurrentLat = location.getLatitude();
                Constant.mCurrentLon = location.getLongitude();
                if (!TextUtils.isEmpty(addStr)) {
                    mUserAddress.setText(addStr);
                }
                // The flag is cleared first, so a fix arriving during this block cannot run it
                // twice.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);

                    mCurrentLat = location.getLatitude();
                    mCurrentLon = location.getLongitude();
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                    BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.mipmap.loc);
                    //定义MarkerOptions对象
                    MarkerOptions mMarkerOptions3 = new MarkerOptions().position(mLatLng).icon(mBitmapDescriptor);
                    //在地图上添加Marker，并显示
                    mBaiduMap.addOverlay(mMarkerOptions3);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mLatLng).zoom(12.0f);

                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    // The sticky CurrentAddress event lets subscribers get the first fix even if
                    // they register later.
                    CurrentAddress address = new CurrentAddress(location);
                    EventBus.getDefault().postSticky(address);
                    // The first station query uses the first fix's own coordinates; its answer
                    // arrives through getAllShops.
                    mPresenter.getChageData(location.getLatitude(), location.getLongitude());

                }
            } else {
                // A null location falls back to a refresh, which restarts the client to try again.
                refresh();
            }

        }


    }

    private void suggestSearch(String search) {

        // The listener is registered again before each request, and the search is limited to the
        // city set in the option.
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // 发起建议查询
        mSuggestionSearch
                .requestSuggestion((new SuggestionSearchOption())
                        .keyword(search).city("厦门"));
    }

    String shopAddress = "";

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult result) {
            // A null result or a null suggestion list is ignored, and the panel keeps its current
            // visibility.
            if (result == null || result.getAllSuggestions() == null) {
                return;
            }

            List<SuggestionResult.SuggestionInfo> list = result.getAllSuggestions();
            // With zero suggestions nothing changes, so any earlier panel and rows stay visible.
            if (list.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                List<LocationInfoBean> locBeansList = new ArrayList<>();
                locBeansList.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Suggestions without a point are logged and dropped, so 5 suggestions with 2
                    // missing points give 3 rows.
                    if (list.get(i).pt != null) {
                        Log.e("result: ", "city" + list.get(i).city + " dis " + list.get(i).district + "address " + list.get(i).key + "latitude="
                                + String.valueOf(list.get(i).pt.latitude));
                        LocationInfoBean mLocationInfoBean = new LocationInfoBean();
                        mLocationInfoBean.setAddress(list.get(i).key);
                        mLocationInfoBean.setLatitude(list.get(i).pt.latitude);
                        mLocationInfoBean.setLongitude(list.get(i).pt.longitude);
                        locBeansList.add(mLocationInfoBean);
                    } else {
                        Log.e("result: ", "city" + list.get(i).city + " dis " + list.get(i).district + "address== " + list.get(i).key);
                    }

                }

                mLocAdresAdapter.setNewData(locBeansList);
                mLocAdresAdapter.notifyDataSetChanged();
                // The row click listener is replaced with each result and captures that result's
                // list, so taps always match the rows on screen.
                mLocAdresAdapter.setOnItemClickListener(new LocAdresAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, LocationInfoBean LocationInfoBean) {

                        if (locBeansList.size() > 0) {
                            // search_adrs must be set before setText, so the watcher skips the
                            // search that the new text would otherwise trigger.
                            search_adrs = 1;
                            et_search.setText(LocationInfoBean.getAddress());
                            hintKbTwo();
                            // mLatLng2 is set before the query so that refresh2, reached through
                            // getAllShops2, centres on this point.
                            mLatLng2 = new LatLng(LocationInfoBean.getLatitude(), LocationInfoBean.getLongitude());

                            //接口传的搜索的经纬度
                            mPresenter.getChageData2(LocationInfoBean.getLatitude(), LocationInfoBean.getLongitude());
                            listview.setVisibility(View.GONE);
                        }

                    }

                });

            }
        }
    };

    Dialog dialog;
    Dialog mDialog;


    /**
     * 隐藏虚拟键盘
     */
    private void hintKbTwo() {
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    private Bitmap changeView2Drawble(String num, String name) {
        // Inflates a marker pop-up layout with the two texts, measures it unconstrained, lays it
        // out at that size and renders it through the drawing cache.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_bd_pop, null);
        TextView pop_num = (TextView) view.findViewById(R.id.pop_num);
        TextView pop_name = (TextView) view.findViewById(R.id.pop_name);
        pop_num.setText(num);
        pop_name.setText(name);
        view.setDrawingCacheEnabled(true);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap oldBitmap = view.getDrawingCache();
        // A copy is returned because the drawing-cache bitmap belongs to the view and can be
        // reused or recycled with it.
        Bitmap bitmap = Bitmap.createBitmap(oldBitmap);
        return bitmap;
    }

    int search_adrs = 0;
    String star_adre_name = "";
    /**
     * Navigation destination read by initSuccess. MyPoiOverlay.onPoiClick replaces these starting
     * values with the tapped POI's location.
     */
    double Latitude = 24.499329, Longitude = 118.201417;


    /***
     *
     * POI覆盖
     *
     */
    private class MyPoiOverlay extends LiMousePoiOverlay {

        /**
         * Clicking a POI opens a bottom detail dialog whose button starts the navigation chain.
         */
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            LayoutInflater mInflater1 = getLayoutInflater();
            View rl = mInflater1.inflate(R.layout.poilocationdetail, null);
            // A new dialog is created on every POI click and kept in the shared dialog field.
            dialog = new Dialog(ChargeActivity.this, R.style.dialog);// 创建自定义样式dialog

            if (dialog.isShowing()) {
                System.out.println("已经打开");
            } else {


                dialog.setContentView(rl, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));


                TextView adressName = (TextView) dialog.findViewById(R.id.adresname);
                TextView location = (TextView) dialog.findViewById(R.id.location);
                TextView openPhones = (TextView) dialog.findViewById(R.id.openPhones);
                TextView ju = (TextView) dialog.findViewById(R.id.ju);
                //Dialog轮廓
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                //定位X,Y坐标，中央：0,0
                lp.x = 0;
                lp.y = getWindowManager().getDefaultDisplay().getHeight();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.onWindowAttributesChanged(lp);
                dialog.setCanceledOnTouchOutside(true);

                dialog.show();
                // The index from the overlay selects the matching POI in poiresult's list.
                PoiInfo poiInfo = poiresult.getAllPoi().get(index);
                adressName.setText(poiInfo.name);
                location.setText(poiInfo.address);
                openPhones.setText("导航去这里");
                // The tapped POI's coordinates become the navigation destination before the
                // navigate button can be pressed.
                Latitude = poiInfo.location.latitude;
                Longitude = poiInfo.location.longitude;

                openPhones.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("123", "jjkk");
                        LayoutInflater mInflater = getLayoutInflater();
                        View rl = mInflater.inflate(R.layout.loading_view, null);
                        // mDialog is the loading dialog that DemoRoutePlanListener and initFailed
                        // dismiss when planning ends or fails.
                        mDialog = new Dialog(ChargeActivity.this, R.style.dialogStyle);// 创建自定义样式dialog
                        mDialog.setContentView(rl, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        //Dialog轮廓
                        Window dialogWindow = mDialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.setCancelable(true);
                        mDialog.show();

                        // Posting defers directory setup and engine init until after this click
                        // handler returns, so the loading dialog can appear first.
                        handler.post(HandlerThread);
                    }
                });

                Log.e("详细信息===", poiInfo.getAddress() + "");
            }

            return true;
        }
    }


    /**
     * Despite its name, this runs on the handler's thread, which is the UI thread. Navigation init
     * starts only if the storage folder is ready.
     */
    Runnable HandlerThread = new Runnable() {


        @Override
        public void run() {
            System.out.println("HandlerThread is Running......");
            if (initDirs()) {
                initNavi();
            }

        }
    };

    /**
     * Name of the folder under external storage that initDirs creates and that init receives.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    /**
     * Filled by initDirs, and stays null when external storage is not mounted.
     */
    private String mSDCardPath = null;

    /**
     * Request code passed to requestPermissions.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Extras key under which the start route node is handed to the guide activity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    /**
     * Set true in initSuccess.
     */
    private boolean hasInitSuccess = false;

    /**
     * Holds the text describing the navigation key check result from onAuthResult.
     */
    String authinfo = null;

    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        // Passed to the navigation engine's init to receive TTS playback state messages.
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            if (type != 1) {
            }
        }
    };

    /**
     * 内部TTS播报状态回调接口
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        // Passed to init alongside ttsHandler; both its callbacks do nothing.
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Keeps the start node given at route launch so onJumpToNavigator can forward it to the guide
     * screen.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Runs once route planning succeeds: it dismisses the loading dialog and opens
            // BNDemoGuideActivity with the stored node as a Serializable extra.
            System.out.println("跳转进行导航");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Intent intent = new Intent(ChargeActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * On planning failure it dismisses the loading dialog, if any, and shows a retry toast.
         */
        @Override
        public void onRoutePlanFailed() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Toast.makeText(ChargeActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
        }
    }

    //初始化导航引擎
    private void initNavi() {
        // Starts engine init with the storage path and folder from initDirs; route launch happens
        // only in the initSuccess callback.
        Log.e("创建", "百度导航引擎初始化");
        int version = android.os.Build.VERSION.SDK_INT;

        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {

            // A status of 0 counts as a passed key check, and any other value stores the failure
            // message.
            @Override
            public void onAuthResult(int status, String msg) {

                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
            }

            // Applies the navigation settings, then plans a route from the first-fix position to
            // the chosen destination and launches the navigator.
            @Override
            public void initSuccess() {
                System.out.println("百度导航引擎初始化成功");
                hasInitSuccess = true;
                initSetting();
                // 路线规划
                BNRoutePlanNode mBNRoutePlanNodeStart = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                BNRoutePlanNode mBNRoutePlanNodeEnd = new BNRoutePlanNode(Longitude, Latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);

                List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                list.add(mBNRoutePlanNodeStart);
                list.add(mBNRoutePlanNodeEnd);
                // The list is ordered start then end, and the listener keeps only the start node.
                BaiduNaviManager.getInstance().launchNavigator(ChargeActivity.this, list, 1, true, new DemoRoutePlanListener(mBNRoutePlanNodeStart));
            }

            @Override
            public void initStart() {

                System.out.println("百度导航引擎初始化开始");

            }

            // On init failure the loading dialog is dismissed and the same retry toast as a
            // planning failure is shown.
            @Override
            public void initFailed() {

                System.out.println("百度导航引擎初始化失败");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Toast.makeText(ChargeActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
            }

        }, null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * Map taps and map POI taps have no effect; onMapPoiClick returns false and leaves the event
     * unhandled.
     */
    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    private void initSetting() {
        // Applies the engine settings before each route launch, ending with the SDK parameter
        // bundle under the tts_app_id key.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    private boolean initDirs() {
        Log.e("创建文件夹", "123");
        // A null path means external storage is not mounted, and navigation stops before init.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                // mkdir creates just the one folder under the storage root; a false return or an
                // exception stops navigation.
                if (!f.mkdir()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    private String getSdcardDir() {
        // The path is returned only when the storage state equals MEDIA_MOUNTED (case ignored);
        // otherwise it is null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    /**
     * BNOuterTTSPlayerCallback接口用于实现外部TTS播放，这里只记录日志。
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {

        // External TTS callback whose methods only log; playTTSText and getTTSState return 1.
        @Override
        public void stopTTS() {
            Log.e("test_TTS", "stopTTS");
        }

        @Override
        public void resumeTTS() {
            Log.e("test_TTS", "resumeTTS");
        }

        @Override
        public void releaseTTSPlayer() {
            Log.e("test_TTS", "releaseTTSPlayer");
        }

        @Override
        public int playTTSText(String speech, int bPreempt) {
            Log.e("test_TTS", "playTTSText" + "_" + speech + "_" + bPreempt);
            return 1;
        }

        @Override
        public void phoneHangUp() {
            Log.e("test_TTS", "phoneHangUp");
        }

        @Override
        public void phoneCalling() {
            Log.e("test_TTS", "phoneCalling");
        }

        @Override
        public void pauseTTS() {
            Log.e("test_TTS", "pauseTTS");
        }

        @Override
        public void initTTSPlayer() {
            Log.e("test_TTS", "initTTSPlayer");

        }

        @Override
        public int getTTSState() {
            Log.e("test_TTS", "getTTSState");
            return 1;
        }
    };


    @Override
    public void onOrderCreate(String orderId) {
        // The SOS dialog is closed and a loading dialog shown before the request, and isSosCreated
        // dismisses the loading dialog when the presenter replies.
        sosOrderFragment.dismiss();
        LoadingDialog.show(this, "请稍后", true);
        mPresenter.createSos(orderId);
    }

    @Override
    public void isSosCreated(boolean isCreated, String msg) {
        // The loading dialog is always dismissed. On success the message is shown and the orders
        // screen opens with userId; on failure only the warning toast appears.
        LoadingDialog.dismiss(this);
        if (isCreated) {
            ToastUtils.showSuccess(msg);
            Utils.intentIntoWithInt("customer_orders_userId", userId,
                    "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(msg);
        }
    }
}
