/*
 * Wallet screen that shows the current user's balance and opens one of six other screens from its
 * rows. The presenter is created with the base class's Realm. onResume asks it for the balance,
 * and the result arrives back in showMoney. Because the request runs on every resume, the balance
 * reloads each time the user returns from the screens this activity opens. Clicks on all six rows
 * come to onClick, which picks the target activity by view id.
 */
package com.lorranor.activity.moneybag;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorranor.R;
import com.lorranor.activity.balancedetail.BalanceDetailActivity;
import com.lorranor.activity.bindbank.BindBankActivity;
import com.lorranor.activity.bindzfb.BindZfbActivity;
import com.lorranor.activity.cashout.CashOutActivity;
import com.lorranor.activity.despositmoney.DepositMoneyActivity;
import com.lorranor.activity.setpassword.SetPasswordActivity;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.utils.GetAppInfo;

public class MoneyBagActivity extends BaseMapMvpActivity<MoneyBagPresenter> implements MoneyBagContract.View, AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private ClusterManager<MarkerCluster> mClusterManager;
    private LatLng mLatLng;
    private ContentLoadingProgressBar mProgressBar;
    private TextView mUserAddress;
    private int userId;
    private TextView name, number;

    Dialog mDialog;

    private TextView money;

    Dialog dialog;
    RelativeLayout chongzhi;
    RelativeLayout tixian;
    RelativeLayout yue;
    RelativeLayout password;
    RelativeLayout zfb;
    RelativeLayout addbank;

    ImageView shop_image;
    private TextView title;

    @Override
    public void initView() {
        // Looks up the rows in money_bag_layout; each of the six rows registers this activity as
        // its click listener, and onClick tells them apart by view id.
        chongzhi = (RelativeLayout) findViewById(R.id.chongzhi);
        tixian = (RelativeLayout) findViewById(R.id.tixian);
        yue = (RelativeLayout) findViewById(R.id.yue);
        password = (RelativeLayout) findViewById(R.id.password);
        zfb = (RelativeLayout) findViewById(R.id.zfb);
        addbank = (RelativeLayout) findViewById(R.id.addbank);
        // showMoney writes the balance into this view.
        money = (TextView) findViewById(R.id.money);
        chongzhi.setOnClickListener(this);
        tixian.setOnClickListener(this);
        password.setOnClickListener(this);
        yue.setOnClickListener(this);
        zfb.setOnClickListener(this);
        addbank.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.money_bag_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initPresenter() {
        // The activity is the presenter's view, and mRealm is the instance held by the base
        // activity.
        mPresenter = new MoneyBagPresenter(this, mRealm);
    }


    /**
     * Its public signature taking a View is the form that an XML onClick attribute requires; it
     * simply closes the screen.
     */
    public void doClick(View v) {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Overwritten by each click in onClick before the activity is started.
     */
    Intent intent;
    String shop_id = "";
    String shop_type = "";

    @Override
    public void showMoney(Double result) {
        // String.valueOf on a Double prints Java's decimal form, so 12.5 shows "12.5" and 100
        // shows "100.0".
        money.setText(String.valueOf(result));
    }

    @Override
    public void isSosCreated(boolean result, String msg) {
    }

    private boolean isFirstLoc = true;
    PoiSearch mPoiSearch;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display as well as on every return, so the balance is refreshed after
        // deposit or cash-out screens close.
        mPresenter.getMoney(GetAppInfo.getCurrentUserId());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but the ids are distinct, so at most one screen is started
        // per click.
        int id = view.getId();
        if (id == R.id.chongzhi) {
            intent = new Intent(MoneyBagActivity.this, DepositMoneyActivity.class);
            startActivity(intent);
        }
        if (id == R.id.tixian) {
            intent = new Intent(MoneyBagActivity.this, CashOutActivity.class);
            startActivity(intent);

        }

        if (id == R.id.yue) {
            intent = new Intent(MoneyBagActivity.this, BalanceDetailActivity.class);
            startActivity(intent);

        }
        if (id == R.id.zfb) {
            intent = new Intent(MoneyBagActivity.this, BindZfbActivity.class);
            startActivity(intent);

        }
        if (id == R.id.password) {
            intent = new Intent(MoneyBagActivity.this, SetPasswordActivity.class);
            startActivity(intent);

        }
        if (id == R.id.addbank) {
            intent = new Intent(MoneyBagActivity.this, BindBankActivity.class);
            startActivity(intent);

        }
    }
}
