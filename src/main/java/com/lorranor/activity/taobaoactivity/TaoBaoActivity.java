/*
 * Runs the sign-in activity screen: it shows today's date, the count of days signed in, an
 * order-number field and the list of stages. onResume asks the presenter for the activity detail,
 * and ShowDetail fills the views and the stage adapter from the reply. Submitting sends the order
 * number; on success qiandao_success updates the views at once and fetches the detail again. Every
 * request and follow-on screen uses activity_id, which is read from the launching intent.
 */
package com.lorranor.activity.taobaoactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.activity.applycash.ApplyCashActivity;
import com.lorranor.activity.qiandaorecord.QiandaoRecActivity;
import com.lorranor.activity.qiandaorule.QiandaoRuleActivity;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.QianDaoBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaoBaoActivity extends BaseMapMvpActivity<TaoBaoPresenter>
        implements TaoBaoContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    Dialog dialog;
    Dialog mDialog;
    PoiSearch mPoiSearch;
    private ClusterManager<MarkerCluster> mClusterManager;
    private LatLng mLatLng;
    private boolean isFirstLoc = true;//判断是否首次定位
    LinearLayout goto_taobao;
    TextView now_time;
    ImageView ac_image;
    TextView qiandao_submit;
    TextView qiandao_date;
    EditText order_num;
    TextView record;
    private RecyclerView mRecyclerView;
    private JieDuanAdapter mJieDuanAdapter;
    private ContentLoadingProgressBar mProgressBar;
    TextView tb_tost;
    private int userId;
    private TextView title;
    /**
     * initView overwrites the default "2" with the intent extra. Each request parses this value
     * with Integer.valueOf, so the extra must be a string of digits.
     */
    String activity_id="2";
    /**
     * Holds the day count from the last ShowDetail, so a successful sign-in can raise the
     * displayed count by one before the server's reply arrives.
     */
    int datecount=0;

    @Override
    public void initView() {
        now_time = findViewById(R.id.now_time);
        qiandao_submit = findViewById(R.id.qiandao_submit);
        qiandao_date = findViewById(R.id.qiandao_date);
        order_num = findViewById(R.id.order_num);
        mRecyclerView = findViewById(R.id.rv_homefragment_main);
        tb_tost = findViewById(R.id.tb_tost);
        goto_taobao = findViewById(R.id.goto_taobao);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        title = findViewById(R.id.name);
        title.setText("签到活动");
        mJieDuanAdapter = new JieDuanAdapter();
        // The adapter is bound to the RecyclerView here, before ShowDetail hands it any data.
        mJieDuanAdapter.bindToRecyclerView(mRecyclerView);
        activity_id= getIntent().getStringExtra("activity_id");
        // The date is formatted once, when the view is built, and shown as year, month and day
        // followed by the Chinese unit characters.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        now_time.setText(str);
        tb_tost.setText(Html.fromHtml("还没订单号? <font color= \"#aff6559\">点击去淘宝下单</font>"));
        findViewById(R.id.goto_taobao).setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                // The Taobao app is opened only if it is installed. Otherwise a long toast says
                // so.
                if(hasApplication(getBaseContext(),"com.taobao.taobao")){
                    Intent intent = new Intent();
                    intent.setAction("Android.intent.action.VIEW");   //转向淘宝的详情页面
                    Uri content_url = Uri.parse("https://item.taobao.com/item.htm?id=610999694977");
                    intent.setData(content_url);
                    // Setting the class name makes the intent explicit, so it goes straight to
                    // that detail activity rather than through intent resolution.
                    intent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");
                    startActivity(intent);
                }else{
                    Toast.makeText(TaoBaoActivity.this,"手机没有安装淘宝",Toast.LENGTH_LONG).show();
                }

            }
        });

        findViewById(R.id.qiandao_submit).setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                // An order number that is empty after trimming stops the request and shows a
                // prompt instead.
                if(TextUtils.isEmpty(order_num.getText().toString().trim())){
                    ToastUtils.showInfo("请先输入您购买的淘宝订单号");
                    return;
                }
                // The user id goes to the presenter as a string, and the trimmed order number is
                // sent as the user typed it.
                mPresenter.get_qiandao(GetAppInfo.getCurrentUserId()+"",order_num.getText().toString().trim(),Integer.valueOf(activity_id));
            }
        });
        findViewById(R.id.qiandao_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goqiandaoGuize = new Intent(TaoBaoActivity.this,QiandaoRuleActivity.class);
                goqiandaoGuize.putExtra("activity_id",activity_id);
                startActivity(goqiandaoGuize);
            }
        });
        findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goqiandaojilu = new Intent(TaoBaoActivity.this,QiandaoRecActivity.class);
                goqiandaojilu.putExtra("activity_id",activity_id);
                startActivity(goqiandaojilu);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, so coming back from the rule, record or apply
        // screens shows the server's current state.
        mPresenter.get_qiandao_detail(GetAppInfo.getCurrentUserId() + "",Integer.valueOf(activity_id));
    }

    /**
     * 遍历所有的权限,找出尚未授予或需要向用户说明的权限
     *
     * @param permissions required permission list
     * @return denied permission list
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // A permission is added if it is not granted, or if the system says a rationale should be
        // shown. The list is empty only when every permission is granted and none needs a
        // rationale.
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
    public void initListener() {

    }


    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new TaoBaoPresenter(this, mRealm);
    }


    @Override
    public void isSosCreated(boolean isCreated, String msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }



    public void doClick(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiaodao_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }


    /**
     * 重启 mClient
     */
    private void refresh() {
        // mClient comes from the base map activity.
        mClient.restart();
    }


    @Override
    public void ShowDetail(QianDaoBean bean) {
        // A null bean changes nothing on screen.
        if(bean!=null){
            qiandao_date.setText(bean.getPunchDays()+"");
            datecount = bean.getPunchDays();
            // An orderNumberStatus of 0 leaves the field editable. Any other value shows the
            // stored order number, locks the field, greys it and hides the link to Taobao.
            if(bean.getOrderNumberStatus()==0){
                order_num.setEnabled(true);
            }else{
                order_num.setText(bean.getOrderNumber());
                order_num.setEnabled(false);
                order_num.setBackgroundResource(R.drawable.five_shape_gray);
                goto_taobao.setVisibility(View.GONE);
            }
            // A punchStatus of 0, 1 or 2 sets the submit button. Any other value leaves it as it
            // was.
            if(bean.getPunchStatus()==0){
                qiandao_submit.setText("签到");
                qiandao_submit.setEnabled(true);
            }
            if(bean.getPunchStatus()==1){
                qiandao_submit.setText("已签到");
                qiandao_submit.setEnabled(false);
                qiandao_submit.setBackgroundResource(R.drawable.five_shape_gray);
            }
            if(bean.getPunchStatus()==2){
                qiandao_submit.setText("失去资格");
                qiandao_submit.setEnabled(false);
                qiandao_submit.setBackgroundResource(R.drawable.five_shape_gray);
            }
            // An empty stage list leaves the adapter's earlier data in place. A non-empty list
            // replaces it, and the click listener is attached again each time.
            if(bean.getPunchStage().size()!=0){
                mJieDuanAdapter.setNewData(bean.getPunchStage());
                mJieDuanAdapter.setOnItemClickListener(new JieDuanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int id, int checkStatus) {
                        // A checkStatus of 0, 1 or 3 only shows a message and 5 is ignored. Any
                        // other value, such as 2 or 4, opens the cash application screen with the
                        // stage id and the activity id.
                        if(checkStatus==0){
                            ToastUtils.showSuccess("已在审核中,请耐心等待...");
                            return;
                        }
                        if(checkStatus==1){
                            ToastUtils.showSuccess("已完成");
                            return;
                        }
                        if(checkStatus==3){
                            ToastUtils.showSuccess("正在进行中,请继续签到");
                            return;
                        }
                        if(checkStatus==5){
                            return;
                        }
                        Intent goapply = new Intent(TaoBaoActivity.this,ApplyCashActivity.class);
                        goapply.putExtra("jd_id",id+"");
                        goapply.putExtra("activity_id",activity_id);
                        startActivity(goapply);
                    }
                });
            }

        }
    }

    @Override
    public void qiandao_success(boolean isSucess) {
        // The views are updated and the count is raised at once. The detail is then fetched again
        // so the stages and counts match what the server now holds.
        if(isSucess){
            qiandao_submit.setText("已签到");
            qiandao_submit.setEnabled(false);
            order_num.setEnabled(false);
            datecount+=1;
            qiandao_date.setText(""+datecount);
            order_num.setBackgroundResource(R.drawable.five_shape_gray);
            qiandao_submit.setBackgroundResource(R.drawable.five_shape_gray);
            mPresenter.get_qiandao_detail(GetAppInfo.getCurrentUserId() + "",Integer.valueOf(activity_id));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstLoc = true;
        // mClient, the base class's client that refresh restarts, is stopped when the screen is
        // destroyed.
        mClient.stop();
    }

    @Override
    public void onClick(View view) {
        // The id is read but not used, so this click handler has no effect.
        view.getId();
    }
    /**
     * 检测是否安装目标应用
     *
     * @param packageName 包名
     * @return 是否安装目标应用
     */
    public boolean hasApplication(Context context,String packageName) {
        // With flags of 0 the package list holds only basic information, which is enough for the
        // name comparison. The loop compares names ignoring case and returns true on the first
        // match.
        int flags = 0;
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager
                .getInstalledPackages(flags);
        // 逐一比较已安装程序的包名
        for (int i = 0; i < installedPackages.size(); i++) {
            String pn = installedPackages.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    private void addMarkerItems(List<ChargeBean> chargeBeanList) {


    }




}
