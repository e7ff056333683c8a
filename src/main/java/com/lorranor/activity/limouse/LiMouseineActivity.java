/*
 * Shows camp sites near the user on a map and in a switchable list, and can start turn-by-turn
 * navigation to a tapped point. The first location fix centers the map, drops a marker, posts a
 * sticky CurrentAddress and asks the presenter for camps near that point; the presenter answers
 * through getAllShops, which fills the cluster manager and the list adapter. Typing in the search
 * box requests place suggestions; picking one stores mLatLng2 and asks the presenter for camps
 * there, which come back through getAllShops2 and refresh2. Navigation runs in a fixed order: a
 * POI dialog sets Latitude/Longitude, posts HandlerThread, initDirs prepares the folder, then
 * initNavi starts the engine and launches the route. The mapzoom field is shared by refresh and
 * refresh2, so each call alternates the zoom level used by the next one.
 */
package com.lorranor.activity.limouse;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.lorranor.baselibs.bean.HouseBean;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.bean.LocationInfoBean;
import com.lorranor.fragment.HouseFragment;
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
 * Acts as the presenter's view, as the map click and load callback, as the limited-click target of
 * the three buttons, and as the SOS order callback of SosOrderFragment.
 */
public class LiMouseineActivity extends BaseMapMvpActivity<LiMouseinePresenter> implements LiMouseineContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, SosOrderFragment.OnCreateOrderClickListener {

    /**
     * Bundle key under which the route start node is handed to BNDemoGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Static start point for route planning in initSuccess, written on the first fix and again
     * when a list item is tapped.
     */
    public static double mCurrentLat;
    public static double mCurrentLon;
    private RecyclerView mRecyclerView;
    private RecyclerView recycler_list;
    /**
     * Lets only the first fix recenter the map and load camp data; onDestroy sets it back to true.
     */
    private boolean isFirstLoc = true;
    private TextView rescueOrder;
    private TextView rescueRefresh;
    private FloatingActionButton rescueSos;
    private TextView mUserAddress;
    private TextView title;
    LiMouseAdapter mLiMouseAdapter;
    private int userId;
    private BaiduMap mBaiduMap;
    private MapView mapView;
    private ContentLoadingProgressBar mProgressBar;
    PoiSearch mPoiSearch;
    Handler handler = new Handler();
    private SosOrderFragment sosOrderFragment;
    private LiMouseineActivity.MyLocationListener mLocationListener = new LiMouseineActivity.MyLocationListener();
    private ClusterManager<MarkerCluster> mClusterManager;
    private double mShopLat;
    private double mShopLon;
    /**
     * Position of the first fix; it stays null until then, and the list-item click, the refresh
     * button and refresh all read it.
     */
    private LatLng mLatLng;
    /**
     * Coordinates of the picked search suggestion, used as the center and marker position by
     * refresh2.
     */
    private LatLng mLatLng2;
    /**
     * Its POI list is indexed by MyPoiOverlay.onPoiClick with the tapped overlay index.
     */
    private PoiResult poiresult;
    /**
     * Destination of route planning, overwritten with the tapped POI's coordinates in onPoiClick.
     */
    double Latitude = 24.499329;
    String star_adre_name = "";
    double Longitude = 118.201417;
    EditText et_search;
    Dialog dialog;
    SuggestionSearch mSuggestionSearch;
    LocAdresAdapter mLocAdresAdapter;
    LinearLayout listview;
    RelativeLayout mapmodel;
    RelativeLayout listmodel;
    RelativeLayout sos_buttom;
    RelativeLayout search_top;
    LinearLayout fenlei;
    View lines1;
    View lines2;
    Dialog mDialog;
    /**
     * Holds only 11 or 12 and picks the branch in refresh and refresh2, each of which flips it,
     * for example 11 → refresh zooms to 11 and stores 12 → the next refresh zooms to 12 and stores
     * 11.
     */
    int mapzoom = 11;
    /**
     * Set to 1 just before the text box is filled from a chosen suggestion, so afterTextChanged
     * skips one suggestion request and resets it to 0.
     */
    int search_adrs = 0;
    /**
     * 1 while the map panel is shown, 2 while the list panel is shown; tight_list toggles it.
     */
    int showmodel = 1;
    /**
     * Latest address text from the location listener, passed to the map-choice dialog when a list
     * item is tapped.
     */
    String shopAddress = "";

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
        // Both search objects are released in onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();
        mapView = findViewById(R.id.mapView);
        rescueOrder = findViewById(R.id.rescue_btn_order);
        rescueRefresh = findViewById(R.id.rescue_btn_refresh);
        rescueSos = findViewById(R.id.rescue_btn_sos);
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        fenlei = findViewById(R.id.fenlei);
        // The category bar, divider lines, SOS bottom bar and top search bar are hidden on this
        // screen.
        fenlei.setVisibility(View.GONE);
        lines1 = findViewById(R.id.lines);
        lines2 = findViewById(R.id.lines2);
        lines1.setVisibility(View.GONE);
        lines2.setVisibility(View.GONE);
        sos_buttom = findViewById(R.id.sos_buttom);
        search_top = findViewById(R.id.search_top);
        sos_buttom.setVisibility(View.GONE);
        search_top.setVisibility(View.GONE);
        mapmodel = findViewById(R.id.mapmodel);
        listmodel = findViewById(R.id.listmodel);
        title.setText("房车营地");
        mBaiduMap = mapView.getMap();
        et_search = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.adres_recycler);
        listview = findViewById(R.id.recycler_view);
        recycler_list = findViewById(R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new SpaceItemDecoration(1));
        // Runs after mBaiduMap is assigned, because initLocation configures that map and its
        // cluster listeners.
        initLocation();

        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Requests a fix every 50000 ms (50 s); later fixes only refresh the address text and
        // Constant coordinates, since isFirstLoc is already false.
        option.setScanSpan(50000);
        option.setLocationNotify(true);
//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true); //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true); //可选，设置是否使用gps，默认false

        // Options are set and the listener registered before start, so the first fix is delivered
        // to mLocationListener.
        mClient.setLocOption(option);
        mClient.registerLocationListener(mLocationListener);
        mClient.start();

        // Asks only for permissions that findDeniedPermissions reports; if none are reported, no
        // request is made.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }

        mLocAdresAdapter = new LocAdresAdapter();
        mLocAdresAdapter.bindToRecyclerView(mRecyclerView);


        mLiMouseAdapter = new LiMouseAdapter();
        mLiMouseAdapter.bindToRecyclerView(recycler_list);

        // Needs a first fix and non-zero camp coordinates; a zero latitude or longitude counts as
        // missing and shows a warning toast instead of the dialog.
        mLiMouseAdapter.setOnItemClickListener((view, data) -> {
            ShowMapDialog showMapDialog = new ShowMapDialog(LiMouseineActivity.this);
            mShopLat = data.getCampLat();
            mShopLon = data.getCampLon();
            try {
                if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                    // Copies the fix into the static start point before opening the dialog with
                    // origin and camp coordinates.
                    mCurrentLat = mLatLng.latitude;
                    mCurrentLon = mLatLng.longitude;
                    showMapDialog.showSelectMapDialog("", shopAddress,
                            mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);

                } else {
                    ToastUtils.showWarning("位置异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text hides the suggestion list; other text starts a
                // suggestion search unless the change came from picking a suggestion.
                Log.d("123", "afterTextChanged");
                //实现对文本框输入字符的搜索过程
                if (editable.toString().trim().equals("")) {
                    listview.setVisibility(View.GONE);
                } else {
                    if (search_adrs == 0) {
                        suggestSearch(editable.toString().trim());
                    } else {
                        listview.setVisibility(View.GONE);
                        search_adrs = 0;
                    }
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setVisibility(View.GONE);
            }
        });
        // Swaps the visible panel between map and list and records the new mode in showmodel.
        findViewById(R.id.tight_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showmodel == 1) {
                    mapmodel.setVisibility(View.GONE);
                    listmodel.setVisibility(View.VISIBLE);
                    showmodel = 2;
                } else {
                    mapmodel.setVisibility(View.VISIBLE);
                    listmodel.setVisibility(View.GONE);
                    showmodel = 1;
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Each button click reaches onClick(View) below through the helper.
        rescueOrder.setOnClickListener(new OnLimitClickHelper(this));
        rescueRefresh.setOnClickListener(new OnLimitClickHelper(this));
        rescueSos.setOnClickListener(new OnLimitClickHelper(this));
    }

    private void checkPermissions(String... permissions) {
        List<String> denied = findDeniedPermissions(permissions);
        // An empty list means everything is granted, so nothing is requested.
        if (denied != null && denied.size() > 0) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSON_REQUESTCODE);
        }
    }

    // 未授权或需要说明理由的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // A result other than 0 (PERMISSION_GRANTED) is treated as denied; a permission for
            // which the system reports that a rationale should be shown is also added.
            if (ContextCompat.checkSelfPermission(this, permission) != 0
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    public void initData() {
        // userId stays 0 when no CurrentUser is stored, and onClick treats 0 as not logged in.
        RealmResults<ShopLatLon> results = mRealm.where(ShopLatLon.class).findAll();
        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        if (currentUser != null) {
            userId = currentUser.getUserid();
        }
        results.size();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this view and the activity's Realm instance, and answers through
        // the contract callbacks below.
        mPresenter = new LiMouseinePresenter(this, mRealm);
    }

    private void initLocation() {
        mapView.showZoomControls(true);
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏比例尺控件
        mapView.showScaleControl(false);
//隐藏缩放按钮
        View child = mapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        View child2 = mapView.getChildAt(2);
        child2.setPadding(0, 0, 10, 300);//设置比例尺的padding
        // The cluster manager is both the status-change listener and the marker-click listener, so
        // it reclusters on pan or zoom and routes marker taps to the item listener.
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
//设置地图监听，当地图状态发生改变时，进行点聚合运算
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
//设置maker点击时的响应
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Reads the HouseBean stored under "MyData" by addMarkerItems, posts it sticky so the new
        // HouseFragment can receive it after creation, then shows that fragment.
        mClusterManager.setOnClusterItemClickListener(item -> {
            HouseBean houseBean = (HouseBean) item.getExtraInfo().getSerializable("MyData");
            Log.e("llx--房车基地", "===" + houseBean.getCampName() + "////" + houseBean.getCampAddress());
            if (item != null && houseBean != null) {
                EventBus.getDefault().postSticky(houseBean);
                HouseFragment bottomSheet = HouseFragment.newInstance();
                if (!bottomSheet.isVisible()) {
                    bottomSheet.show(getSupportFragmentManager().beginTransaction(), "store_info");
                }
            }
            return false;
        });
        mBaiduMap.setOnMapClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    public void doClick(View view) {
        finish();
    }

    /**
     * Restarts the location client, then animates to mLatLng at zoom 11 or 12 according to mapzoom
     * and flips mapzoom.
     */
    private void refresh() {
        mClient.restart();
        LatLng latLng = mLatLng;
        if (mapzoom == 11) {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(11)
                    .build();
//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
//改变地图状态
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mapzoom = 12;
        } else {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(12)
                    .build();
//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
//改变地图状态
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mapzoom = 11;
        }
    }


    /**
     * Centers on mLatLng2 at zoom 10 when mapzoom is 12 (storing 11), otherwise at zoom 9 (storing
     * 12), and adds a loc marker there; it runs after addMarkerItems has cleared the map, so the
     * marker survives.
     */
    private void refresh2() {
        LatLng latLng = mLatLng2;
        if (mapzoom == 12) {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(10)
                    .build();
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.loc);
//构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(bitmap);
//在地图上添加Marker
            mBaiduMap.addOverlay(option);
//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
//改变地图状态
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mapzoom = 11;
        } else {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(9)
                    .build();
//定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.loc);
//构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(bitmap);
//在地图上添加Marker
            mBaiduMap.addOverlay(option);
//改变地图状态
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            mapzoom = 12;
        }
    }

    /**
     * Receives every fix from the location client registered in initView.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix updates the address label, shopAddress and the Constant coordinates; a null
            // fix only calls refresh.
            if (location != null) {
                String name = location.getAddrStr();
                shopAddress = location.getAddrStr();
                Constant.mCurrentLat = location.getLatitude();
                Constant.mCurrentLon = location.getLongitude();
                if (!TextUtils.isEmpty(name)) {
                    mUserAddress.setText(name);
                }

                if (isFirstLoc) {
                    isFirstLoc = false;
                    // Only on the first fix: shows the my-location dot, stores the static and
                    // LatLng positions, adds a marker and animates to zoom 10.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection()).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();

                    mBaiduMap.setMyLocationData(locData);
                    mCurrentLat = location.getLatitude();
                    mCurrentLon = location.getLongitude();
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());


                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.mipmap.loc);
//构建MarkerOption，用于在地图上添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(mLatLng)
                            .icon(bitmap);
//在地图上添加Marker
                    mBaiduMap.addOverlay(option);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mLatLng).zoom(10f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // Posted sticky so subscribers registered later still get the current address.
                    EventBus.getDefault().postSticky(new CurrentAddress(location));
                    // Answered by getAllShops.
                    mPresenter.getHouseData(location.getLatitude(), location.getLongitude());
                }
            } else {
                refresh();
            }
        }
    }

    /**
     * An empty result only shows a toast and leaves existing markers and list entries unchanged.
     */
    @Override
    public void getAllShops(List<HouseBean> houseBean) {
        if (houseBean.size() != 0) {
            addMarkerItems(houseBean);
            mLiMouseAdapter.setNewData(houseBean);
            mLiMouseAdapter.notifyDataSetChanged();
            refresh();
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }
    }

    /**
     * Same as getAllShops, but recenters on the chosen suggestion through refresh2.
     */
    @Override
    public void getAllShops2(List<HouseBean> houseBeans) {
        if (houseBeans.size() != 0) {
            mLiMouseAdapter.setNewData(houseBeans);
            mLiMouseAdapter.notifyDataSetChanged();
            addMarkerItems(houseBeans);
            refresh2();
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }
    }

    /**
     * Clears cluster items and every map overlay, including the first-fix marker, then adds one
     * MarkerCluster per bean in a single batch; a null camp name falls back to the default label.
     */
    private void addMarkerItems(List<HouseBean> data) {
        mClusterManager.clearItems();
        mBaiduMap.clear();
        List<MarkerCluster> allItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HouseBean houseBean = data.get(i);
            String name = "房车营地";
            if (houseBean.getCampName() != null) {
                name = houseBean.getCampName();
            }
            double lat = houseBean.getCampLat();
            double lng = houseBean.getCampLon();

            LatLng latLng = new LatLng(lat, lng);
            Bundle bundle = new Bundle();
            // "shopId" and "MyData" are the keys the cluster click listener reads back.
            bundle.putInt("shopId", houseBean.getCampId());
            bundle.putSerializable("MyData", houseBean);
            MarkerCluster markerCluster = new MarkerCluster(latLng, bundle, 4, this, name);
            allItems.add(markerCluster);
        }
        mClusterManager.addItems(allItems);
    }





    @Override
    public void getDetialShopInfoById(int shopId, MarkerCluster markerCluster, AllShop shop) {
    }

    /**
     * Releases the map view and both search objects; resetting isFirstLoc makes a new instance
     * start as though no fix had been received.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
        mPoiSearch.destroy();
        isFirstLoc = true;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }


    /**
     * A POI overlay whose tap opens a bottom dialog for that POI and offers navigation to it.
     */
    private class MyPoiOverlay extends LiMousePoiOverlay {
        public MyPoiOverlay(BaiduMap map) {
            super(map);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            final View views = getLayoutInflater().inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(LiMouseineActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
                //先提示已经打开了
            } else {
                dialog.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView adresname = dialog.findViewById(R.id.adresname);
                TextView location = dialog.findViewById(R.id.location);
                TextView openphones = dialog.findViewById(R.id.openPhones);
                TextView ju = dialog.findViewById(R.id.ju);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.x = 0;
                // A y equal to the display height pushes the dialog to the bottom of the screen.
                attributes.y = getWindowManager().getDefaultDisplay().getHeight();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.onWindowAttributesChanged(attributes);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                // The index must be within poiresult's POI list; the POI location becomes the
                // route destination.
                PoiInfo poiInfo = poiresult.getAllPoi().get(index);
                adresname.setText(poiInfo.name);
                location.setText(poiInfo.address);
                openphones.setText("导航去这里");
                Latitude = poiInfo.location.latitude;
                Longitude = poiInfo.location.longitude;
                openphones.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("123", "jjkk");
                        View loading_view = getLayoutInflater().inflate(R.layout.loading_view, null);
                        // Loading dialog that stays open until route planning jumps to navigation
                        // or fails.
                        mDialog = new Dialog(LiMouseineActivity.this, R.style.dialogStyle);
                        mDialog.setContentView(loading_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Window window = mDialog.getWindow();
                        window.setGravity(Gravity.CENTER);
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.setCancelable(true);
                        mDialog.show();
                        // Queues directory setup and engine init on the handler, so they run after
                        // this click returns.
                        handler.post(HandlerThread);
                    }
                });
                Log.e("详细信息===", "" + poiInfo.getAddress());
            }
            return true;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * When the map finishes loading, it animates to the first-fix position through refresh.
     */
    @Override
    public void onMapLoaded() {
        refresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rescue_btn_refresh:
                // Empty text makes afterTextChanged hide the suggestion list.
                et_search.setText("");
                if (mLatLng != null) {
                    // Reloads camps around the first fix; the result arrives in getAllShops.
                    mPresenter.getHouseData(mLatLng.latitude, mLatLng.longitude);
                }
                refresh();
                break;
            case R.id.rescue_btn_sos:
                // A new fragment is made on each tap; its order callback is onOrderCreate.
                sosOrderFragment = SosOrderFragment.newInstance();
                sosOrderFragment.show(getSupportFragmentManager().beginTransaction(), "sos_order");
                sosOrderFragment.setListener(this);
                break;
            case R.id.rescue_btn_order:
                // Opens the customer orders screen with userId; 0 means no stored user.
                if (userId != 0) {
                    Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
                } else {
                    ToastUtils.showInfo("未登录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles place suggestions; a null result or an empty list returns early, leaving the
     * suggestion list as it was.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
            if (allSuggestions.size() > 0) {
                listview.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            final List<LocationInfoBean> locationInfoBeans = new ArrayList<>();
            locationInfoBeans.clear();
            for (int i = 0; i < allSuggestions.size(); i++) {
                // Suggestions without coordinates are only logged and left out of the list.
                if (allSuggestions.get(i).pt != null) {
                    Log.e("result: ", "city" + allSuggestions.get(i).city + " dis " + allSuggestions.get(i).district + "address " + allSuggestions.get(i).key + "latitude=" +
                            allSuggestions.get(i).pt.latitude);
                    LocationInfoBean locationInfoBean = new LocationInfoBean();
                    locationInfoBean.setAddress(allSuggestions.get(i).key);
                    locationInfoBean.setLatitude(allSuggestions.get(i).pt.latitude);
                    locationInfoBean.setLongitude(allSuggestions.get(i).pt.longitude);

                    locationInfoBeans.add(locationInfoBean);
                } else {
                    Log.e("result: ", "city" + allSuggestions.get(i).city + " dis " + allSuggestions.get(i).district + "address== " + allSuggestions.get(i).key);
                }
            }

            mLocAdresAdapter.setNewData(locationInfoBeans);
            mLocAdresAdapter.notifyDataSetChanged();

            // The item listener is reset on each result and captures that result's list.
            mLocAdresAdapter.setOnItemClickListener(new LocAdresAdapter.OnItemClickListener() {

                public void onItemClick(int position, LocationInfoBean data) {
                    if (locationInfoBeans.size() > 0) {
                        // search_adrs is set before setText, so the text watcher skips one search;
                        // the camps near the pick then arrive in getAllShops2.
                        search_adrs = 1;
                        et_search.setText(data.getAddress());
                        hintKbTwo();
                        mLatLng2 = new LatLng(data.getLatitude(), data.getLongitude());
                        mPresenter.getHouseData2(data.getLatitude(), data.getLongitude());
                        listview.setVisibility(View.GONE);
                    }
                }
            });

        }
    };

    /**
     * Re-attaches the listener before each request; suggestions are limited to the city set in the
     * option.
     */
    private void suggestSearch(String keyword) {
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(keyword)
                .city("厦门")
        );
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the focused view has a
        // window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Fills the custom_bd_pop layout with num and name, measures it without limits, lays it out at
     * its measured size and copies its drawing cache into a new bitmap.
     */
    private Bitmap changeView2Drawble(String num, String name) {
        View markerView = LayoutInflater.from(this).inflate(R.layout.custom_bd_pop, null);
        TextView txtNum = markerView.findViewById(R.id.pop_num);
        TextView txtName = markerView.findViewById(R.id.pop_name);
        txtNum.setText(num);
        txtName.setText(name);
        markerView.setDrawingCacheEnabled(true);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        markerView.measure(w, h);
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerView.getDrawingCache());
        return bitmap;
    }


    @Override
    public void onOrderCreate(String bikeNum) {
        // Closes the order sheet and shows a loading dialog; the presenter's answer arrives in
        // isSosCreated.
        sosOrderFragment.dismiss();
        LoadingDialog.show(this, "请稍后", true);
        mPresenter.createSos(bikeNum);
    }

    @Override
    public void isSosCreated(boolean isSuccess, String error) {
        // The loading dialog closes on both outcomes, and the error string is shown as the message
        // on success and on failure.
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            ToastUtils.showSuccess(error);
            // On success, opens the customer orders screen with the stored userId.
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(error);
        }
    }


    /**
     * Carries the route start node so a successful route plan can hand it to the guide activity.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Closes the loading dialog, then starts BNDemoGuideActivity with the start node under
            // ROUTE_PLAN_NODE.
            System.out.println("跳转进行导航");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Intent intent = new Intent(LiMouseineActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            // On a failed plan, closes the loading dialog and asks the user to navigate again.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Toast.makeText(LiMouseineActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 创建目录后初始化导航
     */
    Runnable HandlerThread = new Runnable() {
        @Override
        public void run() {
            System.out.println("HandlerThread is Running......");
            // The engine starts only if the folder step succeeded, because initNavi passes
            // mSDCardPath set there.
            if (initDirs()) {
                initNavi();
            }
        }
    };
    /**
     * Request code passed with the permission request in checkPermissions.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    String authinfo = null;
    /**
     * Set to true when the navigation engine reports init success.
     */
    private boolean hasInitSuccess = false;
    /**
     * Folder created under the external storage root and passed to the engine init.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private String mSDCardPath = null;
    private boolean isNeedCheck = true;
    /**
     * Location, storage and phone-state permissions checked at startup.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Depends on initDirs having set mSDCardPath; the success callback applies settings and
     * launches the route, and the failure callback closes the loading dialog.
     */
    private void initNavi() {
        Log.e("创建", "百度导航引擎初始化");
        int sdkInt = Build.VERSION.SDK_INT;
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // Status 0 means the key check passed; any other status keeps the SDK
                        // message in authinfo.
                        if (0 == status) {
                            authinfo = "key校验成功!";
                        } else {
                            authinfo = "key校验失败, " + msg;
                        }
                    }

                    @Override
                    public void initSuccess() {
                        System.out.println("百度导航引擎初始化成功");
                        hasInitSuccess = true;
                        initSetting();
                        //开始算路，传入起始点和目的地
                        // 算路的时候选择bd09ll坐标系
                        BNRoutePlanNode sNode = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        // Nodes take longitude before latitude; the start is the static current
                        // position and the end is the destination set by onPoiClick.
                        BNRoutePlanNode eNode = new BNRoutePlanNode(Longitude, Latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                        list.add(sNode);
                        list.add(eNode);
                        // The listener keeps only the start node, which the guide activity
                        // receives.
                        BaiduNaviManager.getInstance().launchNavigator(LiMouseineActivity.this, list, 1, true, new DemoRoutePlanListener(sNode));
                    }

                    @Override
                    public void initStart() {
                        System.out.println("百度导航引擎初始化开始");
                    }

                    @Override
                    public void initFailed() {
                        System.out.println("百度导航引擎初始化失败");
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        Toast.makeText(LiMouseineActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
                    }
                },
                null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * 导航设置
     */
    private void initSetting() {
        // Road-condition bar, voice mode and real-time road conditions are set to 1, and
        // navigation quits on arrival.
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * 创建文件夹
     */
    private boolean initDirs() {
        Log.e("创建文件夹", "123");
        // Returns false when external storage is not mounted; an existing folder counts as
        // success.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return true;
    }

    /**
     * Passed to the engine init; every message type is ignored.
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 内部TTS播报状态回调
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        // Passed to the engine init; both callbacks do nothing.
        @Override
        public void playStart() {
        }

        @Override
        public void playEnd() {
        }
    };


    /**
     * Each callback only logs; playTTSText and getTTSState return 1.
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {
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
            Log.e("test_TTS", "playTTSText_" + speech + "_" + bPreempt);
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

    /**
     * Returns the external storage root when it is mounted, otherwise null, which initDirs treats
     * as failure.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

}
