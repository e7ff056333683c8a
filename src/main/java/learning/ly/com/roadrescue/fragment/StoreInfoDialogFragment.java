/*
 * Shows a bottom-sheet card for one shop. The shop comes from a sticky AllShop event and the
 * user's position from a sticky CurrentAddress event, both delivered once onCreate registers with
 * EventBus. initData parses the shop's "longitude,latitude" address string and fills the text
 * views. Taps go through onClick to a map route chooser, the phone dialer, or an ImageFragment,
 * which gets the shop image URL from a sticky ImgUrl event posted just before it is shown.
 */
package learning.ly.com.roadrescue.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.ShowMapDialog;

import learning.ly.com.roadrescue.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按商家、距离分类弹出商家窗口实现类
 */

public class StoreInfoDialogFragment extends BaseBottomSheetDialogFragment implements OnLimitClickListener {
    private TextView mShopName;
    private TextView mShopAddress;
    private TextView mShopPhone;
    private TextView mShopLabels;
    private TextView mShopImg;
    private TextView mGo;
    private TextView mDistance;
    //    店铺实体
    private AllShop mAllShop;
    //    用户经纬度坐标
    private LatLng mLatLng;
    //    用户位置
    private String userAddress;
    //    店铺位置
    private String shopAddress;
    //    店铺经纬度
    private double mShopLat;
    /**
     * A value of 0 is treated by onClick as no usable shop position.
     */
    private double mShopLon;
    //    店铺图标
    private String mImgUrl;

    public static StoreInfoDialogFragment newInstance() {
        return new StoreInfoDialogFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetLocation(CurrentAddress currentAddress) {
        if (currentAddress != null) {
            userAddress = currentAddress.getBDLocation().getAddrStr();
            // LatLng takes latitude first, the opposite order to the shop's address string.
            mLatLng = new LatLng(currentAddress.getBDLocation().getLatitude(), currentAddress.getBDLocation().getLongitude());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetShopInfo(AllShop shop) {
        mAllShop = shop;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storeinfo_list_dialog;
    }

    @Override
    protected void initView(View v) {
        mShopName = v.findViewById(R.id.rescue_popu_shopname);
        mShopAddress = v.findViewById(R.id.rescue_popu_shopaddress);
        mShopPhone = v.findViewById(R.id.rescue_popu_shopphone);
        mShopLabels = v.findViewById(R.id.rescue_popu_shoplabels);
        mGo = v.findViewById(R.id.rescue_popu_go);
        mShopImg = v.findViewById(R.id.rescue_popu_shopimg);
        mDistance = v.findViewById(R.id.rescue_popu_shopdistance);
    }

    @Override
    protected void initData() {

        if (mAllShop != null) {
            mImgUrl = mAllShop.getSelectPicUrl();
            String address = mAllShop.getAddress();
            // The address is "longitude,latitude", so "116.40,39.91" gives a latitude of 39.91 and
            // a longitude of 116.40.
            String[] split = address.split(",");
            mShopLat = Double.parseDouble(split[1]);
            mShopLon = Double.parseDouble(split[0]);
            shopAddress = mAllShop.getAddr();
            // The "%s" format turns a null field into the text "null" rather than failing.
            mShopName.setText(String.format("%s", mAllShop.getNote()));
            mShopAddress.setText(String.format("%s", mAllShop.getAddr()));
            mShopPhone.setText(String.format("%s", mAllShop.getPhone()));
            mShopLabels.setText(String.format("%s", mAllShop.getDescribeinfo()));
            mDistance.setText(String.format("距离:%s", mAllShop.getDistanceStr()));
        }
    }

    @Override
    protected void initListener() {
        mGo.setOnClickListener(new OnLimitClickHelper(this));
        mShopPhone.setOnClickListener(new OnLimitClickHelper(this));
        mShopImg.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets both sticky events fill the fields before
        // initData reads them.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAllShop != null) {
            mAllShop = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rescue_popu_go) {
//                查看路径
            ShowMapDialog dialog = new ShowMapDialog(getContext());
            if (userAddress != null && shopAddress != null) {
                try {
                    // A route needs both address texts, the user's LatLng and nonzero shop
                    // coordinates; otherwise a "位置异常" warning toast is shown.
                    if (!TextUtils.isEmpty(userAddress) && !TextUtils.isEmpty(shopAddress) && mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        dialog.showSelectMapDialog(userAddress, shopAddress, mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.rescue_popu_shopphone) {
//                拨打电话
            String phone = mShopPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        } else if (id == R.id.rescue_popu_shopimg) {
            // The event is posted sticky before the dialog is shown, so ImageFragment receives it
            // when it registers in onCreate. It carries ImageFragment.TAG because any other tag is
            // ignored there.
            EventBus.getDefault().postSticky(new ImgUrl(ImageFragment.TAG, mImgUrl));
            ImageFragment instance = ImageFragment.newInstance();
            // The child fragment manager ties the image dialog to this sheet's lifecycle.
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            instance.show(fragmentTransaction, ImageFragment.TAG);
        }
    }
}
