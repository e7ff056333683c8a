/*
 * Shows approved shops as clustered markers on a map centred on the user's location, and offers
 * entry points to create an SOS order and to open the user's order list. initData draws any shop
 * coordinates already cached in Realm and then calls refresh; with an empty cache it asks the
 * presenter, whose answer comes back through getAllShops. Tapping a shop marker publishes an
 * AllShop as a sticky EventBus event and opens StoreInfoDialogFragment, taking the shop from Realm
 * or, failing that, from the presenter through getDetialShopInfoById. initView must run before
 * initData, because initLocation creates the map and cluster manager that addMarkerItems uses.
 */
package learning.ly.com.roadrescue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.core.widget.ContentLoadingProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import learning.ly.com.roadrescue.R;
import learning.ly.com.roadrescue.fragment.SosOrderFragment;
import learning.ly.com.roadrescue.fragment.StoreInfoDialogFragment;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
@Route(path = "/xxxroadrescue/xxxroadrescue_activity")
public class RoadRescueActivity extends BaseMapMvpActivity<RoadrescuePresenter>
        implements RoadrescueContract.View,
        AdapterView.OnItemClickListener,
        OnLimitClickListener,
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapLoadedCallback, SosOrderFragment.OnCreateOrderClickListener {

    /**
     * Latest location fix, written by initLoc and read by refresh and by the marker-click fetch;
     * it stays null until the first fix arrives.
     */
    private LatLng mLatLng;
    private MapView mapView;
    //百度地图对象
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true;
    private TextView rescueOrder;
    private TextView rescueRefresh;
    private FloatingActionButton rescueSos;
    private TextView mUserAddress;
    /**
     * Owns every shop marker; addMarkerItems replaces its items, and it also receives the map's
     * status-change and marker-click events.
     */
    private ClusterManager<MarkerCluster> mClusterManager;
    private ContentLoadingProgressBar mProgressBar;
    private SosOrderFragment sosOrderFragment;
    /**
     * Stays 0 when Realm has no CurrentUser; onClick treats 0 as not logged in.
     */
    private int userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_rescue;
    }

    @Override
    public void initView() {
        mapView = findViewById(R.id.mapView);
        rescueOrder = findViewById(R.id.rescue_btn_order);
        rescueRefresh = findViewById(R.id.rescue_btn_refresh);
        rescueSos = findViewById(R.id.rescue_btn_sos);
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        initLocation();

    }


    /**
     * Each button routes through its own OnLimitClickHelper wrapped around this activity, so the
     * taps arrive at onClick, which tells them apart by view id.
     */
    @Override
    public void initListener() {
        //  订单按钮
        rescueOrder.setOnClickListener(new OnLimitClickHelper(this));
        //刷新
        rescueRefresh.setOnClickListener(new OnLimitClickHelper(this));
        rescueSos.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        //先在realm中获取一下数据
        RealmResults<ShopLatLon> shopLatLons = mRealm.where(ShopLatLon.class).findAll();
        final CurrentUser currentUser = mRealm.where(CurrentUser.class).findFirst();
        if (currentUser != null) {
            userId = currentUser.getUserid();
        }
        // Both branches reach the server, since refresh also calls getShopData; the cache only
        // avoids an empty map in the meantime.
        if (shopLatLons.size() != 0) {
            addMarkerItems(shopLatLons);
            refresh();
        } else {
            mPresenter.getShopData();
        }

    }

    @Override
    public void initPresenter() {
        mPresenter = new RoadrescuePresenter(this, mRealm);
    }

    //地图初始化
    private void initLocation() {
        mBaiduMap = mapView.getMap();
        mapView.showZoomControls(true);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mapView.showScaleControl(false);
        // Map children are addressed by index: child 1 is hidden only when it is an image or zoom
        // control, and child 2 gets 300 px of bottom padding.
        View child = mapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.getChildAt(2).setPadding(0, 0, 10, 300);
        //百度集群标记管理类
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        //百度地图SDK地图状态改变的回调
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        //百度地图SDK地图Marker覆盖物点击事件监听接口
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        //添加集群的点击监听
        mClusterManager.setOnClusterClickListener(cluster -> {
            // Zooms the map to bounds that cover every item in the tapped cluster, sized to the
            // map view's current width and height.
            List<MarkerCluster> items = (List<MarkerCluster>) cluster.getItems();
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (MarkerCluster item : items) {
                b = b.include(item.getPosition());
            }
            LatLngBounds latLngBounds = b.build();
            MapStatusUpdate factory = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, mapView.getWidth(), mapView.getHeight());
            mBaiduMap.animateMapStatus(factory);
            return false;
        });
        mClusterManager.setOnClusterItemClickListener(cluster -> {
            if (cluster != null) {
                // Only markers that carry a shopId in their extras are handled, and addMarkerItems
                // sets that key on every marker it builds.
                if (cluster.getExtraInfo().get("shopId") != null) {
                    int shopId = cluster.getExtraInfo().getInt("shopId");
                    AllShop allShop = mRealm.where(AllShop.class).equalTo("shopId", shopId).findFirst();
                    if (allShop != null) {
                        // A sticky post keeps the shop available to the dialog created on the next
                        // line when it subscribes.
                        EventBus.getDefault().postSticky(allShop);
                        StoreInfoDialogFragment.newInstance().show(getSupportFragmentManager().beginTransaction(), "store_info");
                    } else {
                        // No cached shop, so the presenter fetches it together with the current
                        // fix; the result returns through getDetialShopInfoById.
                        mPresenter.getShopInfoById(shopId, mLatLng, cluster);
                    }
                }

            }
            return false;
        });
        mBaiduMap.setOnMapClickListener(this);
    }

    public void doClick(View v) {
        // Ends the activity whichever view is passed in.
        finish();
    }

    @Override
    public void initLoc(BDLocation location) {
        // Each fix moves the user's dot; refresh centres the map on the latest one.
        mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mBaiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
    }

    //地图重新定位
    private void refresh() {
        // Restarts the location client, but centres on the fix held before the restart, then
        // refetches the shops. If no fix has arrived yet, the target is null.
        mClient.restart();
        LatLng ll = mLatLng;
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(18.0f).build());
        mBaiduMap.setMapStatus(update);
        mPresenter.getShopData();
    }

    @Override
    public void getAllShops(List<ShopLatLon> shopLatLons) {
        // An empty list leaves the current markers in place, because clearing happens only inside
        // addMarkerItems.
        if (shopLatLons.size() != 0) {
            addMarkerItems(shopLatLons);
            ToastUtils.showSuccess("获取数据完成...");
        }
    }

    //添加所有商户
    private void addMarkerItems(List<ShopLatLon> latLng) {
        // Cleared first so that repeated refreshes don't stack duplicate markers.
        mClusterManager.clearItems();
        ShopLatLon bean;
        List<MarkerCluster> markerClusters = new ArrayList<>();
        for (int i = 0; i < latLng.size(); i++) {
            bean = latLng.get(i);
            // 地址格式为 "经度,纬度"
            String[] ll = bean.getAddress().split(",");
            // Entries without a comma are skipped, and a non-numeric part throws
            // NumberFormatException. For example, "120.5,30.2" gives latitude 30.2 and longitude
            // 120.5.
            if (ll.length > 1) {
                double mlatitude = Double.parseDouble(ll[1]);
                double mlongitude = Double.parseDouble(ll[0]);
                LatLng latlngs = new LatLng(mlatitude, mlongitude);
                Bundle bundle = new Bundle();
                // The click listener in initLocation reads this key back to find the shop.
                bundle.putInt("shopId", bean.getShopid());
                MarkerCluster marker = new MarkerCluster(latlngs, bundle, 2, this, "");
                markerClusters.add(marker);
            }
        }
        mClusterManager.addItems(markerClusters);
    }

    @Override
    public void getDetialShopInfoById(int shopId, MarkerCluster markerCluster, AllShop allShop) {
        // A null shop is ignored, so the tap shows nothing.
        if (allShop != null) {
            EventBus.getDefault().postSticky(allShop);
            StoreInfoDialogFragment.newInstance().show(getSupportFragmentManager().beginTransaction(), "store_info");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();
        // The field is nulled after the map releases its resources.
        mapView = null;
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
        // The first centring and shop fetch wait until the map has loaded.
        refresh();
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rescue_btn_refresh) {
            refresh();
        } else if (id == R.id.rescue_btn_sos) {
            // Builds a new dialog on every tap; onOrderCreate later dismisses whichever instance
            // this field holds.
            sosOrderFragment = SosOrderFragment.newInstance();
            sosOrderFragment.show(getSupportFragmentManager().beginTransaction(), "sos_order");
            sosOrderFragment.setListener(this);
        } else if (id == R.id.rescue_btn_order) {
            // Zero is the value left when initData found no CurrentUser.
            if (userId != 0)
                Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
            else ToastUtils.showInfo("未登录");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onOrderCreate(String json) {
        // The loading dialog opened here is closed in isSosCreated, which the presenter calls on
        // success, on failure and on network error.
        sosOrderFragment.dismiss();
        LoadingDialog.show(this, "请稍后", true);
        mPresenter.createSos(json);
    }

    @Override
    public void isSosCreated(boolean flag, String msg) {
        LoadingDialog.dismiss(this);
        if (flag) {
            ToastUtils.showSuccess(msg);
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else ToastUtils.showWarning(msg);

    }
}
