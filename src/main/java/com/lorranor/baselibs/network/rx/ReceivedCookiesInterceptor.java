/*
 * After each response, collects the Set-Cookie headers and saves them as one cookie string for
 * AddCookiesInterceptor; a response without Set-Cookie leaves the saved value as it was.
 */
package com.lorranor.baselibs.network.rx;

import com.lorranor.baselibs.base.BaseApplication;
import com.lorranor.baselibs.utils.PreferenceUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the session cookies the server sets, for AddCookiesInterceptor.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (String header : cookies) {
                // Only the name=value part before the first semicolon is kept, so "a=1; Path=/"
                // and "b=2; HttpOnly" become "a=1; b=2"; the result replaces the saved string
                // rather than merging with it.
                cookie.append(cookie.length() > 0 ? "; " : "").append(header.split(";")[0]);
            }
            PreferenceUtil.putString("cookie", cookie.toString(), BaseApplication.getContext());
        }
        return response;
    }
}
