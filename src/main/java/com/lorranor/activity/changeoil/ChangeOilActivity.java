/*
 * Lets a shop publish its daily prices for 0#, 92#, 95# and 98# fuel, optionally with a promotion
 * window given by a start and an end date. initView wires the inputs and then asks the presenter
 * for the shop's current prices, which come back through show_oil_price to pre-fill the fields and
 * show the review status. The publish button checks the four prices, and the two dates when the
 * promotion toggle is on, then passes everything to the presenter; the outcome arrives in
 * changeDetail. The date picker and the submit handler share the star_time, end_time, selecttime
 * and open_activity fields. Map and location callbacks restart, log or stop the location client
 * held by the base class, and the other map, list and click callbacks do nothing.
 */
package com.lorranor.activity.changeoil;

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

public class ChangeOilActivity extends BaseMapMvpActivity<ChangeOilPresenter> implements ChangeOilContract.View,
        AdapterView.OnItemClickListener, OnLimitClickListener, BaiduMap.OnMapClickListener,
        BaiduMap.OnMapLoadedCallback {


    @Override
    public int getLayoutId() {
        return R.layout.change_oil_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {


    }

    /**
     * Each EditText holds one price, as the validation toasts show: zero for 0#, jiuer for 92#,
     * jiuwu for 95# and jiuba for 98#.
     */
    private EditText zero,jiuer,jiuwu,jiuba;
    private TextView  remark ,title,staus;
    @Override
    public void initView() {
        mUserAddress = findViewById(R.id.rl_roadresucus_useraddress);
        title= findViewById(R.id.title);
        title.setText("发布日常油价");
        // The shop id comes from the "shopid" intent extra and is used for both the initial price
        // fetch and the submission; if the extra is absent, getStringExtra returns null and
        // replaces the "" default.
        shop_id=getIntent().getStringExtra("shopid");

        shop_type=getIntent().getStringExtra("shoptype");

        zero= findViewById(R.id.zero);
        jiuer= findViewById(R.id.jiuer);
        jiuwu= findViewById(R.id.jiuwu);
        jiuba= findViewById(R.id.jiuba);
        remark= findViewById(R.id.remark);
        staus= findViewById(R.id.staus);
        see_time = findViewById(R.id.see_time);
        startime= findViewById(R.id.startime);
        end_time_tex= findViewById(R.id.endtime);

        fabu= findViewById(R.id.fabu);
        openactivity= findViewById(R.id.openactivity);

        // open_activity starts at 0 to match an unchecked toggle, and the activity date section
        // only appears once the toggle is checked.
        see_time.setVisibility(View.GONE);
        open_activity=0;
        ToggleButton toggleButton=(ToggleButton) findViewById(R.id.tb);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag and the section's visibility change together, so the dates can only be
                // picked while the flag is 1.
                if(toggleButton.isChecked()){
                    open_activity=1;
                    openactivity.setVisibility(View.VISIBLE);
                }else{
                    open_activity=0;
                    openactivity.setVisibility(View.GONE);
                }
            }
        });

        startime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // selecttime must be set before the picker is built, because the shared selection
                // callback reads it to decide whether the chosen day fills the start field (1) or
                // the end field (2).
                selecttime=1;
                initCustomTimePicker();
            }
        });
        end_time_tex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selecttime=2;
                initCustomTimePicker();
            }
        });

       findViewById(R.id.fabu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The prices are checked in the order 0#, 92#, 95#, 98#, and the first empty one
                // stops the submission with a toast. The text is only checked for being empty, not
                // for being a number.
                if(TextUtils.isEmpty(zero.getText().toString().trim())){
                    ToastUtils.showInfo("请输入0#油价");
                    return;
                }

                if(TextUtils.isEmpty(jiuer.getText().toString().trim())){
                    ToastUtils.showInfo("请输入92#油价");
                    return;
                }

                if(TextUtils.isEmpty(jiuwu.getText().toString().trim())){
                    ToastUtils.showInfo("请输入95#油价");
                    return;
                }

                if(TextUtils.isEmpty(jiuba.getText().toString().trim())){
                    ToastUtils.showInfo("请输入98#油价");
                    return;
                }


                // The dates are required and range-checked only when the promotion is on.
                if(open_activity ==1){
                    if(TextUtils.isEmpty(star_time)){
                        ToastUtils.showInfo("请选择活动开始时间");
                        return;
                    }

                    if(TextUtils.isEmpty(end_time)){
                        ToastUtils.showInfo("请选择活动结束时间");
                        return;
                    }

                    // This uses the same pattern as getTime, so the strings written by the picker
                    // parse back to midnight of the chosen day.
                    SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");

                    Date endDate  = null;
                    try {
                        endDate  = fmtDate.parse(end_time);
                        Date startDate  = fmtDate.parse(star_time);
                        System.out.println("两个日期的差距："+differentDaysByMillisecond(startDate,endDate));
                        // Example: a start on day 1 and an end on day 9 differ by 8 × 86,400,000
                        // ms, which gives 8 and is rejected. An end on day 8 gives 7 and passes.
                        // The same day gives 0 and also passes.
                        if (differentDaysByMillisecond(startDate,endDate)>7) {
                            ToastUtils.showInfo("活动时间不能超过7天请重新选择起止时间");
                            return;
                        }
                        if(differentDaysByMillisecond(startDate,endDate)<0){
                            ToastUtils.showInfo("活动时间不能小于0天请重新选择起止时间");
                            return;
                        }
                    } catch (ParseException e) {
                        // If either date fails to parse, the exception is only printed and the
                        // submission still goes ahead.
                        e.printStackTrace();
                    }
                }

                String ordno0=zero.getText().toString().trim();
                String ordno1=jiuer.getText().toString().trim();
                String ordno2=jiuwu.getText().toString().trim();
                String ordno3=jiuba.getText().toString().trim();
                // The trimmed prices are passed in the order 92#, 95#, 98#, 0#, followed by the
                // shop id, both date strings and the promotion flag as "1" or "0".
                mPresenter.getchange_oil(ordno1,ordno2,ordno3,ordno0,shop_id,star_time,end_time,String.valueOf(open_activity));
            }
        });

        // The current prices are loaded as soon as the views are ready, with the literal "0"
        // passed as the shop type.
        mPresenter.getoilprice(shop_id,"0");

    }

    @Override
    public void initPresenter() {
        // 初始化Presenter
        mPresenter = new ChangeOilPresenter(this, mRealm);

    }


    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    /**
     * Restarts the location client inherited from the base activity; it is called once the map
     * reports that it has loaded.
     */
    private void refresh() {
        mClient.restart();
    }


    private ContentLoadingProgressBar mProgressBar;
    private TextView mUserAddress; //服务地
    private LatLng mLatLng;
    private boolean isFirstLoc = true;

    @Override
    public void onMapLoaded() {
        refresh();
    }


    private MyLocationListener mLocationListener = new MyLocationListener();
    /**
     * 位置监听器
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The location is only logged, with city, latitude and longitude, and nothing on
            // screen changes.
            if (location != null) {
                Log.e("OiL_: ", location.getCity()+ "-"+
                        location.getLatitude() + "-" + location.getLongitude());
            }
        }
    }


    Dialog dialog ;
    Dialog  mDialog;
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);

            getLayoutInflater().inflate(R.layout.poilocationdetail, null);

            dialog = new Dialog(ChangeOilActivity.this, R.style.dialog);

            if (dialog.isShowing()) {
                System.out.println("已经打开");
            }


            return true;
        }
    }







    /**
     * Closes the screen.
     */
    public void doClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }

    }


    private ClusterManager<MarkerCluster> mClusterManager;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy and stops the location client so that it no longer
        // delivers updates to this destroyed activity.
        isFirstLoc = true;
        mClient.stop();
    }



    @Override
    public void isSosCreated(boolean isCreated, String msg) {
        /**
         * 发起救援
         */
        LoadingDialog.dismiss(this);
        // The loading dialog is dismissed before either branch runs. On success the user is routed
        // to the customer orders page with userId under the key "customer_orders_userId";
        // otherwise only the server message is shown.
        if (isCreated) {
            ToastUtils.showSuccess(msg);
            Utils.intentIntoWithInt("customer_orders_userId", userId, "/customerorders/customer_orders_activity");

        } else {
            ToastUtils.showWarning(msg);
        }

    }


    private int userId;


    private void addMarkerItems(List<ChargeBean> panoramaBeanList) {


    }

    private void initLocation() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }




    LinearLayout fuwu;
    TextView fabu;
    PoiSearch mPoiSearch;

    private EditText mEtShopphone;


    TextView startime, end_time_tex;
    /**
     * The flag is sent to the server as the string "1" or "0".
     */
    int open_activity =0;// 1 开启0 关闭
    String shop_id="";
    String shop_type="";
      /**
       * These hold "yyyy-MM-dd" strings from the picker and stay empty until a day is chosen.
       * Turning the toggle off does not clear them, so earlier picks are still sent.
       */
      String star_time="";
    String end_time="";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    int selecttime =1;
    /**
     * Builds and shows a new year-month-day picker on every call, bounded by the range set below
     * and starting at today. Its custom layout's finish button delivers the selection, and the
     * cancel button just closes it.
     */
    private void initCustomTimePicker() {

        /**
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也是从0-11
         */

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, Calendar.DECEMBER, 30);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // This only sees the value selecttime had when the picker was built, which is the
                // field that was tapped.
                if(selecttime ==1){
                    star_time=getTime(date);
                    startime.setText(getTime(date));
                }else{
                    end_time=getTime(date);
                    end_time_tex.setText(getTime(date));
                }

        }
        })

                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to onTimeSelect before
                                // the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }

    private  TimePickerView pvTime, pvCustomTime;

    /**
     * 计算两个日期之间相差的天数
     */
    public static int differentDaysByMillisecond(Date date1,Date date2)
    {
        // Integer division truncates toward zero, so a gap of 1.5 days counts as 1, and an end
        // that is one day before the start gives -1. The divisor 86,400,000 fits in an int.
        int days = (int) ((date2.getTime()-date1.getTime())/(1000*3600*24));
        return days;
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示

        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Only the day is kept, so the time of day in the picked Date is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    @Override
    public void changeDetail(boolean success) {
       // On success the screen closes after the toast. On failure it stays open with the entered
       // values, so the user can resubmit.
       if(success ==true) {
           ToastUtils.showInfo("修改成功,已提交审核");
           finish();
       }

       if(success==false){
           ToastUtils.showInfo("修改失败");
       }

    }

    LinearLayout see_time;
    LinearLayout openactivity;
    @Override
    public void show_oil_price(OilPriceBean bean) {


            // A null result leaves the fields as they are. Each price is joined to "" to turn it
            // into text, whatever its numeric type.
            if(bean!=null){
                zero.setText(""+bean.getPrice0());
                jiuer.setText(""+bean.getPrice92());
                jiuwu.setText(""+bean.getPrice95());
                jiuba.setText(""+bean.getPrice98());
                // A null remark leaves the remark view as it is, and a status outside 0–3 leaves
                // the status text unchanged.
                if(bean.getRemark()!=null){
               remark.setText(bean.getRemark());
            }

                // 状态：0-刚申请，1-审核通过，2-审核未通过，3-已过期
                if(bean.getStatus().equals("0")){
                    staus.setText("审核状态:待审核");
                }else if(bean.getStatus().equals("1")){
                    staus.setText("审核状态:审核通过");
                }else if(bean.getStatus().equals("2")){

                    staus.setText("审核状态:审核未通过");
                }else if(bean.getStatus().equals("3")){
                    staus.setText("审核状态:已过期");
                }

        }

    }

}
