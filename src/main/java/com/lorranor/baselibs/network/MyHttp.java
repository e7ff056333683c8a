/*
 * Builds Retrofit service instances on top of one shared OkHttp configuration. getmClient lazily
 * creates a process-wide instance, and its constructor prepares an OkHttpClient.Builder with
 * 20-second timeouts and four interceptors. On every call, create builds a new client from that
 * builder and a new Retrofit with the given base URL, a Gson converter and an RxJava2 call
 * adapter.
 */
package com.lorranor.baselibs.network;

import com.google.gson.Gson;
import com.lorranor.baselibs.network.rx.AddCookiesInterceptor;
import com.lorranor.baselibs.network.rx.DsGsonConverterFactory;
import com.lorranor.baselibs.network.rx.ReceivedCookiesInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MyHttp {

    private static MyHttp mClient;

    private OkHttpClient.Builder mBuilder;

    /**
     * Replaces the shared instance so later getmClient calls return it; passing null makes the
     * next call create a fresh one.
     */
    public static void setmClient(MyHttp myClient) {
        mClient = myClient;
    }

    public static MyHttp getmClient() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (mClient == null) {
            synchronized (MyHttp.class) {
                if (mClient == null) {
                    mClient = new MyHttp();
                }
            }
        }
        return mClient;
    }


    public MyHttp() {
        initOkHttp();
    }

    public <T> T create(Class<T> service, String baseUrl) {
        this.checkNotNull(service, "service is null");
        this.checkNotNull(baseUrl, "baseUrl is null");

        // A new client and Retrofit are built on every call, so settings added to the shared
        // builder later apply to services created afterwards.
        Retrofit retrofit = new Retrofit.Builder()
                //设置baseUrl
                .baseUrl(baseUrl)
                //设置okHttp
                .client(mBuilder.build())
                //设置gson解析器
                .addConverterFactory(DsGsonConverterFactory.create(new Gson()))
                //设置适配rxjava2
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    private <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        } else {
            return value;
        }
    }

    /**
     * Interceptors run in the order added, so the logger sees each request after the header and
     * cookie interceptors have changed it; BASIC logs only request and response lines.
     */
    private void initOkHttp() {
        //添加拦截器
        mBuilder = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        ;
    }
}
