/*
 * Shows the rule text for one activity. initView reads the activity id from the intent and asks
 * the presenter for the rules. The reply arrives in showsuccess, which renders the bean's result
 * as HTML in the detail text view. doClick closes the screen.
 */
package com.lorranor.activity.qiandaorule;

import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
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
import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

public class QiandaoRuleActivity extends BaseMapMvpActivity<QiandaoRulePresenter>
        implements QiandaoRuleContract.View, AdapterView.OnItemClickListener,
        OnLimitClickListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private int userId;
    private LatLng mLatLng;
    private boolean isFirstLoc = true;
    ImageView shop_image;

    private TextView title;
    private TextView biaoqian;
    private TextView detail;
    EditText name,number,bank,khh;
    String shop_id ="",shop_type ="";
    Dialog dialog;
    Dialog mDialog;
    String activity_id = "2";//活动id


    /**
     * 点聚合管理类
     */
    private ClusterManager<MarkerCluster> mClusterManager;
    PoiSearch mPoiSearch;

    @Override
    public int getLayoutId() {
        return R.layout.rule_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initView() {
        // Must be a decimal integer string, because Integer.valueOf parses it below; a missing
        // extra gives null, and the parse throws NumberFormatException.
        activity_id = getIntent().getStringExtra("activity_id");//活动id
        // detail is bound before the request is made, so showsuccess always has a view to fill.
        detail = (TextView)  findViewById(R.id.detail);
        title = findViewById(R.id.title);
        title.setText("签到规则");

        mPresenter.getRuleDetail(Integer.valueOf(activity_id));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new QiandaoRulePresenter(this, mRealm);

    }

    public void doClick(final View view) {
        finish();
    }


    @Override
    public void showsuccess(BaseBean bean) {
        // The result is turned into text with toString whatever its type, then parsed as HTML, so
        // tags in it become styled spans.
        Spanned spanned = Html.fromHtml(bean.getResult().toString());
        detail.setText(spanned);
        // Without LinkMovementMethod, links in the HTML would be displayed but would not respond
        // to taps.
        detail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(final View v) {
        v.getId();
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

    }

}
