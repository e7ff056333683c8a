/*
 * Shows service shops on a Baidu map around the device's position, with a list mode, a keyword
 * address search, a shop-type filter and an SOS order entry point. initView sets up the views and
 * the map, then starts a location client that reports about once a second; the first fix centres
 * the map, stores the position and asks the presenter for nearby shops. Presenter callbacks
 * (getAllShops, getAllShops2, ShowShopType, isSosCreated) fill the cluster markers, the list and
 * the type bar, then zoom the map. Picking a search suggestion stores a second point and fetches
 * shops around it. The fields mapzoom, search_adrs, is_show and showmodel are toggle states shared
 * between listeners.
 */
package com.lorranor.activity.RoadSOSRescueActivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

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
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorranor.R;
import com.lorranor.adapter.LocAdresAdapter;
import com.lorranor.adapter.TypeListAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ShopBean;
import com.lorranor.baselibs.bean.ShopTypeBean;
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
import com.lorranor.fragment.StoreInfoDialogFragment;
import com.lorranor.utils.Constant;
import com.lorranor.baselibs.view.widget.ShowMapDialog;
import com.lorranor.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import learning.ly.com.roadrescue.fragment.SosOrderFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the click, map-load and SOS-order callback target;
 * onItemClick(AdapterView...), onMapClick and getDetialShopInfoById have empty bodies.
 */
public class Road_Sos_Rescue_Activity extends BaseMapMvpActivity<RoadrescuePresenter> implements RoadrescueContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, SosOrderFragment.OnCreateOrderClickListener {


    //百度地图控件
    private MapView mapView;
    private FloatingActionButton rescueSos;
    private TextView rescueOrder;
    private TextView rescueRefresh;
    private ContentLoadingProgressBar mProgressBar;
    private TextView mUserAddress;
    /**
     * Device position from the first location fix; null until that fix arrives, and refresh() and
     * the refresh button both centre on it.
     */
    private LatLng mLatLng;
    /**
     * Coordinate of the last search suggestion the user picked; null until a pick, and refresh2()
     * centres and drops a marker on it.
     */
    private LatLng mLatLng2;
    private BaiduMap mBaiduMap;
    private ClusterManager<MarkerCluster> mClusterManager;
    private RecyclerView mRecyclerView;
    private RecyclerView type_list;
    private TextView choice_type;
    LocAdresAdapter mLocAdresAdapter;
    TypeListAdapter typeListAdapter;
    private SosOrderFragment sosOrderFragment;
    /**
     * Centre used by the type filter: set by the first fix and overwritten when a suggestion is
     * picked, so filtering searches around whichever of the two happened last.
     */
    private double mLat;
    private double mLon;
    /**
     * Coordinates of the tapped list row; a value of 0 in either is treated as a missing position
     * before the navigation dialog opens.
     */
    private double mShopLat;
    private double mShopLon;
    /**
     * Stays 0 when no CurrentUser row exists, and onClick treats 0 as not logged in.
     */
    private int userId;
    /**
     * The client reports repeatedly, so this flag limits the centring, marker and shop request to
     * the first fix.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Built at field initialisation so it already exists when initView registers it with the
     * location client.
     */
    private Road_Sos_Rescue_Activity.MyLocationListener mLocationListener = new Road_Sos_Rescue_Activity.MyLocationListener();

    /**
     * A toggle shared by refresh() and refresh2(), not the map's real zoom. Starting at 15,
     * refresh() animates to zoom 15 and sets 14; the next call animates to 16 and sets 15.
     * refresh2() with 14 goes to 17 and sets 15, otherwise to 15 and sets 14.
     */
    int mapzoom = 15;
    RelativeLayout mapmodel;
    RelativeLayout listmodel;
    /**
     * Set to 1 just before a picked suggestion is written into et_search, so afterTextChanged
     * skips the search that setText would trigger and resets it to 0.
     */
    int search_adrs = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_rescue;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view together with the activity's realm
        // instance.
        mPresenter = new RoadrescuePresenter(this, mRealm);
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initListener() {
        // All three buttons go through OnLimitClickHelper built with this activity, ending in
        // onClick(View) below.
        rescueOrder.setOnClickListener(new OnLimitClickHelper(this));
        rescueRefresh.setOnClickListener(new OnLimitClickHelper(this));
        rescueSos.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        // Only the first stored CurrentUser is read; with none, userId keeps its default of 0.
        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        if(currentUser!=null){
            userId = currentUser.getUserid();
        }
    }

    /**
     * Adapter behind recycler_list, the list shown in list mode; its row click opens the
     * navigation chooser.
     */
    ShopInfoAdapter mShopInfoAdapter;

    @Override
    public void initView() {
        // Created first so suggestSearch can use it; it is released in onDestroy.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mapView = findViewById(R.id.mapView);
        rescueOrder = findViewById(R.id.rescue_btn_order);
        rescueRefresh = findViewById(R.id.rescue_btn_refresh);
        rescueSos = findViewById(R.id.rescue_btn_sos);
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        mapmodel = findViewById(R.id.mapmodel);
        listmodel = findViewById(R.id.listmodel);
        typelinear = findViewById(R.id.typelinear);
        choice_type = findViewById(R.id.choice_type);
        // mBaiduMap must be assigned before initLocation() runs below, which configures listeners
        // on it.
        mBaiduMap = mapView.getMap();
        et_search = findViewById(R.id.et_search);
        right_list = findViewById(R.id.tight_list);
        mRecyclerView = findViewById(R.id.adres_recycler);
        type_list = findViewById(R.id.typelist);

        listview = findViewById(R.id.recycler_view);
        recycler_list = findViewById(R.id.recycler_list);
        // Address suggestions go into mRecyclerView, shops into recycler_list and shop types into
        // the horizontal type_list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        //店铺数据
        recycler_list.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        recycler_list.addItemDecoration(new SpaceItemDecoration(1));
        //筛选类型数据
        type_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//设置布局管理器
        type_list.addItemDecoration(new SpaceItemDecoration(1));

        //开启百度可视化定位功能
        initLocation();
        //启动定位
        LocationClientOption option = new LocationClientOption();

        // A 1000 ms scan span gives repeated fixes; later fixes only refresh the address text and
        // shared coordinates. bd09ll coordinates match the Baidu map, so markers built from them
        // line up.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // The options are applied before the listener is registered and the client is started.
        mClient.setLocOption(option);
        // 注册监听函数
        mClient.registerLocationListener(mLocationListener);
        // 启动定位
        mClient.start();
        // Adapters are bound before the presenter is asked for data, so its callbacks have a
        // target.
        mLocAdresAdapter = new LocAdresAdapter();
        mLocAdresAdapter.bindToRecyclerView(mRecyclerView);
        mShopInfoAdapter = new ShopInfoAdapter();
        mShopInfoAdapter.bindToRecyclerView(recycler_list);
        typeListAdapter = new TypeListAdapter();
        typeListAdapter.bindToRecyclerView(type_list);
        // Loads the shop type list with an empty argument; the result arrives in ShowShopType.
        mPresenter.getShopTypeData("");
        // A shop row opens a dialog to choose a map app for the route from the device to that
        // shop.
        mShopInfoAdapter.setOnItemClickListener(new ShopInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ShopBean listBean) {
                // A new dialog object is built for every tap.
                ShowMapDialog m = new ShowMapDialog(Road_Sos_Rescue_Activity.this);
                mShopLat = listBean.getLat();
                mShopLon = listBean.getLng();
                try {
                    // Needs the first fix and non-zero shop coordinates. shopAddress here holds
                    // the latest reverse-geocoded device address, not the shop's.
                    if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        m.showSelectMapDialog("", shopAddress, mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //筛选按钮

        findViewById(R.id.choice_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_show 0 means the type panel is hidden. Each branch swaps the arrow side and
                // label; setBounds is required because setCompoundDrawables uses the drawable's
                // bounds as given.
                if (is_show == 0) {
                    typelinear.setVisibility(View.VISIBLE);
                    is_show = 1;
                    Drawable drawable = getResources().getDrawable(R.drawable.right_jt);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //上下左右
                    choice_type.setCompoundDrawables(null, null, drawable, null);
                    choice_type.setText("收起");
                } else {
                    typelinear.setVisibility(View.GONE);
                    is_show = 0;
                    Drawable drawable = getResources().getDrawable(R.drawable.left_jt);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //上下左右
                    choice_type.setCompoundDrawables(drawable, null, null, null);
                    choice_type.setText("类型");
                }
            }
        });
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
                // Trimmed empty text, including the clear done by the refresh button, just hides
                // the suggestion panel.
                if (s.toString().trim().equals("")) {
                    listview.setVisibility(View.GONE);
                } else {
                    // A typed change starts a suggestion query; a change caused by picking a
                    // suggestion only hides the panel and re-arms the flag.
                    if (search_adrs == 0) {
                        suggestSearch(s.toString().trim());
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
                // Hides the suggestion panel without touching the search text.
                listview.setVisibility(View.GONE);
            }
        });
        //右上角显示data
        showmodel = 1;
        // showmodel 1 shows the map and 2 shows the list; the button's label always names the
        // other mode.
        findViewById(R.id.tight_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showmodel == 1) {
                    mapmodel.setVisibility(View.GONE);
                    listmodel.setVisibility(View.VISIBLE);
                    showmodel = 2;
                    right_list.setText("地图");
                } else {
                    mapmodel.setVisibility(View.VISIBLE);
                    listmodel.setVisibility(View.GONE);
                    showmodel = 1;
                    right_list.setText("列表");
                }
            }
        });

    }

    private LinearLayout typelinear;

    /**
     * 查询类型
     *
     * @param shopTypeBeanList
     */
    @Override
    public void ShowShopType(List<ShopTypeBean> shopTypeBeanList) {

        // Each delivery replaces the type data and re-installs the item listener.
        typeListAdapter.setNewData(shopTypeBeanList);
        typeListAdapter.notifyDataSetChanged();
        typeListAdapter.setOnItemClickListener(new TypeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopTypeBean shopTypeBeans) {
                // 尚未定位成功且未选择地址时无法筛选
                if (mLatLng == null && mLatLng2 == null) {
                    ToastUtils.showWarning("位置异常");
                    return;
                }
                // Marks the tapped type as chosen, then requests shops of its service item number
                // around mLat/mLon; the guard above passes as soon as either point is known.
                typeListAdapter.choice(position);
                typeListAdapter.notifyDataSetChanged();
                mPresenter.getShopTypeData(mLat, mLon, shopTypeBeans.getServiceItemNumber());
            }
        });
    }

    /**
     * Shows zoom controls and the my-location layer, hides the scale bar, then wires the cluster
     * manager.
     */
    private void initLocation() {
        mapView.showZoomControls(true);
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏比例尺
        mapView.showScaleControl(false);
        // Children of MapView are looked up by index, so this hiding and the padding below depend
        // on the SDK's child order; the bottom padding of 300 raises the third child.
        View child = mapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }

        View child2 = mapView.getChildAt(2);
        child2.setPadding(0, 0, 10, 300);

        // The cluster manager must receive both map status changes and marker clicks, so it is
        // registered as both map listeners.
        mClusterManager = new ClusterManager<MarkerCluster>(this, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Returns false for cluster taps.
        mClusterManager.setOnClusterClickListener(cluster -> {
            return false;
        });

        // Reads back the ShopBean stored under "MyData" by addMarkerItems. It is posted as a
        // sticky event so the dialog created next can still receive it after it was sent.
        mClusterManager.setOnClusterItemClickListener(cluster -> {
            Bundle extra = cluster.getExtraInfo();
            ShopBean shopBean = (ShopBean) extra.getSerializable("MyData");
            Log.e("tag--加油站","==="+shopBean.getAddress()+"////"+shopBean.getNote());
            if (cluster != null && shopBean != null) {
                //使用EventBus 传递点击项
                EventBus.getDefault().postSticky(shopBean);
                //打开店铺信息界面
                StoreInfoDialogFragment storeInfoDialogFragment = StoreInfoDialogFragment.newInstance();
                if (!storeInfoDialogFragment.isVisible()) {
                    storeInfoDialogFragment.show(getSupportFragmentManager().beginTransaction(), "store_info");
                }
            }
            return false;
        });

        mBaiduMap.setOnMapClickListener(this);
    }

    /**
     * Closes the screen; the View parameter gives it a click-handler signature.
     */
    public void doClick(View view) {
        finish();
    }

    LinearLayout listview;

    private RecyclerView recycler_list;

    /**
     * Re-centres on mLatLng and alternates between zoom 15 and 16 via mapzoom, so repeated calls
     * still produce a visible animation.
     */
    private void refresh() {
        if (mapzoom == 15) {
            MapStatus ms = new MapStatus.Builder().target(mLatLng).zoom(15).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            mapzoom = 14;
        } else {
            MapStatus ms = new MapStatus.Builder().target(mLatLng).zoom(16).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            mapzoom = 15;
        }

    }

    /**
     * Drops a marker on mLatLng2 on every call, then alternates between zoom 17 and 15 via
     * mapzoom.
     */
    private void refresh2() {
        if (mapzoom == 14) {

            MapStatus ms = new MapStatus.Builder().target(mLatLng2).zoom(17).build();
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.loc);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option1 = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(bitmap1);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option1);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            mapzoom = 15;
        } else {
            MapStatus ms = new MapStatus.Builder().target(mLatLng2).zoom(15).build();
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.loc);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option1 = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(bitmap1);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option1);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
            mapzoom = 14;
        }

    }

    @Override
    public void getAllShops(List<ShopBean> shopBeanList) {
        // Handles shops near the device, from the first fix or the refresh button; an empty result
        // only shows a toast, so earlier markers and list rows stay.
        if (shopBeanList.size() != 0) {
            for (int i = 0; i < shopBeanList.size(); i++) {
                ShopBean shopBean = shopBeanList.get(i);
            }
            //放置点
            addMarkerItems(shopBeanList);
            // Markers are placed first, then the list is replaced and the map re-zoomed around the
            // device.
            mShopInfoAdapter.setNewData(shopBeanList);
            mShopInfoAdapter.notifyDataSetChanged();
            refresh();
            ToastUtils.showSuccess("获取数据完成...");
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }

    }

    /**
     * Handles shops around a picked suggestion; refresh2() centres on mLatLng2 instead of the
     * device.
     */
    @Override
    public void getAllShops2(List<ShopBean> shopBeanList) {
        if (shopBeanList.size() != 0) {
            mShopInfoAdapter.setNewData(shopBeanList);
            mShopInfoAdapter.notifyDataSetChanged();
            addMarkerItems(shopBeanList);
            refresh2();
            ToastUtils.showSuccess("获取数据完成...");
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }

    }

    /**
     * 放置点
     *
     * @param shopBeanList
     */
    private void addMarkerItems(List<ShopBean> shopBeanList) {
        //添加标点覆盖物
        mClusterManager.clearItems();
        // clear() removes every overlay, including the position marker from the first fix; only
        // refresh2() adds a marker back for the picked point.
        mBaiduMap.clear();

        LatLng cp;
        ShopBean shopBeans;
        double lat;
        double lng;
        List<MarkerCluster> items = new ArrayList<>();
        for (int i = 0; i < shopBeanList.size(); i++) {
            shopBeans = shopBeanList.get(i);
            lat = shopBeans.getLat();
            lng = shopBeans.getLng();
            cp = new LatLng(lat, lng);

            Bundle bundle = new Bundle();
            // The bundle travels with the cluster item; the "MyData" key is the one the item click
            // handler reads.
            bundle.putInt("shopId", shopBeans.getShopId());
            bundle.putSerializable("MyData", shopBeans);
            bundle.putString("price", "");

            // The 2, main service and empty string are passed to MarkerCluster as they stand.
            items.add(new MarkerCluster(cp, bundle, 2, shopBeans.getMainService(), this, ""));
        }
        // One addItems call hands the whole list to the cluster manager after the old items were
        // cleared.
        mClusterManager.addItems(items);

    }

    @Override
    public void getDetialShopInfoById(int shopId, MarkerCluster markerCluster, AllShop allShop) {

    }

    @Override
    protected void onDestroy() {
        // After the base class, the map view is destroyed and released, and the suggestion search
        // is freed if it was created.
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    @Override
    public void onMapLoaded() {
        // Once the map finishes loading it is centred on the device through refresh(), toggling
        // mapzoom like any other call.
        refresh();
    }


    /**
     * Receives every fix from the location client registered in initView.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.e("onReceiveLocation: ", location.getCity() + "-" + location.getStreet() + "-" + location.getFloor());
                // Each fix updates the shared Constant coordinates, shopAddress and, when the
                // address is non-empty, the address label.
                Constant.mCurrentLat = location.getLatitude();
                Constant.mCurrentLon = location.getLongitude();
                String locationStr = location.getAddrStr();
                shopAddress = location.getAddrStr();
                if (!TextUtils.isEmpty(locationStr)) {
                    mUserAddress.setText(locationStr);
                }
                // One-time work: sets my-location data, stores the position in mLat/mLon and
                // mLatLng, adds a marker, animates to zoom 13, requests nearby shops and posts a
                // sticky CurrentAddress for other screens.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // 第一次定位成功后就不再刷新
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    mLat = location.getLatitude();
                    mLon = location.getLongitude();
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.loc);
                    //构建MarkerOption，用于在地图上添加Marker
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    OverlayOptions option1 = new MarkerOptions()
                            .position(mLatLng)
                            .icon(bitmap1);
                    //在地图上添加Marker，并显示
                    mBaiduMap.addOverlay(option1);

                    // 给地图设置 中心点为 准星点
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(mLatLng).zoom(13.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    // 获取附近店铺数据
                    mPresenter.getShopData(location.getLatitude(), location.getLongitude());
                    EventBus.getDefault().postSticky(new CurrentAddress(location));
                }
            } else {
                // A null fix only re-centres through refresh().
                refresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 定位到我的位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void chooseMyLocation(double lat, double lng) {
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng)
                .build();
        // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
        mBaiduMap.setMyLocationData(locData);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ltai);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three buttons wired in initListener.
        int i = v.getId();
        if (i == R.id.rescue_btn_refresh) {
            // 尚未定位成功时无法刷新
            if (mLatLng == null) {
                ToastUtils.showWarning("位置异常");
                return;
            }
            // Clearing the search fires afterTextChanged with empty text, which hides the
            // suggestions before shops are reloaded around the device.
            et_search.setText("");
            mPresenter.getShopData(mLatLng.latitude, mLatLng.longitude);
            refresh();
        } else if (i == R.id.rescue_btn_sos) {
            // A new order fragment is built on each press; its submit arrives in onOrderCreate.
            sosOrderFragment = SosOrderFragment.newInstance();
            sosOrderFragment.show(getSupportFragmentManager().beginTransaction(), "sos_order");
            sosOrderFragment.setListener(this);
        } else if (i == R.id.rescue_btn_order) {
            if (userId != 0) {
                // Opens the customer order screen, passing userId under the
                // "customer_orders_userId" key.
                Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
            } else {
                ToastUtils.showInfo("未登录");
            }
        }

    }

    @Override
    public void onOrderCreate(String orderInfo) {
        // The order sheet closes and a loading dialog shows before the presenter sends the order;
        // isSosCreated closes the loading dialog.
        sosOrderFragment.dismiss();
        LoadingDialog.show(this, "请稍后", true);
        mPresenter.createSos(orderInfo);
    }

    @Override
    public void isSosCreated(boolean sosCreated, String info) {
        LoadingDialog.dismiss(this);
        if (sosCreated) {
            ToastUtils.showSuccess(info);
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(info);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /*
     *这里是adrs_list
     */
    EditText et_search;
    SuggestionSearch mSuggestionSearch;
    private TextView right_list;
    int showmodel = 1;

    /**
     * The city parameter is sent as the keyword and the query is limited to a fixed city; the
     * result listener is set again on each call.
     */
    private void suggestSearch(String city) {

        mSuggestionSearch
                .setOnGetSuggestionResultListener(listener);
        mSuggestionSearch
                .requestSuggestion((new SuggestionSearchOption())
                        .keyword(city)
                        .city("厦门"));
    }

    // 获取在线建议搜索结果，得到requestSuggestion返回的搜索结果
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null result or null suggestion list is ignored, leaving the panel as it was.
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            List<SuggestionResult.SuggestionInfo> data = res.getAllSuggestions();
            if (data.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                List<LocationInfoBean> lists = new ArrayList<LocationInfoBean>();
                {
                    lists.clear();
                    // Only suggestions with coordinates become rows; the rest are logged and
                    // dropped.
                    for (int i = 0; i < data.size(); i++) {
                        // 只保留带坐标的建议结果
                        if (data.get(i).pt != null) {
                            Log.e("result: ", "city" + data.get(i).city + " dis " + data.get(i).district + "address "
                                    + data.get(i).key
                                    + "latitude="
                                    + String.valueOf(data.get(i).pt.latitude));
                            LocationInfoBean info = new LocationInfoBean();
                            info.setAddress(data.get(i).key);
                            info.setLatitude(data.get(i).pt.latitude);
                            info.setLongitude(data.get(i).pt.longitude);
                            lists.add(info);
                        } else {
                            Log.e("result: ", "city" + data.get(i).city + " dis " + data.get(i).district + "address== " + data.get(i).key);
                        }

                    }
                }
                mLocAdresAdapter.setNewData(lists);
                mLocAdresAdapter.notifyDataSetChanged();
                // Picking a row sets search_adrs before setText, hides the keyboard, stores the
                // point in mLatLng2 and mLat/mLon, and requests shops there, which return through
                // getAllShops2.
                mLocAdresAdapter.setOnItemClickListener(new LocAdresAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, LocationInfoBean listBean) {
                        if (lists.size() > 0) {
                            search_adrs = 1;
                            et_search.setText(listBean.getAddress());
                            hintKbTwo();
                            mLatLng2 = new LatLng(listBean.getLatitude(), listBean.getLongitude());
                            mLat = listBean.getLatitude();
                            mLon = listBean.getLongitude();
                            mPresenter.getShopData2(listBean.getLatitude(), listBean.getLongitude());
                            listview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    };

    /**
     * 0 while the type panel is hidden, 1 while it is shown; only the type button changes it.
     */
    int is_show = 0;

    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Empty until the first fix; every later fix overwrites it with the device's address string.
     */
    String shopAddress = "";

}
