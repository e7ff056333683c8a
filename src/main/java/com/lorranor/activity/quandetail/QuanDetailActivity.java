/*
 * Hosts a map-based screen whose presenter is a QuanDetailPresenter built from this view and the
 * inherited Realm. The base activity receives the layout and toolbar ids from getLayoutId and
 * getToolbarId. The initView, initData and initListener hooks are empty, and showsuccess receives
 * RuleBean results without displaying them, so the screen only creates its presenter and closes on
 * doClick.
 */
package com.lorranor.activity.quandetail;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

public class QuanDetailActivity extends BaseMapMvpActivity<QuanDetailPresenter> implements
        QuanDetailContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    TextView copy_tv;

    EditText name;
    EditText bank;
    EditText khh;
    EditText number;

    /**
     * 是否首次定位
     */
    private boolean isFirstLoc = true;

    Dialog mDialog;
    Dialog dialog;
    String shop_id = "";
    String shop_type = "";

    private int userId;

    PoiSearch mPoiSearch;


    private TextView title;
    private LatLng mLatLng;
    private TextView detail;

    private TextView biaoqian;

    ImageView shop_image;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            default:
                break;

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        // mRealm is not declared in this class, so it comes from BaseMapMvpActivity; mPresenter
        // must be created here before any code uses it.
        mPresenter = new QuanDetailPresenter(this, mRealm);
    }

    @Override
    public void showsuccess(RuleBean result) {

    }

    /**
     * Public and takes a View, so it can serve as a click handler; it ignores which view was
     * passed.
     */
    public void doClick(View view) {

            finish();


    }

    @Override
    public int getLayoutId() {
        // Supplies quandetail_layout as this screen's content and rescue_toolbar as its toolbar.
        return R.layout.quandetail_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
