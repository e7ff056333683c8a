/*
 * Runs the phone-and-SMS-code login screen, sending user actions to LoginPresenter and receiving
 * results through the LoginContract.View callbacks. Each click goes through OnLimitClickHelper
 * into the single onClick switch, which checks the inputs and asks the presenter for a code, a
 * login or the registration screen. A 60-second CountDownTimer locks the get-code button after a
 * valid request and sets the flag that enables the voice-code option. submitInfo builds
 * registration data from the static Constant.regist_type chosen in the register dialog.
 * cancelTimer, back and the toolbar home button all leave for MainActivity.
 */
package com.lorranor.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorranor.R;
import com.lorranor.activity.FuWuXieYiActivity;
import com.lorranor.activity.YinSiActivity;
import com.lorranor.baselibs.bean.Register;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.baselibs.utils.Utils;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;
import com.lorranor.baselibs.view.widget.LoadingDialog;
import com.lorranor.ui.activity.main.MainActivity;
import com.lorranor.utils.Constant;

import java.util.Objects;
import java.util.Random;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, OnLimitClickListener {

    private Button btnLogin;

    //语音验证码
    private TextView voice;
    /**
     * Its change listener mirrors it into isSelect; login is refused while it is unchecked.
     */
    CheckBox chk_box;

    //注册
    private TextView register;

    // 手机号根据自己的需求使用EditText
    private EditText mEtLoginNumber;
    // 验证码根据自己的需求使用EditText
    private EditText mEtLoginCode;
    // 获取验证码
    private Button getCode;
    //邀请码
    private EditText yq_login_code;

    private TextInputLayout mCodeTil;
    private TextInputLayout mPhoneTil;
    private TextView tv_agreement;


    /**
     * 是否注册
     */
    private boolean isRegister = false;
    /**
     * 是否登录
     */
    private boolean isLogin = false;
    /**
     * Tracks the agreement checkbox; the login branch of onClick checks it before any request is
     * sent.
     */
    private boolean isSelect = false;
    /**
     * Last trimmed phone number read by the get-code and voice branches of onClick.
     */
    private String phone;
    /**
     * Set true on every timer tick and cleared by one voice-code click, so the voice option only
     * works once a code request has started the countdown, and works again a tick later while the
     * countdown still runs.
     */
    private boolean isClickGetCode;


    /**
     * 验证码过一段时间之后才能获取,此处做了60s的延时处理
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-arms the voice option and keeps the button disabled; the label shows
            // whole seconds left, e.g. 45000 ms remaining reads 已发送(45s).
            isClickGetCode = true;
            getCode.setEnabled(false);
            getCode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // The button is re-enabled only after the full minute; isClickGetCode is left as it
            // was.
            getCode.setEnabled(true);
            getCode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public int getToolbarId() {
        return R.id.login_toolbar;
    }


    @Override
    public void initView() {

        mEtLoginNumber = findViewById(R.id.et_login_number);
        mEtLoginCode = findViewById(R.id.et_login_code);
        getCode = findViewById(R.id.getcode);
        mCodeTil = findViewById(R.id.login_code_til);
        btnLogin = findViewById(R.id.btn_login);
        register = findViewById(R.id.register);
        voice = findViewById(R.id.voice);
        yq_login_code = findViewById(R.id.yq_login_code);
        chk_box = findViewById(R.id.chk_box);
        mPhoneTil = findViewById(R.id.login_phone_til);
        tv_agreement = findViewById(R.id.tv_agreement);
    }

    @Override
    @MainThread
    public void initListener() {
        // Each button gets its own OnLimitClickHelper wrapping this activity, so all four clicks
        // arrive at onClick below.
        btnLogin.setOnClickListener(new OnLimitClickHelper(this));
        register.setOnClickListener(new OnLimitClickHelper(this));
        getCode.setOnClickListener(new OnLimitClickHelper(this));
        voice.setOnClickListener(new OnLimitClickHelper(this));
        chk_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSelect = true;
                } else {
                    isSelect = false;
                }
            }
        });
        mEtLoginNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the error shows while the number is still partial
                // and clears as soon as it validates.
                if (!Utils.validatePhone(s.toString())) {
                    mPhoneTil.setErrorEnabled(true);
                    mPhoneTil.setError("请输入正确的手机号");
                } else {
                    mPhoneTil.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        mEtLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clears the error. TextUtils.isDigitsOnly is true for an empty string too,
                // so emptying the field also clears it.
                if (TextUtils.isDigitsOnly(s)) {
                    mCodeTil.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void initData() {
        setAgreementText(tv_agreement, "登录");
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this, this, mRealm);
    }

    private void requestFocus() {
        // Making the field focusable in touch mode first lets requestFocus take effect on a touch
        // screen, which moves the cursor to the code field after a code is requested.
        mEtLoginCode.setFocusable(true);
        mEtLoginCode.setFocusableInTouchMode(true);
        mEtLoginCode.requestFocus();
    }

    /**
     * 提交请求
     */
    private void subCode() {
        // Both fields must be non-empty. An invalid phone then returns without a toast, while a
        // valid one shows the loading dialog and asks the presenter to verify the code.
        String number = Objects.requireNonNull(mEtLoginNumber.getText()).toString().trim();
        String code = Objects.requireNonNull(mEtLoginCode.getText()).toString().trim();
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(code)) {
            if (Utils.validatePhone(number)) {
                isLogin = true;
                if (mPresenter != null) {
                    LoadingDialog.show(this, "登陆中...", true);
                }
                mPresenter.codeVerify(number, code);
            }
        } else {
            ToastUtils.showWarning("用户名或者验证码不能为空");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from updating getCode after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void submitInfo(String token, String phone) {
        Random r = new Random();
        // The nickname is hhd_ plus the absolute value of a random int, cut to eight characters
        // below: 123456789 gives hhd_123456789 and then hhd_1234, while a short value such as 7
        // keeps hhd_7 whole because of Math.min.
        String nicknum = "" + Math.abs(r.nextInt());
        String nickname = "hhd_" + nicknum;
        Register register = new Register();
        // regist_type is the static value set by the register dialog in onClick, 1 from its cancel
        // button and 0 from its confirm button; it is copied into the user type here and tested
        // again below.
        register.setUsertype(Constant.regist_type);
        register.setAssphone(phone);
        // 昵称最多取前8位
        register.setNickname(nickname.substring(0, Math.min(8, nickname.length())));
        register.setIdcard("");
        if (Constant.regist_type == 1) {
            register.setNote("用户签名");
        } else {
            register.setNote("用户签名");
        }
        Gson gson = new Gson();
        // The Register bean is turned into a JSON string here, so the presenter receives text
        // rather than the object.
        String info = gson.toJson(register);
        //注册用户
        mPresenter.putRegisterInfo(info, phone);
    }

    @Override
    public void cancelTimer() {
        //销毁掉计时器
        timer.cancel();
        // Dismisses the loading dialog shown by the login click before leaving for MainActivity;
        // finish keeps the login screen off the back stack.
        LoadingDialog.dismiss(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void cancedialog() {
        // Closes the loading dialog without navigating, leaving the user on this screen to try
        // again.
        LoadingDialog.dismiss(this);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.showInfo(msg);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves for MainActivity like the back key; the method returns true for every item,
        // so no item is passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen; it starts MainActivity and finishes, the same as the
        // toolbar home button.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order: phone, code, then the agreement box. The first failure
                // shows a toast and returns before any loading dialog appears.
                if (TextUtils.isEmpty(mEtLoginNumber.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(mEtLoginCode.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入验证码");
                    return;
                }
                if (!isSelect){
                    ToastUtils.showInfo("请勾选同意后再进行登录");
                    return;
                }
                LoadingDialog.show(this,"登陆中...",true);
                // The invite code is sent trimmed even when it is empty, since no check is made on
                // it.
                mPresenter.getLogin(mEtLoginNumber.getText().toString().trim(), mEtLoginCode.getText().toString().trim(), yq_login_code.getText().toString().trim());
                break;
            case R.id.getcode:
                if (TextUtils.isEmpty(mEtLoginNumber.getText().toString().trim())) {
                    ToastUtils.showInfo("请输入手机号码");
                    return;
                }

                // The code request is sent for any non-empty number, but the countdown starts only
                // when the number validates, so an invalid number leaves the button usable and the
                // voice option off.
                mPresenter.getCode(mEtLoginNumber.getText().toString().trim());
                getCode.requestFocus();
                phone = Objects.requireNonNull(mEtLoginNumber.getText()).toString().trim();
                if (Utils.validatePhone(phone)) {
                    timer.start();
                }
                requestFocus();
                break;
            case R.id.register:
                //更换一个界面进行注册
                View dialogView = getLayoutInflater().inflate(R.layout.choice_register_layout, null);
                // The choice dialog can be dismissed by tapping outside; then regist_type stays
                // unchanged and the register screen is not opened.
                Dialog dialog = new Dialog(LoginActivity.this, R.style.transparentFrameWindowStyle);
                dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialogView.findViewById(R.id.common_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Sets the shared type before openRegisterUI so that submitInfo later
                        // reads the choice made here.
                        Constant.regist_type = 1;
                        mPresenter.openRegisterUI();
                    }
                });
                dialogView.findViewById(R.id.common_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Constant.regist_type = 0;
                        mPresenter.openRegisterUI();

                    }
                });

                break;
            case R.id.voice:
                phone = Objects.requireNonNull(mEtLoginNumber.getText()).toString().trim();
                // Needs at least one timer tick since the last voice click; otherwise a warning
                // toast is shown and nothing else changes.
                if (isClickGetCode) {
                    isClickGetCode = false;
                    Utils.validatePhone(phone);
                    ToastUtils.showInfo(getString(R.string.login_code_verify_voicewarning));
                    voice.setText("如若未来电请再次点击");
                    requestFocus();
                } else {
                    ToastUtils.showWarning(getString(R.string.login_code_verify_voicewarning2));
                }
                break;
        }
    }

    public void setAgreementText(TextView textView, String str) {
        // Builds one line of grey plain text with two gold clickable titles; each title opens its
        // agreement page with a type extra and is drawn without an underline.
        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("未注册手机号登录后将自动生成账号,且代表你已阅读并同意")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("《用户协议》").setForegroundColor(Color.parseColor("#BE9F67")).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        //协议
                        Intent intent = new Intent(LoginActivity.this, FuWuXieYiActivity.class);
                        intent.putExtra("type", "5");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);//去掉下划线
                    }
                })
                .append("和").setForegroundColor(Color.parseColor("#999999"))
                .append("《隐私政策》").setForegroundColor(Color.parseColor("#BE9F67"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(LoginActivity.this, YinSiActivity.class);
                        intent.putExtra("type", "6");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }).create();
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the titles
        // still show but do not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
    }
}
