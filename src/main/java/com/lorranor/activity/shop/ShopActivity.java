/*
 * Shows one shop's detail screen: initView reads the "shopid" and "shoptype" extras from the
 * launching Intent, asks ShopPresenter for the shop detail, and showShopDetail later fills the
 * address, phone, service text and picture. Two buttons pass the same id and type on to the edit
 * screen and the shop activities screen. The inherited location client mClient is restarted once
 * the map has loaded and stopped in onDestroy, and the location listener only logs each fix.
 * isSosCreated is the presenter's callback after an order is created: it closes the loading
 * dialog, then shows a toast and, on success, moves to the customer orders screen.
 */
package com.lorranor.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.activity.editshop.EditShopActivity;
import com.lorranor.activity.shopactivity.ShopHuoDongActivity;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseMapMvpActivity<ShopPresenter> implements ShopContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private ContentLoadingProgressBar mProgressBar;
    private int userId;
    private LatLng mLatLng;
    private TextView mUserAddress;
    private boolean isFirstLoc = true;// 第一次定位
    private MyLocationListener mLocationListener = new MyLocationListener();
    private TextView title;
    PoiSearch mPoiSearch;
    Dialog mDialog;
    /**
     * Replaced in initView by the "shopid" extra; getStringExtra returns null when that extra is
     * absent.
     */
    String shop_id = "";
  String shop_type="";
    @Override
    public void initPresenter() {
        mPresenter = new ShopPresenter(this, mRealm);
    }

    public void doClick(View view) {
        finish();
    }

    /**
     * Restarts the inherited location client; onMapLoaded calls this once the map has finished
     * loading.
     */
    private void refresh() {
        mClient.restart();
    }


    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }
    private TextView address;
    private TextView phone,biaoqian;
    ImageView shop_image;
    @Override
    public void initView() {
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = (TextView) findViewById(R.id.title);
        title.setText("我的店铺");
         // Both extras are passed unchanged to the edit screen and the activities screen below.
         shop_id=getIntent().getStringExtra("shopid");
        shop_type=getIntent().getStringExtra("shoptype");
        address=(TextView)findViewById(R.id.address);
        phone=(TextView)findViewById(R.id.phone);
        biaoqian=(TextView)findViewById(R.id.biaoqian);
        shop_image=(ImageView)findViewById(R.id.shop_image);
       findViewById(R.id.mendian).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(ShopActivity.this, EditShopActivity.class);
               intent.putExtra("shopid",shop_id);
               intent.putExtra("shoptype",shop_type);
               startActivity(intent);
           }
       });
        findViewById(R.id.activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopActivity.this, ShopHuoDongActivity.class);
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shoptype",shop_type);
                startActivity(intent);
            }
        });
        // shop_id must be a decimal integer string, e.g. "12" becomes 12; Integer.valueOf throws
        // NumberFormatException for null or non-numeric text. The result arrives later through
        // showShopDetail.
        mPresenter.getShopDetail(Integer.valueOf(shop_id));
    }

    /**
     * Collects each permission that is either not granted or for which the system asks for a
     * rationale. For example, with two permissions where the first is granted with no rationale
     * and the second is denied, the list holds only the second. An empty array gives an empty
     * list.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void showShopDetail(ShopDetailBean shopDetailBean) {
        // A null bean leaves the labels and image as the layout set them.
        if (shopDetailBean != null) {
            address.setText("店铺地址："+shopDetailBean.getAddr());
            phone.setText("联系方式："+shopDetailBean.getPhone());
            biaoqian.setText("服务:"+shopDetailBean.getDescribeinfo());
            String url=shopDetailBean.getStorePic().getPictureaddress();
            // Glide loads the picture asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(url).into(shop_image);;
        }
    }

    /**
     * 创建救援订单
     *
     * @param isCreated
     * @param message

     */
    @Override
    public void isSosCreated(boolean isCreated, String message) {
        // The loading dialog is dismissed before the branch, so it closes on both outcomes.
        LoadingDialog.dismiss(ShopActivity.this);
        if (isCreated) {
            ToastUtils.showSuccess(message);
            // On success, routes to the customer orders screen and passes userId under the key
            // "customer_orders_userId".
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(message);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {

        return false;
    }

    @Override
    public void onMapLoaded() {
        refresh();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Resets the first-fix flag, then stops the location client after the base class teardown
        // has run.
        isFirstLoc = true;
        mClient.stop();
    }

    // 百度地图标注点的处理
    private void addMarkerItems(List<ChargeBean> shopList) {
    }

    private void initLocation() {
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Only logs the fix as city-latitude-longitude; nothing here stores or draws it.
                Log.e("OiL_: ", location.getCity() + "-" + location.getLatitude() + "-" + location.getLongitude());
            }
        }
    }

    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // The base overlay handles the click first. Then the detail layout is inflated and a
            // new dialog is stored in the shared dialog field. Returning true marks the click as
            // consumed.
            super.onPoiClick(index);
            LayoutInflater layoutInflater = getLayoutInflater();
            View inflate = layoutInflater.inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(ShopActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }

            return true;
        }
    }

    /**
     * Replaced by a new instance on each POI click in MyPoiOverlay.
     */
    Dialog dialog;
    private ClusterManager<MarkerCluster> mClusterManager;

}
