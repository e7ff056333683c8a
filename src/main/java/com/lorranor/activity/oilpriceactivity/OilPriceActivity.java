/*
 * Shows nearby fuel stations as clustered map markers and as a list. It also offers address
 * suggestions, brand and grade filters, sort buttons, turn-by-turn navigation to a tapped point
 * and an SOS order flow. initView wires the views, the map and the location client, and
 * MyLocationListener's first fix stores the shared coordinates and asks the presenter for
 * stations. The presenter answers through getAllShops, getAllsearchShops or getAllShopsPaixu,
 * which refill the list adapter and, for the first two, rebuild the markers through
 * addMarkerItems. search_Latitude/search_Longitude are shared by the filter popup and the sort
 * buttons, and a picked suggestion or the first fix sets them. Navigation runs from a POI dialog
 * through HandlerThread, initDirs and initNavi to DemoRoutePlanListener, which opens the guide
 * activity.
 */
package com.lorranor.activity.oilpriceactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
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
import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.activity.navigation.BNDemoGuideActivity;
import com.lorranor.adapter.LocAdresAdapter;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.OilBean;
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
import com.lorranor.fragment.OilPriceDialogFragment;
import com.lorranor.fragment.StoreInfoDialogFragment;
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

public class OilPriceActivity extends BaseMapMvpActivity<OilPricePresenter> implements
        OilPriceContract.View, AdapterView.OnItemClickListener, OnLimitClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, SosOrderFragment.OnCreateOrderClickListener {

    /**
     * recycler_list holds the station results that mOilPriceListAdapter fills; mRecyclerView holds
     * the address suggestions that mLocAdresAdapter fills.
     */
    private RecyclerView recycler_list, mRecyclerView;

    private MapView mapView;
    LinearLayout listview;
    private BaiduMap mBaiduMap;
    EditText et_search;
    Dialog mDialog;
    PoiSearch mPoiSearch;
    /**
     * mLatLng is set only on the first location fix and is the target of refresh(); mLatLng2 is
     * the picked suggestion point and is the target of refresh2().
     */
    private LatLng mLatLng, mLatLng2;
    private TextView mUserAddress, title, right_list, juli, jiage;
    private TextView rescueOrder;
    private TextView rescueRefresh;
    private FloatingActionButton rescueSos;
    private int userId;
    private ContentLoadingProgressBar mProgressBar;
    private SosOrderFragment sosOrderFragment;
    /**
     * Gates the one-time work in MyLocationListener.onReceiveLocation; onDestroy sets it back to
     * true.
     */
    private boolean isFirstLoc = true;
    RelativeLayout mapmodel, listmodel;
    TabLayout tab_layout, select_youhao;
    PopupWindow pw;
    LinearLayout fenlei, choice;
    /**
     * 1 means the map panel is visible and 2 means the list panel is visible; the tight_list click
     * handler flips it.
     */
    int showmodel = 1;
    /**
     * MyPoiOverlay.onPoiClick reads the POI at the clicked index from this result.
     */
    private PoiResult poiresult;// poi信息
    private boolean hasInitSuccess = false;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Created when the activity is constructed, so Runnables posted to it run on the main thread.
     */
    Handler handler = new Handler();
    private MyLocationListener mLocationListener = new MyLocationListener();
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Alternates between 14 and 15 and decides which zoom the next refresh() or refresh2()
     * animates to.
     */
    int mapzoom = 14;
    Dialog dialog;
    private TextView youhao;
    /**
     * Receives the map's status changes and marker clicks; addMarkerItems replaces its items on
     * each result.
     */
    private ClusterManager<MarkerCluster> mClusterManager;
    LocAdresAdapter mLocAdresAdapter;
    OilPriceListAdapter mOilPriceListAdapter;
    /**
     * Set to 1 just before a picked suggestion is written into et_search, so the text watcher
     * hides the list and resets the flag to 0 instead of searching again.
     */
    int search_adrs = 0;
    SuggestionSearch mSuggestionSearch;//输入提示
    /**
     * Latitude/Longitude are the navigation destination until a POI detail dialog overwrites them.
     * search_Latitude/search_Longitude stay Double.MIN_VALUE until the first fix or a picked
     * suggestion sets them.
     */
    double Latitude = 24.499329, Longitude = 118.201417,search_Latitude=Double.MIN_VALUE, search_Longitude=Double.MIN_VALUE;
    String star_adre_name = "";
    /**
     * oil_name and oil_type are the brand and grade filter values sent to the presenter; each
     * opening of the filter popup resets them to the first tab labels.
     */
    String oil_name = "全部";
    String oil_type = "92#";
    static final int NUM_ITEMS = 4;

    /**
     * Last address text from the location client; the list item click passes it to the map chooser
     * dialog.
     */
    String shopAddress = "";
    private double mShopLat, mShopLon;

    private String[] strings = {"A", "B", "C", "D"};

    /**
     * Start point for navigation; the first fix and each list item click set it.
     */
    public static double mCurrentLat;
    public static double mCurrentLon;

    /***App 需要的安全权限**/

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    /**
     * Nothing in this class sets it to false, so initView checks permissions every time the
     * activity is created.
     */
    private boolean isNeedCheck = true;

    /**
     * Layout resource that this screen returns to the base activity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_price;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    /**
     * Looks up the views, sets up the map and the location client, requests missing permissions,
     * binds both adapters and installs the click and text listeners for search, mode switch,
     * filter and sort.
     */
    @Override
    public void initView() {
        mPoiSearch = PoiSearch.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();
        mapView = findViewById(R.id.mapView);
        rescueOrder = findViewById(R.id.rescue_btn_order);
        rescueRefresh = findViewById(R.id.rescue_btn_refresh);
        rescueSos = findViewById(R.id.rescue_btn_sos);
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        mapmodel = findViewById(R.id.mapmodel);
        listmodel = findViewById(R.id.listmodel);
        right_list = findViewById(R.id.tight_list);
        fenlei = findViewById(R.id.fenlei);
        choice = findViewById(R.id.choice);
        youhao = findViewById(R.id.youhao);
        jiage = findViewById(R.id.jiage);
        juli = findViewById(R.id.juli);

        et_search = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.adres_recycler);
        recycler_list = findViewById(R.id.recycler_list);
        listview = findViewById(R.id.recycler_view);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.addItemDecoration(new SpaceItemDecoration(1));
        title.setText("加油比价");
        mBaiduMap = mapView.getMap();
        // Must follow the mBaiduMap assignment because initLocation configures that map.
        initLocation();
        // The client reports bd09ll coordinates with address text every 50000 ms, but
        // MyLocationListener does its full handling only on the first fix. mClient comes from the
        // base activity.
        LocationClientOption option = new LocationClientOption();
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(50000);
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        //可选，设置定位结果的坐标系类型，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");

        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        mClient.setLocOption(option);
        //注册监听
        mClient.registerLocationListener(mLocationListener);
        // Location listening starts before the permission request below is made.
        mClient.start();

        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
        mLocAdresAdapter = new LocAdresAdapter();
        mOilPriceListAdapter = new OilPriceListAdapter();
        // Each adapter is bound to its own RecyclerView; the list and suggestion data later go
        // through setNewData.
        mLocAdresAdapter.bindToRecyclerView(mRecyclerView);
        mOilPriceListAdapter.bindToRecyclerView(recycler_list);

        mOilPriceListAdapter.setOnItemClickListener(new OilPriceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, OilBean bean) {
                com.lorranor.baselibs.view.widget.ShowMapDialog dialog = new ShowMapDialog(OilPriceActivity.this);
                // Coordinates come from the bean's strings. A missing own fix or a zero latitude
                // or longitude shows a warning instead of the map chooser.
                mShopLat = Double.parseDouble(bean.getLat());
                mShopLon = Double.parseDouble(bean.getLon());
                try {
                    if (mLatLng == null || mShopLat == 0 || mShopLon == 0) {
                        com.lorranor.baselibs.utils.ToastUtils.showWarning("位置异常");
                        return;
                    }
                    // Copies the current fix into the static start point so that navigation and
                    // the chooser use the same origin.
                    mCurrentLat = mLatLng.latitude;
                    mCurrentLon = mLatLng.longitude;
                    dialog.showSelectMapDialog("", shopAddress, mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //输入框监听事件
        et_search.addTextChangedListener(new TextWatcher() {
            //输入框输入内容后
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("123", "afterTextChanged");
                // Blank or whitespace-only text hides the suggestion panel and sends no request.
                if (s.toString().trim().equals("")) {
                    listview.setVisibility(View.GONE);
                } else {
                    // Example: picking "X" sets search_adrs=1, then setText("X") lands here. The
                    // else branch hides the list and sets search_adrs to 0, so the next typed
                    // character searches again.
                    if(search_adrs==0) {
                        //查询输入框文字的建议地址
                        suggestSearch(s.toString().trim());
                    }else {
                        listview.setVisibility(View.GONE);
                        search_adrs=0;
                    }
                }

            }

            //输入框输入内容前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            //输入框内容改变时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listview.setVisibility(View.GONE);
            }
        });
        // Starts in map mode to match the "列表" label the toggle shows while the map is visible.
        showmodel = 1;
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
        findViewById(R.id.choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup and fresh tabs are built on every click, so earlier tab choices are
                // not carried over; the filter strings restart at their defaults below.
                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                ViewGroup container = (ViewGroup) inflater.inflate(R.layout.pop_window_dialog, null, true);
                pw = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pw.setBackgroundDrawable(new ColorDrawable(0));
                pw.setOutsideTouchable(false);
                oil_name = "全部";
                oil_type = "92#";
                tab_layout = container.findViewById(R.id.tab);
                select_youhao = container.findViewById(R.id.select_youhao);

                tab_layout.addTab(tab_layout.newTab().setText("全部"));
                tab_layout.addTab(tab_layout.newTab().setText("中石油"));
                tab_layout.addTab(tab_layout.newTab().setText("中石化"));
                tab_layout.addTab(tab_layout.newTab().setText("中海油"));
                tab_layout.addTab(tab_layout.newTab().setText("其他"));

                select_youhao.addTab(select_youhao.newTab().setText("92#"));
                select_youhao.addTab(select_youhao.newTab().setText("95#"));
                select_youhao.addTab(select_youhao.newTab().setText("98#"));
                select_youhao.addTab(select_youhao.newTab().setText("0#"));

                // The popup is anchored under the fenlei view with a 30 px vertical offset.
                pw.showAsDropDown(fenlei, 0, 30);
                tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tab label text is the brand value sent to the presenter.
                        oil_name = tab.getText().toString();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                select_youhao.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        oil_type = tab.getText().toString();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                container.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                    }
                });
                container.findViewById(R.id.suedd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw.dismiss();
                        // Double.MIN_VALUE is the "no position yet" marker, set at declaration and
                        // replaced by the first fix or a picked suggestion.
                        if(search_Latitude!=Double.MIN_VALUE&&search_Longitude!=Double.MIN_VALUE) {
                            // The label changes only when a request is actually sent.
                            youhao.setText(oil_name+oil_type);
                            mPresenter.getsearchOilShopPaixu(search_Latitude, search_Longitude, oil_name, oil_type);
                        }else {
                            ToastUtils.showInfo("定位失败,请重新定位");
                        }
                    }
                });
            }
        });

        findViewById(R.id.jiage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the chosen grade as the last argument and highlights this button with the
                // accent colour while greying the other.
                if(search_Latitude!=Double.MIN_VALUE&&search_Longitude!=Double.MIN_VALUE) {
                    mPresenter.getsearchOilShopPaixu(search_Latitude, search_Longitude, oil_name, oil_type);
                    juli.setTextColor(Color.parseColor("#999999"));
                    jiage.setTextColor(Color.parseColor("#ff6559"));
                }else {
                    ToastUtils.showInfo("定位失败,请返回重新定位");
                }
            }
        });
        findViewById(R.id.juli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed sort string in place of the grade, keeps the current brand, and
                // swaps which button is highlighted.
                if(search_Latitude!=Double.MIN_VALUE&&search_Longitude!=Double.MIN_VALUE) {
                    juli.setTextColor(Color.parseColor("#ff6559"));
                    jiage.setTextColor(Color.parseColor("#999999"));
                    mPresenter.getsearchOilShopPaixu(search_Latitude, search_Longitude, oil_name, "距离");
                }else {
                    ToastUtils.showInfo("定位失败,请返回重新定位");
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Clicks on all three buttons go through OnLimitClickHelper to this activity's
        // onClick(View).
        rescueOrder.setOnClickListener(new OnLimitClickHelper(this));
        rescueRefresh.setOnClickListener(new OnLimitClickHelper(this));
        rescueSos.setOnClickListener(new OnLimitClickHelper(this));
    }


    @Override
    public void initData() {
        RealmResults<ShopLatLon> results = mRealm.where(ShopLatLon.class).findAll();
        // Without a CurrentUser row, userId stays 0, which onClick and the SOS flow treat as not
        // logged in.
        CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        if (currentUser != null) {
            userId = currentUser.getUserid();
        }
        results.size();
    }

    /**
     * 申请尚未授予的权限
     */
    private void checkPermissions(String... permissions) {
        // Requests only the permissions findDeniedPermissions returns; an empty list means no
        // dialog and no result callback.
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
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Lists the permissions that are not granted, or for which the platform says a rationale
        // should be shown, which happens after an earlier denial.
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
    public void initPresenter() {
        // The presenter receives this view and the base activity's Realm instance, and answers
        // through the OilPriceContract.View methods below.
        mPresenter = new OilPricePresenter(this, mRealm);
    }

    /**
     * Shows the built-in zoom controls and then hides map child 1 if it is an ImageView or
     * ZoomControls. It pads child 2 and routes map status and marker events to the cluster
     * manager. This index-based lookup depends on the MapView's child order.
     */
    private void initLocation() {
        mapView.showZoomControls(true);
        mBaiduMap.setMyLocationEnabled(true);

        mapView.showScaleControl(false);
        View zoom = mapView.getChildAt(1);
        if (zoom instanceof ImageView || zoom instanceof ZoomControls) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mapView.getChildAt(2).setPadding(0, 0, 10, 300);

        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mClusterManager.setOnClusterItemClickListener(cluster -> {
            // Reads the bean that addMarkerItems stored under "MyData" in each marker bundle.
            OilBean mOilBean = (OilBean) cluster.getExtraInfo().getSerializable("MyData");
            Log.e("llx--加油站","==="+mOilBean.getName()+"////"+mOilBean.getGasstation_PriceList().get(0).getPrice());
            if (cluster != null && mOilBean != null) {
                // A sticky post keeps the bean available to a subscriber that registers after this
                // call, such as the dialog fragment created next.
                EventBus.getDefault().postSticky(mOilBean);
                OilPriceDialogFragment fragment = OilPriceDialogFragment.newInstance();
                // The fragment was just created, so this check passes and the dialog is shown for
                // every tapped item.
                if (!fragment.isVisible()) {
                    fragment.show(getSupportFragmentManager().beginTransaction(), "store_info");
                }
            }
            return false;
        });

        mBaiduMap.setOnMapClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    public void doClick(View view) {
        finish();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Restarts location and re-centres on mLatLng, toggling the zoom. Example: mapzoom 14 animates
     * to zoom 14 and stores 15; the next call animates to 13 and stores 14 again.
     */
    private void refresh() {
        mClient.restart();
        if (mapzoom == 14) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(mLatLng)
                    .zoom(14).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 15;
        } else {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(mLatLng)
                    .zoom(13).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 14;
        }
    }

    /**
     * Same zoom alternation as refresh(), but it centres on mLatLng2 (zoom 15 or 13) and drops the
     * location icon there. It is called after addMarkerItems has cleared the map, so this icon
     * stays.
     */
    private void refresh2() {
        if (mapzoom == 14) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(mLatLng2)
                    .zoom(15).build();
            BitmapDescriptor mCurrentMarker;
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.loc);

            //定义Maker坐标点
            MarkerOptions mCurrentOptions = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(mCurrentMarker);


            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(mCurrentOptions);

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 15;
        } else {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(mLatLng2)
                    .zoom(13).build();
            BitmapDescriptor mCurrentMarker;
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.loc);

            //定义Maker坐标点
            MarkerOptions mCurrentOptions = new MarkerOptions()
                    .position(mLatLng2)
                    .icon(mCurrentMarker);


            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(mCurrentOptions);

            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            mapzoom = 14;
        }
    }

    /**
     * Only the list is refreshed with sorted or filtered results; the map markers keep the
     * previous set. An empty result shows a notice.
     */
    @Override
    public void getAllShopsPaixu(List<OilBean> data) {
        if (data.size() != 0) {
            mOilPriceListAdapter.setNewData(data);
            mOilPriceListAdapter.notifyDataSetChanged();

        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }
    }

    /**
     * An empty first-load result changes nothing and shows no notice.
     */
    @Override
    public void getAllShops(List<OilBean> oilBeans) {
        if (oilBeans.size() != 0) {
            addMarkerItems(oilBeans);
            mOilPriceListAdapter.setNewData(oilBeans);
            mOilPriceListAdapter.notifyDataSetChanged();
            refresh();
        }
    }
    /**
     * Results around a picked suggestion replace the list and markers, then the map moves to that
     * point.
     */
    @Override
    public void getAllsearchShops(List<OilBean> oilBeans) {
        if (oilBeans.size() != 0) {
            mOilPriceListAdapter.setNewData(oilBeans);
            mOilPriceListAdapter.notifyDataSetChanged();
            addMarkerItems(oilBeans);
            refresh2();
        } else {
            ToastUtils.showInfo("没有查询到相关数据");
        }
    }

    /**
     * Clears the cluster items and every map overlay, including the own-location icon, and then
     * adds one cluster item per station. Each item carries the station id, the bean and the first
     * price entry. Beans without a latitude are skipped, and a missing name falls back to a
     * default label.
     */
    private void addMarkerItems(List<OilBean> data) {
        mClusterManager.clearItems();
        mBaiduMap.clear();
        List<MarkerCluster> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            OilBean oilBean = data.get(i);
            String name = "";
            if (oilBean.getName() != null) {
                name = oilBean.getName();
            } else {
                name = "加油站";
            }
            double lat = 0.00;
            double lon = 0.00;
            if (oilBean.getLat() != null) {
                lat = Double.parseDouble(oilBean.getLat());
                // The longitude is parsed only when the latitude is present; both must be numeric
                // strings.
                lon = Double.parseDouble(oilBean.getLon());
                LatLng latLng = new LatLng(lat, lon);
                Bundle bundle = new Bundle();
                bundle.putInt("shopId", oilBean.getId());
                bundle.putSerializable("MyData", oilBean);
                bundle.putString("price", String.valueOf(oilBean.getGasstation_PriceList().get(0).getPrice()));
                items.add(new MarkerCluster(latLng, bundle, 1, this, name));
            }

        }
        mClusterManager.addItems(items);
    }

    /**
     * Hands the shop to StoreInfoDialogFragment through a sticky event and then shows the dialog;
     * a null shop does nothing.
     */
    @Override
    public void getDetialShopInfoById(int shopId, MarkerCluster cluster, AllShop shop) {
        if (shop != null) {
            EventBus.getDefault().postSticky(shop);
            StoreInfoDialogFragment fragment = StoreInfoDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager().beginTransaction(), "store_info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is nulled after its own onDestroy, so no map call may follow the destroy.
        mapView.onDestroy();
        mapView = null;
        mPoiSearch.destroy();
        isFirstLoc = true;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    /**
     * Map-loaded callback; re-centres using the refresh() zoom alternation.
     */
    @Override
    public void onMapLoaded() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rescue_btn_refresh:
                // Clearing the text triggers afterTextChanged, which hides the suggestion panel.
                et_search.setText("");
                // Without a first fix there is no position to query, so only a notice is shown.
                if (mLatLng == null) {
                    ToastUtils.showInfo("定位失败,请重新定位");
                    break;
                }
                // Uses the same fixed code as the request made on the first fix.
                mPresenter.getOilShopData(mLatLng.latitude, mLatLng.longitude, "0592");
                refresh();
                break;
            case R.id.rescue_btn_order:
                if (userId != 0) {
                    Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
                } else {
                    ToastUtils.showInfo("未登录");
                }
                break;
            case R.id.rescue_btn_sos:
                // A new SOS dialog is made on every tap; onOrderCreate is called back through
                // setListener once the user submits.
                sosOrderFragment = SosOrderFragment.newInstance();
                sosOrderFragment.show(getSupportFragmentManager().beginTransaction(), "sos_order");
                sosOrderFragment.show_type(2);
                sosOrderFragment.setListener(this);
                break;
            default:
                break;
        }
    }

    // 获取建议搜索结果，适用于输入地区地点搜索
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        // Fills the suggestion panel from a suggestion-search response. Entries without a point
        // are only logged, so the panel can become visible with fewer rows than suggestions, or
        // with none. The item click listener is re-installed on each response and uses that
        // response's list.
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                return;
            }
            List<SuggestionResult.SuggestionInfo> infoList = suggestionResult.getAllSuggestions();
            if (infoList.size() > 0) {
                listview.setVisibility(View.VISIBLE);
                ArrayList<LocationInfoBean> locationInfoBeans = new ArrayList<>();
                locationInfoBeans.clear();
                for (int i = 0; i < infoList.size(); i++) {
                    if(infoList.get(i).pt!=null){
                        Log.e("result: ", "city" + infoList.get(i).city + " dis " + infoList.get(i).district+"address "+infoList.get(i).key+ "latitude="+String.valueOf(infoList.get(i).pt.latitude));
                        LocationInfoBean locationInfoBean = new LocationInfoBean();
                        locationInfoBean.setAddress(infoList.get(i).key);
                        locationInfoBean.setLatitude(infoList.get(i).pt.latitude);
                        locationInfoBean.setLongitude(infoList.get(i).pt.longitude);
                        locationInfoBeans.add(locationInfoBean);
                    }
                    else {
                        Log.e("result: ", "city" + infoList.get(i).city + " dis " + infoList.get(i).district+"address== "+infoList.get(i).key);

                    }


                }
                mLocAdresAdapter.setNewData(locationInfoBeans);
                mLocAdresAdapter.notifyDataSetChanged();
                mLocAdresAdapter.setOnItemClickListener(new LocAdresAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, LocationInfoBean bean) {
                        if (locationInfoBeans.size() > 0) {
                            // Must be set before setText so that the text watcher does not start
                            // another suggestion search for the chosen address.
                            search_adrs=1;
                                et_search.setText(bean.getAddress());
                                hintKbTwo();
                                // The picked point becomes both the refresh2 target and the search
                                // position used by the filter and sort buttons.
                                mLatLng2 = new LatLng(bean.getLatitude(), bean.getLongitude());

                                mPresenter.getsearchOilShopData(bean.getLatitude(), bean.getLongitude());
                                search_Latitude=bean.getLatitude();
                                search_Longitude=bean.getLongitude();
                                listview.setVisibility(View.GONE);

                        }

                    }

                });
            }
        }
    };

    /**
     * Re-registers the single shared listener and then asks for suggestions for the keyword,
     * limited to one fixed city.
     */
    private void suggestSearch(String keyword) {
        /* 建议搜索用法   */
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .keyword(keyword)
                .city("厦门"));


    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        // Hides the keyboard only when the input method is active and the focused view has a
        // window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //自定义View 转为bitmap
    private Bitmap changeView2Drawble(String numstr, String str) {
        //bottomview 是你Maker的自定义View的布局
        View bottomView = LayoutInflater.from(this).inflate(R.layout.custom_bd_pop, null);
        // Renders the custom_bd_pop layout with the two texts into a Bitmap. It measures the view
        // unconstrained, lays it out at its measured size and builds the drawing cache before
        // reading it.
        TextView num_tv = bottomView.findViewById(R.id.pop_num);
        TextView name_tv = bottomView.findViewById(R.id.pop_name);

        num_tv.setText(numstr);
        name_tv.setText(str);

        bottomView.setDrawingCacheEnabled(true);
        bottomView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bottomView.layout(0, 0, bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight());
        bottomView.buildDrawingCache();
        Bitmap bitmap = bottomView.getDrawingCache();
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap);
        return bitmap1;
    }

    /**
     * Closes the SOS dialog and shows a loading dialog that isSosCreated dismisses when the
     * presenter reports back.
     */
    @Override
    public void onOrderCreate(String s) {
        sosOrderFragment.dismiss();
        LoadingDialog.show(this, "请稍后", true);
        mPresenter.createSos(s);
    }

    /**
     * On success, opens the user's order list with the current userId; otherwise shows the
     * presenter's message.
     */
    @Override
    public void isSosCreated(boolean created, String msg) {
        LoadingDialog.dismiss(this);
        if (created) {
            ToastUtils.showSuccess(msg);
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(msg);
        }
    }

    /**
     * Map POI overlay whose tap opens a detail dialog at the bottom of the screen. It records the
     * tapped POI as the navigation destination and starts navigation from that dialog's button.
     */
    private class MyPoiOverlay extends LiMousePoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);
            LayoutInflater l = getLayoutInflater();
            final View dialogView = l.inflate(R.layout.poilocationdetail, null);
            // A fresh Dialog is created on every tap, so the isShowing check below sees one that
            // has not been shown.
            dialog = new Dialog(OilPriceActivity.this, R.style.dialog);
            // 判断当前的对话框是否已经打开了
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            } else {
                // 没有打开，去打开
                dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView adrs_name = dialog.findViewById(R.id.adresname);
                TextView locationName = dialog.findViewById(R.id.location);
                TextView openPhones = dialog.findViewById(R.id.openPhones);
                TextView ju = dialog.findViewById(R.id.ju);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                // Moves the dialog window down by the full display height.
                lp.y = getWindowManager().getDefaultDisplay().getHeight();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.onWindowAttributesChanged(lp);
                // 设置能否通过点击其他地方来退出对话框
                dialog.setCanceledOnTouchOutside(true);
                // 显示对话框
                dialog.show();
                PoiInfo poiInfo = poiresult.getAllPoi().get(i);
                adrs_name.setText(poiInfo.name);
                locationName.setText(poiInfo.address);
                openPhones.setText("导航去这里");
                // These replace the default destination and become initNavi's end node.
                Latitude = poiInfo.location.latitude;
                Longitude = poiInfo.location.longitude;
                openPhones.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("123", "jjkk");
                        LayoutInflater l = getLayoutInflater();
                        // 加载自定义的加载对话框
                        final View loadingView = l.inflate(R.layout.loading_view, null);
                        // Loading dialog stored in mDialog; initFailed, onJumpToNavigator and
                        // onRoutePlanFailed dismiss it.
                        mDialog = new Dialog(OilPriceActivity.this, R.style.dialogStyle);
                        // 设置自定义加载对话框的布局
                        mDialog.setContentView(loadingView, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        mDialog.getWindow().setGravity(Gravity.CENTER);
                        // 设置点击空白地方对话框消失
                        mDialog.setCanceledOnTouchOutside(true);
                        // 设置点击返回键后对话框消失
                        mDialog.setCancelable(true);
                        // 显示对话框
                        mDialog.show();
                        // Posting defers folder creation and engine start until this click handler
                        // has returned.
                        handler.post(HandlerThread);


                    }
                });
                Log.e("详细信息===", "" + poiInfo.getAddress());

            }
            return true;
        }

    }


    /**
     * Starts the navigation engine with the storage path and folder from initDirs. On success it
     * applies the settings and launches route planning from the static current position to
     * Latitude/Longitude. On failure it dismisses the loading dialog and shows a notice.
     */
    private void initNavi() {
        Log.e("创建", "百度导航引擎初始化");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

        }


        BaiduNaviManager.getInstance().init(OilPriceActivity.this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (0 == status) {
                    // authinfo only records the result here.
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
            }

            public void initSuccess() {
                System.out.println("百度导航引擎初始化成功");
                hasInitSuccess = true;
                initSetting();

                // The node constructor takes longitude before latitude, both in bd09ll like the
                // location client output.
                BNRoutePlanNode sNode = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                BNRoutePlanNode eNode = new BNRoutePlanNode(Longitude, Latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                List<BNRoutePlanNode> list = new ArrayList<>();
                list.add(sNode);
                list.add(eNode);

                BaiduNaviManager.getInstance().launchNavigator(OilPriceActivity.this, list, 1, true, new DemoRoutePlanListener(sNode));
            }

            public void initStart() {
                System.out.println("百度导航引擎初始化开始");

            }

            public void initFailed() {
                System.out.println("百度导航引擎初始化失败");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                Toast.makeText(OilPriceActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
            }

        }, null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * Applies the navigation settings; initSuccess calls it before launching the navigator so they
     * are in place for the route.
     */
    private void initSetting() {
        // 设置全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置语音模式
        BNaviSettingManager.setVoiceMode(1);
        // 设置实时路况条
        BNaviSettingManager.setRealRoadCondition(1);
        // 设置到达后自动退出导航
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * Stores the external storage root in mSDCardPath for initNavi. It returns false when no
     * storage is mounted or when creating the folder throws, and true otherwise.
     */
    private boolean initDirs() {
        Log.e("创建文件夹", "123");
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
     * Text describing the result of the navigation key check, written by onAuthResult.
     */
    String authinfo = null;

    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Passed to the navigation engine at init; the start and end playback messages are
            // received but cause no action.
            int type = msg.what;
            switch (type) {
                case BaiduNaviManager.TTSPlayMsgType.PLAY_START_MSG: {
                    break;
                }
                case BaiduNaviManager.TTSPlayMsgType.PLAY_END_MSG: {
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 内部TTS播报状态回调接口
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        // Playback listener passed to the navigation engine at init; both callbacks are empty.
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Text-to-speech player callback that logs each call and reports 1 from playTTSText and
     * getTTSState.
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

    //导航去这里
    Runnable HandlerThread = new Runnable() {
        // Runs on the main thread through handler; the navigation engine starts only if the
        // storage folder is ready.
        @Override
        public void run() {
            System.out.println("HandlerThread is Running......");
            if (initDirs()) {
                initNavi();
            }
        }
    };

    private String getSdcardDir() {
        // Returns the external storage root only when the storage state is mounted, otherwise
        // null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Keeps the start node so that, once route planning succeeds, the guide activity receives it
     * under ROUTE_PLAN_NODE after the loading dialog is closed.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        private BNRoutePlanNode mBNRoutePlanNode = null;

        @Override
        public void onJumpToNavigator() {
            System.out.println("跳转进行导航");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Intent intent = new Intent(OilPriceActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            // Closes the loading dialog from the navigate click.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Toast.makeText(OilPriceActivity.this, "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first fix centres the map and stores the shared coordinates, and that fix also
     * starts the first station request. Every later fix just refreshes the address text.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                // A null location still restarts the client through refresh().
                refresh();
                return;
            }

            String addrStr = bdLocation.getAddrStr();

            // The address is stored even when empty, but the label is only overwritten with
            // non-empty text.
            shopAddress = bdLocation.getAddrStr();
            if (!TextUtils.isEmpty(addrStr)) {
                mUserAddress.setText(addrStr);
            }
            if (isFirstLoc) {
                isFirstLoc = false;
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                mCurrentLat = bdLocation.getLatitude();
                mCurrentLon = bdLocation.getLongitude();
                Constant.mCurrentLat = bdLocation.getLatitude();
                Constant.mCurrentLon = bdLocation.getLongitude();
                // Setting these replaces the Double.MIN_VALUE marker, which enables the filter and
                // sort buttons.
                search_Latitude=bdLocation.getLatitude();
                search_Longitude=bdLocation.getLongitude();
                mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

                // 显示当前的位置信息
                BitmapDescriptor mCurrentMarker;
                mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.loc);
                MarkerOptions mCurrentOptions = new MarkerOptions()
                        .position(mLatLng)
                        .icon(mCurrentMarker);
                mBaiduMap.addOverlay(mCurrentOptions);

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mLatLng).zoom(13f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // A sticky event keeps the current address available to subscribers that register
                // later.
                EventBus.getDefault().postSticky(new CurrentAddress(bdLocation));
                mPresenter.getOilShopData(bdLocation.getLatitude(), bdLocation.getLongitude(), "0592");
            }

        }
    }

}
