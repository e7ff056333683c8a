/*
 * Drives the login screen's network flows: fetching a login SMS code, logging in by phone or by
 * phone with code and invitation code, registering and then logging in, and checking an SMS code
 * with an outside HTTP endpoint before logging in. Each successful login stores the token and user
 * type in preferences, copies the returned user into Realm inside a transaction, and then tells
 * the view to stop its timer. Failures show a warning toast and dismiss the view's dialog. The
 * RxJava chains are bound to this presenter's lifecycle through bindLifecycle. onDestroy drops the
 * context and closes the Realm the caller handed in.
 */
package com.lorranor.ui.activity.login;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lorranor.application.TApplication;
import com.lorranor.baselibs.bean.Login;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.UserApiRequest;
import com.lorranor.baselibs.utils.PreferenceUtil;
import com.lorranor.baselibs.utils.ToastUtils;
import com.lorranor.utils.MySharedPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Context used only as the target for preference writes; it is set to null in onDestroy.
     */
    private Context mContext;
    /**
     * Realm supplied by the caller that receives CurrentUser records; the presenter closes it in
     * onDestroy, so no write can follow that.
     */
    private Realm mRealm;

    public LoginPresenter(LoginContract.View view, Context context, Realm realm) {
        super(view);
        mContext = context;
        mRealm = realm;
    }

    @Override
    public void openRegisterUI() {

    }

    @Override
    public void putRegisterInfo(@NonNull String phone, @NonNull  String password) {
        Log.e("dev进去注册",""+phone.toString());
        // The registration reply is toasted whatever its status, then only status 1 passes the
        // filter; any other status ends the chain without reaching either subscriber callback.
        UserApiRequest.getInstance().register(phone).doOnNext(
                b -> ToastUtils.showInfo(b.getMsg()))
                .filter(b -> b.getStatus() == 1)
                .observeOn(Schedulers.io())
                .concatMap(b -> UserApiRequest.getInstance().login(password, TApplication.getCurrClientId()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(bean -> {
                    Login result = bean.getResult();
                    if (bean.getStatus() == 1) {
                        if (result != null) {
                            // Here the token and user type go only to PreferenceUtil; unlike login
                            // and getLogin, MySharedPreferences is not updated.
                            PreferenceUtil.putString("token", result.getToken(),mContext);
                            PreferenceUtil.putString("user_type", "" + result.getUsertype(),mContext);
                            // executeTransaction commits the copied user in one step, or rolls it
                            // back if the block throws.
                            mRealm.executeTransaction(realm -> {
                                CurrentUser currentUser = realm.copyToRealm(UserApiRequest.getInstance().setCurrentUser(result));
                            });
                        }

                       // cancelTimer runs for every status-1 reply, even when the result is null.
                       mView.cancelTimer();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showWarning("网络异常，请稍后重试");
                    mView.cancedialog();
                });
    }


    @Override
    public void login(@NonNull String phone) {
        // Logs in with the phone alone, sending the current client id with it.
        UserApiRequest.getInstance().login(phone, TApplication.getCurrClientId())
                .as(bindLifecycle())
                .subscribe(bean -> {
                    Login result = bean.getResult();
                    // Only statuses 1 and 0 are handled; any other status leaves the view
                    // untouched, with no toast and no dialog change.
                    if (bean.getStatus() == 1) {
                        if (result != null) {
                            // The token is written to both preference stores, so code reading
                            // either one finds it.
                            MySharedPreferences.getInstance(mContext).setToken(result.getToken());
                            PreferenceUtil.putString("token", result.getToken(),mContext);
                            PreferenceUtil.putString("user_type", "" + result.getUsertype(),mContext);
                            mRealm.executeTransaction(realm -> {
                                CurrentUser currentUser = realm.copyToRealm(UserApiRequest.getInstance().setCurrentUser(result));
                            });

                        }
                        ToastUtils.showSuccess(bean.getMsg());

                        mView.cancelTimer();

                    } else if (bean.getStatus() == 0) {
                        // Status 0 logs, shows the server message and dismisses the dialog so the
                        // user can try again.
                        Log.e("登录失败==", "" + bean.getStatus());
                        ToastUtils.showWarning(bean.getMsg());
                        mView.cancedialog();
                    }
                }, throwable -> {
                    // A network or parsing error takes this path instead of the status branches
                    // above.
                    throwable.printStackTrace();
                    ToastUtils.showWarning("网络异常，请稍后重试");
                    mView.cancedialog();
                });
    }

    @Override
    public void getCode(@NonNull String phone) {
        // Requests a code for the "login" purpose; a status other than 1 shows the server message,
        // while an error is only printed, so the user sees nothing then.
        UserApiRequest.getInstance().getCode(phone, "login")
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        ToastUtils.showSuccess("验证码已发送");
                    } else {
                        ToastUtils.showWarning(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getLogin(@NonNull String phone, String code,String invitationCode) {
        // Logs in with phone, SMS code, invitation code and client id; the handling matches login
        // apart from the extra preference keys.
        UserApiRequest.getInstance().getlogin(phone, code,invitationCode, TApplication.getCurrClientId())
                .as(bindLifecycle())
                .subscribe(bean -> {
                    Login result = bean.getResult();
                    if (bean.getStatus() == 1) {
                        if (result != null) {
                            MySharedPreferences.getInstance(mContext).setToken(result.getToken());
                            PreferenceUtil.putString("token", result.getToken(),mContext);
                            // The invitation code and its description are stored under the keys
                            // "yaoqingma" and "yqgz" for other screens to read.
                            PreferenceUtil.putString("yaoqingma", result.getInvitationCode(),mContext);
                            PreferenceUtil.putString("yqgz", result.getInvitationDescribe(),mContext);
                            PreferenceUtil.putString("user_type", "" + result.getUsertype(),mContext);
                            mRealm.executeTransaction(realm -> {
                                CurrentUser currentUser = realm.copyToRealm(UserApiRequest.getInstance().setCurrentUser(result));
                            });

                        }
                        ToastUtils.showSuccess(bean.getMsg());

                        mView.cancelTimer();
                    } else if (bean.getStatus() == 0) {
                        Log.e("登录失败==", "" + bean.getStatus());
                        ToastUtils.showWarning(bean.getMsg());

                        mView.cancedialog();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showWarning("网络异常，请稍后重试");
                    mView.cancedialog();
                });
    }

    // Checks the SMS code with the MobTech SMS service and logs in when it is accepted
    @Override
    public void codeVerify(String phone,String code) {
        // Query parameters for the verify request, sent as a GET query string.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("zone", "86");
        params.put("appkey", "YOUR_SMS_APPKEY");


        // This request goes through OkHttpUtils directly rather than UserApiRequest and RxJava, so
        // it is not tied to bindLifecycle.
        OkHttpUtils
                .get()
                .url("https://webapi.sms.mob.com/sms/verify")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showWarning("网络异常，请稍后重试");
                        mView.cancedialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is matched by substring in this order, so the first listed code
                        // found anywhere in the text decides; for example, a body containing both
                        // "468" and "200" is treated as success.
                        if (response.contains("200")) {
                            Log.e("dev---123===",phone);
                            // On success the normal login request runs, and its own callbacks then
                            // stop the timer or dismiss the dialog.
                            login(phone);
                        } else if (response.contains("601")) {
                            ToastUtils.showWarning("短信发送受限");
                            mView.cancedialog();
                        } else if (response.contains("603")) {
                            ToastUtils.showWarning("请填写正确的手机号码");
                            mView.cancedialog();
                        } else if (response.contains("457")) {
                            ToastUtils.showWarning("手机号码格式错误");
                            mView.cancedialog();
                        } else if (response.contains("468")) {
                            ToastUtils.showWarning("验证码错误");
                            mView.cancedialog();
                        } else if (response.contains("474")) {
                            ToastUtils.showWarning("没有打开服务端验证开关");
                            mView.cancedialog();
                        }else if (response.contains("467")) {
                            ToastUtils.showWarning("5分钟内校验错误超过3次，验证码失效。");
                            mView.cancedialog();
                        }else {
                            // A body that contains none of the listed codes falls through to this
                            // generic warning and dismisses the dialog.
                            ToastUtils.showWarning("验证出错或验证码为空");
                            mView.cancedialog();
                        }
                    }
                });
    }

    @Override
    public void onDestroy(final @NotNull LifecycleOwner owner) {
        // The base class is notified first, then the context is dropped and the Realm closed;
        // mRealm cannot be written after this.
        super.onDestroy(owner);
        if (mContext != null) {
            mContext = null;
        }
        if (mRealm != null) {
            mRealm.close();
        }
    }


}
