/*
 * Shows the details of one order, named by the orderNO intent extra, and lets a logged-in user ask
 * for a refund. initData asks the presenter for the detail. The reply arrives in showsuccess,
 * which fills the text and chooses visible views by order state. The cancel button sends the user
 * to login when no user id is set, otherwise it asks the presenter for a refund. The refund
 * outcome returns in TuiKuanTost, which closes the screen on success. initView must run before
 * initData, because initData writes to views that initView looks up.
 */
package com.lorranor.activity.carorderdetail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.R;
import com.lorranor.adapter.CarShopAdapter;
import com.lorranor.baselibs.bean.CarOrderDetailBean;
import com.lorranor.baselibs.bean.CarShopModel;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.utils.GetAppInfo;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarOrderDetailActivity extends BaseMapMvpActivity<CarOrderDetailPresenter>
        implements CarOrderDetailContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean isFirstLoc = true;
    private LatLng mLatLng;
    private TextView title;
    private TextView orderno;
    private TextView name;
    private TextView hecode;
    private TextView endtime;
    private TextView intro;
    private TextView cancleorder;
    String orderNo = "";
    private TextView biaoqian;
    private TextView guize;
    private TextView number;

    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private int pageNo = 1;

    CarShopAdapter recycleAdapter;
    SwipeMenuRecyclerView rlvStartRecrodView;
    SwipeRefreshLayout historyRefreshLy;
    ImageView nodata;
    TextView no_data;
    Dialog mDialog;
    Dialog dialog;
    LinearLayout hxm;

    List<CarShopModel.RecordsBean> mData;

    public CarOrderDetailActivity() throws ParseException {
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        orderno = findViewById(R.id.orderno);
        name = findViewById(R.id.name);
        hecode = findViewById(R.id.hecode);
        endtime = findViewById(R.id.endtime);
        intro = findViewById(R.id.intro);
        cancleorder = findViewById(R.id.cancleorder);
        hxm = findViewById(R.id.hxm);
        title.setText("订单详情");

        mData = new ArrayList<>();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra is passed unchanged to both the detail and the refund requests, so a missing
        // extra means both are sent with null.
        String data = intent.getStringExtra("orderNO");
        orderno.setText("订单号: " + data);
        mPresenter.getOrderDetail(data);
        findViewById(R.id.cancleorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A current user id of 0 counts as not logged in, so the login screen opens
                // instead of a refund request.
                if (GetAppInfo.getCurrentUserId() == 0) {
                    ToastUtils.showWarning("您还未登录，请先登录！");
                    Intent intent = new Intent();
                    intent.setClass(CarOrderDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    mPresenter.getTuiKuan(data);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_order_detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void initPresenter() {
        // The presenter receives this view and the Realm instance from the base activity.
        mPresenter = new CarOrderDetailPresenter(this, mRealm);
    }

    /**
     * Closes the screen whatever view triggered it.
     */
    public void doClick(View view) {
        finish();
    }

    @Override
    public void showsuccess(CarOrderDetailBean bean) {
        name.setText(bean.getName());
        hecode.setText(bean.getPayCode() + "");
        // Order state 1 splits on the inner state: 1 shows a used label, any other value shows an
        // unused label with the formatted expiration time.
        if (bean.getOrderState() == 1) {
            if (bean.getState() == 1)
                endtime.setText("状态:已使用");
            else
                endtime.setText("状态:未使用" + "--" + "过期时间:" + timeStamp2Date(bean.getExpirationTime() + ""));
        }

        // States 2, 3 and 4 each hide the intro, the code row and the status line, and disable the
        // cancel button with a label for that state; other states leave the layout as it was set
        // up.
        if (bean.getOrderState() == 2) {
            intro.setVisibility(View.GONE);
            hxm.setVisibility(View.GONE);
            endtime.setVisibility(View.GONE);
            cancleorder.setText("已取消支付");
            cancleorder.setEnabled(false);
        }
        if (bean.getOrderState() == 3) {
            intro.setVisibility(View.GONE);
            hxm.setVisibility(View.GONE);
            endtime.setVisibility(View.GONE);
            cancleorder.setText("退款中");
            cancleorder.setEnabled(false);
        }
        if (bean.getOrderState() == 4) {
            intro.setVisibility(View.GONE);
            hxm.setVisibility(View.GONE);
            endtime.setVisibility(View.GONE);
            cancleorder.setText("已退款");
            cancleorder.setEnabled(false);
        }

        // The intro text is set in every state, even when the view was hidden above.
        intro.setText(bean.getIntro());
    }

    @Override
    public void TuiKuanTost(int state, String msg) {
        if (state == 1) {
            ToastUtils.showInfo(msg);
            finish();
        } else {
            ToastUtils.showInfo(msg);
        }

    }

    /*时间戳转换*/
    public static String timeStamp2Date(String timestamp) {
        long time = Long.parseLong(timestamp);
        //设定日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = dateFormat.format(time);
        try {
            Date date = dateFormat.parse(dateString);
            String toDate = dateFormat.format(date);
            return toDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
