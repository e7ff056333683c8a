/*
 * Shows a shop's details in a bottom sheet and starts navigation, calls, image viewing or the shop
 * page from it. It registers with EventBus before super.onCreate, so sticky ShopBean and
 * CurrentAddress events already posted arrive during register and fill mAllShop and mLatLng.
 * initData copies the shop into the views and fields, and onClick dispatches each tap. A second
 * path uses the Baidu navigation SDK: the HandlerThread runnable prepares a storage folder and
 * then calls initNavi. initNavi starts the engine and, on success, plans a route from the static
 * mCurrentLat/mCurrentLon to the shop and opens the guide screen through DemoRoutePlanListener.
 */
package com.lorranor.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.lorranor.R;
import com.lorranor.activity.carshop.CarShopActivity;
import com.lorranor.activity.editshop.EditShopActivity;
import com.lorranor.activity.navigation.BNDemoGuideActivity;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.ShopBean;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.baselibs.view.widget.ShowMapDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreInfoDialogFragment extends BaseBottomSheetDialogFragment implements OnLimitClickListener {
    /**
     * Copied from the shop in initData.
     */
    int shopid;
    private TextView mShopName, mShopAddress, mShopPhone, mShopLabels, mGo, qianyue, mShopImg, mDistance, shopGo;
    private ShopBean mAllShop;
    private String userAddress, shopAddress;
    private String mImgUrl;
    // 店铺经纬度
    private double mShopLat, mShopLon;
    // 当前经纬度
    private LatLng mLatLng;
    /**
     * Extra key under which the start route node is passed to the guide activity.
     */
    public final static String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Folder created under the external storage root and handed to the navigation engine.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private String mSDCardPath = null;



    // 当前定位,百度地图用
    public static double mCurrentLat = 0.0;
    public static double mCurrentLon = 0.0;
    /**
     * Both permissions must be granted for initNavi to proceed on API 23 and later.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set to true only in the engine's initSuccess callback.
     */
    private boolean hasInitSuccess = false;
    Dialog dialog;
    /**
     * Stays -1 until initView reads the current user type.
     */
    int user_type = -1;

    public static StoreInfoDialogFragment newInstance() {
        StoreInfoDialogFragment fragment = new StoreInfoDialogFragment();
        return fragment;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress address) {
        // A null event is ignored; note that LatLng takes latitude first, then longitude.
        if (address != null) {
            userAddress = address.getBDLocation().getAddrStr();
            mLatLng = new LatLng(address.getBDLocation().getLatitude(), address.getBDLocation().getLongitude());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetShopInfo(ShopBean mShopInfo) {
        // The latest sticky shop replaces the previous one; initData renders whichever is held at
        // that time.
        this.mAllShop = mShopInfo;
    }

    @Override
    protected void initView(View itemView) {
        mShopName = itemView.findViewById(R.id.rescue_popu_shopname);
        mShopAddress = itemView.findViewById(R.id.rescue_popu_shopaddress);
        mShopPhone = itemView.findViewById(R.id.rescue_popu_shopphone);
        mShopLabels = itemView.findViewById(R.id.rescue_popu_shoplabels);
        mGo = itemView.findViewById(R.id.rescue_popu_go);
        shopGo = itemView.findViewById(R.id.rescue_shop_go);
        qianyue = itemView.findViewById(R.id.qianyue);
        mShopImg = itemView.findViewById(R.id.rescue_popu_shopimg);
        mDistance = itemView.findViewById(R.id.rescue_popu_shopdistance);
        user_type = GetAppInfo.getCurrentUserType();
        // Only user type 2 sees the sign button. A click without a shop does nothing.
        if (user_type == 2) {
            qianyue.setVisibility(View.VISIBLE);
        }
        qianyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllShop == null) {
                    return;
                }
                // The shop id is sent as a string, with shoptype "1".
                Intent intent = new Intent(getContext(), EditShopActivity.class);
                intent.putExtra("shopid", mAllShop.getShopId() + "");
                intent.putExtra("shoptype", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Without a shop the views keep their layout text and all coordinates stay 0.
        if (mAllShop != null) {
            if (mAllShop.getStorePic() != null) {
                // mImgUrl stays null when the shop has no store picture, and the image click
                // passes that on.
                mImgUrl = mAllShop.getStorePic().getPictureaddress();
            }
            String[] mAddress = mAllShop.getAddress().split(",");
            mShopLat = mAllShop.getLat();
            mShopLon = mAllShop.getLng();
            shopAddress = mAllShop.getAddr();
            shopid = mAllShop.getShopId();
            mShopName.setText(String.format("%s", mAllShop.getNote()));
            mShopAddress.setText(String.format("%s", mAllShop.getAddr()));
            mShopPhone.setText(String.format("%s", mAllShop.getPhone()));
            mShopLabels.setText(String.format("%s", mAllShop.getServiceItemName()));
            // A distance of 350 gives a label ending in "350米".
            mDistance.setText(String.format("距离:%s", mAllShop.getDistance() + "米"));
        }
    }

    @Override
    protected void initListener() {
        // The phone and image text views are clickable too and go through the same onClick.
        mGo.setOnClickListener(new OnLimitClickHelper(this));
        mShopPhone.setOnClickListener(new OnLimitClickHelper(this));
        mShopImg.setOnClickListener(new OnLimitClickHelper(this));
        shopGo.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAllShop is cleared after unregistering, so later sticky deliveries cannot reach this
        // instance.
        EventBus.getDefault().unregister(this);
        if (mAllShop != null) {
            mAllShop = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rescue_popu_go:
                Log.e("点击了导航", "导航123");
                if (mLatLng != null) {
                    Log.e("进入导航", userAddress + "-" + shopAddress + "-" + mLatLng.latitude + "-" + mLatLng.longitude + "//----" + mShopLat + "-" + mShopLon);
                }
                ShowMapDialog dialog = new ShowMapDialog(getContext());
                try {
                    // A shop coordinate of exactly 0 counts as missing, so the warning toast is
                    // shown instead of the map chooser.
                    if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        // Copies the fix into the shared statics that initNavi uses as its start
                        // point.
                        mCurrentLat = mLatLng.latitude;
                        mCurrentLon = mLatLng.longitude;
                        Log.e("进入导航", userAddress + "-" + shopAddress + "-" + mCurrentLat + "-" + mCurrentLon + "//----" + mShopLat + "-" + mShopLon);
                        dialog.showSelectMapDialog(userAddress, shopAddress, mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rescue_popu_shopphone:
                // The number is read back from the displayed text, so it is whatever initData
                // formatted from getPhone.
                String phone = mShopPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent callPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    callPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callPhone);
                }
                break;
            case R.id.rescue_popu_shopimg:
                // 显示图片
                EventBus.getDefault().postSticky(new ImgUrl("imgFragment", mImgUrl));
                // The image dialog is shown in this fragment's child fragment manager under the
                // tag "imgFragment".
                ImageFragment.newInstance().show(getChildFragmentManager().beginTransaction(), "imgFragment");
                break;
            case R.id.rescue_shop_go:
                // 进入店铺主页
                if (mAllShop == null) {
                    break;
                }
                Intent intent = new Intent(getContext(), CarShopActivity.class);
                // Without a shop nothing opens, the same as for the sign button.
                intent.putExtra("shopid", mAllShop.getShopId() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Set by onAuthResult to a success or failure message.
     */
    String authinfo = null;
    Handler handler = new Handler();
    double Latitude = 24.499329;
    String star_adre_name = "";
    double Longitude = 118.201417;
    String stradresname = null;

    /**
     * Calls initNavi only if initDirs first found mounted storage and could create the folder.
     */
    Runnable HandlerThread = new Runnable() {
        @Override
        public void run() {
            System.out.println("HandlerThread is Running......");

            if (initDirs()) {
                initNavi();
            }
        }
    };

    /**
     * Passed to the navigation engine's init; message type 1 is accepted but needs no action.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:
                    break;
            }
        }
    };

    /**
     * Passed to init with empty callbacks, so playback start and end are ignored.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {

        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Logs each TTS call; playTTSText and getTTSState both return 1.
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

    /**
     * initDirs must run first, because the engine is given mSDCardPath as its storage root.
     */
    private void initNavi() {

        // 缺少基本权限时不初始化
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                return;
            }
        }

        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME,
                new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        // A status of 0 means the key check passed; otherwise the SDK message is
                        // kept in authinfo.
                        if (0 == status) {
                            authinfo = "key校验成功!";
                        } else {
                            authinfo = "key校验失败, " + msg;
                        }
                    }

                    public void initSuccess() {
                        System.out.println("百度导航引擎初始化成功");
                        hasInitSuccess = true;
                        // Settings are applied before the route is planned, so they hold for the
                        // navigation being launched.
                        initSetting();
                        // 在百度地图上配置导航起始点
                        BNRoutePlanNode sNode = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        BNRoutePlanNode eNode = new BNRoutePlanNode(mShopLon, mShopLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        List<BNRoutePlanNode> nodes = new ArrayList<>();
                        nodes.add(sNode);
                        nodes.add(eNode);
                        // The start node is given to the listener so that it can be forwarded to
                        // the guide activity.
                        BaiduNaviManager.getInstance().launchNavigator(getActivity(), nodes, 1, true, new DemoRoutePlanListener(sNode));
                    }

                    public void initStart() {
                        System.out.println("百度导航引擎初始化开始");
                    }

                    public void initFailed() {
                        System.out.println("百度导航引擎初始化失败");
                        // Any shown dialog is closed and a retry toast is shown when the engine
                        // fails to start.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
                    }
                }, null, ttsHandler, ttsPlayStateListener);
    }

    /**
     * Keeps the start node so that the guide activity receives it when route planning succeeds.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            System.out.println("跳转进行导航");
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent(getActivity(), BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // The node is passed as a Serializable extra under ROUTE_PLAN_NODE.
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {
            // On a failed plan, any shown dialog is closed and the same retry toast as initFailed
            // is shown.
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when no storage is mounted or creating the folder throws.
     */
    private boolean initDirs() {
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

    private String getSdcardDir() {
        // Storage counts as usable only when its state matches MEDIA_MOUNTED, ignoring case.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Returns false at the first permission that is not granted to this package; it is only called
     * on API 23 and later.
     */
    @TargetApi(23)
    private boolean hasBasePhoneAuth() {
        PackageManager pm = getActivity().getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, getActivity().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void initSetting() {
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航语音播报方式
        BNaviSettingManager.setVoiceMode(1);
        // 是否实时播报路况
        BNaviSettingManager.setRealRoadCondition(1);
        // 到达目的地后自动退出导航
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        // The TTS app id goes to the SDK in a Bundle under the key "tts_app_id".
        Bundle bundle = new Bundle();
        String TTS_APP_ID = "YOUR_TTS_APP_ID";
        bundle.putString("tts_app_id", TTS_APP_ID);
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storeinfo_list_dialog;
    }
}
