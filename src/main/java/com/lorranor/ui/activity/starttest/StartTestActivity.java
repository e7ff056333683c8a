/*
 * Runs the tyre-pressure test screen, which reads pressure and temperature for four wheels from a
 * tester over Bluetooth and shows them with red marking outside set limits. mHandler receives each
 * frame of ASCII hex text. paseCMD or paseCMD18 splits it into two-character fields in arr and
 * checks its checksum, then parseArr or parseArr18 draws each wheel through setTireValue or
 * setTireValue18. Those parse methods store the reading in MySharedPreferences and upload a
 * TestRecord once per measurement, gated by submit_done. initData first shows the previous
 * reading, taken from preferences when one is stored and otherwise from the server. A second path
 * reads single values from a Wi-Fi socket, decodes them in handler and shows them through endTest,
 * sharing the field data between the reader thread and the main thread.
 */
package com.lorranor.ui.activity.starttest;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.TaiyaResultBean;
import com.lorranor.baselibs.bean.TestRecord;
import com.lorranor.baselibs.bean.TyrePressure;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.network.MyConfig;
import com.lorranor.baselibs.network.MyWifi;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;
import com.lorranor.baselibs.utils.IpV4Util;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.WifiUtils;
import com.lorranor.bluetooth.BluetoothService;
import com.lorranor.bluetooth.DeviceListActivity;
import com.lorranor.bluetooth.PassWord;
import com.lorranor.bluetooth.SystemSetActivity;
import com.lorranor.bluetooth.Unit;
import com.lorranor.ui.activity.starttestrecord.StartTestRecordActivity;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.Helper;
import com.lorranor.utils.MySharedPreferences;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements StartTestContract.View so the presenter can call endTest, and is its own click
 * listener for the wheel tiles, both buttons and the record row.
 */
public class StartTestActivity extends BaseMvpActivity<StartTestPresenter> implements View.OnClickListener, StartTestContract.View {
    //轮胎位置
    public static final int LEFTH = 201;
    /**
     * These, with LEFTH above, are the location codes endTest switches on to choose which tile
     * shows a socket reading, which MyConfig cache key stores it and which tile is then disabled.
     */
    public static final int RIGHTH = 202;
    public static final int LEFTQ = 203;
    public static final int RIGHTQ = 204;
    //蓝牙服务消息类型
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * mHandler dispatches BluetoothService callbacks on these what-codes; MESSAGE_READ carries the
     * frame bytes in obj and their count in arg1, MESSAGE_STATE_CHANGE the new state in arg1.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_CONNECTLOST = 6;
    //页面请求码
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screen apart
     * only by them, so they must stay distinct from REQUEST_CONNECT_DEVICE, REQUEST_NEW_CARD,
     * REQUEST_CHECK_SUCCEFF and REQUEST_SYSTEMSET.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_NEW_CARD = 3;
    public static final int REQUEST_SYSTEMSET = 6;
    private static BufferedReader mBufferedReaderClient;
    private static PrintWriter mPrintWriterClient;
    //点击事件与按钮长按事件
    Button btn_reset_data;
    Button btn_save_data;
    private InputStream in;
    private ProgressDialog mNetprogressDialog;//因连接网络而弹出的进度框
    private ProgressDialog mProgressDialog;
    /**
     * What-codes for the socket handler, together with CONNECT_WIFI_SUCCESS and CONNECT_WIFI_FAIL
     * below; they only have to differ from each other, because mHandler uses a separate set on a
     * separate Handler.
     */
    private final static int SUCCESS_GET_NET_DATA = 3;
    private final static int IP_SOCKET_CONNECT_ERROR = 2;  //ip地址Socket连接失败
    private final static int IP_SOCKET_CONNECT_SUCCESS = 4;  //ip地址Socket连接成功
    /**
     * The socket read loop in mRunnable keeps polling while this is true; it is set before each
     * reader thread is started.
     */
    public boolean isConnecting; //是否连接成功
    /**
     * These four hold the per-wheel socket readings read back from MyConfig; a wheel with no
     * cached value gives null, which initCache and the save button treat as not measured.
     */
    private String lefthdata;//左后轮数据
    private String righthdata;//右后轮数据
    private String leftqdata;//左前轮数据
    private String rightqdata;//右前轮数据
    RelativeLayout ll_starttest_hleft;
    RelativeLayout ll_starttest_hright;
    RelativeLayout ll_starttest_qleft;
    RelativeLayout ll_starttest_qright;
    TextView tv_start_hleft;
    private TextView ji_time;
    TextView tv_starttest_hrightb;
    TextView tv_starttest_qleftb;
    TextView tv_starttest_qrightb;
    private DataInputStream dis = null;
    private Thread myThread = null;
    /**
     * Posted by WifiBroadCastReceiver to handler once the tester network has been seen connected
     * twice, or when a disconnect comes after the 3000 ms window.
     */
    private static final int CONNECT_WIFI_SUCCESS = 1;//返回Wifi连接状态，1为成功，0为失败
    private static final int CONNECT_WIFI_FAIL = 0;
    private WifiUtils utils;
    private WifiBroadCastReceiver receiver;//Wifi广播接收者
    /**
     * Stamped by ConnectWifi; the receiver compares the current time against it to decide whether
     * a disconnect counts as a timeout.
     */
    private long time;
    /**
     * Request code for the password screen; REQUEST_CHECK_FAIL is not a request code but a result
     * code that screen may send back.
     */
    private static final int REQUEST_CHECK_SUCCEFF = 4;   //验证成功
    public static final int REQUEST_CHECK_FAIL = 5;     //验证失败
    /**
     * Car id taken from the launching intent, 0 when the extra is absent; it selects the car model
     * shown and is put into every uploaded TestRecord.
     */
    private int garageID;
    private TextView mCarModel;
    private RelativeLayout mRelativeLayout;

    /**
     * initListener and initData dereference these view fields without null checks, so the bindings
     * here have to be in place before either of them runs.
     */
    @Override
    public void initView() {

        mTvStartHleftTempture = findViewById(R.id.tv_start_hleft_tempture);
        mTvStarttestQleftbTempture = findViewById(R.id.tv_starttest_qleftb_tempture);
        mTvStarttestQrightbTempture = findViewById(R.id.tv_starttest_qrightb_tempture);
        mTvStarttestHrightbTempture = findViewById(R.id.tv_starttest_hrightb_tempture);
        mTireInfo = findViewById(R.id.tire_info);
        btn_save_data = findViewById(R.id.btn_save_data);
        btn_reset_data = findViewById(R.id.btn_reset_data);
        ll_starttest_hleft = findViewById(R.id.ll_starttest_hleft);
        tv_start_hleft = findViewById(R.id.tv_start_hleft);

        ji_time = findViewById(R.id.ji_time);


        ll_starttest_hright = findViewById(R.id.ll_starttest_hright);
        tv_starttest_hrightb = findViewById(R.id.tv_starttest_hrightb);

        ll_starttest_qleft = findViewById(R.id.ll_starttest_qleft);
        tv_starttest_qleftb = findViewById(R.id.tv_starttest_qleftb);
        ll_starttest_qright = findViewById(R.id.ll_starttest_qright);
        tv_starttest_qrightb = findViewById(R.id.tv_starttest_qrightb);
        mCarModel = findViewById(R.id.tv_car_model);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_getTestRecord);
    }

    /**
     * Reused by the socket reader thread to carry each received chunk to handler as
     * SUCCESS_GET_NET_DATA.
     */
    private Message msg;
    /**
     * setTireValue and setTireValue18 append one TyrePressure per call, so the list must exist
     * before the first call; a successful upload nulls it, and the next parseArr or parseArr18
     * creates it again.
     */
    private List<TyrePressure> tyreListPressure;
    TextView mTireInfo;
    /**
     * The tip line view; setTireValue and setTireValue18 look it up on every call, so it stays
     * null until one of them has run.
     */
    TextView tiretv;
    TextView mTvStartHleftTempture;
    TextView mTvStarttestQleftbTempture;
    TextView mTvStarttestQrightbTempture;
    TextView mTvStarttestHrightbTempture;

    /**
     * Routes the four wheel tiles, the save and reset buttons and the test-record row to onClick.
     */
    @MainThread
    @Override
    public void initListener() {
        ll_starttest_hleft.setOnClickListener(this);
        ll_starttest_hright.setOnClickListener(this);
        ll_starttest_qleft.setOnClickListener(this);
        ll_starttest_qright.setOnClickListener(this);
        btn_save_data.setOnClickListener(this);
        btn_reset_data.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);


    }

    @Override
    public void initData() {
        garageID = getIntent().getIntExtra("garageID", 0);

        // Realm lookup of the car by garage id; when no row matches, the model label keeps its
        // layout text.
        CarInfo carInfo = mRealm.where(CarInfo.class)
                .equalTo("garageid", garageID)
                .findFirst();
        if (carInfo != null) {
            //车型
            mCarModel.setText(carInfo.getModel());
        }

        findViewById(R.id.rl_home_toolbar_left).setOnClickListener(v -> finish());
        // Each value stored under keys 1 to 4 becomes a LocationMap key whose value is the key
        // number, so LocationMap.get(n) gives the display slot for the n-th wheel of a frame. With
        // nothing saved the map is the identity; if "1" holds 2 and "2" holds 1, a frame's first
        // wheel is drawn in slot 2, right front. The four stored values need to be distinct, since
        // a duplicate overwrites one key and leaves another with no slot.
        SharedPreferences tire_order = getSharedPreferences("tire", Context.MODE_PRIVATE);
        //从SharedPreferences读取轮胎位置
        LocationMap.put(tire_order.getInt("1", 1), 1);
        LocationMap.put(tire_order.getInt("2", 2), 2);
        LocationMap.put(tire_order.getInt("3", 3), 3);
        LocationMap.put(tire_order.getInt("4", 4), 4);
        Log.d("tire", tire_order.getInt("1", 1) + " " + tire_order.getInt("2", 2) + " " + tire_order.getInt("3", 3) + " " + tire_order.getInt("4", 4));
        // Code "05" matches none of pipString's cases, so the tip line starts out empty until a
        // reading or a saved tip fills it.
        String str = "05";
        mTireInfo.setText(pipString(str));

        //本地没有数据，从服务器查询上次测压记录
        if (MySharedPreferences.getInstance(this).getLeft_qian_ya().equals("")) {
            // An empty stored left-front reading selects the server path: the record is looked up
            // for the current user's car whose carstate is 1, and requireNonNull throws when the
            // user has no such car.
            int currentUserId = GetAppInfo.getCurrentUserId();
            CarInfo carInfo1 = mRealm.where(CarInfo.class)
                    .equalTo("userid", currentUserId)
                    .and()
                    .equalTo("carstate", 1)
                    //默认查询一条记录
                    .findFirst();
            // The request is for that car's garage id; errors in the subscription are only
            // printed, leaving the tiles with their layout text.
            CarApiRequest.getInstance().getListInfoByGarageID(Objects.requireNonNull(carInfo1).getGarageid(), 1)
                    .as(bindLifecycle())
                    .subscribe(testInfosBaseBean -> {
                        Log.e("llx", testInfosBaseBean.getMsg() + "===" + testInfosBaseBean.getStatus() + "==数组大小");
                        // Matching is by the exact failure message for a car that was never
                        // tested, which hides the last-test-time label; any other text falls
                        // through to the status check.
                        if (testInfosBaseBean.getMsg().equals("查询失败,该车辆还未进行测一测!")) {
                            Log.e("llx", "shizai==数组大小");
                            ji_time.setVisibility(View.GONE);
                        } else if (testInfosBaseBean.getStatus() == 1) {
                            // Only the first returned row is used: its creation time becomes the
                            // last test time and its four pressures fill the tiles.
                            if (testInfosBaseBean.getResult().getRows() != null && testInfosBaseBean.getResult().getRows().size() > 0) {
                                ji_time.setVisibility(View.VISIBLE);
                                ji_time.setText("上次测压时间:" + testInfosBaseBean.getResult().getRows().get(0).getCreateTime());


                                // Server pressures are in bar and turn red only strictly outside
                                // 1.8 to 3.2, so exactly 1.8 or 3.2 keeps the normal color here,
                                // while setTireValue marks both limits red; this path never sets a
                                // color back to black.
                                if (testInfosBaseBean.getResult().getRows().get(0).getLeftFrontTyre() > 3.2 || testInfosBaseBean.getResult().getRows().get(0).getLeftFrontTyre() < 1.8) {

                                    tv_starttest_qleftb.setTextColor(Color.RED);
                                    Log.e("进入判断颜色", "颜色1");

                                }
                                if (testInfosBaseBean.getResult().getRows().get(0).getRightFrontTyre() > 3.2 || testInfosBaseBean.getResult().getRows().get(0).getRightFrontTyre() < 1.8) {

                                    tv_starttest_qrightb.setTextColor(Color.RED);
                                    Log.e("进入判断颜色", "颜色2");


                                }

                                if (testInfosBaseBean.getResult().getRows().get(0).getRightBackTyre() > 3.2 || testInfosBaseBean.getResult().getRows().get(0).getRightBackTyre() < 1.8) {

                                    tv_starttest_hrightb.setTextColor(Color.RED);
                                    Log.e("进入判断颜色", "颜色3");

                                }
                                if (testInfosBaseBean.getResult().getRows().get(0).getLeftBackTyre() > 3.2 || testInfosBaseBean.getResult().getRows().get(0).getLeftBackTyre() < 1.8) {
                                    tv_start_hleft.setTextColor(Color.RED);
                                    Log.e("进入判断颜色", "颜色4");

                                }
                                // %s prints the value as its decimal text, so a pressure of 2.4
                                // shows as " 2.4bar".
                                tv_starttest_qleftb.setText(String.format(" %sbar", testInfosBaseBean.getResult().getRows().get(0).getLeftFrontTyre()));
                                tv_starttest_qrightb.setText(String.format(" %sbar", testInfosBaseBean.getResult().getRows().get(0).getRightFrontTyre()));
                                tv_starttest_hrightb.setText(String.format(" %sbar", testInfosBaseBean.getResult().getRows().get(0).getRightBackTyre()));
                                tv_start_hleft.setText(String.format(" %sbar", testInfosBaseBean.getResult().getRows().get(0).getLeftBackTyre()));
                            }

                        } else {
                            ji_time.setVisibility(View.GONE);
                        }

                    }, Throwable::printStackTrace);
        } else {
            //本地已经有数据
            String left_qian_ya = MySharedPreferences.getInstance(this).getLeft_qian_ya();
            // Each stored string is the JSON array written by parseArr or parseArr18, [slot,
            // pressure field, temperature field, status field], for example [1,"23","30","00"].
            String right_qian_ya = MySharedPreferences.getInstance(this).getRight_qian_ya();
            String right_hou_ya = MySharedPreferences.getInstance(this).getRight_hou_ya();
            String left_hou_ya = MySharedPreferences.getInstance(this).getLeft_hou_ya();
            JSONArray jsonArray;
            try {
                // setTireValue appends to this list, so it is created before the calls below even
                // though the list is not uploaded on this path.
                tyreListPressure = new ArrayList<>();
                // 清空集合
                tyreListPressure.clear();

                //左前轮
                jsonArray = new JSONArray(left_qian_ya);
                Log.e("llx", "数据==2321===" + jsonArray.get(0).toString() + "er=" + jsonArray.get(1).toString() + "san=" + jsonArray.get(2));


                // Element 0 is the slot the reading was last drawn in, so each wheel reappears in
                // the same tile regardless of the current LocationMap; element 2 goes in as both
                // the temperature and the status argument.
                setTireValue(Integer.valueOf(jsonArray.get(0).toString()), jsonArray.get(1).toString(), jsonArray.get(2).toString(), jsonArray.get(2).toString());

                //右前轮
                jsonArray = new JSONArray(right_qian_ya);
                setTireValue(Integer.valueOf(jsonArray.get(0).toString()), jsonArray.get(1).toString(), jsonArray.get(2).toString(), jsonArray.get(2).toString());

                //右后轮
                jsonArray = new JSONArray(right_hou_ya);
                setTireValue(Integer.valueOf(jsonArray.get(0).toString()), jsonArray.get(1).toString(), jsonArray.get(2).toString(), jsonArray.get(2).toString());

                //左后轮
                jsonArray = new JSONArray(left_hou_ya);
                setTireValue(Integer.valueOf(jsonArray.get(0).toString()), jsonArray.get(1).toString(), jsonArray.get(2).toString(), jsonArray.get(2).toString());

            } catch (JSONException e) {
                // Parsing stops at the first malformed array, and wheels not reached by then keep
                // their layout text.
                e.printStackTrace();
            }

            //提示在此处赋值
            // 第二次进去，判断提示文字
            tiretv.setText(MySharedPreferences.getInstance(this).getTaiya_tost());
            // Restores the tip color saved with the last upload or offline reading: type "0"
            // green, "1" the gold #BE9F67, "2" red; an empty type keeps the view's current color.
            if (!MySharedPreferences.getInstance(this).getTaiya_type().equals("")) {
                if (MySharedPreferences.getInstance(this).getTaiya_type().equals("0")) {
                    tiretv.setTextColor(Color.GREEN);

                }
                if (MySharedPreferences.getInstance(this).getTaiya_type().equals("1")) {
                    tiretv.setTextColor(Color.parseColor("#BE9F67"));
                }
                if (MySharedPreferences.getInstance(this).getTaiya_type().equals("2")) {
                    tiretv.setTextColor(Color.RED);
                }
            }
            // The stored time is written by parseArr and parseArr18 in month-day-hour-minute form
            // without a year.
            ji_time.setText("上次测压时间:" + MySharedPreferences.getInstance(this).getShow_time());
        }
        //设备是否支持蓝牙
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        // This dialog's key listener dismisses it on back and consumes every key; the reset button
        // in onClick later replaces it with a new dialog that has no such listener.
        mProgressDialog = new ProgressDialog(this);

        mProgressDialog.setMessage("正在获取胎压数据...");
        mProgressDialog.setCancelable(true);

        mProgressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.starttest_layout;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter = new StartTestPresenter(this);
    }

    /**
     * Turns the 14 fields of a checked frame into the display, stored reading and upload. Fields
     * 1/2 are left-front pressure and temperature, 3/4 right front, 5/6 right back, 7/8 left back,
     * 9 to 12 the status codes in the same wheel order, and 13 the checksum; field 0 is the frame
     * start.
     */
    private void parseArr() {
        tyreListPressure = new ArrayList<>();
        // The four warning strings are emptied before the calls below so each frame builds its tip
        // from scratch; without this, a warning from an earlier frame would stay in the combined
        // text.
        lqtv = rqtv = lhtv = rhtv = "";
        // The frame's wheel order is fixed and LocationMap.get picks the tile, so a changed order
        // from system settings moves readings between tiles without touching the field indexes.
        setTireValue(LocationMap.get(1), arr.get(1), arr.get(2), arr.get(9));  //左前
        setTireValue(LocationMap.get(2), arr.get(3), arr.get(4), arr.get(10));//右前
        setTireValue(LocationMap.get(3), arr.get(5), arr.get(6), arr.get(11)); //右后
        setTireValue(LocationMap.get(4), arr.get(7), arr.get(8), arr.get(12));//左后  //按照位存放值
        new Gson().toJson(tyreListPressure);
        // Upload once per measurement; the reset button sets submit_done back to 0. submit_done
        // is set while a request is pending and cleared again if it fails, so local preferences
        // are rewritten on every frame until an upload is sent.
        if (submit_done == 0) {
            //数据提交服务器
            Log.e("llx", "开始请求接口");

            // Each wheel is stored as [slot, pressure, temperature, status] so that initData can
            // redraw this reading the next time the screen opens.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(LocationMap.get(1));
            jsonArray.put(arr.get(1));
            jsonArray.put(arr.get(2));
            jsonArray.put(arr.get(9));
            MySharedPreferences.getInstance(this).setLeft_qian_ya(jsonArray.toString());

            JSONArray jsonarray2 = new JSONArray();
            jsonarray2.put(LocationMap.get(2));
            jsonarray2.put(arr.get(3));
            jsonarray2.put(arr.get(4));
            jsonarray2.put(arr.get(10));
            MySharedPreferences.getInstance(this).setRight_qian_ya(jsonarray2.toString());

            JSONArray jsonarray3 = new JSONArray();
            jsonarray3.put(LocationMap.get(3));
            jsonarray3.put(arr.get(5));
            jsonarray3.put(arr.get(6));
            jsonarray3.put(arr.get(11));

            MySharedPreferences.getInstance(this).setRight_hou_ya(jsonarray3.toString());
            JSONArray jsonarray4 = new JSONArray();
            jsonarray4.put(LocationMap.get(4));
            jsonarray4.put(arr.get(7));
            jsonarray4.put(arr.get(8));
            jsonarray4.put(arr.get(12));
            MySharedPreferences.getInstance(this).setLeft_hou_ya(jsonarray4.toString());
            //获取系统时间
            Date date = new Date();

            Log.i("md", "时间time为： " + date.toLocaleString());

            // Pattern keeps only month, day, hour and minute; the result is saved as the show time
            // read by initData and the upload callback.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日-HH时mm分");
            String format = simpleDateFormat.format(date);

            MySharedPreferences.getInstance(this).setShow_time(format);
            TestRecord testRecord = new TestRecord();
            testRecord.setGarageId(garageID);
            // Pressure fields are two characters with an implied decimal point after the first, so
            // "23" becomes "2.3" in the record.
            testRecord.setLeftFrontTyre(String.format("%s.%s", arr.get(1).substring(0, 1), arr.get(1).substring(1)));
            testRecord.setLeftBackTyre(String.format("%s.%s", arr.get(7).substring(0, 1), arr.get(7).substring(1)));
            testRecord.setRightFrontTyre(String.format("%s.%s", arr.get(3).substring(0, 1), arr.get(3).substring(1)));
            testRecord.setRightBackTyre(String.format("%s.%s", arr.get(5).substring(0, 1), arr.get(5).substring(1)));
            try {
                String testRecordJson = new Gson().toJson(testRecord);
                Map<String, RequestBody> map = new HashMap<>(16);
                // The record's JSON goes into the request map under the key testRecord as a UTF-8
                // JSON body, which is what uploadTaiya receives.
                map.put("testRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), testRecordJson));
                //无网络
                if (!Helper.isNetworkConnected(this)) {
                    return;
                }
                submit_done = 1;
                CarApiRequest.getInstance().uploadTaiya(map)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe((Consumer<BaseBean<TaiyaResultBean>>) taiyaStatusBean -> {
                            ji_time.setText("上次测压时间:" + MySharedPreferences.getInstance(this).getShow_time());
                            show_tost = 1;
                            Log.e("llx", "获取到胎压 可以上传了成功" + String.valueOf(garageID) + "[1,2,3,4]" + String.format("%s.%s", arr.get(1).substring(0, 1), arr.get(1).substring(1)) + "temper==");
                            // After a successful upload the list is dropped; parseArr builds a new
                            // one before setTireValue appends again.
                            tyreListPressure.clear();  //上传成功清除原先集合数据
                            tyreListPressure = null;
                            submit_done = 1;

                            // Online, the tip text comes from the server's message, because
                            // setTireValue only writes its own tip text when there is no network.
                            tosttv = taiyaStatusBean.getMsg();

                            tiretv.setText(tosttv);

                            MySharedPreferences.getInstance(this).setTaiya_tost(tosttv);
                            // Status is saved as text so initData can restore the tip color with
                            // the same rule: 0 green, 1 gold, 2 red.
                            MySharedPreferences.getInstance(this).setTaiya_type("" + taiyaStatusBean.getResult().getTyreStatus());
                            if (taiyaStatusBean.getResult().getTyreStatus() == 0) {
                                tiretv.setTextColor(Color.GREEN);

                            }
                            if (taiyaStatusBean.getResult().getTyreStatus() == 1) {
                                tiretv.setTextColor(Color.parseColor("#BE9F67"));
                            }
                            if (taiyaStatusBean.getResult().getTyreStatus() == 2) {
                                tiretv.setTextColor(Color.RED);
                            }
                            tiretv.setVisibility(View.VISIBLE);

                        }, throwable -> {
                            submit_done = 0;
                            throwable.printStackTrace();
                        });
            } catch (Exception ignored) {

            }


        } else {
            Log.e("llx", "已经提交过");
        }


    }

    /**
     * Same flow as parseArr for the 18-field frame, in which fields 13 to 16 are each wheel's
     * temperature sign flag and field 17 is the checksum.
     */
    private void parseArr18() {
        tyreListPressure = new ArrayList<>();
        lqtv = rqtv = lhtv = rhtv = "";
        setTireValue18(LocationMap.get(1), arr.get(1), arr.get(2), arr.get(9), arr.get(13));  //左前  arr.get(2)为温度 arr.get(9)为提示 arr.get(13)为温度正负标志
        setTireValue18(LocationMap.get(2), arr.get(3), arr.get(4), arr.get(10), arr.get(14));//右前
        setTireValue18(LocationMap.get(3), arr.get(5), arr.get(6), arr.get(11), arr.get(15)); //右后
        setTireValue18(LocationMap.get(4), arr.get(7), arr.get(8), arr.get(12), arr.get(16));//左后  //按照位存放值

        new Gson().toJson(tyreListPressure);

        // Unlike parseArr, the show time and its label are refreshed on every valid frame,
        // including frames whose upload is skipped.
        Date date = new Date();
        Log.i("md", "时间time为： " + date.toLocaleString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日-HH时mm分");
        String format = simpleDateFormat.format(date);
        MySharedPreferences.getInstance(this).setShow_time(format);
        //显示上次测压时间


        ji_time.setText("上次测压时间:" + MySharedPreferences.getInstance(this).getShow_time());


        // Here submit_done changes only in the success callback, so a failed request, or one still
        // pending when the next frame arrives, leaves it at 0 and that frame builds another
        // upload; the reset button also sets it back to 0.
        if (submit_done == 0) {
            //数据提交服务器
            Log.e("llx", "开始请求接口");

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(LocationMap.get(1));
            jsonArray.put(arr.get(1));
            jsonArray.put(arr.get(2));
            jsonArray.put(arr.get(9));
            MySharedPreferences.getInstance(this).setLeft_qian_ya(jsonArray.toString());

            JSONArray jsonarray2 = new JSONArray();
            jsonarray2.put(LocationMap.get(2));
            jsonarray2.put(arr.get(3));
            jsonarray2.put(arr.get(4));
            jsonarray2.put(arr.get(10));
            MySharedPreferences.getInstance(this).setRight_qian_ya(jsonarray2.toString());

            JSONArray jsonarray3 = new JSONArray();
            jsonarray3.put(LocationMap.get(3));
            jsonarray3.put(arr.get(5));
            jsonarray3.put(arr.get(6));
            jsonarray3.put(arr.get(11));

            MySharedPreferences.getInstance(this).setRight_hou_ya(jsonarray3.toString());
            JSONArray jsonarray4 = new JSONArray();
            jsonarray4.put(LocationMap.get(4));
            jsonarray4.put(arr.get(7));
            jsonarray4.put(arr.get(8));
            jsonarray4.put(arr.get(12));
            MySharedPreferences.getInstance(this).setLeft_hou_ya(jsonarray4.toString());


            TestRecord testRecord = new TestRecord();
            testRecord.setGarageId(garageID);
            testRecord.setLeftFrontTyre(String.format("%s.%s", arr.get(1).substring(0, 1), arr.get(1).substring(1)));
            testRecord.setLeftBackTyre(String.format("%s.%s", arr.get(7).substring(0, 1), arr.get(7).substring(1)));
            testRecord.setRightFrontTyre(String.format("%s.%s", arr.get(3).substring(0, 1), arr.get(3).substring(1)));
            testRecord.setRightBackTyre(String.format("%s.%s", arr.get(5).substring(0, 1), arr.get(5).substring(1)));
            try {
                //无网络
                if (!Helper.isNetworkConnected(this)) {
                    // Without a network the reading is already stored locally; submit_done stays
                    // 0, so the next valid frame tries the upload again.
                    return;
                }
                String testRecordJson = new Gson().toJson(testRecord);
                Map<String, RequestBody> map = new HashMap<>(16);
                map.put("testRecord", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), testRecordJson));
                CarApiRequest.getInstance().uploadTaiya(map)
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe((Consumer<BaseBean<TaiyaResultBean>>) taiyaStatusBean -> {
                            //上次测压时间
                            ji_time.setText("上次测压时间:" + MySharedPreferences.getInstance(this).getShow_time());
                            show_tost = 1;
                            Log.e("llx", "获取到胎压 可以上传了成功" + String.valueOf(garageID) + "[1,2,3,4]" + String.format("%s.%s", arr.get(1).substring(0, 1), arr.get(1).substring(1)) + "temper==");
                            tyreListPressure.clear();  //上传成功清除原先集合数据
                            tyreListPressure = null;

                            tosttv = taiyaStatusBean.getMsg();

                            tiretv.setText(tosttv);//提示

                            MySharedPreferences.getInstance(this).setTaiya_tost(tosttv);
                            MySharedPreferences.getInstance(this).setTaiya_type("" + taiyaStatusBean.getResult().getTyreStatus());
                            if (taiyaStatusBean.getResult().getTyreStatus() == 0) {
                                tiretv.setTextColor(Color.GREEN);

                            }
                            if (taiyaStatusBean.getResult().getTyreStatus() == 1) {
                                tiretv.setTextColor(Color.parseColor("#BE9F67"));
                            }
                            if (taiyaStatusBean.getResult().getTyreStatus() == 2) {
                                tiretv.setTextColor(Color.RED);
                            }
                            tiretv.setVisibility(View.VISIBLE);
                            submit_done = 1;
                        }, Throwable::printStackTrace);

            } catch (Exception ignored) {
            }


        } else {
            Log.e("llx", "已经提交过");
        }
    }

    /**
     * Black for status codes "00" and "03", red for any other code including null, since
     * "00".equals(null) is false.
     */
    private int pressureColor(String str) {
        int color;
        if ("00".equals(str) || "03".equals(str)) {
            color = Color.BLACK;
        } else {
            color = Color.RED;
        }
        return color;
    }

    /**
     * Red only for status code "03"; null or any other code gives black.
     */
    private int temperatureColor(String str) {
        int color;
        if ("03".equals(str)) {
            color = Color.RED;
        } else {
            color = Color.BLACK;
        }
        return color;
    }

    /**
     * Maps a status code to the tip sentence: "00" normal, "01" low pressure, "02" high pressure,
     * "03" high temperature. Any other code, such as "05", leaves the empty string; the codes
     * differ, so at most one branch sets the text.
     */
    private String pipString(String str) {
        String fanhui = "";
        if ("00".equals(str)) {
            fanhui = "轮胎正常，祝旅途愉快!";
        }
        if ("01".equals(str)) {
            fanhui = "胎压低，请及时补充!";
        }
        if ("02".equals(str)) {
            fanhui = "胎压高，请及时调整!";
        }
        if ("03".equals(str)) {
            fanhui = "温度高，请及时检查!";
        }
        return fanhui;
    }

    /**
     * Key is a wheel's position in the frame (1 to 4), value is the display slot passed to
     * setTireValue as id; filled by initData and replaced by onActivityResult after system
     * settings.
     */
    private HashMap<Integer, Integer> LocationMap = new HashMap<>();  //保存位置
    /**
     * Draws one wheel into the tile chosen by id: 1 left front, 2 right front, 3 right back, 4
     * left back. It records a warning in that wheel's tip string, refreshes the combined tip line
     * and appends the built TyrePressure. An id outside 1 to 4 changes no tile but still refreshes
     * the tip and appends tyre, which is null after an earlier call.
     */
    private void setTireValue(int id, String tire, String temperature, String det) {
        Log.e("进去胎压颜色", "胎压颜色==" + det);
        pressureColor(det);
        int textColor = temperatureColor(det);
        Log.d("tire", "id=" + id + "  " + tire + temperature);

        switch (id) {
            case 1://左前

                Log.e("进入判断颜色", "颜色5--" + tire.substring(0, 1) + "." + tire.substring(1));
                // The two-digit pressure field gets a decimal point after its first digit, so "23"
                // shows as "2.3 bar".
                tv_starttest_qleftb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                // Limits are inclusive: parsed as floats, 1.8 still compares <= 1.8 and 3.2 still
                // compares >= 3.2, so "18" and "32" turn red with the low or high warning.
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_starttest_qleftb.setTextColor(Color.RED);

                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        lqtv = "左前轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        lqtv = "左前轮胎压过低";
                    }
                } else {
                    tv_starttest_qleftb.setTextColor(Color.BLACK);
                }
                mTvStarttestQleftbTempture.setText(String.format("%s ℃", temperature));
                mTvStarttestQleftbTempture.setTextColor(textColor);
                // Temperature is read as a decimal integer, for example "80" gives 80. At 75 or
                // more the text turns red and lqtv is reassigned, so a high temperature replaces
                // any pressure warning for this wheel.
                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestQleftbTempture.setTextColor(Color.RED);
                    lqtv = "左前轮温度过高  ";
                } else {
                    mTvStarttestQleftbTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(leftq, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
            // Cases 2 to 4 repeat case 1 for the right-front, right-back and left-back views, with
            // warnings in rqtv, rhtv and lhtv.
            case 2://右前

                Log.e("进入判断颜色", "颜色6--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_starttest_qrightb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_starttest_qrightb.setTextColor(Color.RED);
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        rqtv = "右前轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        rqtv = "右前轮胎压过低";
                    }

                } else {
                    tv_starttest_qrightb.setTextColor(Color.BLACK);
                }
                mTvStarttestQrightbTempture.setText(String.format("%s ℃", temperature));
                mTvStarttestQrightbTempture.setTextColor(textColor);
                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestQrightbTempture.setTextColor(Color.RED);
                    rqtv = "右前轮温度过高  ";
                } else {
                    mTvStarttestQrightbTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(rightq, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
            case 3://右后

                Log.e("进入判断颜色", "颜色7--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_starttest_hrightb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {

                    tv_starttest_hrightb.setTextColor(Color.RED);
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        rhtv = "右后轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        rhtv = "右后轮胎压过低";
                    }
                } else {
                    tv_starttest_hrightb.setTextColor(Color.BLACK);
                }
                mTvStarttestHrightbTempture.setText(String.format("%s ℃", temperature));
                mTvStarttestHrightbTempture.setTextColor(textColor);
                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestHrightbTempture.setTextColor(Color.RED);
                    rhtv = "右后轮温度过高  ";

                } else {
                    mTvStarttestHrightbTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(righth, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
            case 4://左后


                Log.e("进入判断颜色", "颜色8--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_start_hleft.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_start_hleft.setTextColor(Color.RED);
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        lhtv = "左后轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        lhtv = "左后轮胎压过低";
                    }
                } else {
                    tv_start_hleft.setTextColor(Color.BLACK);
                }

                mTvStartHleftTempture.setText(String.format("%s ℃", temperature));
                mTvStartHleftTempture.setTextColor(textColor);
                if (Integer.valueOf(temperature) >= 75) {
                    mTvStartHleftTempture.setTextColor(Color.RED);
                    lhtv = "左后轮温度过高  ";

                } else {
                    mTvStartHleftTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(lefth, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
        }

        // Combines the warnings as left front, right front, left back, right back; a low left
        // front and a hot right back give their two sentences back to back. Only without a network
        // is the text written here, because online parseArr's upload callback writes the server's
        // message instead.
        if (lqtv.length() > 0 || rqtv.length() > 0 || lhtv.length() > 0 || rhtv.length() > 0) {
            tosttv = lqtv + rqtv + lhtv + rhtv;

            tiretv = findViewById(R.id.tire_info);
            if (!Helper.isNetworkConnected(this)) {
                tiretv.setText(tosttv);
                tiretv.setTextColor(Color.RED);
            }
            tiretv.setVisibility(View.VISIBLE);

        } else {
            // With no warnings and no network, the normal message and type "0" are saved so
            // initData restores them; online, nothing is saved or shown here.
            tiretv = findViewById(R.id.tire_info);
            if (!Helper.isNetworkConnected(this)) {
                MySharedPreferences.getInstance(this).setTaiya_tost("轮胎胎压正常，祝旅途愉快!");
                MySharedPreferences.getInstance(this).setTaiya_type("0");
                tiretv.setText("轮胎胎压正常，祝旅途愉快!");
                tiretv.setTextColor(Color.GREEN);
            }

            tiretv.setVisibility(View.VISIBLE);
        }


        // tyre is reset after each append, so an id outside 1 to 4 on a later call appends null
        // rather than repeating the last wheel.
        tyreListPressure.add(tyre);
        tyre = null;

    }

    /**
     * tosttv is the combined tip, lqtv, rqtv, lhtv and rhtv are the left-front, right-front,
     * left-back and right-back warnings; parseArr and parseArr18 empty the four before each frame.
     */
    String tosttv = "";
    String lqtv = "";
    String rqtv = "";
    String lhtv = "";
    String rhtv = "";
    int show_tost = 0;
    int lqh = 0;
    int lqd = 0;

    /**
     * Uses the same pressure and temperature rules as setTireValue plus the sign flag. Flag "00"
     * shows the temperature as is and "01" prefixes a minus sign. Flag "03" replaces the pressure
     * text with a check-pressure notice at size 13 and leaves the temperature text unchanged, and
     * so does any other flag.
     */
    private void setTireValue18(int id, String tire, String temperature, String det, String taiyaFlag) {
        Log.e("进去胎压颜色", "胎压颜色==" + det + "温度正负==" + taiyaFlag);
        pressureColor(det);
        int textColor = temperatureColor(det);
        Log.d("tire", "id=" + id + "  " + tire + temperature);
        switch (id) {
            case 1://左前

                Log.e("进入判断颜色", "颜色5--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_starttest_qleftb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_starttest_qleftb.setTextColor(Color.RED);
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        lqtv = "左前轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        lqtv = "左前轮胎压过低";
                    }
                } else {
                    tv_starttest_qleftb.setTextColor(Color.BLACK);
                }
                // 温度标志 00:正 01:负 03:检查胎压
                if (taiyaFlag.equals("00")) {

                    mTvStarttestQleftbTempture.setText(String.format("%s ℃", temperature));
                    mTvStarttestQleftbTempture.setTextColor(textColor);

                } else if (taiyaFlag.equals("03")) {
                    // The notice overwrites the pressure text set just above but keeps its red or
                    // black color, and the size 13 remains for later frames because no code here
                    // restores the size.
                    tv_starttest_qleftb.setText("检查胎压");
                    tv_starttest_qleftb.setTextSize(13);

                } else if (taiyaFlag.equals("01")) {
                    mTvStarttestQleftbTempture.setText(String.format("%s ℃", "-" + temperature));
                    mTvStarttestQleftbTempture.setTextColor(textColor);
                }


                // This check runs after the flag branch and sets the temperature color again, so
                // its red or black is the color that shows.
                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestQleftbTempture.setTextColor(Color.RED);
                    lqtv = "左前轮温度过高  ";
                } else {
                    mTvStarttestQleftbTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(leftq, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
            case 2://右前
                Log.e("进入判断颜色", "颜色6--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_starttest_qrightb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_starttest_qrightb.setTextColor(Color.RED);

                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        rqtv = "右前轮胎压过高 ";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        rqtv = "右前轮胎压过低 ";
                    }
                } else {
                    tv_starttest_qrightb.setTextColor(Color.BLACK);
                }


                // 温度标志 00:正 01:负 03:检查胎压
                if (taiyaFlag.equals("00")) {

                    mTvStarttestQrightbTempture.setText(String.format("%s ℃", temperature));
                    mTvStarttestQrightbTempture.setTextColor(textColor);

                } else if (taiyaFlag.equals("03")) {
                    tv_starttest_qrightb.setText("检查胎压");
                    tv_starttest_qrightb.setTextSize(13);

                } else if (taiyaFlag.equals("01")) {
                    mTvStarttestQrightbTempture.setText(String.format("%s ℃", "-" + temperature));
                    mTvStarttestQrightbTempture.setTextColor(textColor);
                }

                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestQrightbTempture.setTextColor(Color.RED);
                    rqtv = "右前轮温度过高  ";
                } else {
                    mTvStarttestQrightbTempture.setTextColor(Color.BLACK);
                }

                tyre = new TyrePressure(rightq, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;

            case 3://右后
                Log.e("进入判断颜色", "颜色7--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_starttest_hrightb.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_starttest_hrightb.setTextColor(Color.RED);

                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        rhtv = "右后轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        rhtv = "右后轮胎压过低";
                    }
                } else {
                    tv_starttest_hrightb.setTextColor(Color.BLACK);
                }
                // 温度标志 00:正 01:负 03:检查胎压
                if (taiyaFlag.equals("00")) {

                    mTvStarttestHrightbTempture.setText(String.format("%s ℃", temperature));
                    mTvStarttestHrightbTempture.setTextColor(textColor);

                } else if (taiyaFlag.equals("03")) {
                    tv_starttest_hrightb.setText("检查胎压");
                    tv_starttest_hrightb.setTextSize(13);

                } else if (taiyaFlag.equals("01")) {
                    mTvStarttestHrightbTempture.setText(String.format("%s ℃", "-" + temperature));
                    mTvStarttestHrightbTempture.setTextColor(textColor);
                }

                if (Integer.valueOf(temperature) >= 75) {
                    mTvStarttestHrightbTempture.setTextColor(Color.RED);
                    rhtv = "右后轮温度过高  ";
                } else {
                    mTvStarttestHrightbTempture.setTextColor(Color.BLACK);
                }

                tyre = new TyrePressure(righth, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
            case 4://左后


                Log.e("进入判断颜色", "颜色8--" + tire.substring(0, 1) + "." + tire.substring(1));
                tv_start_hleft.setText(String.format("%s.%s bar", tire.substring(0, 1), tire.substring(1)));
                if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2 ||
                        Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                    tv_start_hleft.setTextColor(Color.RED);
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) >= 3.2) {
                        lhtv = "左后轮胎压过高";
                    }
                    if (Float.valueOf(tire.substring(0, 1) + "." + tire.substring(1)) <= 1.8) {
                        lhtv = "左后轮胎压过低";
                    }
                } else {
                    tv_start_hleft.setTextColor(Color.BLACK);
                }
                // 温度标志 00:正 01:负 03:检查胎压
                if (taiyaFlag.equals("00")) {

                    mTvStartHleftTempture.setText(String.format("%s ℃", temperature));
                    mTvStartHleftTempture.setTextColor(textColor);

                } else if (taiyaFlag.equals("03")) {
                    tv_start_hleft.setText("检查胎压");
                    tv_start_hleft.setTextSize(13);

                } else if (taiyaFlag.equals("01")) {
                    mTvStartHleftTempture.setText(String.format("%s ℃", "-" + temperature));
                    mTvStartHleftTempture.setTextColor(textColor);
                }

                if (Integer.valueOf(temperature) >= 75) {
                    mTvStartHleftTempture.setTextColor(Color.RED);
                    lhtv = "左后轮温度过高  ";
                } else {
                    mTvStartHleftTempture.setTextColor(Color.BLACK);
                }


                tyre = new TyrePressure(lefth, Float.parseFloat(tire.substring(0, 1) + "." + tire.substring(1)), Float.parseFloat(temperature));
                break;
        }


        // Same tip handling as setTireValue, except that the warning branch also sets the tip line
        // to size 13; the normal branch keeps the current size.
        if (lqtv.length() > 0 || rqtv.length() > 0 || lhtv.length() > 0 || rhtv.length() > 0) {
            tosttv = lqtv + rqtv + lhtv + rhtv;
            tiretv = findViewById(R.id.tire_info);
            if (!Helper.isNetworkConnected(this)) {
                tiretv.setText(tosttv);
                tiretv.setTextColor(Color.RED);

            }
            tiretv.setTextSize(13);
            tiretv.setVisibility(View.VISIBLE);

        } else {
            tiretv = findViewById(R.id.tire_info);
            if (!Helper.isNetworkConnected(this)) {
                MySharedPreferences.getInstance(this).setTaiya_tost("轮胎胎压正常，祝旅途愉快!");
                MySharedPreferences.getInstance(this).setTaiya_type("0");
                tiretv.setText("轮胎胎压正常，祝旅途愉快!");
                tiretv.setTextColor(Color.GREEN);
            }

            tiretv.setVisibility(View.VISIBLE);
        }

        tyreListPressure.add(tyre);
        tyre = null;

    }

    /**
     * Reading built by the last matched case of setTireValue or setTireValue18, held only until it
     * is appended to tyreListPressure.
     */
    private TyrePressure tyre;

    /**
     * Runs on every start: a device with no adapter finishes the screen, and Bluetooth switched
     * off asks the system to enable it, with the answer handled in onActivityResult. Otherwise
     * setupCards runs only when no service exists yet, so coming back to the screen keeps the
     * existing service.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mBluetoothAdapter == null) {
            ToastUtils.showWarning("当前设备不支持蓝牙功能");
            finish();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) { //蓝牙没有打开
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);//打开蓝牙
        } else if (mCardService == null) {
            setupCards();
        }

    }

    /**
     * A service in state 0 is started again, and a progress dialog still showing from before is
     * dismissed.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();
        if ((mCardService != null) && (mCardService.getState() == 0)) {
            mCardService.start();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }


    /**
     * Creates the service that reports to mHandler, then connects to the address saved under
     * "macaddr"/"address" or opens the device list when none is saved. The field address becomes
     * null when nothing is saved, which is what lets mHandler store the first device that
     * connects.
     */
    private void setupCards() {                    // 启动蓝牙
        mCardService = new BluetoothService(mHandler);
        setmOutStringBuffer(new StringBuffer(""));
        address = getSharedPreferences("macaddr", Context.MODE_PRIVATE).getString("address", null);
        Log.d("address是否有数据==", "" + address);
        if (address != null) {                          //判断address是否有数据。
            connectBluetoothDevice();
        } else {
            deviceListActivity();
        }
    }

    /**
     * paseCMD and paseCMD18 append to arr and read fields by absolute index, so leftovers from the
     * last frame would shift every index; mHandler clears it before each frame.
     */
    private void clearinitDate() {
        arr.clear();
    }

    /**
     * The password screen answers under REQUEST_CHECK_SUCCEFF, and only RESULT_OK leads on to
     * systemSet.
     */
    private void checkPassword() {
        Intent serverintent = new Intent(this, PassWord.class);     //密码输入
        startActivityForResult(serverintent, REQUEST_CHECK_SUCCEFF);
    }

    /**
     * Sends the current order inverted: each extra's name is a display slot and its value the
     * frame position as text, so the identity map sends "1"→"1" through "4"→"4"; requireNonNull
     * throws when a position has no slot.
     */
    private void systemSet() {
        Intent serverintent = new Intent(this, SystemSetActivity.class); //系统设置
        serverintent.putExtra(Objects.requireNonNull(LocationMap.get(1)).toString(), "1");
        serverintent.putExtra(Objects.requireNonNull(LocationMap.get(2)).toString(), "2");
        serverintent.putExtra(Objects.requireNonNull(LocationMap.get(3)).toString(), "3");
        serverintent.putExtra(Objects.requireNonNull(LocationMap.get(4)).toString(), "4");
        startActivityForResult(serverintent, REQUEST_SYSTEMSET);
    }

    /**
     * The chosen device comes back under REQUEST_CONNECT_DEVICE; used at setup with no saved
     * address, from the scan menu item and after a lost connection.
     */
    public void deviceListActivity() {
        Intent serverintent = new Intent(StartTestActivity.this, DeviceListActivity.class);//搜索设备
        startActivityForResult(serverintent, REQUEST_CONNECT_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == RESULT_OK) {
                    // This local address hides the field; the field is only filled when mHandler
                    // receives the device name after connecting.
                    String address = Objects.requireNonNull(data.getExtras()).getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                    Log.i("address", "==接收传入地址== " + address);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    // The connect call runs on its own thread instead of the main thread.
                    new Thread(() -> mCardService.connect(device)).start();                         //在新线程中连接设备
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    setupCards();
                } else {
                    Toast.makeText(this, "蓝牙功能没有启动. 功能受限制.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case REQUEST_CHECK_SUCCEFF:                 //密码输入
                switch (resultCode) {
                    case RESULT_OK:
                        systemSet();
                        break;
                    // Result code REQUEST_CHECK_FAIL from the password screen shows the
                    // wrong-password toast; any other result, such as a cancel, does nothing.
                    case REQUEST_CHECK_FAIL:
                        Toast.makeText(this, "密码错误！请重新输入4位数字密码。", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case REQUEST_NEW_CARD:                       // 启动蓝牙
                if (resultCode == RESULT_OK) {
                    setupCards();
                }
                break;
            case REQUEST_SYSTEMSET: {
                if (resultCode == RESULT_OK) {
                    Log.e("llx", "获取到胎压 可以上传了");
                    // Reads the order back in the same orientation as initData: extra "n" holds
                    // the frame position for slot n. A missing extra makes getStringExtra return
                    // null and parseInt throw.
                    LocationMap.put(Integer.parseInt(data.getStringExtra("1")), 1);
                    LocationMap.put(Integer.parseInt(data.getStringExtra("2")), 2);
                    LocationMap.put(Integer.parseInt(data.getStringExtra("3")), 3);
                    LocationMap.put(Integer.parseInt(data.getStringExtra("4")), 4);
                    Log.d("rece tire", LocationMap.get(1) + "  " + LocationMap.get(2) + " " + LocationMap.get(3) + " " + LocationMap.get(4));
                    // A frame already held in arr is redrawn with the new order, which also stores
                    // it and uploads it if submit_done is 0.
                    if (arr != null && arr.size() > 0)
                        parseArr();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Uses the field address filled by setupCards and is only called there, after mCardService has
     * been created.
     */
    private void connectBluetoothDevice() {
        BluetoothDevice deviceItem = mBluetoothAdapter.getRemoteDevice(address);
        mCardService.connect(deviceItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_option, menu);
        return true;
    }

    /**
     * The scan item opens the device list; the set item goes through the password screen before
     * system settings.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.scan:
                deviceListActivity();
                return true;
            case R.id.set:
                checkPassword();
                return true;
        }
        return false;
    }

    /**
     * Created on the main thread during construction, so BluetoothService callbacks and every view
     * update in the parse methods run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:              //连接状态改变
                    // State 0 or 1 marks Bluetooth as not connected and 3 as connected, the same
                    // state sendByte requires; other states leave select_blooth unchanged.
                    switch (msg.arg1) {
                        case 0:
                        case 1:
                            select_blooth = 0;
                            break;
                        case 3:
                            select_blooth = 1;
                            break;
                        default:
                            break;
                    }
                    break;

                case MESSAGE_WRITE:
                    Toast.makeText(StartTestActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                    break;
                // One frame per message: bytes in obj, count in arg1; arr is emptied before
                // parsing starts.
                case MESSAGE_READ:
                    byte[] data = (byte[]) msg.obj;
                    clearinitDate();
                    onReceiveMess(data, msg.arg1);
                    break;
                case MESSAGE_DEVICE_NAME:
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    String macaddress = msg.getData().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    Toast.makeText(getApplicationContext(), "连接设备 " + mConnectedDeviceName + " 成功!", Toast.LENGTH_SHORT).show();
                    // FF starts the exchange right after connecting; onReceiveMess later sends 00
                    // after a valid frame and FF again after an invalid one.
                    sendByte("FF");//请求数据,启动命令
                    // Only when no address was saved: the first device connected through the list
                    // is remembered, so setupCards connects to it directly next time.
                    if (address == null) {
                        address = macaddress;
                        // 获取SharedPreferences对象
                        Context ctx = StartTestActivity.this;
                        SharedPreferences sp = ctx.getSharedPreferences("macaddr", Context.MODE_PRIVATE);
                        // 存入数据
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("address", address);
                        editor.apply();
                        Log.d("address", "save address success!");
                    }
                    break;
                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_CONNECTLOST:
                    // A lost connection shows the service's text and reopens the device list so
                    // another device can be chosen.
                    Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
                    deviceListActivity();
                    break;
                default:
                    break;
            }
        }

    };

    //命令发送数据
    private void sendByte(String str_hex) {
        byte[] send_byte = Unit.hexStringToBytes(str_hex);
        // The write is skipped with a toast unless the service is in state 3; after a write,
        // mOutStringBuffer is emptied.
        if (mCardService.getState() != 3) {
            Toast.makeText(StartTestActivity.this, "还没有连接到设备", Toast.LENGTH_SHORT).show();
            return;
        }
        mCardService.write(send_byte);
        mOutStringBuffer.setLength(0);
    }

    //接收输入操作，可参见蓝牙连接。
    private void onReceiveMess(byte[] data, int length) {
        // length is the byte count from arg1, so only that many bytes of the buffer are treated as
        // the frame.
        Log.i("d", "==接收传入信息 " + new String(data,
                0, length) + "  len="
                + length);
        // Frames are ASCII hex text with two characters per field: 28 characters give the 14-field
        // frame and 36 the 18-field one, and both must begin with "86". Any other length or start
        // counts as an error.
        if (length == 28) {
            String aa = new String(data, 0, 2);
            if ("86".equals(aa)) {
                boolean ok = paseCMD(data, length);
                if (ok) {
                    Log.i("rulst", "验证和取数据通过  发送 00");
                    parseArr();
                    sendByte("00");

                } else {
                    sendErrorMsg();
                }
            } else {
                sendErrorMsg();
            }
        } else if (length == 36) {

            String aa = new String(data, 0, 2);
            if ("86".equals(aa)) {
                boolean ok = paseCMD18(data, length);
                if (ok) {
                    Log.i("18rulst", "验证和取数据通过  发送 00");
                    parseArr18();
                    sendByte("00");

                } else {
                    sendErrorMsg();
                }
            } else {
                sendErrorMsg();
            }
        } else {
            sendErrorMsg();
        }
    }

    /**
     * Drops the fields, asks again with FF and blanks the tip line and every pressure and
     * temperature text; unlike the reset button, it does not put the tile labels back.
     */
    private void sendErrorMsg() {
        if (arr != null) arr.clear();
        sendByte("FF");


        mTireInfo.setText("");
        mTireInfo.setTextColor(Color.GREEN);


        tv_starttest_qleftb.setText("");
        mTvStarttestQleftbTempture.setText("");
        tv_starttest_qrightb.setText("");
        mTvStarttestQrightbTempture.setText("");
        tv_starttest_hrightb.setText("");
        mTvStarttestHrightbTempture.setText("");
        tv_start_hleft.setText("");
        mTvStartHleftTempture.setText("");

    }

    /*
     * 此函数主要是将收到的byte字节数组分割，并转成十进制数，并进行验证和计算验证
     */
    private String cmd = "";

    /**
     * Splits the 28 characters into 14 two-character fields appended to arr and rejects the frame
     * if any field is not hex. It then adds every field but the last modulo 256 and compares the
     * sum with the last field. With fields 86, 90 and 16 last: 0x86+0x90 = 134+144 = 278, minus
     * 256 is 22 = 0x16, so the frame passes. onReceiveMess only calls it with 28 bytes, so the
     * fixed offsets stay in range.
     */
    public boolean paseCMD(byte[] cmdBytes, int len) {


        // 验证和
        for (int n = 0; n < 14; n++) {
            // 每次处理两个有效字符
            cmd = new String(cmdBytes, 2 * n, 2);
            Log.d("cmd", cmd);
            arr.add(cmd);
        }


        try {
            for (String field : arr) {
                Long.parseLong(field, 16);
            }
        } catch (NumberFormatException e) {
            return false;
        }

        // 获取校验和
        long sum = 0x00;
        for (int i = 0; i < arr.size() - 1; i++) {
            sum = sum + Long.parseLong((arr.get(i)), 16);
            Log.i("a", arr.get(i) + "   " + i);
            // Each field is at most 0xFF, so one subtraction keeps the running sum below 256 after
            // every step.
            if (sum >= 256) {
                sum = sum - 256;
            }
        }
        // Receives the computed sum as lowercase hex without padding; the hook below does nothing
        // with it.
        onReceiveMessMsg(Long.toHexString(sum));
        long z = sum;
        long arr_length = Long.parseLong((arr.get(arr.size() - 1)), 16);
        Log.i("rusef", "z=" + sum + ",  " + arr_length + ",  arr=" + (arr.get(arr.size() - 1)));
        if (z == Long.parseLong((arr.get(arr.size() - 1)), 16)) {
            Log.i("ruselt", "和相等");
            return true;
        }
        Log.i("ruselt", "不相等");
        return false;
    }

    /**
     * Same split and checksum for the 36-character frame over 18 fields, but without the hex
     * pre-check, so a non-hex field makes parseLong throw NumberFormatException out of this
     * method.
     */
    public boolean paseCMD18(byte[] cmdBytes, int len) {


        // 验证和
        for (int n = 0; n < 18; n++) {
            // 每次处理两个有效字符
            cmd = new String(cmdBytes, 2 * n, 2);
            Log.d("18cmd=", cmd);
            arr.add(cmd);
        }


        // 获取校验和
        long sum = 0x00;
        for (int i = 0; i < arr.size() - 1; i++) {
            sum = sum + Long.parseLong((arr.get(i)), 16);
            Log.i("18a", arr.get(i) + "   " + i);
            if (sum >= 256) {
                sum = sum - 256;
            }
        }
        onReceiveMessMsg(Long.toHexString(sum));
        long z = sum;
        long arr_length = Long.parseLong((arr.get(arr.size() - 1)), 16);
        Log.i("18rusef", "18z=" + sum + ",  " + arr_length + ",  18arr=" + (arr.get(arr.size() - 1)));
        if (z == Long.parseLong((arr.get(arr.size() - 1)), 16)) {
            Log.i("18ruselt", "和相等");
            return true;
        }
        Log.i("18ruselt", "不相等");
        return false;
    }

    /**
     * Receives each computed checksum from paseCMD and paseCMD18; empty here.
     */
    public void onReceiveMessMsg(String szMsg) {
    }

    public void setmOutStringBuffer(StringBuffer mOutStringBuffer) {
        this.mOutStringBuffer = mOutStringBuffer;
    }

    public StringBuffer getmOutStringBuffer() {
        return mOutStringBuffer;
    }

    /**
     * Strict limits: red only below 1.8 or above 3.2 bar, so exactly 1.8 stays black, unlike the
     * inclusive check in setTireValue.
     */
    private int getFetalDataColor(double va) {
        if (va > 3.2 || va < 1.8) {
            return Color.RED;
        } else {
            return Color.BLACK;
        }
    }

    /**
     * 初始化检测完的数据
     */
    private void initNetConNection() {
        lefthdata = MyConfig.getCacheData(this, "lefth");
        leftqdata = MyConfig.getCacheData(this, "leftq");
        righthdata = MyConfig.getCacheData(this, "righth");
        rightqdata = MyConfig.getCacheData(this, "rightq");
        initCache(lefthdata, leftqdata, righthdata, rightqdata);
        mNetprogressDialog = new ProgressDialog(this);
        mNetprogressDialog.setMessage("正在连接服务器...");
        mNetprogressDialog.setCancelable(false);
        mNetprogressDialog.show();
        if (myThread == null && IpV4Util.checkSameSegment("192.168.4.1", MyWifi.formatIpAddress(utils.getIPAddress()), IpV4Util.getIpV4Value("255.255.255.0"))) {
            // No Wi-Fi wait is needed on this path, so the dialog just shown is cancelled at once.
            mNetprogressDialog.cancel();
            isConnecting = true;
            myThread = new Thread(mRunnable);
            myThread.start();
        } else {
            ConnectWifi();
        }
    }

    /**
     * 初始化完毕初始化左前，右前。左后，右后的数据
     *
     * @param lefthdata  左后的数据
     * @param leftqdata  左前
     * @param righthdata 右后
     * @param rightqdata 右前
     */
    private void initCache(String lefthdata, String leftqdata, String righthdata, String rightqdata) {
        // A non-null value shows as "<value>Bar" and disables its tile, so it takes no clicks
        // until the reset button enables it again.
        if (lefthdata != null) {
            tv_start_hleft.setText(String.format("%sBar", lefthdata));
            ll_starttest_hleft.setEnabled(false);
        }
        if (leftqdata != null) {
            tv_starttest_qleftb.setText(String.format("%sBar", leftqdata));
            ll_starttest_qleft.setEnabled(false);
        }
        if (righthdata != null) {
            tv_starttest_hrightb.setText(String.format("%sBar", righthdata));
            ll_starttest_hright.setEnabled(false);
        }
        if (rightqdata != null) {
            tv_starttest_qrightb.setText(String.format("%sBar", rightqdata));
            ll_starttest_qright.setEnabled(false);
        }
    }

    /**
     * 1 after mHandler last saw state 3, 0 after state 0 or 1; the reset button refuses to run
     * while it is 0.
     */
    int select_blooth = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_getTestRecord:
                startActivity(new Intent(this, StartTestRecordActivity.class));
                break;


            //点击保存
            case R.id.btn_save_data:


                // Saving only checks whether any wheel has a cached socket reading and shows a
                // toast; it writes nothing.
                lefthdata = MyConfig.getCacheData(this, "lefth");
                leftqdata = MyConfig.getCacheData(this, "leftq");
                righthdata = MyConfig.getCacheData(this, "righth");
                rightqdata = MyConfig.getCacheData(this, "rightq");
                if (lefthdata != null || leftqdata != null || righthdata != null || rightqdata != null) {
                    Toast.makeText(this, "当前胎压数据正常", Toast.LENGTH_SHORT).show();

                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                } else {
                    Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                }
                break;

            //重新测量
            case R.id.btn_reset_data:
                // Reset shows a progress dialog and sets submit_done back to 0 so the next valid
                // frame uploads again. It also clears cached socket readings and restores the tile
                // labels, colors and enabled state.
                if (select_blooth == 0) {
                    Toast.makeText(this, "蓝牙未连接,请先连接蓝牙", Toast.LENGTH_SHORT).show();
                    return;
                }
                show_tost = 1;

                mProgressDialog = new ProgressDialog(this);

                mProgressDialog.setMessage("正在获取胎压数据...");
                mProgressDialog.show();

                submit_done = 0;//重新请求接口

                // Clearing the cache empties the readings that the save button and initCache read,
                // so every wheel can be measured again.
                MyConfig.clearCacheData();
                tv_start_hleft.setText("左后轮");
                tv_start_hleft.setTextColor(Color.BLACK);
                tv_starttest_qleftb.setText("左前轮");
                tv_starttest_qleftb.setTextColor(Color.BLACK);
                tv_starttest_hrightb.setText("右后轮");
                tv_starttest_hrightb.setTextColor(Color.BLACK);
                tv_starttest_qrightb.setText("右前轮");
                tv_starttest_qrightb.setTextColor(Color.BLACK);
                ll_starttest_hleft.setEnabled(true);
                ll_starttest_hright.setEnabled(true);
                ll_starttest_qleft.setEnabled(true);
                ll_starttest_qright.setEnabled(true);

                //3秒后关闭进度框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 3 seconds later whether or not a frame arrived, and dismisses
                        // whichever dialog the field holds at that moment.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                }, 3000);
                break;
            default:
                switch (v.getId()) {
                    default:
                        break;
                }
                break;
        }
    }

    private void ConnectWifi() {
        // 定义IntentFilter对象
        receiver = new WifiBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.NET.wifi.RSSI_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.Net.wifi.WIFI_STATE_CHANGED");
        // Registered here and unregistered in onDestroy; time starts the 3000 ms window after
        // which a disconnect counts as a failure.
        registerReceiver(receiver, filter);
        time = System.currentTimeMillis();
        //连接检测设备的wifi
        new MyWifi(this, "TireTester", "WIFI_PASSWORD", 1);
    }


    /**
     * Starts at 0; the first connected event for the tester network sets it to 1, and each later
     * one posts CONNECT_WIFI_SUCCESS.
     */
    private int count = 0;//用于判断是否连续两次成功连接wifi,这个是判断是否网络稳定
    private int lefth, leftq, righth, rightq;//轮胎的位置
    private Socket socket = null;                            //wifi连接的socket,发送和接收都基于该对象
    /**
     * Holds the last socket chunk as uppercase hex; handler replaces it with the decoded value or
     * "no_inavailable", and endTest reads it and empties it.
     */
    private String data = "";

    /**
     * 建立与服务器端socket通信
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //建立socket连接
            try {
                // On failure all pending handler messages are dropped and IP_SOCKET_CONNECT_ERROR
                // is posted 500 ms later, which starts a fresh thread, so attempts repeat every
                // half second until one connects.
                socket = new Socket("192.168.4.1", 1234);
                in = socket.getInputStream();
                dis = new DataInputStream(in);
                // Removing first keeps at most one success message queued.
                handler.removeMessages(IP_SOCKET_CONNECT_SUCCESS);
                handler.sendEmptyMessage(IP_SOCKET_CONNECT_SUCCESS);

            } catch (IOException e) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(IP_SOCKET_CONNECT_ERROR, 500);
                return;
            }
            byte[] buf = new byte[256];
            // 此时连接成功
            while (isConnecting) {
                // 连接操作
                try {
                    // 一直轮询当前Socket是否有I/O流进来
                    int len = dis.read(buf);
                    // Reads up to 256 bytes at a time; a read of zero or fewer bytes posts
                    // nothing, and an IOException is printed while the loop continues.
                    if (len > 0) {
                        data = bytesToHex(buf, 0, len);
                        msg = Message.obtain();
                        msg.what = SUCCESS_GET_NET_DATA;
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // 用于Socket连接
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CONNECT_WIFI_FAIL:
                    if (mNetprogressDialog != null && mNetprogressDialog.isShowing()) {
                        mNetprogressDialog.cancel();
                    }
                    Toast.makeText(StartTestActivity.this, "连接超时，请检查当前网络连接!", Toast.LENGTH_SHORT).show();
                    break;
                case CONNECT_WIFI_SUCCESS:
                    // Stops MyWifi's timeout thread and starts the socket reader unless myThread
                    // is already set.
                    MyWifi.closeWifiThread();//关闭Wifi连接超时的线程
                    System.out.println("进来了");
                    if (mNetprogressDialog != null && mNetprogressDialog.isShowing()) {
                        mNetprogressDialog.cancel();
                    }
                    isConnecting = true;
                    if (myThread == null) {
                        myThread = new Thread(mRunnable);
                        myThread.start();
                    }
                    break;
                case IP_SOCKET_CONNECT_ERROR:
                    // The previous thread is interrupted and released before a new one retries the
                    // connection.
                    if (myThread != null) {
                        myThread.interrupt();
                        myThread = null;
                    }
                    myThread = new Thread(mRunnable);
                    myThread.start();
                    break;
                case IP_SOCKET_CONNECT_SUCCESS:
                    handler.removeCallbacksAndMessages(null);
                    Toast.makeText(StartTestActivity.this, "连接服务器成功", Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS_GET_NET_DATA:
                    // Chars 4 to 8 are the high and low bytes of the reading in hundredths of a
                    // bar; bytes 0 to 3 are summed for the checksum in byte 4. Example: AA 55 00
                    // E6 sum to 485, 485 mod 256 = 229 = "e5", so E5 must follow, and the value is
                    // (0×256+230)/100 = 2.3. The received byte is lowercased because makeChecksum
                    // returns lowercase, and a chunk under 10 hex digits makes substring throw.
                    String data1 = data.substring(4, 6).trim();
                    String data2 = data.substring(6, 8).trim();
                    String verifidata = data.substring(0, 8).trim();
                    String html = makeChecksum(verifidata);
                    String hex = data.substring(8, 10).toLowerCase().trim();
                    if (hex.equals(html)) {
                        data = String.valueOf((Long.parseLong(data1, 16) * 256 + Long.parseLong(data2, 16)) / 100f);
                    } else {
                        data = "no_inavailable";
                    }
                    break;
            }
        }
    };


    /**
     * 计算校验和：各字节相加后对256求余
     *
     * @param data 十六进制字符串
     * @return 两位十六进制校验和
     */
    public static String makeChecksum(String data) {
        // Null or empty gives "". The digits are taken in pairs, so the length must be even or the
        // last substring throws. The result is lowercase and zero-padded: a total of 261 gives 261
        // mod 256 = 5, which becomes "05".
        if (data == null || data.equals("")) {
            return "";

        }
        int total = 0;

        int len = data.length();

        int num = 0;

        while (num < len) {

            String s = data.substring(num, num + 2);

            total += Integer.parseInt(s, 16);
            num = num + 2;

        }

        /**

         * 用256求余得到校验和

         */

        int mod = total % 256;

        String hex = Integer.toHexString(mod);

        len = hex.length();

        // 如果不够校验位的长度，补0,这里用的是两位数
        if (len < 2) {

            hex = "0" + hex;

        }
        return hex;

    }


    private StringBuffer mOutStringBuffer;
    /**
     * Two-character fields of the current Bluetooth frame, emptied before each frame and in
     * sendErrorMsg.
     */
    private ArrayList<String> arr = new ArrayList<String>();
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Created by setupCards, restarted in onResume when its state is 0, and stopped in onDestroy.
     */
    private BluetoothService mCardService = null;

    public static final String MACADDRESS = "macaddr";
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    /**
     * Starts as "", but setupCards replaces it with the saved address or null before any
     * connection is made.
     */
    private String address = "";
    private String mConnectedDeviceName = null;             //若已连接，则存储连接设备的名称。

    public static final String TIRECOORDINATE = "tire";//轮胎位置


    /**
     * len is used as an end index, not a count. Each byte gives two hex digits, negative bytes
     * included, because the masks keep only the low 8 bits: byte -26 gives "e6", returned as "E6".
     */
    private String bytesToHex(byte[] ary, int offset, int len) {
        StringBuilder sb = new StringBuilder((len - offset) * 2);
        String h = "";
        for (int i = offset; i < len; i++) {
            int bt = ary[i];
            sb.append(Character.forDigit((bt & 0xf0) >> 4, 16));
            sb.append(Character.forDigit(bt & 0xf, 16));
        }
        h = sb.toString();
        return h.toUpperCase();
    }

    /**
     * Wifi状态广播接收器
     */
    class WifiBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiInfo info = null;
            // Only the STATE_CHANGE branch posts anything: a disconnect more than 3000 ms after
            // ConnectWifi posts the failure, and a connection to the network named TireTester must
            // be seen twice before success is posted.
            String action = Objects.requireNonNull(intent.getAction());
            if (action.equals("android.net.wifi.RSSI_CHANGED")) {//信号强度变化

            } else if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {  //网络状态改变的action
                System.out.println("网络状态改变");
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);// 获取NetworkInfo对象
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {//判断网络连接是否断开
                    System.out.println("wifi网络连接断开");
                    System.out.println("当前时间：" + System.currentTimeMillis() + ",初始时间:" + time + ",时间差:" + (System.currentTimeMillis() - time));
                    if (System.currentTimeMillis() - time > 3000) {
                        System.out.println("连接超时 ");
                        handler.sendEmptyMessage(CONNECT_WIFI_FAIL);
                    }
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {//若连接上就
                    WifiManager wifiManager = (WifiManager) context.
                            getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    info = wifiManager.getConnectionInfo();
                    System.out.println("连接到网络 :" + info.getSSID());
                    String nName = info.getSSID();
                    // getSSID wraps the name in double quotes; they become spaces and are trimmed,
                    // so the quoted name compares equal to the plain one.
                    nName = nName.replace('"', ' ');
                    nName = nName.trim();
                    nName = nName.toString();
                    System.out.println("连接到网络 :" + nName);
                    if (nName.equals("TireTester")) {
                        // count stays 1 after the first match, so every later connected event for
                        // this network also posts success after 50 ms.
                        if (count == 1) {
                            handler.sendEmptyMessageDelayed(CONNECT_WIFI_SUCCESS, 50);
                        }
                        count = 1;
                    }

                }
            } else if (intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                int con = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (con == WifiManager.WIFI_STATE_DISABLED) {
                    System.out.println("系统关闭wifi");
                } else if (con == WifiManager.WIFI_STATE_ENABLED) {
                    System.out.println("系统开启wifi");
                }
            }
        }
    }

    /**
     * 发送数据的方法
     */
    public void sendDirect(final byte[] byteStr) {


        // Writes on a new thread and does nothing when no socket is open; a write error is only
        // printed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (socket != null) {
                    try {
                        DataInputStream in = new DataInputStream(new ByteArrayInputStream(byteStr));
                        OutputStream netOut = socket.getOutputStream();
                        netOut.write(byteStr);
                        netOut.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();

    }

    /**
     * 检测结束
     *
     * @param location //轮胎位置
     */
    @Override
    public void endTest(int location) {
        // A reading is only handled while the progress dialog is showing; otherwise the dialog is
        // cancelled and a busy message shown, with requireNonNull throwing if no dialog was ever
        // created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // data holds the value decoded by handler, or "no_inavailable" when its checksum did
            // not match.
            if (data.equals("no_inavailable")) {
                Toast.makeText(this, "请求数据不合法", Toast.LENGTH_SHORT).show();
            } else {

                double fetalPre;
                switch (location) {
                    case StartTestActivity.LEFTH:
                        if (data != null) {
                            MyConfig.cacheData("lefth", data);//左后
                        }
                        // The value shown is the measured data, which is cached and then cleared.
                        fetalPre = getFetalPre();

                        tv_start_hleft.setText(String.format("%sBar", fetalPre));
                        tv_start_hleft.setTextColor(getFetalDataColor(fetalPre));
                        // Emptied after display so getFetalPre returns 0 until handler decodes
                        // another chunk; the tile is disabled the same way initCache does for
                        // cached readings.
                        data = "";
                        ll_starttest_hleft.setEnabled(false);
                        break;
                    case StartTestActivity.RIGHTH:
                        if (data != null) {
                            MyConfig.cacheData("righth", data);//右后
                        }
                        fetalPre = getFetalPre();
                        tv_starttest_hrightb.setText(String.format("%sBar", fetalPre));
                        tv_starttest_hrightb.setTextColor(getFetalDataColor(fetalPre));
                        data = "";
                        ll_starttest_hright.setEnabled(false);
                        break;
                    case StartTestActivity.LEFTQ:
                        if (data != null) {
                            MyConfig.cacheData("leftq", data);//左前
                        }
                        fetalPre = getFetalPre();
                        tv_starttest_qleftb.setText(String.format("%sBar", fetalPre));
                        tv_starttest_qleftb.setTextColor(getFetalDataColor(fetalPre));
                        data = "";
                        ll_starttest_qleft.setEnabled(false);
                        break;
                    case StartTestActivity.RIGHTQ:
                        if (data != null) {
                            MyConfig.cacheData("rightq", data);//右前
                        }
                        fetalPre = getFetalPre();
                        tv_starttest_qrightb.setText(String.format("%sBar", fetalPre));
                        tv_starttest_qrightb.setTextColor(getFetalDataColor(fetalPre));
                        data = "";
                        ll_starttest_qright.setEnabled(false);
                        break;
                }
            }
        } else {
            Objects.requireNonNull(mProgressDialog).cancel();
            Toast.makeText(this, "服务繁忙，请检查连接的网络，并重试", Toast.LENGTH_SHORT).show();
        }
    }

    private DecimalFormat df = new DecimalFormat("0.0");

    //获取测得的胎压
    private double getFetalPre() {
        // The tester's reading in bar; 0 when no reply has arrived.
        return data.isEmpty() ? 0 : Double.parseDouble(data);
    }


    /**
     * 释放资源
     */
    private void closeResource() {
        // Closes the input stream before the socket and then interrupts the reader; an IOException
        // from in.close skips the socket and thread steps.
        try {
            if (in != null) {
                in.close();
                in = null;
            }

            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (myThread != null) {
                //释放线程
                myThread.interrupt();
                myThread = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        closeResource();
        super.onDestroy();
        if (mCardService != null) mCardService.stop();
        // receiver is non-null only after ConnectWifi registered it, so unregistering is skipped
        // when the Wi-Fi path never ran.
        if (receiver != null) unregisterReceiver(receiver);
    }

    /**
     * 0 lets the next valid frame store and upload its reading, 1 skips that; the reset button
     * sets it back to 0, and so does a failed upload in parseArr.
     */
    int submit_done = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * A font scale other than 1 is undone by resetting the whole configuration to defaults, so
     * text sizes ignore the system font size setting; fields other than fontScale are reset as
     * well.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
