/*
 * Drives a withdrawal screen. initView wires the three method selectors, loads the balance and
 * bound accounts through the presenter, and on submit asks the presenter whether a payment
 * password exists. That answer comes back to is_judgePswd. It either shows a password dialog,
 * which builds and signs a Withdraw object and hands its JSON to putCashOut or putCashOutWx, or it
 * offers SetPasswordActivity. The withdraw_type field, set by the selectors, picks the branch each
 * time. For type 1 the submit first sends a WeChat auth request, and a later "authlogin" broadcast
 * runs getAccessToken to fill openId before repeating the password check.
 */
package com.lorranor.activity.cashout;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorranor.R;
import com.lorranor.activity.accountrecord.AccountRecActivity;
import com.lorranor.activity.ruledetail.RuleDetailActivity;
import com.lorranor.activity.setpassword.SetPasswordActivity;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterManager;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.Withdraw;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.utils.Constant;
import com.lorranor.utils.DESEncryption;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.HttpCallBackListener;
import com.lorranor.utils.HttpUtil;
import com.lorranor.utils.Util;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends BaseMapMvpActivity<CashOutPresenter> implements CashOutContract.View, AdapterView.OnItemClickListener, OnLimitClickListener {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private boolean isFirstLoc = true;
    private LatLng mLatLng;
    private TextView mUserAddress;
    private TextView biaoqian;
    private ClusterManager<MarkerCluster> mClusterManager;
    PoiSearch mPoiSearch;
    ImageView shop_image;
    EditText number;
    String shop_id = "";
    String shop_type = "";
    private TextView title;
    private TextView banknumber;
    private TextView alinumber;
    /**
     * Selected withdrawal method, sent as its decimal string in the Withdraw object. 2 is set by
     * the alipay view and is also the starting value, 0 is set by the yinlian view, and 1 is set
     * by the weixinpay view, which takes the WeChat branch with openId.
     */
    int withdraw_type = 2;
    private TextView jilu;
    LinearLayout addbank;
    private ReceiveBroadCast receiveBroadCast;
    Dialog dialog;
    private int userId;
    Dialog mDialog;
    private TextView tvCode;
    private TextView name;
    private TextView yumoney;
    /**
     * Built lazily by starContDown and reused on later calls; stays null until that method first
     * runs.
     */
    public CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; starContDown multiplies it by 1000 to get the timer's total
     * milliseconds.
     */
    private static final int COUNT = 60;
    ImageView imgzfb, imgyl, wxxz;


    @Override
    public void onResume() {
        super.onResume();
        // The null check stops repeated onResume calls from registering a second receiver, so one
        // receiver stays registered until onDestroy.
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("authlogin");//只有持有相同的action的接受者才能接收此广播
            registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private IWXAPI iwxapi;
    /**
     * Set asynchronously by getAccessToken's callback and empty until a token response with an
     * openid arrives. ReceiveBroadCast tests it for empty, and the WeChat branch of is_judgePswd
     * copies it into the request.
     */
    public String openId = "";

    @Override
    public void initView() {
        // The handle is registered with the app id here so that the later sendReq from the submit
        // button can reach WeChat.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        number = (EditText) findViewById(R.id.number);
        banknumber = (TextView) findViewById(R.id.banknumber);
        alinumber = (TextView) findViewById(R.id.alinumber);
        imgzfb = (ImageView) findViewById(R.id.imgzfb);
        imgyl = (ImageView) findViewById(R.id.imgwx);
        wxxz = (ImageView) findViewById(R.id.wxxz);
        addbank = (LinearLayout) findViewById(R.id.addbank);
        jilu = (TextView) findViewById(R.id.jilu);
        yumoney = (TextView) findViewById(R.id.yumoney);
        findViewById(R.id.bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness of the trimmed amount is checked here. Parsing it to a number
                // happens later inside is_judgePswd's try block.
                if (TextUtils.isEmpty(number.getText().toString().trim())) {
                    ToastUtils.showWarning("请输入提现金额");
                } else {
                    // Types 2 and 0 go straight to the password check, whose result arrives
                    // asynchronously in is_judgePswd.
                    if (withdraw_type == 2 || withdraw_type == 0) {
                        mPresenter.judgePswd(GetAppInfo.getCurrentUserId());
                    }
                    // Type 1 does not call judgePswd here. It starts WeChat authorization instead,
                    // and the password check runs later from ReceiveBroadCast once openId is
                    // non-empty.
                    if (withdraw_type == 1) {
                        if (!Util.isWeixinAvilible(CashOutActivity.this)) {
                            ToastUtils.showWarning("您没有安装微信,需要安装微信");
                        } else {
                            final SendAuth.Req req = new SendAuth.Req();
                            // getAccessToken later reads an authorization code from the login_code
                            // preference and exchanges it for an openid.
                            req.scope = "snsapi_userinfo";
                            req.state = "wx_login_duzun";
                            iwxapi.sendReq(req);
                        }

                    }
                }

            }
        });
        findViewById(R.id.guize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents = new Intent(CashOutActivity.this, RuleDetailActivity.class);
                startActivity(intents);
            }
        });
        // Requests balance and bound account numbers once per initView; the answer arrives through
        // showUserInfo.
        mPresenter.getuserinfo(GetAppInfo.getCurrentUserId());
        findViewById(R.id.jilu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CashOutActivity.this, AccountRecActivity.class);
                intent.putExtra("rec_type", "2");
                startActivity(intent);
            }
        });
        findViewById(R.id.alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selector sets withdraw_type and swaps the three indicator images so only
                // the chosen method shows the xz resource and the others show wwxz.
                withdraw_type = 2;
                imgyl.setImageResource(R.mipmap.wwxz);
                imgzfb.setImageResource(R.mipmap.xz);
                wxxz.setImageResource(R.mipmap.wwxz);
            }
        });
        findViewById(R.id.yinlian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw_type = 0;
                imgyl.setImageResource(R.mipmap.xz);
                imgzfb.setImageResource(R.mipmap.wwxz);
                wxxz.setImageResource(R.mipmap.wwxz);
            }
        });
        findViewById(R.id.weixinpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw_type = 1;
                wxxz.setImageResource(R.mipmap.xz);
                imgyl.setImageResource(R.mipmap.wwxz);
                imgzfb.setImageResource(R.mipmap.wwxz);
            }
        });
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initPresenter() {
        // mRealm comes from BaseMapMvpActivity and is handed to the presenter, which keeps it as a
        // field.
        mPresenter = new CashOutPresenter(this, mRealm);
    }

    @Override
    public void initData() {

    }


    /**
     * Closes the screen for whichever view is passed in. Taking a View lets it match the onClick
     * handler signature.
     */
    public void doClick(View v) {
        finish();
    }

    EditText pasword1, pasword2;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void is_judgePswd(Boolean is_judgePswd) {
        // true means judgePswd saw status 1 from the server. false opens the else branch, which
        // offers to open SetPasswordActivity.
        if (is_judgePswd) {
            final View dialog_email = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            final Dialog dialog = new Dialog(CashOutActivity.this, R.style.transparentFrameWindowStyle);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the
            // window width.
            dialog.setContentView(dialog_email, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView common_dialog_confirm_tv = (TextView) dialog_email.findViewById(R.id.common_dialog_confirm_tv);
            TextView phone = (TextView) dialog_email.findViewById(R.id.phone);
            // The layout's bank field is reused as the password input and is made visible only in
            // this branch.
            final EditText paswd = dialog_email.findViewById(R.id.bank);
            paswd.setVisibility(View.VISIBLE);
            phone.setText("请输入支付密码");
            common_dialog_confirm_tv.setText("提现");
            dialog_email.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog_email.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(paswd.getText().toString().trim())) {
                        ToastUtils.showWarning("请输入支付密码");
                    } else {
                        // The dialog closes before the request is built, so a failed or rejected
                        // submit leaves no dialog open. Retrying means tapping the submit button
                        // again, which repeats the password check.
                        dialog.dismiss();
                        if (withdraw_type == 2 || withdraw_type == 0) {
                            Withdraw withdraw = new Withdraw();
                            withdraw.setUserId(GetAppInfo.getCurrentUserId());
                            withdraw.setUserType(Constant.user_type);
                            // Example: type 0 is sent as the string "0".
                            withdraw.setWithdrawMethod(String.valueOf(withdraw_type));
                            withdraw.setPayWords(paswd.getText().toString().trim());
                            try {
                                // Double.valueOf throws NumberFormatException on text such as
                                // "12a". That jumps to the catch below, so putCashOut is not
                                // called.
                                withdraw.setMoney(Double.valueOf(number.getText().toString().trim()));
                                // The sign is the trimmed amount and password joined by a comma,
                                // in the form "amount,password", then encrypted with
                                // DESEncryption.
                                withdraw.setSign(DESEncryption.encryptDES(number.getText().toString().trim() + "," + paswd.getText().toString().trim(), "YOUR_DES_KEY"));
                                Gson gson = new Gson();
                                String result = gson.toJson(withdraw);
                                mPresenter.putCashOut(result);
                            } catch (Exception e) {

                            }
                        }
                        // Builds the same payload as the branch above, adds the openId filled by
                        // getAccessToken, and sends it through putCashOutWx.
                        if (withdraw_type == 1) {
                            Withdraw withdraw = new Withdraw();
                            withdraw.setUserId(GetAppInfo.getCurrentUserId());
                            withdraw.setUserType(Constant.user_type);
                            withdraw.setWithdrawMethod(String.valueOf(withdraw_type));
                            withdraw.setPayWords(paswd.getText().toString().trim());
                            withdraw.setOpenId(openId);
                            try {
                                withdraw.setMoney(Double.valueOf(number.getText().toString().trim()));
                                withdraw.setSign(DESEncryption.encryptDES(number.getText().toString().trim() + "," + paswd.getText().toString().trim(), "YOUR_DES_KEY"));
                                Gson gson = new Gson();
                                String result = gson.toJson(withdraw);
                                mPresenter.putCashOutWx(result);
                            } catch (Exception e) {

                            }
                        }
                    }

                }
            });
        } else {
            // No password on record: the same dialog layout is shown without the input field, and
            // its confirm button opens SetPasswordActivity.
            final View dialog_email = getLayoutInflater().inflate(R.layout.dialog_layout, null);
            final Dialog dialog = new Dialog(CashOutActivity.this, R.style.transparentFrameWindowStyle);
            dialog.setContentView(dialog_email, new ViewGroup.LayoutParams(-1, -2));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            TextView common_dialog_confirm_tv = (TextView) dialog_email.findViewById(R.id.common_dialog_confirm_tv);
            TextView phone = (TextView) dialog_email.findViewById(R.id.phone);
            phone.setText("未设置支付密码,请先设置支付密码");
            common_dialog_confirm_tv.setText("去设置");
            dialog_email.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            dialog_email.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(CashOutActivity.this, SetPasswordActivity.class);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void showUserInfo(UserBean bean) {
        // bean.getMoney() is joined to the unit suffix before String.valueOf runs, so that call
        // only receives an already built String.
        yumoney.setText("可提现金额" + String.valueOf(bean.getMoney() + "元"));
        // Null and empty account numbers both fall back to a prompt asking the user to bind that
        // account.
        if (bean.getBankNo() != null && !bean.getBankNo().equals("")) {
            banknumber.setText(bean.getBankNo());
        } else {
            banknumber.setText("请先绑定银行卡");
        }
        if (bean.getAlipayNumber() != null && !bean.getAlipayNumber().equals("")) {
            alinumber.setText(bean.getAlipayNumber());
        } else {
            alinumber.setText("请先绑定支付宝");
        }
    }

    @Override
    public void showsuccess(Boolean success) {
        // Only success is handled here: it toasts and closes the screen. For failures the
        // presenter toasts the server message itself.
        if (success) {
            ToastUtils.showInfo("提现已申请,请等待到账");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onResume.
        unregisterReceiver(receiveBroadCast);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    /**
     * Disables the given TextView and shows the remaining seconds on each tick; onFinish restores
     * its text, colours and enabled state. The timer is built only once, around the first tvCode
     * passed in, so a later call with a different view still updates the first one.
     */
    public void starContDown(TextView tvCode) {
        tvCode.setEnabled(false);
        if (countDownTimer == null)
            countDownTimer = new CountDownTimer(COUNT * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59,999 ms left shows "59s".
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
        countDownTimer.start();
    }


    /**
     * Returns false and shows a toast on null or empty input. Any non-empty text returns true,
     * with no format check.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showInfo("请输入手机号码");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.cash_out_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void isSosCreated(boolean isSos, String msg) {
    }

    /**
     * Receives the "authlogin" broadcast registered in onResume, starts the openid exchange, then
     * may repeat the password check.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getAccessToken returns before its HTTP response arrives. The openId test below
            // therefore reads the value as it stood when the broadcast came in, not the one this
            // call fetches.
            getAccessToken();
            if (mPresenter != null) {
                Log.e("获取到的openid==", "弹出" + openId);
                // An empty openId skips judgePswd, so no password dialog opens for this broadcast.
                if (!openId.equals("")) {
                    mPresenter.judgePswd(GetAppInfo.getCurrentUserId());
                }
            }
        }
    }

    /**
     * Reads the stored authorization code and sends it to the WeChat OAuth access_token endpoint.
     * On success the callback copies the response's openid into openId.
     */
    public void getAccessToken() {
        String code = PreferenceUtil.getString("login_code", "", CashOutActivity.this);
        String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID"
                + "&secret=" + "YOUR_WECHAT_APP_SECRET" +
                "&code=" + code + "&grant_type=authorization_code";
        HttpUtil.sendHttpRequest(requestUrl, new HttpCallBackListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when the response lacks an openid key, which
                    // leaves openId unchanged.
                    String openid = jsonObject.getString("openid");
                    Log.e("获取到的openid==", "" + openid);
                    openId = openid;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport failure only shows a toast, and openId keeps its previous value.
                Toast.makeText(CashOutActivity.this, "通过code获取数据没有成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //通过openid获取微信个人信息
    private void getPersonMessage(String access_token, String openid) {
        // The parsed response is only logged; nothing from it is stored on the activity.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        HttpUtil.sendHttpRequest(url, new HttpCallBackListener() {
            @Override
            public void onFinish(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("----", "------获取到的个人信息------" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(CashOutActivity.this, "通过openid获取数据没有成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
