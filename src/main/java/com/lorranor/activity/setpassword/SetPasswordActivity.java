/*
 * Lets the current user set a transaction password, or change it if one already exists. While the
 * view is set up, the presenter is asked whether a password exists. Its answer arrives in
 * is_judgePswd, which switches setPswd_type and relabels the fields. The submit button checks the
 * two fields for the current mode and sends a UserPswd JSON through setPawsd. showSuccess then
 * shows the server message and closes the screen on success. A separate code button runs a
 * 60-second countdown during which it stays disabled.
 */
package com.lorranor.activity.setpassword;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.UserPswd;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.GetAppInfo;

import java.util.Locale;

public class SetPasswordActivity extends BaseMapMvpActivity<SetPasswordPresenter> implements SetPasswordContract.View,
        AdapterView.OnItemClickListener, OnLimitClickListener {
    //倒计时秒数
    private static final int COUNT = 60;
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";

    EditText pasword1,pasword2;
    Dialog dialog;
    Dialog mDialog;
    ImageView shop_image;
    PoiSearch mPoiSearch;

    private ClusterManager<MarkerCluster> mClusterManager;


    // 关闭页面
    public void doClick(View view) {
        finish();
    }



    private TextView mUserAddress,title,number,biaoqian,name;
    private LatLng mLatLng;
    private boolean isFirstLoc = true; // 是否首次定位
    private int userId;
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    //验证码
    EditText et_code;
    private TextView tvCode;
    public CountDownTimer countDownTimer;
    private TextView tvpsw1, tvpsw2;

    @Override
    public void initView() {
        pasword1 = findViewById(R.id.paswrd1);
        pasword2 = findViewById(R.id.paswrd2);
        et_code =  findViewById(R.id.edit_code);
        tvCode =  findViewById(R.id.tv_code);
        tvpsw1 =  findViewById(R.id.tvpsw1);
        tvpsw2 =  findViewById(R.id.tvpsw2);

        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPswd_type stays 0 until is_judgePswd reports an existing password, so a tap
                // before that reply arrives uses the set-password checks.
                if(setPswd_type == 1){
                    //有数据走修改密码
                    if(TextUtils.isEmpty(pasword1.getText().toString().trim())){
                        ToastUtils.showWarning("请输入旧交易密码");
                    }else if(TextUtils.isEmpty(pasword2.getText().toString().trim())){
                        ToastUtils.showWarning("请输入新交易密码");
                    }else {
                        UserPswd pswd = new UserPswd();
                        pswd.setUserId(GetAppInfo.getCurrentUserId() );
                        pswd.setOldPayWords(pasword1.getText().toString().trim());
                        pswd.setPayWords(pasword2.getText().toString().trim());
                        // The password pair goes to the presenter as UserPswd JSON, which it wraps
                        // into the request body.
                        String jsonStr = new Gson().toJson(pswd);
                        mPresenter.setPawsd(jsonStr);
                    }
                }else {
                    //没有数据走设置密码
                    if(TextUtils.isEmpty(pasword1.getText().toString().trim())){
                        ToastUtils.showWarning("请输入新交易密码");
                    }
                    else if(TextUtils.isEmpty(pasword2.getText().toString().trim())){
                        ToastUtils.showWarning("请输入确认密码");
                    }
                    else if(!pasword2.getText().toString().trim().equals(pasword1.getText().toString().trim())){
                        ToastUtils.showWarning("两次输入密码不一致");
                    }
                    else {
                        //设置密码
                        UserPswd pswd = new UserPswd();
                        pswd.setUserId(GetAppInfo.getCurrentUserId());
                        pswd.setPayWords(pasword1.getText().toString().trim());
                        // In set mode the old password is sent as empty text.
                        pswd.setOldPayWords("");
                        String jsonStr = new Gson().toJson(pswd);
                        mPresenter.setPawsd(jsonStr);
                    }
                }

            }
        });

        //判断有无交易密码
        mPresenter.judgePswd(GetAppInfo.getCurrentUserId());

        findViewById(R.id.tv_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证码倒计时
                Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.shape_get_code_bg);
                // The button is greyed out here, and onFinish restores its colour and text.
                tvCode.setBackgroundDrawable(drawable);
                tvCode.setTextColor(Color.parseColor("#ffcccccc"));
                starContDown(tvCode);
            }
        });
    }


    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_password_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SetPasswordPresenter(this, mRealm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

    // 提交密码结果
    @Override
    public void showSuccess(Boolean success, String msg) {
        // Both outcomes show the server message, but only success closes the screen, so after a
        // failure the entered text stays for another try.
        if (success) {
            ToastUtils.showInfo(msg);
            finish();
        } else {
            ToastUtils.showInfo(msg);
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating tvCode after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void isSosCreated(boolean status, String msg) {
    }


    int setPswd_type = 0; //0 设置密码 1 修改密码

    //交易密码
    @Override
    public void is_judgePswd(Boolean status) {
      // In change mode the labels and hints are rewritten; in set mode the layout's own texts
      // stay.
      if(status){
          //有数据走修改密码
          setPswd_type = 1;
          tvpsw1.setText("请输入旧交易密码");
          tvpsw2.setText("请输入新交易密码");
          pasword1.setHint("请输入旧交易密码");
          pasword2.setHint("请输入新交易密码");

      }else {
          //没有数据走设置密码
          setPswd_type = 0;
      }
    }

    String shop_id= "",shop_type = "";


    //----------------------验证码-------------------
    public void starContDown(TextView tvCode) {
        // Disabled first so repeated taps cannot restart the countdown; onFinish enables it again.
        tvCode.setEnabled(false);
        // The timer is built once and reused by later starts, and it keeps the tvCode passed on
        // that first call.
        if (countDownTimer == null) {
            // COUNT * 1000 gives 60000 ms in total, with one tick every 1000 ms.
            countDownTimer = new CountDownTimer(COUNT * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds left, e.g. 59400 ms left shows "59s".
                    tvCode.setText(String.format(Locale.CHINA, "%ds", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvCode.setBackgroundColor(Color.parseColor("#ffbe9f67"));
                    tvCode.setTextColor(Color.parseColor("#ffcccccc"));
                    tvCode.setText("获取验证码");
                    tvCode.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Returns false and shows a prompt only when the number is null or empty; the format is not
     * checked.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showInfo("请输入手机号码");
            return false;
        }
        return true;
    }
}
