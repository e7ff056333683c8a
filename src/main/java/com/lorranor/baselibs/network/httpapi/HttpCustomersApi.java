/*
 * Retrofit interface whose methods each return an Observable of BaseBean, so callers subscribe and
 * then check the wrapped result. Most calls pass data as URL query parameters, including register
 * and updateUserInfo, which take the whole user as one string. login alone sends form fields,
 * uploadPortrait sends a multipart map of parts, and deleaccpunt sends no parameters at all. Paths
 * are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package com.lorranor.baselibs.network.httpapi;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.Login;
import com.lorranor.baselibs.bean.Portrait;
import com.lorranor.baselibs.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The user endpoints: sign-up and login by SMS code, profile and avatar, version check, logout
 * and account deletion.
 */
public interface HttpCustomersApi {
    //用户注册
    @POST("user/register")
    Observable<BaseBean> register(@Query("user") String user);

    //用户登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseBean<Login>> login(@Field("password") String password, @Field("account") String account);

    //验证码登录
    @POST("user/loginByCode")
    Observable<BaseBean<Login>> getlogin(@Query("phone") String phone, @Query("code") String code,
                                         @Query("invitationCode") String invitationCode, @Query("clientId") String clientId);

    //发送验证码
    @GET("user/getCode")
    Observable<BaseBean<Login>> getCode(@Query("phone") String phone, @Query("vcode") String vcode);

    //设置用户信息
    @POST("user/updateUserInfo")
    Observable<BaseBean<Login>> updateUserInfo(@Query("user") String user);

    //上传头像
    @Multipart
    @POST("user/uploadPortrait")
    Observable<BaseBean<Portrait>> uploadPortrait(@PartMap Map<String, RequestBody> user);

    //获取头像
    @GET("user/getPortrait")
    Observable<BaseBean<Portrait>> getUserPortrait(@Query("userid") int userid);

    //版本更新
    @GET("user/getVersion")
    Observable<BaseBean<Portrait>> getVersion(@Query("userid") int userid);

    /**
     * Unlike logout, which names the user by id, this call passes only a flag query value and
     * returns an untyped BaseBean.
     */
    @GET("user/getlogout")
    Observable<BaseBean> getlogout(@Query("flag") String flag);

    //退出登录
    @GET("user/logout")
    Observable<BaseBean> logout(@Query("userId") String userId);

    //注销账户
    @GET("user/deleteAccount")
    Observable<BaseBean> deleaccpunt();

    //详细资料
    @GET("user/getUserDetail")
    Observable<BaseBean<UserBean>> getUserDetail(@Query("userid") int userid);
}
