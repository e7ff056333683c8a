/*
 * Shows a bottom-sheet card for one charging station and starts navigation to it. Station data
 * (ChargeBean) and the user's location (CurrentAddress) arrive as sticky EventBus events.
 * Registering in onCreate, ahead of the view lifecycle, lets events that were already posted fill
 * mAllShop and mLatLng, which initData then turns into name, address, charger summary, distance
 * and payment text. The go button passes both coordinate pairs to ShowMapDialog and copies the
 * user's position into the static mCurrentLat/mCurrentLon. A separate Baidu SDK path runs
 * initDirs, then initNavi, plans a route from those static fields to the station, and opens
 * BNDemoGuideActivity through DemoRoutePlanListener.
 */
package com.lorranor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lorranor.baselibs.bean.eventbus.CurrentAddress;
import com.lorranor.baselibs.bean.router.ChargeBean;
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
 * 充电桩信息详情界面
 */
public class ChargeDialogFragment extends BaseBottomSheetDialogFragment implements OnLimitClickListener {

    /**
     * Permissions that hasBasePhoneAuth checks in order; a single missing one makes it report
     * false.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Folder created under the external storage root by initDirs and passed to the navigation
     * engine's init together with mSDCardPath.
     */
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Extra key under which onJumpToNavigator stores the route's start node for
     * BNDemoGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    /**
     * Station shown by this card, set by the sticky ChargeBean event and cleared in onDestroy.
     */
    private ChargeBean mAllShop;
    /**
     * Stays null until a CurrentAddress event arrives; the go button refuses to navigate while it
     * is null.
     */
    private LatLng mLatLng;//当前位置经纬度
    private String userAddress;//个人地址
    /**
     * Parsed from the station's string coordinates in initData and left at 0 otherwise. The go
     * button treats 0 in either one as an invalid position.
     */
    private double mShopLat;
    private double mShopLon;

    private String shopAddress;


    private TextView mShopName;
    private TextView mShopAddress;
    private TextView mShopPhone;
    private TextView mShopLabels;
    private TextView mGo;
    private TextView mShopImg;
    private TextView mDistance;


    /**
     * Set only in the engine's initSuccess callback.
     */
    private boolean hasInitSuccess = false;
    /**
     * Static, so the value is shared by every instance. onClick writes the user's position here,
     * and initSuccess reads it back as the route's start node.
     */
    public static double mCurrentLat;
    public static double mCurrentLon;
    Dialog dialog;
    private TextView diany;
    private TextView seven_name;
    private TextView er_name;
    private TextView five_name;
    private TextView zero_name;
    private TextView five_price;
    private TextView seven_price;
    private TextView er_price;
    private TextView zero_price;
    LinearLayout pay_tv;

    public static ChargeDialogFragment newInstance() {
        return new ChargeDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.charge_dialog_layout;
    }

    /**
     * Delivered on the main thread; because the event is sticky, the latest location is also
     * replayed when this fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress address) {
        if (address != null) {
            userAddress = address.getBDLocation().getAddrStr();
            mLatLng = new LatLng(address.getBDLocation().getLatitude(), address.getBDLocation().getLongitude());
        }
    }

    /**
     * Replays the last posted station on registration, so the card can show a station that was
     * chosen before the fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetShopInfo(ChargeBean itemTask) {
        mAllShop = itemTask;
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
        mGo = view.findViewById(R.id.rescue_popu_go);
        mShopImg = view.findViewById(R.id.rescue_popu_shopimg);
        mDistance = view.findViewById(R.id.rescue_popu_shopdistance);
        diany = view.findViewById(R.id.diany);
        seven_name = view.findViewById(R.id.seven_name);
        er_name = view.findViewById(R.id.er_name);
        five_name = view.findViewById(R.id.five_name);
        zero_name = view.findViewById(R.id.zero_name);
        pay_tv = view.findViewById(R.id.pay_tv);
    }

    /**
     * Fills the views from mAllShop and does nothing if no station event has arrived. It assumes
     * the latitude and longitude strings parse as doubles, because parseDouble throws otherwise.
     * It also assumes every non-null charger list has at least one element.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        if (mAllShop != null) {
            mShopLat = Double.parseDouble(mAllShop.getLat());
            mShopLon = Double.parseDouble(mAllShop.getLon());
            shopAddress = mAllShop.getChargingPileAddress();
            mShopName.setText(String.format("%s", mAllShop.getChargingPileName()));
            mShopAddress.setText(String.format("%s", shopAddress));
            // The charger summary reads only the first entry of each list. A power equal to the
            // literal string "null" marks that kind as absent. Each part is formatted as
            // power/type充count个; for example, power "60kW", type "直流" and count 4 give
            // "60kW/直流充4个".
            if (mAllShop.getCharging_slow_list() != null) {
                if (mAllShop.getCharging_fast_list() != null) {//快充慢充
                    // The slow check runs first, so if both powers are "null" the fast-only text
                    // is shown.
                    if (mAllShop.getCharging_slow_list().get(0).getSlow_power().equals("null")) {//只有快充
                        diany.setText(String.format("%s", mAllShop.getCharging_fast_list().get(0).getQuick_power()+"/"+mAllShop.getCharging_fast_list().get(0).getQuick_type()+"充"+mAllShop.getCharging_fast_list().get(0).getQuick_count()+"个"));
                    } else if (mAllShop.getCharging_fast_list().get(0).getQuick_power().equals("null")) {
//只有慢充
                        diany.setText(String.format("%s", mAllShop.getCharging_slow_list().get(0).getSlow_power()+"/"+mAllShop.getCharging_slow_list().get(0).getSlow_type()+"充"+mAllShop.getCharging_slow_list().get(0).getSlow_count()+"个"));
                    } else {//快充慢充
                        diany.setText(String.format("%s", mAllShop.getCharging_fast_list().get(0).getQuick_power()+"/"+mAllShop.getCharging_fast_list().get(0).getQuick_type()+"充"+mAllShop.getCharging_fast_list().get(0).getQuick_count()+"个"+"--"+mAllShop.getCharging_slow_list().get(0).getSlow_power()+"/"+mAllShop.getCharging_slow_list().get(0).getSlow_type()+"充"+mAllShop.getCharging_slow_list().get(0).getSlow_count()+"个"));
                    }

                } else {
                    //只有慢充
                    diany.setText(String.format("%s", mAllShop.getCharging_slow_list().get(0).getSlow_power()+"/"+mAllShop.getCharging_slow_list().get(0).getSlow_type()+"充"+mAllShop.getCharging_slow_list().get(0).getSlow_count()+"个"));
                }
            } else if (mAllShop.getCharging_fast_list() != null) {
                    //只有快充
                    diany.setText(String.format("%s", mAllShop.getCharging_fast_list().get(0).getQuick_power()+"/"+mAllShop.getCharging_fast_list().get(0).getQuick_type()+"充"+mAllShop.getCharging_fast_list().get(0).getQuick_count()+"个"));
                } else {
                //啥都没有
                diany.setVisibility(View.GONE);
                }
                // The distance is shown in metres as given; for example, a distance of 350 shows
                // "距离:350米".
                mDistance.setText(String.format("距离:%s", mAllShop.getDistance()+"米"));
            // A null or empty payment method hides the whole payment row. Any other value is
            // written into zero_price.
            if (mAllShop.getPayment_method() != null) {
                if (mAllShop.getPayment_method().equals("")){
                    pay_tv.setVisibility(View.GONE);
                }else {
                    zero_price.setText(mAllShop.getPayment_method());
                }
            }else {
                pay_tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        // A separate OnLimitClickHelper wraps each view, with this fragment as the shared onClick
        // target.
        mGo.setOnClickListener(new OnLimitClickHelper(this));
        mShopPhone.setOnClickListener(new OnLimitClickHelper(this));
        diany.setOnClickListener(new OnLimitClickHelper(this));
        mShopImg.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreate so that sticky events are handed over at this
        // point, before any view code reads the fields.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this destroyed fragment and calling its
        // subscribers.
        EventBus.getDefault().unregister(this);
        if (mAllShop != null)
            mAllShop = null;
    }

    /**
     * Dispatches clicks on the views that initListener wires; taps on the image and the charger
     * summary fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rescue_popu_shopimg:

                break;
            case R.id.rescue_popu_go:
                ShowMapDialog showMapDialog = new ShowMapDialog(getContext());
                Log.e("进入导航", userAddress + "-" + shopAddress + "-" + (mLatLng != null ? mLatLng.latitude + "-" + mLatLng.longitude : "null") + "//----" + mShopLat + "-" + mShopLon);
                try {
                    // Navigation needs the user's location and non-zero station coordinates.
                    // Otherwise a "位置异常" warning is shown instead.
                    if (mLatLng != null && mShopLat != 0 && mShopLon != 0) {
                        // The current position is stored in the static fields that initSuccess
                        // later uses as the route's start.
                        mCurrentLat = mLatLng.latitude;
                        mCurrentLon = mLatLng.longitude;
                        showMapDialog.showSelectMapDialog(userAddress, shopAddress, mLatLng.latitude, mLatLng.longitude, mShopLat, mShopLon);
                    } else {
                        ToastUtils.showWarning("位置异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rescue_popu_shopphone:
                // Opens the time-price list for the station. A missing station or a null list
                // shows a toast instead.
                if (mAllShop != null && mAllShop.getTime_price_list() != null) {
                    Log.e("进入详情", "123");
                    PlayListBottomAnimDialog dialog = new PlayListBottomAnimDialog(getActivity());
                    dialog.setData(mAllShop.getTime_price_list());
                    dialog.show();
                } else {
                    Toast.makeText(getActivity(), "该充电站暂无具体详情", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }



    /**
     * Relies on mSDCardPath having been set by initDirs; the HandlerThread runnable calls initDirs
     * first and skips this method if it fails.
     */
    private void initNavi() {
        Log.e("创建", "百度导航引擎初始化");
        // Runtime permission checks apply only on Android M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasBasePhoneAuth();
        }

        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // A status of 0 counts as a successful key check; the resulting message is kept in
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
                hasInitSuccess = true;
                initSetting();
                //路线规划：根据生成的导航参数发起路线规划请求
                BNRoutePlanNode sNode = new BNRoutePlanNode(mCurrentLon, mCurrentLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                BNRoutePlanNode eNode = new BNRoutePlanNode(mShopLon, mShopLat, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                list.add(sNode);
                list.add(eNode);
                // The listener keeps the start node so that onJumpToNavigator can pass it on to
                // the guide activity.
                BaiduNaviManager.getInstance().launchNavigator(getActivity(), list, 1, true, new ChargeDialogFragment.DemoRoutePlanListener(sNode));
            }

            @Override
            public void initStart() {
                System.out.println("百度导航引擎初始化开始");
            }

            // Initialization failure dismisses the dialog field if it is set and asks the user to
            // retry.
            @Override
            public void initFailed() {
                System.out.println("百度导航引擎初始化失败");
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
            }

        }, null, ttsHandler, ttsPlayStateListener);
    }

    // 内部TTS播报状态回传handler
    private Handler ttsHandler = new Handler() {
        // Receives TTS status messages from the engine; every value of what, 1 included, is
        // currently ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;

                default:
                    break;
            }

        }
    };

    // 内部TTS播报状态回调接口
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };

    /**
     * Turns on the road-condition bar, voice announcements and live traffic, and makes navigation
     * exit on arrival. The TTS app id is then passed in through a Bundle.
     */
    private void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);//显示路况条
        BNaviSettingManager.setVoiceMode(1);//设置语音播报模式
        BNaviSettingManager.setRealRoadCondition(1);//开启实时路况
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);//到达目的地后自动退出导航
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }

    /**
     * Returns false when external storage isn't mounted or when creating the folder throws. An
     * existing folder is reused as it is.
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
     * Returns null unless the external storage state is MEDIA_MOUNTED; the comparison ignores
     * case.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Checks each permission in authBaseArr against this package and stops at the first one that
     * isn't granted.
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

    /**
     * Outer TTS player callbacks that only log each event. playTTSText and getTTSState both report
     * 1.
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

        // The utterance id is logged together with the text; nothing is spoken here.
        @Override
        public int playTTSText(String speech, int utteranceId) {
            Log.e("test_TTS", "playTTSText" + "_" + speech + "_" + utteranceId);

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
     * Runs the navigation setup in order: the storage folder is created first, and the engine is
     * initialized only if that succeeds.
     */
    Runnable HandlerThread = new Runnable() {
        public void run() {
            System.out.println("HandlerThread is Running......");
            if (initDirs()) {
                initNavi();
            }
        }
    };
    double Latitude = 24.499329;
    String star_adre_name = "";
    double Longitude = 118.201417;
    String stradresname = null;

    Handler handler = new Handler();

    private String mSDCardPath = null;
    String authinfo = null;

    /**
     * Inner class, so it can dismiss the fragment's dialog field and start activities from the
     * fragment's host.
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;

        }

        @Override
        public void onJumpToNavigator() {
            System.out.println("跳转进行导航");
            if (dialog != null)
                dialog.dismiss();
            Intent intent = new Intent(getActivity(), BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // BNRoutePlanNode is written as a Serializable extra under ROUTE_PLAN_NODE for
            // BNDemoGuideActivity to read.
            bundle.putSerializable(ROUTE_PLAN_NODE, (BNRoutePlanNode) mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        /**
         * Route planning failure uses the same dismiss-and-toast handling as a failed engine
         * initialization.
         */
        @Override
        public void onRoutePlanFailed() {
            if (dialog != null)
                dialog.dismiss();
            Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();

        }

    }


}
