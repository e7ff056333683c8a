/*
 * Lets a shop publish time-of-day charging prices with an optional dated promotion window, and
 * shows its current submission and review status. initView reads the shop id from the launching
 * intent and binds six rows of time range, charging fee and service fee fields. It wires the
 * toggle and the date pickers, then asks the presenter for the current prices, which come back
 * through show_charge_price to fill the rows. The publish button checks the first row and, while
 * the toggle is on, the date span; it then packs the non-empty rows into a JSON array for the
 * presenter. The two date labels share selecttime so the single picker callback knows whether to
 * set star_time or end_time, and the map and lifecycle hooks restart or stop the inherited
 * location client.
 */
package com.lorranor.activity.chargeactivity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.PoiOverlay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeHdActivity extends BaseMapMvpActivity<ChargeHdPresenter> implements ChargeHdContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {
    Dialog mDialog;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    LinearLayout fuwu;
    PoiSearch mPoiSearch;
    /**
     * Set back to true in onDestroy; no code in this class reads it.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private MyLocationListener mLocationListener = new MyLocationListener();
    private ContentLoadingProgressBar mProgressBar;
    private TextView mUserAddress;
    LinearLayout openactivity, see_time;
    private EditText mEtShopname;
    private EditText mEtShopphone;
    Dialog dialog;
    private int userId;
    private TextView title;
    /**
     * Row N of the price table is timeN, cdN and fuwuN; publishing and show_charge_price both
     * index rows one to six in that order.
     */
    private EditText kuaic, time1, cd1, fuwu1, time2, cd2, time3, cd3, time4, cd4, time5, cd5, time6, cd6, fuwu2, fuwu3, fuwu4, fuwu5, fuwu6;
    TextView fabu, end_time_tex, startime;
    private TextView remark, staus;
    private EditText manc, kcnumber, kdk, mdk, mcnumber, zero, jiuer, jiuwu, jiuba, shop_phone;
    private EditText huodong;

    @Override
    public int getLayoutId() {
        return R.layout.charge_hd_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }


    @Override
    public void initView() {
        mUserAddress = (TextView) findViewById(R.id.rl_roadresucus_useraddress);

        title = (TextView) findViewById(R.id.title);
        title.setText("发布活动价格");
        // getStringExtra returns null when the extra is absent, which replaces the empty default;
        // the same id is used for loading and publishing.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");
        zero = (EditText) this.findViewById(R.id.zero);

        jiuer = (EditText) findViewById(R.id.jiuer);
        jiuwu = (EditText) findViewById(R.id.jiuwu);
        jiuba = (EditText) findViewById(R.id.jiuba);
        remark = (TextView) findViewById(R.id.remark);
        staus = (TextView) findViewById(R.id.staus);
        see_time = (LinearLayout) findViewById(R.id.see_time);
        startime = (TextView) findViewById(R.id.startime);
        end_time_tex = (TextView) findViewById(R.id.endtime);
        fabu = findViewById(R.id.fabu);
        openactivity = findViewById(R.id.openactivity);
        kuaic = findViewById(R.id.kuaic);
        kdk = findViewById(R.id.kdk);
        kcnumber = findViewById(R.id.kcnumber);
        manc = findViewById(R.id.manc);
        mdk = findViewById(R.id.mdk);
        mcnumber = findViewById(R.id.mcnumber);
        time1 = (EditText) findViewById(R.id.time1);
        cd1 = (EditText) findViewById(R.id.cd1);
        fuwu1 = (EditText) findViewById(R.id.fuwu1);
        time2 = (EditText) findViewById(R.id.time2);
        cd2 = (EditText) findViewById(R.id.cd2);
        fuwu2 = (EditText) findViewById(R.id.fuwu2);
        time3 = (EditText) findViewById(R.id.time3);
        cd3 = (EditText) findViewById(R.id.cd3);
        fuwu3 = (EditText) findViewById(R.id.fuwu3);
        time4 = (EditText) findViewById(R.id.time4);
        cd4 = (EditText) findViewById(R.id.cd4);
        fuwu4 = (EditText) findViewById(R.id.fuwu4);
        time5 = (EditText) findViewById(R.id.time5);
        cd5 = (EditText) findViewById(R.id.cd5);
        fuwu5 = (EditText) findViewById(R.id.fuwu5);
        time6 = (EditText) findViewById(R.id.time6);
        cd6 = (EditText) findViewById(R.id.cd6);
        fuwu6 = (EditText) findViewById(R.id.fuwu6);
        // Shown at start to match open_activity's default of 1.
        openactivity.setVisibility(View.VISIBLE);
        ToggleButton toggleButton = (ToggleButton) findViewById(R.id.tb);
        //为ToggleButton添加监听事件
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查ToggleButton 的状态
                if (toggleButton.isChecked()) {
                    open_activity = 1;
                    openactivity.setVisibility(View.VISIBLE);
                } else {
                    openactivity.setVisibility(View.GONE);

                    open_activity = 0;

                }
            }
        });

        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tells the shared picker callback to write the start date; the picker is rebuilt
                // on every tap.
                selecttime = 1;
                initCustomTimePicker();
            }
        });


        end_time_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than 1 makes the picker callback write the end date.
                selecttime = 2;
                initCustomTimePicker();
            }
        });

        findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only row one is required; rows two to six may stay blank and are then left out
                // of the array.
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
                // Dates are validated only while the toggle is on. When it is off, empty dates are
                // sent instead of star_time and end_time.
                if (open_activity == 1) {
                    if (TextUtils.isEmpty(star_time)) {
                        ToastUtils.showInfo("请选择活动开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(end_time)) {
                        ToastUtils.showInfo("请选择活动结束时间");
                        return;
                    }
                    // Same pattern getTime writes, so the strings the picker stored parse back to
                    // midnight dates.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date endData = sdf.parse(end_time);
                        Date startData = sdf.parse(star_time);
                        System.out.println("两个日期的差距：" + differentDaysByMillisecond(startData, endData));
                        // Span in whole days from start to end: start day 1 and end day 8 gives 7
                        // and passes, end day 9 gives 8 and is rejected, and an end before the
                        // start gives a negative value caught by the next check. A span of 0, same
                        // start and end day, passes.
                        if (differentDaysByMillisecond(startData, endData) > 7) {
                            ToastUtils.showInfo("活动时间不能超过7天请重新选择起止时间");
                            return;
                        }
                        if (differentDaysByMillisecond(startData, endData) < 0) {
                            ToastUtils.showInfo("活动时间不能小于0天请重新选择起止时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // All six objects are built, but each is appended only if its trimmed time
                    // range is non-empty, in row order. With rows 1, 2 and 4 filled, the array
                    // holds three entries, from rows 1, 2 and 4, with no gap.
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object1down = new JSONObject();
                    object1down.put("timeRange", time1.getText().toString().trim());
                    object1down.put("chargefee", cd1.getText().toString().trim());
                    object1down.put("servicefee", fuwu1.getText().toString().trim());

                    JSONObject object2down = new JSONObject();
                    object2down.put("timeRange", time2.getText().toString().trim());
                    object2down.put("chargefee", cd2.getText().toString().trim());
                    object2down.put("servicefee", fuwu2.getText().toString().trim());

                    JSONObject object3down = new JSONObject();
                    object3down.put("timeRange", time3.getText().toString().trim());
                    object3down.put("chargefee", cd3.getText().toString().trim());
                    object3down.put("servicefee", fuwu3.getText().toString().trim());

                    JSONObject object4down = new JSONObject();
                    object4down.put("timeRange", time4.getText().toString().trim());
                    object4down.put("chargefee", cd4.getText().toString().trim());
                    object4down.put("servicefee", fuwu4.getText().toString().trim());

                    JSONObject object5down = new JSONObject();
                    object5down.put("timeRange", time5.getText().toString().trim());
                    object5down.put("chargefee", cd5.getText().toString().trim());
                    object5down.put("servicefee", fuwu5.getText().toString().trim());

                    JSONObject object6down = new JSONObject();
                    object6down.put("timeRange", time6.getText().toString().trim());
                    object6down.put("chargefee", cd6.getText().toString().trim());
                    object6down.put("servicefee", fuwu6.getText().toString().trim());
                    if (!TextUtils.isEmpty(time1.getText().toString().trim())) {
                        jsonArray.put(object1down);
                    }
                    if (!TextUtils.isEmpty(time2.getText().toString().trim())) {
                        jsonArray.put(object2down);
                    }
                    if (!TextUtils.isEmpty(time3.getText().toString().trim())) {
                        jsonArray.put(object3down);
                    }if (!TextUtils.isEmpty(time4.getText().toString().trim())) {
                        jsonArray.put(object4down);
                    }if (!TextUtils.isEmpty(time5.getText().toString().trim())) {
                        jsonArray.put(object5down);
                    }if (!TextUtils.isEmpty(time6.getText().toString().trim())) {
                        jsonArray.put(object6down);
                    }

                    Log.e("封装的时间价格", jsonArray.toString() + "");
                    // Dates are sent only while the toggle is on; the trailing "1" is the same
                    // literal passed to getcharge_price when loading. The presenter's result
                    // arrives through its View callbacks.
                    mPresenter.fabu_charge_price(shop_id, jsonArray.toString(), open_activity == 1 ? star_time : "", open_activity == 1 ? end_time : "", "1");
                } catch (JSONException e) {
                }

            }
        });
        // Runs at the end of setup so the reply can fill fields that are already bound; the result
        // comes back through show_charge_price.
        mPresenter.getcharge_price(shop_id, "1");
    }

    @Override
    public void initData() {
        // Kept for isSosCreated, which passes it on when navigating to the customer orders screen.
        userId = GetAppInfo.getCurrentUserId();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // mRealm is inherited from the base activity and handed to the presenter with this view.
        mPresenter = new ChargeHdPresenter(this, mRealm);
    }

    /**
     * Closes the screen whichever view is passed in.
     */
    public void doClick(View view) {
        finish();
    }


    private void refresh() {
        // Restarts the inherited location client; onMapLoaded calls it once the map has finished
        // loading.
        mClient.restart();
    }


    private void addMarkerItems(List<ChargeBean> mPortBeanList) {
    }

    private void initLocation() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Overlay whose POI taps first run the base overlay handling, then inflate the detail layout
     * and create a dialog.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // The base handling runs first; returning true then reports the tap as consumed.
            super.onPoiClick(index);
            LayoutInflater inflater = getLayoutInflater();
            inflater.inflate(R.layout.poilocationdetail, null);
            dialog = new Dialog(ChargeHdActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }
            return true;
        }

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
        // Defers the location restart until the map is ready.
        refresh();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private LatLng mLatLng;

    @Override
    public void isSosCreated(boolean isSuccess, String desc) {
        // The loading dialog is dismissed before either outcome, so it never outlives the reply.
        LoadingDialog.dismiss(this);
        if (isSuccess) {
            ToastUtils.showSuccess(desc);
            // On success, opens the customer orders route with the current user's id under the key
            // "customer_orders_userId".
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(desc);
        }
    }

    private ClusterManager<MarkerCluster> mClusterManager;

    /**
     * Logs the city and coordinates of each fix; null fixes are ignored.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                Log.e("OiL_: ", bdLocation.getCity() + "-" + bdLocation.getLatitude() + "-" + bdLocation.getLongitude());
            }
        }
    }


    @Override
    public void changeDetail(boolean ishanle) {
        // On success the screen closes after the toast; on failure it stays open so the user can
        // edit and resend.
        if (ishanle) {
            ToastUtils.showInfo("修改成功,已提交审核");
            finish();
        }
        if (!ishanle) {
            ToastUtils.showInfo("修改失败");
        }


    }

    @Override
    public void show_charge_price(ChargeHdBean chargeBean) {
        if (chargeBean != null) {
            if (chargeBean.getRemark() != null) {
                remark.setText(chargeBean.getRemark());
            }
            if (chargeBean.getStatus().equals("0")) {
                staus.setText("审核状态:待审核");
            } else if (chargeBean.getStatus().equals("1")) {
                staus.setText("审核状态:审核通过");
            } else if (chargeBean.getStatus().equals("2")) {
                staus.setText("审核状态:审核未通过");
            } else if (chargeBean.getStatus().equals("3")) {
                staus.setText("审核状态:已过期");
            }
            // Same ids as in initView, so these lookups return the views already bound there.
            time1 = (EditText) findViewById(R.id.time1);
            cd1 = (EditText) findViewById(R.id.cd1);
            fuwu1 = (EditText) findViewById(R.id.fuwu1);
            time2 = (EditText) findViewById(R.id.time2);
            cd2 = (EditText) findViewById(R.id.cd2);
            fuwu2 = (EditText) findViewById(R.id.fuwu2);

            time3 = (EditText) findViewById(R.id.time3);
            cd3 = (EditText) findViewById(R.id.cd3);
            fuwu3 = (EditText) findViewById(R.id.fuwu3);
            time4 = (EditText) findViewById(R.id.time4);
            cd4 = (EditText) findViewById(R.id.cd4);
            fuwu4 = (EditText) findViewById(R.id.fuwu4);
            time5 = (EditText) findViewById(R.id.time5);
            cd5 = (EditText) findViewById(R.id.cd5);
            fuwu5 = (EditText) findViewById(R.id.fuwu5);
            time6 = (EditText) findViewById(R.id.time6);
            cd6 = (EditText) findViewById(R.id.cd6);
            fuwu6 = (EditText) findViewById(R.id.fuwu6);
            // Entry i fills row i + 1. Entries beyond the sixth are ignored, and with fewer
            // entries the remaining rows keep their current text; an empty list leaves every row
            // as it is.
            if (chargeBean.getChargingPriceList().size() > 0) {
                for (int i = 0; i < chargeBean.getChargingPriceList().size(); i++) {
                    if (i == 0) {
                        time1.setText(chargeBean.getChargingPriceList().get(0).getTimeRange());
                        cd1.setText(chargeBean.getChargingPriceList().get(0).getChargefee());
                        fuwu1.setText(chargeBean.getChargingPriceList().get(0).getServicefee());
                    }
                    if (i == 1) {
                        time2.setText(chargeBean.getChargingPriceList().get(1).getTimeRange());
                        cd2.setText(chargeBean.getChargingPriceList().get(1).getChargefee());
                        fuwu2.setText(chargeBean.getChargingPriceList().get(1).getServicefee());
                    }
                    if (i == 2) {
                        time3.setText(chargeBean.getChargingPriceList().get(2).getTimeRange());
                        cd3.setText(chargeBean.getChargingPriceList().get(2).getChargefee());
                        fuwu3.setText(chargeBean.getChargingPriceList().get(2).getServicefee());
                    }
                    if (i == 3) {
                        time4.setText(chargeBean.getChargingPriceList().get(3).getTimeRange());
                        cd4.setText(chargeBean.getChargingPriceList().get(3).getChargefee());
                        fuwu4.setText(chargeBean.getChargingPriceList().get(3).getServicefee());
                    }
                    if (i == 4) {
                        time5.setText(chargeBean.getChargingPriceList().get(4).getTimeRange());
                        cd5.setText(chargeBean.getChargingPriceList().get(4).getChargefee());
                        fuwu5.setText(chargeBean.getChargingPriceList().get(4).getServicefee());
                    }
                    if (i == 5) {
                        time6.setText(chargeBean.getChargingPriceList().get(5).getTimeRange());
                        cd6.setText(chargeBean.getChargingPriceList().get(5).getChargefee());
                        fuwu6.setText(chargeBean.getChargingPriceList().get(5).getServicefee());
                    }
                }
            }
        }
    }

    /**
     * Starts at 1, matching the promotion panel that initView makes visible.
     */
    int open_activity = 1;
    String shop_id = "", shop_type = "";
    /**
     * Empty until a date is picked; once set, each holds a yyyy-MM-dd string from getTime.
     */
    String star_time = "", end_time = "";

    /**
     * Divides the millisecond difference by 86,400,000, the number of milliseconds in a day, and
     * truncates toward zero. Two midnights seven days apart give 604,800,000 / 86,400,000 = 7.
     * date2 before date1 gives a negative count.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        return (int) ((date2.getTime() - date1.getTime()) / (1000 * 24 * 60 * 60));
    }

    /**
     * Shared state between the two date labels and the picker callback: 1 means start date,
     * anything else means end date.
     */
    int selecttime = 1;

    private TimePickerView pvTime;
    private TimePickerView pvCustomTime;

    /**
     * Builds a new picker on each call, stores it in pvCustomTime and shows it. Only the year,
     * month and day wheels are enabled, the initial selection is the current moment, and the
     * choice is limited to the range between startDate and endDate. The custom layout's buttons
     * refer to pvCustomTime, which is already assigned by the time they can be tapped, because
     * build returns before show.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 30);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调


                // The formatted date is both stored for publishing and shown on the matching
                // label.
                if (selecttime == 1) {
                    star_time = getTime(date);
                    startime.setText(getTime(date));

                } else {
                    end_time = getTime(date);
                    end_time_tex.setText(getTime(date));
                }

            }
        })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D) //设置分割线的颜色

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Views come from the custom picker layout passed in by the builder.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onTimeSelect with the current wheel value, and
                                // only then is the picker dismissed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only dismisses, so any previously chosen date and label
                                // stay unchanged.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .build();
        pvCustomTime.show();
    }


    /**
     * Logs the chosen millis and returns the date as yyyy-MM-dd, the pattern the publish handler
     * parses back.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, then the inherited location client is stopped.
        super.onDestroy();
        // 退出时销毁定位
        isFirstLoc = true;
        mClient.stop();

    }


}
