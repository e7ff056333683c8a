/*
 * Shows one activity's details and offers a goqiandao button for one kind of activity. initView
 * reads two ids from the launching Intent and asks the presenter for the details. The presenter
 * later calls ShowDetail, which fills the text views and the picture. The button checks the
 * current user when clicked and sends them either to login or to the next screen. A location
 * client, mClient, comes from the base class: refresh restarts it and onDestroy stops it.
 */
package com.lorranor.activity.avtivitydetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bumptech.glide.Glide;
import com.lorranor.R;
import com.lorranor.activity.taobaoactivity.TaoBaoActivity;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.ActivityDetailBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.ui.activity.login.LoginActivity;
import com.lorranor.utils.GetAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityDetailActivity extends BaseMapMvpActivity<ActivityDetailPresenter>  implements ActivityDetailContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {

    Dialog dialog;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean isFirstLoc = true; // 是否首次定位
    private ContentLoadingProgressBar mProgressBar;
    private TextView title;
    TextView title_tv;
    TextView stat_time;
    TextView end_time;
    TextView activity_detail;
    TextView address;
    ImageView ac_image;
    private int userId;
    LinearLayout goqiandao;
    String activity_id="";
    /**
     * Replaced in initView by the "huodong_id" extra; it decides whether the goqiandao button is
     * shown, and it is the value the next screen receives.
     */
    String huodong_id="2";
    Dialog mDialog;
    private LatLng mLatLng;
    PoiSearch mPoiSearch;
    private ClusterManager<MarkerCluster> mClusterManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        title=(TextView)findViewById(R.id.title);
        title.setText("活动详情");
        title_tv=(TextView)findViewById(R.id.showTitle);
        stat_time=(TextView)findViewById(R.id.start);
        end_time=(TextView)findViewById(R.id.fit_end);
        activity_detail=(TextView)findViewById(R.id.activity);
        address=(TextView)findViewById(R.id.address);
        ac_image=(ImageView)findViewById(R.id.ac_image);
        goqiandao=(LinearLayout)findViewById(R.id.goqiandao);
        activity_id=getIntent().getStringExtra("activity_id");
        huodong_id=getIntent().getStringExtra("huodong_id");

        // Only "2" shows the button; any other value leaves its visibility as the layout sets it.
        if(huodong_id.equals("2")){
            goqiandao.setVisibility(View.VISIBLE);
        }
        // The details arrive later through ShowDetail; Integer.valueOf throws
        // NumberFormatException unless activity_id is a whole number.
        mPresenter.getActivityDetail(Integer.valueOf(activity_id));
        findViewById(R.id.goqiandao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read on each click rather than once, so a login finished after this screen
                // opened is seen.
                userId = GetAppInfo.getCurrentUserId();

                // An id of 0 is treated as no logged-in user and opens the login screen instead.
                if (userId == 0){
                    startActivity(new Intent(Objects.requireNonNull(ActivityDetailActivity.this), LoginActivity.class));
                }else {
                    Intent intent = new Intent(ActivityDetailActivity.this, TaoBaoActivity.class);
                    // The next screen gets huodong_id, not activity_id, under the key
                    // "activity_id".
                    intent.putExtra("activity_id",huodong_id);
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public void initPresenter() {
        // initView calls mPresenter, so it relies on this having run first.
        mPresenter = new ActivityDetailPresenter(this, mRealm);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
        }
    }
    public void doClick(View view){
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    private void refresh() {
        mClient.restart();
    }

    @Override
    public void ShowDetail(ActivityDetailBean bean) {
        if(bean!=null){
            title_tv.setText(bean.getEventTitle());
            stat_time.setText("活动开始时间:"+bean.getStartingTime());
            end_time.setText("活动结束时间:"+bean.getStopTime());
            activity_detail.setText(bean.getEventDetails());
            address.setText("活动地址:"+bean.getActivityAddress());
            // Only the first picture is loaded; a null or empty list leaves the image view
            // unchanged.
            if(bean.getPictureList()!=null && !bean.getPictureList().isEmpty()){
                String img=bean.getPictureList().get(0);
                Glide.with(this).load(img).into(ac_image);
            }
        }
    }

    private void addMarkerItems(List<ChargeBean> list) {

    }

    /**
     * Keeps each permission that is not granted, or for which a rationale should be shown, in
     * input order. For example, of two permissions where only the second is denied, the result
     * holds just the second.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void isSosCreated(boolean isSuccessful, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoc = true;
        // Stops the inherited location client after the base class has run its own teardown.
        mClient.stop();
    }
}
