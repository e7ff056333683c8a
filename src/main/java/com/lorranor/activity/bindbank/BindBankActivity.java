/*
 * Screen where the current user enters card number, bank name, bank address and holder name, then
 * submits them to bind a bank card. initView wires the fields and the submit button, then asks the
 * presenter for the user's stored info. The presenter answers through showUserInfo, which prefills
 * the form, and through showsuccess after a bind request. Input is checked locally before any
 * request is sent. A successful bind closes the screen; a failed one leaves it open with the typed
 * values.
 */
package com.lorranor.activity.bindbank;

import android.app.Dialog;
import android.text.TextUtils;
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
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;

public class BindBankActivity extends BaseMapMvpActivity<BindBankPresenter>
        implements BindBankContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {
    PoiSearch mPoiSearch;
    Dialog dialog;
    Dialog mDialog;
    ImageView shop_image;
    private boolean isFirstLoc = true;
    private ClusterManager<MarkerCluster> mClusterManager;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private TextView title;
    String shop_id = "";
    String shop_type = "";

    private TextView biaoqian;
    private LatLng mLatLng;
    EditText number;
    EditText khh;
    EditText name;
    EditText bank;
    private TextView mUserAddress;
    private int userId;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_bank_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    /**
     * The fields must be bound before getuserinfo is requested, because showUserInfo writes into
     * them when the response arrives.
     */
    @Override
    public void initView() {
        number = findViewById(R.id.number);
        khh = findViewById(R.id.khh);
        name = findViewById(R.id.name);
        bank = findViewById(R.id.bank);
        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order number, bank, khh, name, and only the first
                // empty one is reported. Because of trim(), whitespace-only input counts as empty:
                // "  " in the number field stops at the first warning and nothing is sent.
                if (TextUtils.isEmpty(number.getText().toString().trim())) {
                    ToastUtils.showWarning("卡号不能为空");
                } else if (TextUtils.isEmpty(bank.getText().toString().trim())) {
                    ToastUtils.showWarning("所属银行不能为空");
                } else if (TextUtils.isEmpty(khh.getText().toString().trim())) {
                    ToastUtils.showWarning("开户行不能为空");
                } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.showWarning("姓名不能为空");
                } else {
                    // The values are sent trimmed, as they were validated. The argument order
                    // follows the presenter's card_number, of_bank, bank_addr, bank_username
                    // parameters, so bank comes before khh.
                    mPresenter.getBindbank(GetAppInfo.getCurrentUserId(), number.getText().toString().trim(), bank.getText().toString().trim(), khh.getText().toString().trim(), name.getText().toString().trim());
                }


            }
        });
        // Prefill request, made once per initView and separate from the submit button.
        mPresenter.getuserinfo(GetAppInfo.getCurrentUserId());
    }


    @Override
    public void initPresenter() {
        mPresenter = new BindBankPresenter(this, mRealm);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Closes the screen. The public signature taking a View lets it serve as a click handler.
     */
    public void doClick(View view) {
        finish();
    }

    /**
     * Only true is acted on. A false result, from a status other than 1 or a request error, keeps
     * the form open for another try.
     */
    @Override
    public void showsuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showInfo("绑定成功");
            finish();
        }
    }

    @Override
    public void showUserInfo(UserBean userInfo) {
        // A null bank number is read as no card bound yet, so the form keeps what the user typed.
        // Otherwise the other three values are copied without their own null checks.
        if (userInfo.getBankNo() != null) {
            number.setText(userInfo.getBankNo());
            khh.setText(userInfo.getBankAddr());
            name.setText(userInfo.getBankUsername());
            bank.setText(userInfo.getBankName());
        }

    }

    @Override
    public void isSosCreated(boolean isSuccess, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


}
