/*
 * Shows one shop's detail page on a Baidu map base activity. initView reads the shop id and type
 * from the launching Intent, wires four buttons and asks ChargeShopPresenter for the shop detail.
 * The presenter answers through showShopDetail, which fills the address, phone and picture. Each
 * button opens another screen and passes on the same shopid and shoptype extras. When the map
 * finishes loading, the location client is restarted, and the listener only logs each fix it
 * receives. isSosCreated closes the loading dialog and reports the outcome of an SOS order
 * request.
 */
package com.lorranor.activity.chargeshop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorranor.activity.chargeactivity.ChargeHdActivity;
import com.lorranor.activity.chargercactivity.ChargeRcHdActivity;
import com.lorranor.activity.editchargeshop.EditChargeShopActivity;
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

public class ChargeShopActivity extends BaseMapMvpActivity<ChargeShopPresenter> implements ChargeShopContract.View, AdapterView.OnItemClickListener,
        OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {
    private int userId;
    private ContentLoadingProgressBar mProgressBar;
    private TextView mUserAddress;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean isFirstLoc = true;
    private ClusterManager<MarkerCluster> mClusterManager;
    // 起终点信息
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private LatLng mLatLng;
    private MyLocationListener mLocationListener = new MyLocationListener();
    private TextView title,address,phone,change_hd_oil,change_oil,biaoqian;
    /**
     * Both start empty and are overwritten in initView by getStringExtra, which returns null when
     * the launching Intent lacks the extra.
     */
    String shop_id = "";String shop_type = "";
    ImageView shop_image;LinearLayout fuwu;
    Dialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.oil_detail_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }


    @Override
    public void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoc = true;
        // mClient is not declared in this class; it is stopped after the superclass teardown so
        // that location requests end together with the screen.
        mClient.stop();
    }

    @Override
    public void initView() {
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = (TextView) findViewById(R.id.title);
        title.setText("我的店铺");
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shopid");
        shop_type = intent.getStringExtra("shoptype");
        address = (TextView) findViewById(R.id.address);
        phone = (TextView) findViewById(R.id.phone);
        biaoqian = (TextView) findViewById(R.id.biaoqian);
        shop_image = (ImageView) findViewById(R.id.shop_image);
        change_hd_oil = (TextView) findViewById(R.id.change_hd_oil);
        change_oil = (TextView) findViewById(R.id.change_oil);
        change_hd_oil.setText("发布活动价格");
        change_oil.setText("发布日常价格");
        // Opens EditChargeShopActivity for the same shop, after logging the id and type being
        // passed.
        findViewById(R.id.mendian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击的类型==",shop_id+"///"+shop_type);
                Intent intent = new Intent(ChargeShopActivity.this, EditChargeShopActivity.class);
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shoptype",shop_type);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeShopActivity.this, ShopHuoDongActivity.class);
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shoptype",shop_type);
                startActivity(intent);
            }
        });
        // The button labelled for daily prices opens ChargeRcHdActivity, and the one labelled for
        // event prices, set up next, opens ChargeHdActivity.
        findViewById(R.id.change_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeShopActivity.this,ChargeRcHdActivity.class);
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shoptype",shop_type);
                startActivity(intent);
            }
        });
        findViewById(R.id.change_hd_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeShopActivity.this,ChargeHdActivity.class);
                intent.putExtra("shopid",shop_id);
                intent.putExtra("shoptype",shop_type);
                startActivity(intent);
            }
        });
        // Both extras must be decimal integer strings, because Integer.valueOf throws
        // NumberFormatException on null or on text such as an empty string. For example, shoptype
        // "2" and shopid "15" lead to getShopDetail(2, 15); type comes first, matching the
        // contract. The call also needs mPresenter to be set already by initPresenter.
        mPresenter.getShopDetail(Integer.valueOf(shop_type),Integer.valueOf(shop_id));
    }
    Dialog mDialog;
    @Override
    public void initData() {

    }


    /**
     * 地图加载完成后刷新定位
     */
    @Override
    public void onMapLoaded() {
        refresh();
    }

    /**
     * {@link BaiduMap.OnMapClickListener}
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }




    // 刷新定位
    private void refresh() {
        mClient.restart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * @see PoiOverlay
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {

            // The overlay's own POI handling runs first. Each click then stores a new Dialog with
            // R.style.dialog in the shared dialog field, replacing any earlier one, and true is
            // returned.
            super.onPoiClick(index);
            getLayoutInflater().inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(ChargeShopActivity.this, R.style.dialog);

            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }
            return true;
        }
    }

    /**
     * 获取位置信息
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 输出城市、纬度、经度
            if (bdLocation == null) {
                return;
            }
            // Logs the fix as city-latitude-longitude, for example a city name followed by
            // -39.9-116.4.
            Log.e("OiL_: ", bdLocation.getCity() + "-" + bdLocation.getLatitude() + "-" + bdLocation.getLongitude());

        }
    }



    /**
     * Collects each permission that is not granted, or that is granted but still reports that a
     * rationale should be shown. For example, of two permissions where only the first is granted
     * and needs no rationale, the result holds just the second.
     */
    private List<String> findDeniedPermissions(String[] permission) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String p : permission) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                deniedPermissions.add(p);
            }
        }
        return deniedPermissions;
    }

    @Override
    public void initPresenter() {
        // mRealm is not declared in this class; it is handed to the presenter together with this
        // activity as its view.
        mPresenter = new ChargeShopPresenter(this, mRealm);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    public void doClick(View view) {
        finish();
    }
    PoiSearch mPoiSearch;

    @Override
    public void showShopDetail(ShopDetailBean bean) {
        // A null bean is ignored, so the fields keep their layout defaults.
        if (bean != null) {
            address.setText("店铺地址："+bean.getAddr());

            phone.setText("联系方式："+bean.getPhone());
            // This assumes getStorePic() is non-null when the bean is present. Glide.with(this)
            // ties the image load to this activity's lifecycle, and the image appears in
            // shop_image asynchronously.
            String url = bean.getStorePic().getPictureaddress();
            Glide.with(this).load(url).into(shop_image);

        }
    }





    private void addMarkerItems(List<ChargeBean> oslist) {
    }

    @Override
    public void isSosCreated(boolean isTrue, String massage) {
        // The loading dialog is dismissed before branching, so it closes on both success and
        // failure.
        LoadingDialog.dismiss(this);
        if (isTrue) {
            ToastUtils.showSuccess(massage);
            // On success, userId is routed under the key "customer_orders_userId" to the customer
            // orders path after the success toast.
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(massage);
        }
    }

}
