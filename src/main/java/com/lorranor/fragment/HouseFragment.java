/*
 * Shows one shop's details in a bottom sheet and offers three actions on it: map navigation,
 * dialling its phone, and viewing its picture full screen. The shop (HouseBean) and the user's
 * position (CurrentAddress) arrive as sticky EventBus events. Registering in onCreate delivers any
 * already posted ones, and initData later copies the shop into the views and into the coordinate
 * fields that the click handlers read. A separate navigation path runs through the HandlerThread
 * runnable. It creates a storage folder, initialises the navigation engine, and once that
 * succeeds, plans a route from the static mCurrentLat/mCurrentLon to the shop.
 * DemoRoutePlanListener then opens the guide activity.
 */
package com.lorranor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.lorranor.R;
import com.lorranor.activity.navigation.BNDemoGuideActivity;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.HouseBean;
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.ShowMapDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every clickable view is wrapped in an OnLimitClickHelper that points back to this fragment, so
 * all clicks arrive in onClick(View).
 */
public class HouseFragment extends BaseBottomSheetDialogFragment implements OnLimitClickListener {

    private TextView zero_price, er_price, five_price, seven_price;
    private TextView five_name, seven_name, er_name, zero_name;
    private TextView mShopName, mShopAddress, mShopPhone, mShopLabels, detail, mGo, mShopImg, mDistance;
    private String userAddress, mImgUrl;
    private HouseBean mAllShop;
    private LatLng mLatLng;
    private double mShopLat, mShopLon;
    private String shopAddress;
    private boolean hasInitSuccess = false;
    double Latitude = 24.499329;
    String star_adre_name = "";
    double Longitude = 118.201417;
    String stradresname = null;
    /**
     * The Handler is created on whichever thread constructs the fragment, and it binds to that
     * thread's looper.
     */
    Handler handler = new Handler();
    private String mSDCardPath = null;
    /**
     * Folder creation must succeed before the engine starts, because initNavi passes mSDCardPath,
     * which only initDirs assigns.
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
     * This folder is created directly under the external storage root, and the same name is passed
     * to the engine's init.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";


    public HouseFragment() {

    }

    public static HouseFragment newInstance() {
        return new HouseFragment();
    }

    /**
     * Because the event is sticky, the last posted location is delivered as soon as register()
     * runs, not only on later posts. The null check covers only the event, not its BDLocation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress currentAddress) {
        if (currentAddress != null) {
            // The address string and this LatLng are what the go button later logs and hands to
            // the map dialog.
            userAddress = currentAddress.getBDLocation().getAddrStr();
            mLatLng = new LatLng(currentAddress.getBDLocation().getLatitude(), currentAddress.getBDLocation().getLongitude());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetShopInfo(HouseBean shop) {
        // This is the bean that initData reads; onDestroy drops the reference.
        mAllShop = shop;
    }

    @Override
    protected void initView(View view) {
        zero_price = view.findViewById(R.id.zero_price);
        er_price = view.findViewById(R.id.er_price);
        five_price = view.findViewById(R.id.five_price);
        seven_price = view.findViewById(R.id.seven_price);
        mShopName = view.findViewById(R.id.rescue_popu_shopname);
        mShopAddress = view.findViewById(R.id.rescue_popu_shopaddress);
        mShopPhone = view.findViewById(R.id.rescue_popu_shopphone);
        mShopLabels = view.findViewById(R.id.rescue_popu_shoplabels);
        detail = view.findViewById(R.id.detail);
        mGo = view.findViewById(R.id.rescue_popu_go);
        mShopImg = view.findViewById(R.id.rescue_popu_shopimg);
        mDistance = view.findViewById(R.id.rescue_popu_shopdistance);
        seven_name = view.findViewById(R.id.seven_name);
        er_name = view.findViewById(R.id.er_name);
        five_name = view.findViewById(R.id.five_name);
        zero_name = view.findViewById(R.id.zero_name);
    }

    /**
     * Runs after the sticky shop event has been delivered. If no shop arrived, the views keep
     * their layout text and mShopLat/mShopLon stay 0.0, which later makes the go button show a
     * warning instead of a map dialog.
     */
    @Override
    protected void initData() {
        if (mAllShop != null) {
            if (mAllShop.getCampImg() != null) {
                // Without an image, mImgUrl stays null, and that null is what the image click
                // posts.
                mImgUrl = mAllShop.getCampImg().toString();
            }
            mShopLat = mAllShop.getCampLat();
            mShopLon = mAllShop.getCampLon();
            shopAddress = mAllShop.getCampAddress();
            // String.format with "%s" turns a null value into the text "null", so a missing name
            // or address shows as "null".
            mShopName.setText(String.format("%s", mAllShop.getCampName()));
            mShopAddress.setText(String.format("%s", shopAddress));
            detail.setText(mAllShop.getCampPresentation());
            if (mAllShop.getCampPhone() != null) {
                mShopPhone.setText(String.format("%s", mAllShop.getCampPhone()));
            } else {
                // onClick compares against this exact placeholder to decide whether there is a
                // number to show or dial.
                mShopPhone.setText("暂无手机号码");
            }
            // For example, a distance of 350 gives "距离:350米".
            mDistance.setText(String.format("距离:%s", mAllShop.getDistance() + "米"));
        }
    }

    @Override
    protected void initListener() {
        mGo.setOnClickListener(new OnLimitClickHelper(this));
        mShopPhone.setOnClickListener(new OnLimitClickHelper(this));
        mShopImg.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_layout;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so the sticky MAIN-thread events, delivered
        // synchronously on the main thread, fill mAllShop and the location before the base class
        // goes on with creation.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering leaves the sticky events stored in EventBus, so a new instance receives
        // the same shop and location again.
        EventBus.getDefault().unregister(this);
        if (mAllShop != null) {
            mAllShop = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rescue_popu_go:
                ShowMapDialog showMapDialog = new ShowMapDialog(getContext());
                Log.e("进入导航", userAddress + "-" + shopAddress + "-"
                        + (mLatLng != null ? mLatLng.latitude + "-" + mLatLng.longitude : null)
                        + "//----" + mShopLat + "-" + mShopLon);
                try {
                    // A coordinate of 0 counts as "no shop position", since both fields stay at
                    // their default 0.0 when no bean was read. The user's location must also have
                    // arrived.
                    if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        // These statics become the route start that initSuccess uses later, so
                        // they hold the position of the most recent go click on any instance.
                        mCurrentLat = mLatLng.latitude;
                        mCurrentLon = mLatLng.longitude;
                        // The argument order is user address, shop address, user latitude and
                        // longitude, then shop latitude and longitude.
                        showMapDialog.showSelectMapDialog(userAddress, shopAddress, mLatLng.latitude, mLatLng.longitude,
                                mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rescue_popu_shopphone:
                // The view is inflated without a parent, so the width and height come from the
                // explicit params given to setContentView: full width and wrapped height.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
                Dialog dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(dialogView, layoutParams);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView phone = dialogView.findViewById(R.id.phone);
                // The prompt is filled only for a real number; otherwise the dialog keeps the text
                // from its layout.
                if (!TextUtils.isEmpty(mShopPhone.getText().toString())
                        && !"暂无手机号码".equals(mShopPhone.getText().toString())) {
                    phone.setText("拨打当前号码:" + mShopPhone.getText().toString() + "?");
                }

                dialogView.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialogView.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The number is read again when confirm is pressed, not captured when the
                        // dialog opened.
                        String phone = mShopPhone.getText().toString();
                        if (!TextUtils.isEmpty(phone) && !"暂无手机号码".equals(phone)) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.rescue_popu_shopimg:
                // The sticky post must come before show(). ImageFragment registers in its onCreate
                // and receives this event immediately, and it accepts only the tag "imgFragment".
                EventBus.getDefault().postSticky(new ImgUrl("imgFragment", mImgUrl));
                ImageFragment photoFragment = ImageFragment.newInstance();
                photoFragment.show(getChildFragmentManager().beginTransaction(), "imgFragment");
                break;
        }

    }

    /**
     * Receives the result of launchNavigator. It keeps the start node so it can forward that node
     * to the guide activity.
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
            // The guide activity reads the start node back under the ROUTE_PLAN_NODE key.
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Expects initDirs to have run first so that mSDCardPath is set. The route is planned only
     * from initSuccess, after the engine reports that it is ready.
     */
    private void initNavi() {
        Log.e("创建", "百度导航引擎初始化");

        // 检查权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            hasBasePhoneAuth();

        }

        // The engine gets the storage root, the folder name, the lifecycle listener, the empty TTS
        // handler and the TTS state listener.
        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {

            @Override

            public void onAuthResult(int status, String msg) {

                // A status of 0 means the key check passed. Either outcome is only kept as text in
                // authinfo.
                if (0 == status) {

                    authinfo = "key校验成功!";

                } else {

                    authinfo = "key校验失败, " + msg;

                }

            }

            @Override

            public void initSuccess() {

                System.out.println("百度导航引擎初始化成功");

                // Settings are applied before launchNavigator, so they are in place when the route
                // is planned.
                hasInitSuccess = true;

                // 初始化tts

                initSetting();

                // 开始导航

                BNRoutePlanNode startNode = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);

                // The node constructor takes longitude before latitude, and both nodes use BD09LL
                // coordinates. If the go button was never pressed, the start node is at (0.0,
                // 0.0).
                BNRoutePlanNode endNode = new BNRoutePlanNode(mShopLon, mShopLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);

                List<BNRoutePlanNode> list = new ArrayList<>();

                list.add(startNode);

                list.add(endNode);

                // The list order sets the route: index 0 is the start and index 1 is the shop.
                BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true, new DemoRoutePlanListener(startNode));

            }

            @Override

            public void initStart() {

                System.out.println("百度导航引擎初始化开始");

            }

            @Override

            public void initFailed() {

                System.out.println("百度导航引擎初始化失败");

                if (dialog != null) {

                    dialog.dismiss();

                }

                // Engine failure is reported with the same toast as a failed route plan.
                Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();

            }

        }, null, ttsHandler, ttsPlayStateListener);

    }

    /**
     * Returns false when external storage is not mounted or when the folder cannot be created. An
     * existing folder is reused.
     */
    private boolean initDirs() {
        // Steps: find the storage root, then reuse or create the folder beneath it.
        Log.e("创建文件夹", "123");

        mSDCardPath = getSdcardDir();

        if (mSDCardPath == null) {

            return false;

        }

        File f = new File(mSDCardPath, APP_FOLDER_NAME);

        if (!f.exists()) {

            try {


                // mkdir creates only the last level; the root it sits under was just found to be
                // mounted.
                if (!f.mkdir()) {

                    return false;

                }

            } catch (Exception e) {

                e.printStackTrace();

                return false;

            }

        }

        return true;

    }

    private String getSdcardDir() {

        // Only the fully mounted state counts, so a read-only mount also returns null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

            return Environment.getExternalStorageDirectory().toString();

        }

        return null;

    }


    /**
     * Passed to the engine's init; any messages it gets are ignored.
     */
    private Handler ttsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }

    };

    /**
     * Passed to the engine's init; start and end of playback are not acted on.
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
     * Each callback only logs its call. playTTSText and getTTSState both answer 1.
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
     * Returns false at the first permission that is not granted and true only when all of them
     * are. It needs an attached activity, because getActivity() is dereferenced.
     */
    private boolean hasBasePhoneAuth() {

        PackageManager pm = getActivity().getPackageManager();

        for (String auth : authBaseArr) {

            if (pm.checkPermission(auth, getActivity().getPackageName()) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }

        return true;

    }

    private static final String[] authBaseArr = {

            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,

            android.Manifest.permission.ACCESS_FINE_LOCATION

    };

    /**
     * authinfo keeps the key-check text from onAuthResult. dialog is dismissed by the navigation
     * callbacks when it is non-null.
     */
    String authinfo = null;
    Dialog dialog;

    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    /**
     * Called only from initSuccess. The integer arguments are engine setting values, and the
     * bundle carries the TTS app id under the "tts_app_id" key.
     */
    private void initSetting() {

        BNaviSettingManager.setShowTotalRoadConditionBar(1);

        // 设置导航播报模式

        BNaviSettingManager.setVoiceMode(1);

        // 是否开启路况

        BNaviSettingManager.setRealRoadCondition(1);

        BNaviSettingManager.setIsAutoQuitWhenArrived(true);

        Bundle bundle = new Bundle();

        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");

        BNaviSettingManager.setNaviSdkParam(bundle);

    }

    /**
     * These are static, so all instances share one start position. onClick writes it and
     * initSuccess reads it.
     */
    public static double mCurrentLat;
    public static double mCurrentLon;

}
