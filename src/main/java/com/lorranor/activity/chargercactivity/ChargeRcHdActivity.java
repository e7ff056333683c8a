/*
 * Lets a user edit and submit a shop's time-of-day charging price table, with up to six rows of
 * time range, charge fee and service fee, plus an optional dated activity window. initView binds
 * the rows, wires the activity switch, the two date fields and the submit button, then asks the
 * presenter for the current prices. The presenter answers through show_charge_price, which fills
 * the rows and shows the review status. Submitting checks the first row and, when the switch is
 * on, the date span, then sends the non-empty rows as a JSON array to fabu_charge_price; its
 * outcome arrives in changeDetail. The date picker and the submit handler share selecttime,
 * star_time and end_time, so a date exists only after the user has confirmed one in the picker.
 */
package com.lorranor.activity.chargercactivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.ContentLoadingProgressBar;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ChargeHdBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.utils.PoiOverlay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the map, list-click and click interfaces are implemented with empty bodies; the working
 * part of this screen is the price form.
 */
public class ChargeRcHdActivity extends BaseMapMvpActivity<ChargeRcHdPresenter> implements
        ChargeRcHdContract.View, AdapterView.OnItemClickListener
        , OnLimitClickListener
        , BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener   /* 地图点击的类 */ {

    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    private int userId;
    private boolean isFirstLoc = true;
    private MyLocationListener mLocationListener = new MyLocationListener();

    private ContentLoadingProgressBar mProgressBar;
    PoiSearch mPoiSearch;
    LinearLayout fuwu;

    private LatLng mLatLng;
    private ClusterManager<MarkerCluster> mClusterManager;

    private TextView mUserAddress;
    private EditText mEtShopname;
    private EditText mEtShopphone;
    private TextView title;
    private EditText shop_phone;
    private EditText jiuba;
    private EditText jiuer;
    private EditText jiuwu;
    private EditText kuaic;
    private EditText kdk;
    private EditText kcnumber;
    private EditText manc;
    private EditText mdk;
    private EditText mcnumber;
    private EditText huodong;
    private EditText zero;
    private EditText time1;
    private EditText time2;
    private EditText time3;
    private EditText time4;
    private EditText time5;
    private EditText cd1;
    private EditText cd2;
    private EditText cd3;
    private EditText cd4;
    private EditText cd5;
    private EditText fuwu1;
    private EditText fuwu2;
    private EditText fuwu3;
    private EditText fuwu4;
    private EditText fuwu5;
    TextView fabu;
    Dialog dialog;
    Dialog mDialog;
    /**
     * 1 while the activity switch is checked, 0 otherwise; it decides whether the dates are
     * validated and whether they are sent or replaced by "".
     */
    int open_activity = 0;
    /**
     * Filled from the "shopid" extra in initView and used for both the load request and the submit
     * request; getStringExtra yields null when the extra is absent.
     */
    String shop_id = "";
    String shop_type = "";
    LinearLayout see_time;
    TextView startime;
    TextView end_time_tex;
    LinearLayout openactivity;
    /**
     * Picked dates as "yyyy-MM-dd" strings; they stay empty until the picker confirms a date, and
     * the submit check relies on that to detect a missing choice.
     */
    String star_time = "";
    String end_time = "";
    /**
     * Tells the picker callback which field to write: 1 means the start date, any other value
     * means the end date.
     */
    int selecttime = 1;
    private TextView remark;
    private TextView staus;
    private EditText time6;
    private EditText cd6;
    private EditText fuwu6;

    @Override
    public void initView() {
        mUserAddress = (TextView) findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        title.setText("发布活动价格");

        // The intent extras must be read here, before the load request at the end of initView,
        // which uses shop_id.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");



        zero = findViewById(R.id.zero);
        jiuer = findViewById(R.id.jiuer);
        jiuwu = findViewById(R.id.jiuwu);
        jiuba = findViewById(R.id.jiuba);

        remark = findViewById(R.id.remark);
        staus = findViewById(R.id.staus);

        see_time = findViewById(R.id.see_time);
        startime = findViewById(R.id.startime);
        end_time_tex = findViewById(R.id.endtime);
        fabu = findViewById(R.id.fabu);
        openactivity = findViewById(R.id.openactivity);
        kuaic = findViewById(R.id.kuaic);
        kdk = findViewById(R.id.kdk);
        kcnumber = findViewById(R.id.kcnumber);
        manc = findViewById(R.id.manc);
        mdk = findViewById(R.id.mdk);
        mcnumber = findViewById(R.id.mcnumber);

        // Six rows of time range, charge fee and service fee; show_charge_price looks up the same
        // ids again when it fills them.
        time1 = findViewById(R.id.time1);
        cd1 = findViewById(R.id.cd1);
        fuwu1 = findViewById(R.id.fuwu1);

        time2 = findViewById(R.id.time2);
        cd2 = findViewById(R.id.cd2);
        fuwu2 = findViewById(R.id.fuwu2);

        time3 = findViewById(R.id.time3);
        cd3 = findViewById(R.id.cd3);
        fuwu3 = findViewById(R.id.fuwu3);

        time4 = findViewById(R.id.time4);
        cd4 = findViewById(R.id.cd4);
        fuwu4 = findViewById(R.id.fuwu4);

        time5 = findViewById(R.id.time5);
        cd5 = findViewById(R.id.cd5);
        fuwu5 = findViewById(R.id.fuwu5);

        time6 = findViewById(R.id.time6);
        cd6 = findViewById(R.id.cd6);
        fuwu6 = findViewById(R.id.fuwu6);


        ToggleButton toggleButton = findViewById(R.id.tb);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A ToggleButton flips its checked state before the click listener runs, so a
                // checked button here means the user has just switched the activity on.
                if (toggleButton.isChecked()) {
                    open_activity = 1;
                    openactivity.setVisibility(View.VISIBLE);

                } else {
                    open_activity = 0;
                    // Hiding the panel does not clear star_time or end_time; while the switch is
                    // off they are simply neither checked nor sent.
                    openactivity.setVisibility(View.GONE);
                }
            }
        });
        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the picker is built because the picker's callback reads it only when
                // the user confirms, routing the date to the start field.
                selecttime = 1;
                initCustomTimePicker();

            }
        });
        end_time_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttime = 2;
                initCustomTimePicker();

            }
        });

        findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first row is mandatory; rows two to six may be left blank.
                if (TextUtils.isEmpty(time1.getText().toString().trim())) {
                    ToastUtils.showWarning("请输入时间段");
                    return;
                }

                if (TextUtils.isEmpty(cd1.getText().toString().trim())) {
                    ToastUtils.showWarning("请输入充电费用");
                    return;
                }
                if (TextUtils.isEmpty(fuwu1.getText().toString().trim())) {
                    ToastUtils.showWarning("请输入服务费");
                    return;
                }
                // Date checks run only with the switch on; with it off, any dates picked earlier
                // are ignored.
                if(open_activity==1){
                if (TextUtils.isEmpty(star_time)) {
                    ToastUtils.showInfo("请选择活动开始时间");
                    return;
                }
                if (TextUtils.isEmpty(end_time)) {
                    ToastUtils.showInfo("请选择活动结束时间");
                    return;
                }
                // Same pattern as getTime, so strings produced by the picker parse back to the
                // start of the chosen day.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d1 = simpledateformat.parse(end_time);
                    Date d2 = simpledateformat.parse(star_time);
                    System.out.println("两个日期的差距：" + differentDaysByMillisecond(d2, d1));
                    // d2 is the start and d1 the end, so the span is end minus start in whole
                    // days. With the end eight days after the start the span is 8 and is rejected;
                    // seven days gives 7 and is accepted, so at most eight calendar days are
                    // covered.
                    if (differentDaysByMillisecond(d2, d1) > 7) {
                        ToastUtils.showInfo("活动时间不能超过7天请重新选择起止时间");
                        return;
                    }
                    // An end before the start gives a negative span, for example -1, and is
                    // rejected; start and end on the same day give 0 and pass.
                    if (differentDaysByMillisecond(d2, d1) < 0) {
                        ToastUtils.showInfo("活动时间不能小于0天请重新选择起止时间");
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
                try {
                    // All six objects are built every time, but only rows with a non-empty time
                    // range are put into the array.
                    JSONArray array = new JSONArray();

                    JSONObject object1 = new JSONObject();
                    object1.put("timeRange",time1.getText().toString().trim());
                    object1.put("chargefee",cd1.getText().toString().trim());
                    object1.put("servicefee",fuwu1.getText().toString().trim());

                    JSONObject object2 = new JSONObject();
                    object2.put("timeRange",time2.getText().toString().trim());
                    object2.put("chargefee",cd2.getText().toString().trim());
                    object2.put("servicefee",fuwu2.getText().toString().trim());


                    JSONObject object3 = new JSONObject();
                    object3.put("timeRange",time3.getText().toString().trim());
                    object3.put("chargefee",cd3.getText().toString().trim());
                    object3.put("servicefee",fuwu3.getText().toString().trim());

                    JSONObject object4 = new JSONObject();
                    object4.put("timeRange",time4.getText().toString().trim());
                    object4.put("chargefee",cd4.getText().toString().trim());
                    object4.put("servicefee",fuwu4.getText().toString().trim());

                    JSONObject object5 = new JSONObject();
                    object5.put("timeRange",time5.getText().toString().trim());
                    object5.put("chargefee",cd5.getText().toString().trim());
                    object5.put("servicefee",fuwu5.getText().toString().trim());

                    JSONObject object6 = new JSONObject();
                    object6.put("timeRange",time6.getText().toString().trim());
                    object6.put("chargefee",cd6.getText().toString().trim());
                    object6.put("servicefee",fuwu6.getText().toString().trim());


                    // The filter looks at the time range alone: a row with fees but no time range
                    // is dropped, and a row with a time range but blank fees is sent with empty
                    // strings. Order is kept without gaps, so if row three is blank, rows four to
                    // six become the third to fifth entries and reload into rows three to five.
                    if(!TextUtils.isEmpty(time1.getText().toString().trim())){
                        array.put(object1);
                    }
                    if(!TextUtils.isEmpty(time2.getText().toString().trim())){
                        array.put(object2);
                    }
                    if(!TextUtils.isEmpty(time3.getText().toString().trim())){
                        array.put(object3);
                    }
                    if(!TextUtils.isEmpty(time4.getText().toString().trim())){
                        array.put(object4);
                    }
                    if(!TextUtils.isEmpty(time5.getText().toString().trim())){
                        array.put(object5);
                    }
                    if(!TextUtils.isEmpty(time6.getText().toString().trim())){
                        array.put(object6);
                    }



                    Log.e("封装的时间价格",""+array.toString());
                    // The payload looks like [{"timeRange":"…","chargefee":"…","servicefee":"…"},
                    // …], with every value sent as a trimmed string. The start and end dates are
                    // sent as "" when the activity switch is off.
                    mPresenter.fabu_charge_price(shop_id, array.toString(), open_activity == 1 ? star_time : "", open_activity == 1 ? end_time : "", "0");

                } catch (JSONException e) {
                }




            }
        });

        // Loads the stored prices once the form is wired; the reply reaches show_charge_price,
        // which overwrites any text typed before it arrives.
        mPresenter.getcharge_price(shop_id, "0");
    }

    @Override
    public void initPresenter() {
        // The presenter receives this view and the Realm instance held by the base activity.
        mPresenter = new ChargeRcHdPresenter(this, mRealm);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_hd_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }

    }

    /**
     * Closes the screen; nothing entered is submitted.
     */
    public void doClick(View view) {
        finish();

    }

    private void addMarkerItems(List<ChargeBean> list) {

    }

    private void refresh() {
        // Restarts the location client held by the base activity; called from onMapLoaded.
        mClient.restart();
    }

    @Override
    public void isSosCreated(boolean isSuccess, String msg) {
        // The loading dialog is dismissed first so that both outcomes leave no spinner on screen.
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            ToastUtils.showSuccess(msg);
            // Opens the customer orders route, passing userId under the "customer_orders_userId"
            // key.
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(msg);
        }
    }

    @Override
    public void changeDetail(boolean result) {
        // Success shows a toast saying the change was submitted for review and closes the screen;
        // failure keeps the screen and the entered values so the user can submit again.
        if (result) {
            ToastUtils.showInfo("修改成功,已提交审核" );
            finish();
        }
        if (!result) {
            ToastUtils.showInfo("修改失败");
        }
    }

    @Override
    public void show_charge_price(ChargeHdBean data) {
        // A null reply leaves the form and the status text untouched.
        if (data != null) {

        // The remark is written only when present, so a null remark leaves the previous text.
        if(data.getRemark()!=null){
            remark.setText(data.getRemark());
        }
            // Status "0" to "3" map to pending review, approved, not approved and expired; any
            // other value leaves the status text unchanged.
            if (data.getStatus().equals("0")) {
                staus.setText("审核状态:待审核");
            } else if (data.getStatus().equals("1")) {
                staus.setText("审核状态:审核通过");
            } else if (data.getStatus().equals("2")) {
                staus.setText("审核状态:审核未通过");
            }

            else if (data.getStatus().equals("3")) {
                staus.setText("审核状态:已过期");
            }

            // These lookups return the same widgets initView already bound, so the fields keep
            // pointing at the rows on screen.
            time1 = findViewById(R.id.time1);
            cd1 = findViewById(R.id.cd1);
            fuwu1 = findViewById(R.id.fuwu1);

            time2 = findViewById(R.id.time2);
            cd2 = findViewById(R.id.cd2);
            fuwu2 = findViewById(R.id.fuwu2);

            time3 = findViewById(R.id.time3);
            cd3 = findViewById(R.id.cd3);
            fuwu3 = findViewById(R.id.fuwu3);

            time4 = findViewById(R.id.time4);
            cd4 = findViewById(R.id.cd4);
            fuwu4 = findViewById(R.id.fuwu4);

            time5 = findViewById(R.id.time5);
            cd5 = findViewById(R.id.cd5);
            fuwu5 = findViewById(R.id.fuwu5);

            time6 = findViewById(R.id.time6);
            cd6 = findViewById(R.id.cd6);
            fuwu6 = findViewById(R.id.fuwu6);
            // Entry i fills row i + 1, and entries after the sixth are ignored. Rows past the
            // list's length keep their existing text: a three-entry list fills rows one to three
            // and leaves rows four to six as they were.
            if (data.getChargingPriceList().size() > 0) {
                for (int i = 0; i < data.getChargingPriceList().size(); i++) {

                    if (i == 0) {
                        time1.setText(data.getChargingPriceList().get(0).getTimeRange());
                        cd1.setText(data.getChargingPriceList().get(0).getChargefee());
                        fuwu1.setText(data.getChargingPriceList().get(0).getServicefee());
                    }
                    if (i == 1) {
                        time2.setText(data.getChargingPriceList().get(1).getTimeRange());
                        cd2.setText(data.getChargingPriceList().get(1).getChargefee());
                        fuwu2.setText(data.getChargingPriceList().get(1).getServicefee());

                    }

                    if (i == 2) {
                        time3.setText(data.getChargingPriceList().get(2).getTimeRange());
                        cd3.setText(data.getChargingPriceList().get(2).getChargefee());
                        fuwu3.setText(data.getChargingPriceList().get(2).getServicefee());
                    }

                    if (i == 3) {
                        time4.setText(data.getChargingPriceList().get(3).getTimeRange());
                        cd4.setText(data.getChargingPriceList().get(3).getChargefee());
                        fuwu4.setText(data.getChargingPriceList().get(3).getServicefee());
                    }
                    if (i == 4) {
                        time5.setText(data.getChargingPriceList().get(4).getTimeRange());
                        cd5.setText(data.getChargingPriceList().get(4).getChargefee());
                        fuwu5.setText(data.getChargingPriceList().get(4).getServicefee());
                    }
                    if (i == 5) {
                        time6.setText(data.getChargingPriceList().get(5).getTimeRange());
                        cd6.setText(data.getChargingPriceList().get(5).getChargefee());
                        fuwu6.setText(data.getChargingPriceList().get(5).getServicefee());
                    }

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The base activity's teardown runs first, then the location client is stopped so it no
        // longer delivers updates.
        super.onDestroy();
        // 退出时销毁定位
        isFirstLoc = true;
        mClient.stop();
    }

    @Override
    public void onMapLoaded() {
        // The location client is restarted only after the map has finished loading.
        refresh();

    }

    /**
     * poi点击覆盖物
     */
    private class MyPoiOverlay extends PoiOverlay {

        /**
         * 构造函数
         *
         * @param baiduMap 该 PoiOverlay 引用的 BaiduMap 对象
         */
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Returning true tells the overlay that the click on the POI at this index has been
         * handled.
         */
        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            View view = ChargeRcHdActivity.this.getLayoutInflater().inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(ChargeRcHdActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }


            return true;
        }
    }

    /**
     * 两个时间相差天数
     *
     * @param date1 开始时间
     * @param date2 结束时间
     * @return 相差的整天数
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // One day is 86,400,000 ms, which fits in an int. Integer division truncates toward zero,
        // so 36 hours gives 1 and minus 36 hours gives -1. Between two midnights, a span shortened
        // by a one-hour clock shift, such as seven days minus one hour, truncates to 6.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    private void initCustomTimePicker() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        // The wheels are limited to dates from the start of 2020 through the 30th of December
        // 2030; the initial position is the current date.
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 30);
        // A new picker is built on every tap, so each opening starts at today's date rather than
        // at the last date picked.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // selecttime was set by the tapped field just before this picker was built, so the
                // date goes to that field's string and label.
                if (selecttime == 1) {
                    star_time = getTime(date);
                    startime.setText(getTime(date));
                } else {
                    end_time = getTime(date);
                    end_time_tex.setText(getTime(date));
                }
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel buttons, so the
                        // picker closes only through these two handlers.
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the wheels'
                                // current date, and dismiss then closes it. Cancel only dismisses,
                                // so the stored date stays as it was.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }

    private TimePickerView pvCustomTime;
    private TimePickerView pvTime;

    /**
     * Produces the "yyyy-MM-dd" strings that the submit handler parses back with the same pattern.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A received location is only logged as city, latitude and longitude; no field of the
            // activity is updated.
            if (location != null) {


                Log.e("OiL_: ", location.getCity() + "-" + location.getLatitude() + "-" + location.getLongitude());

            }
        }
    }
}
