/*
 * Shows one shop's details under a collapsing toolbar and lets the user dial the shop or open a
 * map route to it. The shop id comes from the injected shopid field. The request needs both that
 * id and the user's position, so it is sent from initLoc on the first location fix and from
 * initData on each resume once a position exists. The presenter answers through setShopInfo, which
 * fills the views and stores the phone, address and coordinates that onClick later reads.
 */
package learning.ly.com.search.activity.shopinfo;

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
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.view.widget.ShowMapDialog;

import java.util.Objects;

import learning.ly.com.search.R;

public class ShopAllInfoActivity extends BaseMapMvpActivity<ShopInfoPresenter>
        implements View.OnClickListener, ShopInfoContract.View {
    /**
     * 0 means no shop was given; both request paths skip the fetch in that case.
     */
    @Autowired(name = "to_shop_info")
    int shopid = 0;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * User position from the latest location fix; it stays null until initLoc runs, which makes
     * initData do nothing.
     */
    private LatLng mLatLng;
    private String shopAddress, userAddress,shopPhone;
    /**
     * Filled by setShopInfo; the route button treats a value of 0 as an unknown position.
     */
    private double shopLat,shopLon;
    /**
     * Limits initLoc to a single request per activity instance.
     */
    private boolean isFirstLoad = true;
    private TextView address,distance,label;
    private ImageView shopPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_all_info;
    }

    @Override
    public int getToolbarId() {
        // Returns 0 because initView finds the toolbar itself and installs it with
        // setSupportActionBar.
        return 0;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.shop_info_toolbar);
        Button phone = findViewById(R.id.shop_info_phone);
        address = findViewById(R.id.shop_info_address);
        distance = findViewById(R.id.shop_info_distance);
        label = findViewById(R.id.shop_info_label);
        shopPic = findViewById(R.id.shop_info_pic);
        Button goShop = findViewById(R.id.shop_info_goto);
        goShop.setOnClickListener(this);
        phone.setOnClickListener(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (actionBar != null) {
            //显示回退按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            // SRC_ATOP keeps the arrow's shape but paints it black.
            Drawable indicator = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            indicator.setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_ATOP);
            Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(indicator);
        }
    }

    @Override
    public void initData() {
        // Both the id and a position are required, so before the first fix this does nothing and
        // initLoc sends the request instead.
        if (shopid != 0 && mLatLng != null)
            mPresenter.getShopInfo(shopid,mLatLng);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new ShopInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling initData here re-requests the shop each time the screen returns, using the
        // latest known position.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_info_phone) {
            if (shopPhone != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (id == R.id.shop_info_goto) {
            ShowMapDialog showMapDialog = new ShowMapDialog(ShopAllInfoActivity.this);
            // The outer check only guards against null. The inner check also rejects empty
            // addresses, a missing user position, or shop coordinates still at 0, for example
            // before setShopInfo has run.
            if (userAddress != null && shopAddress != null) {
                try {
                    if (!TextUtils.isEmpty(userAddress) && !TextUtils.isEmpty(shopAddress)
                            && mLatLng != null && shopLat != 0 && shopLon != 0) {
                        showMapDialog.showSelectMapDialog(userAddress,shopAddress, mLatLng.latitude, mLatLng.longitude, shopLat, shopLon);
                    }else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setShopInfo(AllShop shop) {
        shopAddress = shop.getAddr();
        // stored as "longitude,latitude"
        String[] split = shop.getAddress().split(",");
        shopLat = Double.parseDouble(split[1]);
        shopLon = Double.parseDouble(split[0]);
        // getNote supplies the title that the collapsing toolbar shows, in black once collapsed.
        mCollapsingToolbarLayout.setTitle(shop.getNote());
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.black));
        address.setText(String.format("地址:%s",shop.getAddr()));
        label.setText(String.format("服务:%s",shop.getDescribeinfo()));
        Glide.with(this).load(shop.getSelectPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_empty_zhihu)).into(shopPic);
        shopPhone = shop.getPhone();
        distance.setText(String.format("距离:%s",shop.getDistanceStr()));
        shopAddress = shop.getAddr();
    }

    @Override
    public void initLoc(BDLocation bdLocation) {
        super.initLoc(bdLocation);
        // Each fix replaces the user address and position that initData and the route dialog read.
        userAddress = bdLocation.getAddrStr();
        mLatLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
        // Only the first fix triggers a request; later fixes just update mLatLng for the next
        // resume.
        if(isFirstLoad){
            isFirstLoad = false;
            if (shopid != 0)
                mPresenter.getShopInfo(shopid,mLatLng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoad = true;
    }
}
