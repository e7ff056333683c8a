/*
 * Shows the withdrawal rules for the current user as HTML text. initView finds the detail TextView
 * and asks RuleDetailPresenter for the rules using the current user id and Constant.user_type.
 * When the presenter gets status 1, it calls showsuccess, which renders getWithdrawalRules into
 * that view. The presenter is created in initPresenter with the inherited Realm and has to exist
 * before initView sends the request.
 */
package com.lorranor.activity.ruledetail;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.Constant;
import com.lorranor.utils.GetAppInfo;

public class RuleDetailActivity extends BaseMapMvpActivity<RuleDetailPresenter> implements
        RuleDetailContract.View, AdapterView.OnItemClickListener,OnLimitClickListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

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

    private ClusterManager<MarkerCluster> mClusterManager;


    private LatLng mLatLng;
    private TextView title;

    private TextView biaoqian;

    ImageView shop_image;
    private TextView detail;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {





        }

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void initView() {

        // detail must be assigned before the request below, because showsuccess writes into it
        // when the response arrives.
        detail = (TextView) findViewById(R.id.detail);
        // Needs mPresenter, so initPresenter has to run before this hook.
        mPresenter.getRuleDetail(GetAppInfo.getCurrentUserId(), Constant.user_type);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new RuleDetailPresenter(this, mRealm);
    }

    @Override
    public void showsuccess(RuleBean result) {
        // Html.fromHtml parses the rule text, so markup in it is shown as styled text rather than
        // as raw tags.
        detail.setText(Html.fromHtml(result.getWithdrawalRules()));


    }

    public void doClick(View view) {
        // Finishes the activity whatever view was passed.
        finish();

    }

    @Override
    public int getLayoutId() {
        // Supplies rule_layout, which must contain the detail view that initView looks up.
        return R.layout.rule_layout;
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
