/*
 * Shows one shop's details: name, address, service label, distance, picture and phone. It also
 * offers map navigation, dialing, and links to the shop's page and its coupons. The shop id comes
 * from the "to_shop_info" extra, and the request to the presenter needs both that id and a user
 * position from initLoc. Until both exist, nothing is loaded. The presenter answers through
 * setShopInfo, which fills the views and stores the coordinates, address and phone that onClick
 * reads later.
 */
package com.lorranor.activity.search.activity.shopinfo;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorranor.R;
import com.lorranor.activity.carshop.CarShopActivity;
import com.lorranor.activity.carshopcoupon.CarShopCouponActivity;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.ShowMapDialog;

import java.util.Objects;

@Route(path = "/shopsearch/shop_info_activity")
public class ShopAllInfoActivity extends BaseMapMvpActivity<ShopInfoPresenter> implements View.OnClickListener,
        ShopInfoContract.View {
    private ImageView shopPic;
    private TextView address, label, distance;
    private TextView coupon;
    /**
     * Filled from the "to_shop_info" extra; 0 means no shop, and then no request is ever made.
     */
    @Autowired(name = "to_shop_info")
    int shopid =0;
    /**
     * User position from the latest initLoc call; null until the first location arrives, and both
     * loading paths wait for it.
     */
    private LatLng mLatLng;
    /**
     * Cleared after the first location so later location updates only refresh mLatLng and
     * userAddress; reloads after that come from onResume.
     */
    private boolean isFirstLoad = true;
    private String userAddress, shopAddress, shopPhone;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Parsed in setProShopInfo's address string; 0 is treated as "unknown" by the navigation
     * button.
     */
    private double shopLat,shopLon;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_info_goto:
                ShowMapDialog showMapDialog = new ShowMapDialog(this);
                // Without both addresses the tap does nothing and shows no warning.
                if (userAddress != null && shopAddress != null) {
                    try {
                        // The map choice needs non-empty addresses, a user position and non-zero
                        // shop coordinates; a shop lying exactly on latitude or longitude 0 is
                        // treated as missing.
                        if (!TextUtils.isEmpty(userAddress) && !TextUtils.isEmpty(this.shopAddress) && mLatLng != null && shopLat != 0 && shopLon != 0) {
                            showMapDialog.showSelectMapDialog(userAddress, shopAddress, mLatLng.latitude,mLatLng.longitude, shopLat, shopLon);
                        } else {
                            ToastUtils.showWarning("位置异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.shop_info_phone:
                if (shopPhone != null) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPhone);
                }
                break;
            case R.id.go_shop:
                Intent to_shop = new Intent(this, CarShopActivity.class);
                // The shop and coupon screens receive the id as a String extra "shopid", so 42 is
                // sent as "42".
                to_shop.putExtra("shopid", shopid + "");
                startActivity(to_shop);
                break;
            case R.id.shop_coupon:
                Intent toShopCoupon = new Intent(this, CarShopCouponActivity.class);
                toShopCoupon.putExtra("shopid", shopid + "");
                startActivity(toShopCoupon);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume; while mLatLng is still null this does nothing, and the first
        // request comes from initLoc instead.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_all_info;
    }

    @Override
    public int getToolbarId() {
        // Returns 0; the toolbar is set up by hand in initView.
        return 0;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.shop_info_toolbar);
        Button phone = findViewById(R.id.shop_info_phone);
        Button goShop = findViewById(R.id.go_shop);
        Button goto_ = findViewById(R.id.shop_info_goto);
        coupon = findViewById(R.id.shop_coupon);
        address = findViewById(R.id.shop_info_address);
        distance = findViewById(R.id.shop_info_distance);
        label = findViewById(R.id.shop_info_label);
        shopPic = findViewById(R.id.shop_info_pic);

        goto_.setOnClickListener(this);
        phone.setOnClickListener(this);
        goShop.setOnClickListener(this);
        coupon.setOnClickListener(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up arrow is tinted black with SRC_ATOP so only its colour changes, not its
            // shape.
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_ATOP);
            Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(upArrow);
        }

    }

    @Override
    public void initData() {
        if (shopid!= 0 ) {
            // Both a shop id and a user position are required before asking the presenter.
            if (null != mLatLng) mPresenter.getShopInfo(shopid, mLatLng);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new ShopInfoPresenter(this);
    }

    @Override
    public void setShopInfo(AllShop shop) {
        //店铺地址
        shopAddress = shop.getAddr();
        // The address field holds "longitude,latitude", e.g. "116.40,39.90" gives shopLat 39.90
        // and shopLon 116.40. A value without a comma or with a non-number part throws here,
        // before any view is updated.
        String[] pos = shop.getAddress().split(",");
        shopLat = Double.parseDouble(pos[1]);
        shopLon = Double.parseDouble(pos[0]);

        // The shop note is used as the collapsing title, and the collapsed title is drawn in
        // black.
        mCollapsingToolbarLayout.setTitle(shop.getNote());
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.black));
        address.setText(String.format("地址:%s", shop.getAddr()));
        label.setText(String.format("服务:%s", shop.getDescribeinfo()));
        Glide.with(this).load(shop.getSelectPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_empty_zhihu)).into(shopPic);
        // Stored for the dial button; a null phone makes that button do nothing.
        shopPhone = shop.getPhone();
        distance.setText(String.format("距离:%s", shop.getDistanceStr()));
        shopAddress = shop.getAddr();
    }

    @Override
    public void initLoc(BDLocation bdLocation) {
        // The base class runs first, then the address and position are kept for navigation and
        // loading.
        super.initLoc(bdLocation);
        userAddress = bdLocation.getAddrStr();
        mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // Only the first location triggers a load, so later position updates do not re-request the
        // shop.
        if (isFirstLoad) {
            isFirstLoad = false;
            if (shopid != 0) {
                mPresenter.getShopInfo(shopid, mLatLng);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoad = true;
    }
}
