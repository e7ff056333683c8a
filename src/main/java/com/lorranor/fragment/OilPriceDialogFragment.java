/*
 * Shows one gas station in a bottom sheet: name, address, phone, distance and four fuel rows, with
 * buttons for map navigation, calling and the shop image. Data arrives through sticky EventBus
 * events: a CurrentAddress supplies the user's position and an OilBean supplies the station.
 * initData then copies both into the views. Clicks on the go, phone and image views all land in
 * onClick(View). The Baidu navigation code forms one chain: the Runnable creates a folder,
 * initNavi starts the engine, and initSuccess plans a route from the static
 * mCurrentLat/mCurrentLon to the shop. DemoRoutePlanListener then opens the guide activity.
 */
package com.lorranor.fragment;

import android.Manifest;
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
import com.lorranor.activity.editoilshop.EditOilShopActivity;
import com.lorranor.activity.navigation.BNDemoGuideActivity;
import com.lorranor.baselibs.base.BaseBottomSheetDialogFragment;
import com.lorranor.baselibs.bean.OilBean;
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

/**
 * Bottom-sheet fragment that is also the click target of the limited-click helpers set up in
 * initListener.
 */
public class OilPriceDialogFragment extends BaseBottomSheetDialogFragment implements OnLimitClickListener {
    private TextView zero_price;
    private TextView er_price;
    private TextView five_price;
    private TextView seven_price;
    private TextView mShopName,qianyue;//门店名称
    private TextView mShopAddress;//门店地址
    private TextView mShopPhone;//门店电话
    private TextView mShopLabels;//门店标签
    private TextView mGo;//进入导航
    private TextView mShopImg;//门店图片
    private TextView mDistance;//门店距离

    /**
     * Station shown by this sheet, set by onGetShopInfo and cleared in onDestroy; every click path
     * that needs it checks it for null first.
     */
    private OilBean mAllShop;
    private String mImgUrl;
    /**
     * Parsed from the OilBean in initData; while either is still 0.0, onClick refuses to open the
     * map chooser.
     */
    private double mShopLat, mShopLon;
    private String userAddress;
    private String shopAddress;
    /**
     * Null until a CurrentAddress event arrives, and onClick shows a warning instead of navigating
     * while it is null.
     */
    private LatLng mLatLng;
    private TextView seven_name;
    private TextView er_name;
    private TextView five_name;
    private TextView zero_name;

    public static OilPriceDialogFragment newInstance() {
        return new OilPriceDialogFragment();
    }

    /**
     * Because the event is sticky, the last CurrentAddress posted anywhere is delivered as soon as
     * this fragment registers, even if it was posted before the sheet existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetLocation(CurrentAddress currentAddress) {
        if (currentAddress != null) {
            userAddress = currentAddress.getBDLocation().getAddrStr();
            mLatLng = new LatLng(currentAddress.getBDLocation().getLatitude(),
                    currentAddress.getBDLocation().getLongitude());
        }
    }

    /**
     * Sticky as well, so the OilBean posted by whoever opens the sheet is stored here before
     * initData reads it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetShopInfo(OilBean mAllShop) {
        this.mAllShop = mAllShop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oil_dialog_fragment;
    }

    @Override
    protected void initView(View rootView) {
        zero_price = rootView.findViewById(R.id.zero_price);
        er_price = rootView.findViewById(R.id.er_price);
        five_price = rootView.findViewById(R.id.five_price);
        seven_price = rootView.findViewById(R.id.seven_price);

        mShopName = rootView.findViewById(R.id.rescue_popu_shopname);
        mShopAddress = rootView.findViewById(R.id.rescue_popu_shopaddress);
        mShopPhone = rootView.findViewById(R.id.rescue_popu_shopphone);
        mShopLabels = rootView.findViewById(R.id.rescue_popu_shoplabels);
        mGo = rootView.findViewById(R.id.rescue_popu_go);
        qianyue = rootView.findViewById(R.id.qianyue);
        mShopImg = rootView.findViewById(R.id.rescue_popu_shopimg);
        mDistance = rootView.findViewById(R.id.rescue_popu_shopdistance);
        seven_name = rootView.findViewById(R.id.seven_name);
        er_name = rootView.findViewById(R.id.er_name);
        five_name = rootView.findViewById(R.id.five_name);
        zero_name = rootView.findViewById(R.id.zero_name);

        // Only user type 2 makes the qianyue button visible; any other value leaves it as the
        // layout defines it.
        user_type = GetAppInfo.getCurrentUserType();
        if (user_type==2){
            qianyue.setVisibility(View.VISIBLE);
        }

        qianyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a station there is no id to pass, so the tap does nothing.
                if (mAllShop == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), EditOilShopActivity.class);
                // The numeric id is passed as a String, built by concatenation, together with a
                // fixed shop type of "2".
                intent.putExtra("shopid",""+mAllShop.getId());
                intent.putExtra("shoptype","2");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        // With no OilBean yet, every view keeps its layout text.
        if (mAllShop!=null){
            shopAddress = mAllShop.getAddress();
            String[] split = shopAddress != null ? shopAddress.split(",") : new String[0];
            // A lat or lon that is null or not numeric throws NumberFormatException out of
            // initData.
            mShopLat = Double.parseDouble(mAllShop.getLat());
            mShopLon = Double.parseDouble(mAllShop.getLon());
            // Area and address are joined with no separator, so area "East" and address "12 Road"
            // give "East12 Road". A null address leaves shopAddress null, and the format below
            // then shows the text "null".
            if (mAllShop.getAddress() != null) {
                if (mAllShop.getArea() != null) {
                    shopAddress = mAllShop.getArea()+mAllShop.getAddress();
                } else if (mAllShop.getArea() == null) {
                    shopAddress = mAllShop.getAddress();
                }
            }
            mShopName.setText(String.format("%s",mAllShop.getName()));
            mShopAddress.setText(String.format("%s",shopAddress));
            if (mAllShop.getTelphone()!=null){
                mShopPhone.setText(String.format("%s",mAllShop.getTelphone()));
            }
            // Null or empty phone numbers are replaced by the placeholder text, which the call
            // dialog's confirm button checks for and refuses to dial.
            if (TextUtils.isEmpty(mAllShop.getTelphone())){
                mShopPhone.setText("暂无手机号码");
            }
            // Appends the metre unit to the raw distance, so a distance of 350 is shown as
            // "距离:350米".
            mDistance.setText(String.format("距离:%s",mAllShop.getDistance()+"米"));


            // Each fuel row reads a fixed list index: 0 is er, 1 is five, 2 is seven and 3 is
            // zero. A price list with fewer than four entries throws IndexOutOfBoundsException.
            seven_name.setText(mAllShop.getGasstation_PriceList().get(2).getType());
            zero_name.setText(mAllShop.getGasstation_PriceList().get(3).getType());
            five_name.setText(mAllShop.getGasstation_PriceList().get(1).getType());
            er_name.setText(mAllShop.getGasstation_PriceList().get(0).getType());


            // Prices take the same indices as the names above, so each row's name and price come
            // from one list entry.
            zero_price.setText("￥"+mAllShop.getGasstation_PriceList().get(3).getPrice());
            er_price.setText("￥"+mAllShop.getGasstation_PriceList().get(0).getPrice());
            five_price.setText("￥"+mAllShop.getGasstation_PriceList().get(1).getPrice());
            seven_price.setText("￥"+mAllShop.getGasstation_PriceList().get(2).getPrice());

        }

    }

    @Override
    protected void initListener() {
        // Each of the three views gets its own helper wrapping this fragment, and clicks reach
        // onClick(View) through it.
        mGo.setOnClickListener(new OnLimitClickHelper(this));
        mShopPhone.setOnClickListener(new OnLimitClickHelper(this));
        mShopImg.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreate so the sticky shop and location events are
        // delivered, on the main thread, before the base class builds the views.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later posts from reaching a destroyed fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        if (mAllShop != null) mAllShop = null;
    }



    /**
     * Extra key under which DemoRoutePlanListener hands the route's start node to the guide
     * activity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Checked for null and dismissed by the navigation failure and route callbacks; the local
     * dialog variables inside onClick shadow this field.
     */
    Dialog dialog;
    /**
     * Set to true once the navigation engine reports initSuccess.
     */
    private boolean hasInitSuccess = false;
    /**
     * Permissions that hasBasePhoneAuth checks one by one.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    double Latitude = 24.499329;
    String star_adre_name = "";
    double Longitude = 118.201417;
    String stradresname = null;
    int user_type = -1;
    /**
     * Static, so the values are shared by all instances. onClick writes the user's position here
     * just before opening the map chooser, and initSuccess reads it as the route's start.
     */
    public static double mCurrentLat=0.0;
    public static double mCurrentLon=0.0;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rescue_popu_go) {
            ShowMapDialog dialog = new ShowMapDialog(getContext());
            // The position is logged only when known, because mLatLng is dereferenced in the log
            // text.
            if (mLatLng != null) {
                Log.e("进入导航", userAddress+"-"+shopAddress+"-"+mLatLng.latitude+"-"+mLatLng.longitude+"//----"+mShopLat+"-"+mShopLon);
            }

            try {
                // A missing user position and an unparsed shop position both give the same
                // warning, and no dialog is shown.
                if (mLatLng==null){
                    ToastUtils.showWarning("位置异常");
                }else if (mShopLat==0.0||mShopLon==0.0){
                    ToastUtils.showWarning("位置异常");
                }else {
                    // The position is copied to the statics before the chooser opens, so a later
                    // route plan starts from this point.
                    mCurrentLat =mLatLng.latitude;
                    mCurrentLon = mLatLng.longitude;
                    dialog.showSelectMapDialog(userAddress,shopAddress,mLatLng.latitude, mLatLng.longitude,mShopLat, mShopLon);
                }

            } catch (Exception e) {
                // Any exception from the map chooser is printed and swallowed, so the sheet stays
                // open.
                e.printStackTrace();
            }
        } else if (id == R.id.rescue_popu_shopphone) {
            // Builds a fresh full-width confirmation dialog on every tap of the phone view.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            Dialog dialog = new Dialog(getContext(), R.style.transparentFrameWindowStyle);
            dialog.setContentView(dialogView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView phone = dialogView.findViewById(R.id.phone);
            // The prompt is rewritten only when the phone view has text; otherwise the layout's
            // default prompt stays.
            if (!TextUtils.isEmpty(mShopPhone.getText().toString())) {
                String phoneText = "拨打当前号码:" + mShopPhone.getText().toString()+"?";
                phone.setText(phoneText);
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
                    String phoneNum = mShopPhone.getText().toString();
                    // Dials only a real number, skipping the placeholder shown when the shop has
                    // none.
                    if (!TextUtils.isEmpty(phoneNum) && !"暂无手机号码".equals(phoneNum)) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        // NEW_TASK lets the dialer start in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

        } else if (id == R.id.rescue_popu_shopimg) {
            // The URL is posted sticky before the fragment is shown, so ImageFragment receives it
            // when it registers; the same "imgFragment" tag is used in the event and the
            // transaction.
            EventBus.getDefault().postSticky(new ImgUrl("imgFragment", mImgUrl));
            ImageFragment.newInstance().show(getChildFragmentManager().beginTransaction(), "imgFragment");
        }
    }



//百度地图导航


    Handler handler = new Handler();
    /**
     * Runs the navigation setup in order: the engine is started only when the working folder is
     * available.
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

    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    /**
     * Returns false when storage is not mounted or mkdir throws, and true when the folder already
     * exists or mkdir returned normally.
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
     * Holds the engine's key check result text, where status 0 means success.
     */
    String authinfo = null;

    private void initNavi() {
        Log.e("创建", "百度导航引擎初始化");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasBasePhoneAuth();
        }

        // Starts the engine with the storage root and folder from initDirs; the listener below
        // drives the rest of the flow.
        BaiduNaviManager.getInstance().init(getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
            }

            // BNRoutePlanNode takes longitude before latitude, in BD09LL coordinates. The start
            // comes from the statics written by onClick and the end is the parsed shop position;
            // the listener keeps the start node for the guide activity.
            public void initSuccess() {
                System.out.println("百度导航引擎初始化成功");
                hasInitSuccess = true;
                initSetting();
                // 打开导航服务
                BNRoutePlanNode sNode = new BNRoutePlanNode(mCurrentLon,mCurrentLat,
                        "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                BNRoutePlanNode eNode = new BNRoutePlanNode(mShopLon, mShopLat,
                        "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                List<BNRoutePlanNode> mList = new ArrayList<>();
                mList.add(sNode);//添加起点
                mList.add(eNode);//添加终点

                BaiduNaviManager.getInstance().launchNavigator(getActivity(), mList, 1, true, new DemoRoutePlanListener(sNode));
            }

            public void initStart() {
                System.out.println("百度导航引擎初始化开始");
            }

            // On engine failure, any pending dialog is dismissed and the user is asked to try
            // again.
            public void initFailed() {
                System.out.println("百度导航引擎初始化失败");
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(getActivity(), "导航失败,请重新导航", Toast.LENGTH_SHORT).show();
            }


        }, null, ttsHandler, ttsPlayStateListener);
    }
    /**
     * Handler given to the engine for TTS messages; every message type is ignored.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 1:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives TTS start and end notices from the engine and does nothing with them.
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playStart() {
        }

        @Override
        public void playEnd() {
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
     * Returns the external storage root only when it is mounted; null makes initDirs fail.
     */
    private String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Stops at the first permission not granted and returns false; returns true only when every
     * entry in authBaseArr is granted.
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
     * Applies the road-condition bar, voice mode, live traffic and auto-exit settings before the
     * route is launched.
     */
    private void initSetting() {
        // 设置全程路况条显示
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航播报模式
        BNaviSettingManager.setVoiceMode(1);
        // 是否开启路况识别
        BNaviSettingManager.setRealRoadCondition(1);
        //加入自动退出场景
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);

        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }



    /**
     * Inner class, so it can dismiss the fragment's dialog and start activities from the fragment.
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

}
