/*
 * Wraps the user account endpoints of HttpCustomersApi as RxJava Observables and maps a login
 * result onto a CurrentUser. Each request method gets the service from MyHttp's shared client for
 * RxService.BASE_HHD_URL and calls one endpoint with the caller's arguments. It then applies the
 * same threading: the call is subscribed on the IO scheduler and results are delivered on the
 * Android main thread. Callers get the instance through getInstance and subscribe to the returned
 * Observable. The class holds no state besides its singleton reference.
 */
package com.lorranor.baselibs.network.apirequest;

import android.util.Log;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.Login;
import com.lorranor.baselibs.bean.Portrait;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpCustomersApi;
import com.lorranor.baselibs.network.rx.RxService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 功能: ApiRequest公共类 描述:存放将所有的api接口方法封装
 */

public class UserApiRequest {
    /**
     * Lazily created single instance, written only inside getInstance while the class lock is
     * held.
     */
    private static UserApiRequest mApiRequest;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UserApiRequest() {
    }

    /**
     * Takes the class lock on every call, so concurrent first calls create exactly one instance.
     * Later calls still pay for the lock but only return the stored reference.
     */
    public static UserApiRequest getInstance() {
        synchronized (UserApiRequest.class) {
            if (mApiRequest == null) {
                mApiRequest = new UserApiRequest();
            }
            return mApiRequest;
        }
    }

    /**
     * 功能： 用户注册
     */
    public Observable<BaseBean> register(String phone) {
        // subscribeOn moves the network work off the caller's thread onto the IO pool. observeOn
        // hands onNext and onError to the main thread, so subscribers can update views directly.
        // Every request method below repeats this pair.
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).register(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 功能： 用户登录
     */
    public Observable<BaseBean<Login>> login(String password,String account) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).login(password,account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 用户登录
     */
    public Observable<BaseBean<Login>> getlogin(String password,String account, String lastlogintime, String sessionId) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getlogin(password, account, lastlogintime, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 发送验证码接口
     */
    public Observable<BaseBean<Login>> getCode(String phone, String vcode) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getCode(phone, vcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 设置用户信息
     */
    public Observable<BaseBean<Login>> updateUserInfo(String user) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).updateUserInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 设置用户头像
     */
    public Observable<BaseBean<Portrait>> uploadPortrait(Map<String, RequestBody> user) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).uploadPortrait(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 获取个人头像
     */
    public Observable<BaseBean<Portrait>> getUserPortrait(int userid) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getUserPortrait(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能： 获取版本更新消息
     */
    public Observable<BaseBean<Portrait>> getUpdateVersion(int userid) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getVersion(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能：退出登录
     */
    public Observable<BaseBean> getLogout() {
        // Unlike Logout below, the argument sent to getlogout is fixed as "1" rather than supplied
        // by the caller.
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getlogout("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> Logout(String str) {
        // Calls the logout endpoint with the caller's string, whereas getLogout calls getlogout
        // with a constant.
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).logout(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能：注销账户
     */
    public Observable<BaseBean> getdeleaccount() {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).deleaccpunt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 功能：详细资料
     */
    public Observable<BaseBean<UserBean>> getUserDetail(int userid) {
        return MyHttp.getmClient().create(HttpCustomersApi.class, RxService.BASE_HHD_URL).getUserDetail(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new CurrentUser from a Login response by copying fields one by one. It does not
     * store the result, so the caller must keep or persist the returned object. A null dataBean
     * throws NullPointerException at the first getter.
     */
    public CurrentUser setCurrentUser(Login dataBean) {
        CurrentUser currentUser = new CurrentUser();
        currentUser.setAssphone(dataBean.getAssphone());
        currentUser.setInvitationCode(dataBean.getInvitationCode());
        currentUser.setConlogindays(dataBean.getConlogindays());
        currentUser.setCumlogindays(dataBean.getCumlogindays());
        currentUser.setGrade(dataBean.getGrade());
        currentUser.setInvitationDescribe(dataBean.getInvitationDescribe());
        currentUser.setIdcard(dataBean.getIdcard());
        currentUser.setLastlogintime(dataBean.getLastlogintime());
        currentUser.setNote(dataBean.getNote());
        // The session id and last login time copied here are the same values getlogin accepts as
        // its last two arguments.
        currentUser.setSessionId(dataBean.getSessionId());
        currentUser.setNickname(dataBean.getNickname());
        // Logs the user id at error level before it is copied; concatenating with the empty string
        // turns the id into text whatever its type.
        Log.e("llx---123===",dataBean.getUserid()+"");
        currentUser.setUserid(dataBean.getUserid());
        currentUser.setUsertype(dataBean.getUsertype());
        return currentUser;
    }

}
