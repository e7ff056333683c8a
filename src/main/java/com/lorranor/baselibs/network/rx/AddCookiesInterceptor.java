/*
 * Reads the cookie string saved by ReceivedCookiesInterceptor before each request and sets it as
 * the Cookie header, replacing any Cookie header already on the request.
 */
package com.lorranor.baselibs.network.rx;

import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.baselibs.utils.PreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends back the session cookies the server set.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = PreferenceUtil.getString("cookie", "", BaseApplication.getContext());
        Request request = chain.request();
        // An empty value means nothing has been saved yet, so the request goes out unchanged.
        if (!cookie.isEmpty()) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
