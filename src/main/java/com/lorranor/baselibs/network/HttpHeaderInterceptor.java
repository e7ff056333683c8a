/*
 * OkHttp interceptor that reads the saved token on every request and sets it as the token header;
 * with no saved token the header is sent as an empty string.
 */
package com.lorranor.baselibs.network;

import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.baselibs.utils.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the login token saved at login with every request.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = PreferenceUtil.getString("token", "", BaseApplication.getContext());
        return chain.proceed(chain.request().newBuilder().header("token", token).build());
    }
}
