/*
 * Lets a shop submit its prices for four fuel grades, with an optional promotion window of start
 * and end dates, on top of a map-based base activity. initView reads the shop id and type from the
 * intent and wires the toggle, the two date fields and the submit button. It then asks the
 * presenter for the current prices, which come back through show_oil_price. The submit handler
 * checks the form and hands every value to the presenter, and the outcome arrives in changeDetail.
 * The date picker and the submit check share star_time, end_time and selecttime, and both use the
 * yyyy-MM-dd pattern, so picked strings parse back exactly.
 */
package com.lorranor.activity.changehdoil;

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
import com.lorranor.baselibs.bean.OilPriceBean;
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

/**
 * Serves as the contract's View and as listener for list items, limited clicks, map clicks and map
 * loading, though several of those callbacks do nothing here.
 */
public class ChangeHdOilActivity extends BaseMapMvpActivity<ChangeOilPresenter> implements ChangeOilContract.View, AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback {

    /**
     * Inputs for the 0#, 92#, 95# and 98# prices, in that order; the submit handler reads each one
     * trimmed.
     */
    private EditText zero;
    private EditText jiuer;
    private EditText jiuwu;
    private EditText jiuba;
    private EditText mEtShopphone;
    private LatLng mLatLng;
    private TextView mUserAddress;
    private ContentLoadingProgressBar mProgressBar;
    TextView tips;
    private TextView remark;
    private boolean isFirstLoc = true;
    private ClusterManager<MarkerCluster> mClusterManager;
    LinearLayout fuwu;
    /**
     * Its callback only logs the city and coordinates of each non-null location.
     */
    private MyLocationListener mLocationListener = new MyLocationListener();
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    PoiSearch mPoiSearch;
    LinearLayout openactivity;
    private TimePickerView pvTime, pvCustomTime;

    /**
     * 1 while the promotion is on and 0 while it is off; it gates the date checks on submit and is
     * sent as the last argument of getchange_oil.
     */
    int open_activity = 1;
    String shop_id = "";
    String shop_type = "";
    /**
     * Set only by the picker callback, as yyyy-MM-dd; they stay empty until a date is picked, even
     * after show_oil_price fills the matching text views.
     */
    String star_time = "";
    String end_time = "";
    private TextView title;
    TextView startime;
    /**
     * Chooses the field that the next picker result goes to: 1 means start, and any other value
     * means end.
     */
    int selecttime = 1;
    Dialog mDialog;
    TextView end_time_tex;
    private TextView staus;
    LinearLayout see_time;
    private int userId;
    TextView fabu;

    @Override
    public void initView() {
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title = findViewById(R.id.title);
        title.setText("发布活动油价");
        // Missing extras leave these null; shop_id is passed unchanged to both presenter calls.
        shop_id = getIntent().getStringExtra("shopid");
        shop_type = getIntent().getStringExtra("shoptype");

        zero = findViewById(R.id.zero);
        jiuer = findViewById(R.id.jiuer);
        jiuwu = findViewById(R.id.jiuwu);
        jiuba = findViewById(R.id.jiuba);
        tips = findViewById(R.id.tips);
        remark = findViewById(R.id.remark);
        staus = findViewById(R.id.staus);
        see_time = findViewById(R.id.see_time);
        startime = findViewById(R.id.startime);
        end_time_tex = findViewById(R.id.endtime);
        fabu = findViewById(R.id.fabu);

        openactivity = findViewById(R.id.openactivity);
        // Starts with the tips and promotion panel visible so the screen matches open_activity =
        // 1, the same state as the toggle's checked branch.
        tips.setVisibility(View.VISIBLE);
        open_activity = 1;
        openactivity.setVisibility(View.VISIBLE);
        final ToggleButton toggleButton = findViewById(R.id.tb);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped when onClick runs, so isChecked gives the new
                // state.
                boolean isChecked = toggleButton.isChecked();
                if (isChecked) {
                    open_activity = 1;
                    openactivity.setVisibility(View.VISIBLE);
                } else {
                    open_activity = 0;
                    openactivity.setVisibility(View.GONE);
                }
            }
        });
        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the picker is built, because the picker's callback reads it
                // when a date is confirmed.
                selecttime = 1;
                initCustomTimePicker();
            }
        });
        end_time_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecttime = 2;
                initCustomTimePicker();
            }
        });
        findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first empty price, so one tap shows at most
                // one toast; values are not checked as numbers here.
                if (TextUtils.isEmpty(zero.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入0#油价");
                    return;
                }
                if (TextUtils.isEmpty(jiuer.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入92#油价");
                    return;
                }
                if (TextUtils.isEmpty(jiuwu.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入95#油价");
                    return;
                }
                if (TextUtils.isEmpty(jiuba.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入98#油价");
                    return;
                }
                // Dates are checked only while the promotion is on; when it is off, star_time and
                // end_time are sent as they are, possibly empty.
                if (open_activity == 1) {
                    if (TextUtils.isEmpty(star_time)) {
                        ToastUtils.showInfo("请选择活动开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(end_time)) {
                        ToastUtils.showInfo("请选择活动结束时间");
                        return;
                    }
                    // Both strings come from getTime with this same pattern, so they parse to
                    // local midnight. With a start on the 5th, an end on the 12th gives 7 and
                    // passes, the 13th gives 8 and is rejected, and an end before the start gives
                    // a negative value and is rejected; the same day gives 0 and passes.
                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date dt1 = myFmt.parse(end_time);
                        Date dt2 = myFmt.parse(star_time);
                        System.out.println("两个日期的差距：" + differentDaysByMillisecond(dt2, dt1));
                        if (differentDaysByMillisecond(dt2, dt1) > 7) {
                            ToastUtils.showInfo("活动时间不能超过7天请重新选择起止时间");
                            return;
                        }
                        if (differentDaysByMillisecond(dt2, dt1) < 0) {
                            ToastUtils.showInfo("活动时间不能小于0天请重新选择起止时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                String price0 = zero.getText().toString().trim();
                String price92 = jiuer.getText().toString().trim();
                String price95 = jiuwu.getText().toString().trim();
                String price98 = jiuba.getText().toString().trim();

                // Argument order is 92, 95, 98, 0 to match the presenter signature, not the order
                // in which the fields were checked.
                mPresenter.getchange_oil(price92, price95, price98, price0, shop_id, star_time, end_time, String.valueOf(open_activity));
            }
        });
        // Loads the shop's current prices; "1" is passed through unchanged.
        mPresenter.getoilprice(shop_id, "1");

    }

    @Override
    public void show_oil_price(OilPriceBean data) {
        // A null result leaves the form as it is.
        if (data != null) {
            // Appending "" turns each price value into text whatever its type.
            zero.setText(data.getPrice0() + "");
            jiuer.setText(data.getPrice92() + "");
            jiuwu.setText(data.getPrice95() + "");
            jiuba.setText(data.getPrice98() + "");
            // Only the labels are filled; star_time and end_time stay as they were, so submitting
            // with the promotion on still needs both dates picked.
            startime.setText(data.getPriceStart());
            end_time_tex.setText(data.getPriceStop());
            if (data.getRemark() != null) {
                remark.setText(data.getRemark());
            }
            // Status values "0" to "3" each pick an approval-status label; any other value leaves
            // the label's previous text.
            if (data.getStatus().equals("0")) {
                staus.setText("审核状态:待审核");
            } else if (data.getStatus().equals("1")) {
                staus.setText("审核状态:审核通过");
            } else if (data.getStatus().equals("2")) {
                staus.setText("审核状态:审核未通过");
            } else if (data.getStatus().equals("3")) {
                staus.setText("审核状态:已过期");
            }

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        // mRealm is passed on to the presenter, which stores it.
        mPresenter = new ChangeOilPresenter(this, mRealm);
    }

    @Override
    public void initListener() {

    }

    /**
     * Closes the screen whatever view is passed in.
     */
    public void doClick(View view) {
        finish();
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Restarts mClient; onMapLoaded calls this once the map is ready.
     */
    private void refresh() {
        mClient.restart();
    }

    @Override
    public void changeDetail(boolean b) {
        // On success it toasts and closes the screen; on failure it toasts and stays open so the
        // entries can be corrected.
        if (b) {
            ToastUtils.showInfo("修改成功,已提交审核");
            finish();
        }
        if (!b) {
            ToastUtils.showInfo("修改失败");
        }

    }

    /**
     * Whole days from date1 to date2, found as the millisecond difference divided by 86,400,000
     * and cut toward zero, so partial days are dropped and an earlier date2 gives a negative
     * result. The divisor fits in an int, and the subtraction happens in long before the cast.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePicker() {
        // A new picker is built on every tap, starting at today's date and showing only the year,
        // month and day wheels.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Picks are limited to dates from 2020-01-01 to 2030-12-30.
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 30);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(ChangeHdOilActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Sends the formatted date to both the field and its label, so the value shown is
                // the value submitted.
                if (selecttime == 1) {
                    star_time = getTime(date);
                    startime.setText(getTime(date));
                } else {
                    end_time = getTime(date);
                    end_time_tex.setText(getTime(date));
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onTimeSelect with the date on the wheels, and only then
                        // is the picker closed.
                        pvCustomTime.returnData();

                        pvCustomTime.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling closes the picker without the callback, so both dates keep
                        // their earlier values.
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false).setDividerColor(0xff24ad9d).build();
        pvCustomTime.show();
    }

    /**
     * Formats the date as yyyy-MM-dd, the same pattern the submit handler parses, so the time of
     * day is dropped.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the first-location flag and stops mClient after the base teardown.
        isFirstLoc = true;
        mClient.stop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onMapLoaded() {
        // The location client is restarted only after the map has finished loading.
        refresh();
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Does nothing with the point of interest and returns false.
        return false;
    }

    /**
     * A map overlay whose point-of-interest click builds a detail dialog in the dialog field and
     * reports the click as handled.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);
            getLayoutInflater().inflate(R.layout.poilocationdetail, null);
            // The new dialog is not shown here, so isShowing is false right after it is built.
            dialog = new Dialog(ChangeHdOilActivity.this, R.style.dialog);
            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }
            return true;
        }
    }

    Dialog dialog;

    /**
     * Logs the city, latitude and longitude of each location it receives and does nothing else
     * with them.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.e("OiL_: ", location.getCity() + "-" + location.getLatitude() + "-" + location.getLongitude());
            }
        }
    }


    @Override
    public void isSosCreated(boolean isCreated, String msg) {
        // Clears the loading dialog first, then toasts msg as success or warning.
        LoadingDialog.dismiss(this);
        if (isCreated) {
            ToastUtils.showSuccess(msg);
            // Passes userId under the key customer_orders_userId to the customer orders route.
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");
        } else {
            ToastUtils.showWarning(msg);
        }
    }


    @Override
    public int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.change_oil_layout;
    }

    private void initLocation() {

    }

    private void addMarkerItems(List<ChargeBean> chargeBeans) {

    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }
}
