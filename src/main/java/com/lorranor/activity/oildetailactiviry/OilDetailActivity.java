/*
 * Shows one shop's details on a map-based screen. initView reads the shop id and type from the
 * launching intent, fills fixed labels and wires four buttons, then asks the presenter for the
 * shop detail. The detail comes back through showShopDetail, which fills the address, phone and
 * picture. Each button opens another screen and hands on the same "shopid" and "shoptype" extras.
 * When the map finishes loading, refresh restarts mClient, and onDestroy stops it. An SOS result
 * arriving through isSosCreated closes the loading dialog and, on success, routes to the customer
 * orders screen with the user id that initData read.
 */
package com.lorranor.activity.oildetailactiviry;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.lorranor.activity.changehdoil.ChangeHdOilActivity;
import com.lorranor.activity.changeoil.ChangeOilActivity;
import com.lorranor.activity.editoilshop.EditOilShopActivity;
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
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

public class OilDetailActivity extends BaseMapMvpActivity<OilDetailPresenter>
        implements OilDetailContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {
    LinearLayout fuwu;
    private TextView mUserAddress;
    private ClusterManager<MarkerCluster> mClusterManager;
    private ContentLoadingProgressBar mProgressBar;
    PoiSearch mPoiSearch;
    Dialog dialog;
    private TextView title;
    private TextView address, phone, biaoqian;
    /**
     * Current user's id, set in initData and sent as the "customer_orders_userId" extra when an
     * SOS succeeds.
     */
    private int userId;
    ImageView shop_image;
    Dialog mDialog;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private LatLng mLatLng;
    /**
     * This needs mPresenter to be set by initPresenter before it runs, since its last step calls
     * the presenter; the ids are kept as strings and only turned into ints for that request.
     */
    @Override
    public void initView() {
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        title.setText("我的店铺");
        // getStringExtra returns null when the extra is absent, and Integer.valueOf on the last
        // line then throws NumberFormatException, as it does for any non-numeric text, so both
        // extras must hold decimal digits.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");
        address = findViewById(R.id.address);
        phone = findViewById(R.id.phone);
        biaoqian = findViewById(R.id.biaoqian);
        shop_image = findViewById(R.id.shop_image);
        // Each button's listener reads shop_id and shop_type only when clicked, so it sends the
        // values this method stored above.
        findViewById(R.id.mendian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OilDetailActivity.this, EditOilShopActivity.class);
                intent.putExtra("shopid", shop_id);
                intent.putExtra("shoptype", shop_type);
                startActivity(intent);
            }
        });
        findViewById(R.id.activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OilDetailActivity.this, ShopHuoDongActivity.class);
                intent.putExtra("shopid", shop_id);
                intent.putExtra("shoptype", shop_type);
                startActivity(intent);
            }
        });
        findViewById(R.id.change_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OilDetailActivity.this, ChangeOilActivity.class);
                intent.putExtra("shopid", shop_id);
                intent.putExtra("shoptype", shop_type);
                startActivity(intent);
            }
        });
        findViewById(R.id.change_hd_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OilDetailActivity.this, ChangeHdOilActivity.class);
                intent.putExtra("shopid", shop_id);
                intent.putExtra("shoptype", shop_type);
                startActivity(intent);
            }
        });
        // Argument order is type first, then id, matching the contract; the reply is asynchronous
        // and lands in showShopDetail.
        mPresenter.getShopDetail(Integer.valueOf(shop_type),Integer.valueOf(shop_id));
    }

    /**
     * Logs the city and coordinates of each fix it receives; a null location is ignored.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.e("OiL_: ", location.getCity() + "-" + location.getLatitude() + "-" + location.getLongitude());
            }
        }
    }

    /**
     * Builds the list of permissions still to ask for. A permission goes in when it isn't granted
     * or when the system says a rationale should be shown. Input order is kept, and an empty array
     * gives an empty list.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }


    /**
     * Reads the current user id for later use by isSosCreated.
     */
    @Override
    public void initData() {
        userId = GetAppInfo.getCurrentUserId();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.oil_detail_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    /**
     * Hands the activity as the view and the inherited mRealm to the presenter.
     */
    @Override
    public void initPresenter() {
        mPresenter = new OilDetailPresenter(this, mRealm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Finishes the activity whatever view is passed.
     */
    public void doClick(View view) {
        finish();
    }

    /**
     * Restarts mClient; onMapLoaded calls it, so it runs once the map reports it has loaded.
     */
    private void refresh() {
        mClient.restart();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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

    /**
     * Dismisses the loading dialog first in both branches, then shows the server message as a
     * success or warning toast. On success it opens the "/customerorders/customer_orders_activity"
     * route with userId as an int extra.
     */
    @Override
    public void isSosCreated(boolean b, String msg) {
        LoadingDialog.dismiss(this);
        if (b) {
            ToastUtils.showSuccess(msg);
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(msg);
        }
    }

    /**
     * A null bean leaves the views unchanged. Otherwise the address and phone get fixed Chinese
     * prefixes, and Glide loads the store picture into shop_image; getStorePic() must be non-null
     * because its address is read without a check.
     */
    @Override
    public void showShopDetail(ShopDetailBean bean) {
        if (bean != null) {
            address.setText("店铺地址：" + bean.getAddr());
            phone.setText("联系方式：" + bean.getPhone());
            String url=bean.getStorePic().getPictureaddress();
            Glide.with(this).load(url).into(shop_image);
        }
    }

    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Lets the parent overlay handle the click first. It then puts a new Dialog with
         * R.style.dialog into the activity's dialog field, replacing any earlier one, and returns
         * true to mark the click as handled.
         */
        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);

            LayoutInflater layoutInflater = getLayoutInflater();
            View view1 = layoutInflater.inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(OilDetailActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }
            return true;
        }
    }

    private void initLocation() {
    }

    /**
     * After the base class tears down, isFirstLoc is set back to true and mClient is stopped,
     * pairing with the restart in refresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoc = true;
        mClient.stop();
    }

    private void addMarkerItems(List<ChargeBean> fleetIndexListBeans) {
    }
    private boolean isFirstLoc = true;
    private MyLocationListener mLocationListener = new MyLocationListener();
    /**
     * Both start as empty strings until initView overwrites them from the intent, which leaves
     * them null if the extras are absent.
     */
    String shop_id = "", shop_type = "";
}
