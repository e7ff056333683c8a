/*
 * Extends the MVP base activity with a Baidu location client and permission requests. onCreate
 * builds the client in bd09ll coordinates with address lookup and starts it before calling
 * super.onCreate. Fixes are forwarded to initLoc, and onDestroy stops the client after the parent
 * has released its own resources. requestPersmissions turns a granted result into one of three
 * empty success hooks, chosen by a type string.
 */
package com.lorranor.baselibs.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorranor.baselibs.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * MVP activity that also locates the device: the location client starts before the init hooks
 * run, and every fix goes to initLoc. Permission requests follow BaseFragment's.
 */
public abstract class BaseMapMvpActivity<P extends IPresenter> extends BaseMvpActivity<P> {
    /**
     * The type keys matched with equals in requestPersmissions; any other type string runs no hook
     * when the permissions are granted.
     */
    protected static String RW = "rw";
    protected static String LOC = "loc";
    protected static String OTHER = "other";

    protected LocationClient mClient;
    private RxPermissions mRxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mRxPermissions = new RxPermissions(this);
        mClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
        mClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                initLoc(location);
            }
        });
        mClient.start();
        // super.onCreate runs last because it calls initView, initData and initListener;
        // subclasses may use mClient there, so the client must already be created and started.
        super.onCreate(savedInstanceState);
    }

    /**
     * Called with each location fix.
     */
    public void initLoc(BDLocation location) {
    }

    /**
     * The type picks the success hook: LOC, RW or OTHER. On denial the message is shown as a toast.
     */
    protected void requestPersmissions(String message, String type, String... persmissions) {
        // The subscription is disposed with the activity's lifecycle, so a result arriving after
        // destruction calls no hook and shows no toast.
        mRxPermissions.request(persmissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(granted -> {
                    if (granted) {
                        if (type.equals(LOC)) {
                            requestLocSuccess();
                        } else if (type.equals(RW)) {
                            requestRWSuccess();
                        } else if (type.equals(OTHER)) {
                            requestPerSuccess();
                        }
                    } else {
                        ToastUtils.showInfo(message);
                    }
                });
    }

    protected void requestLocSuccess() {
    }

    protected void requestRWSuccess() {
    }

    protected void requestPerSuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mClient.stop();
    }
}
