/*
 * Sends each contract request through the singleton API request classes, passes the stream through
 * bindLifecycle, and turns the reply into view calls or toasts, with status 1 meaning success. The
 * two get_qiandao methods report a server failure only by toast and a network error only by stack
 * trace. createSos reports every outcome to the view.
 */
package com.lorranor.activity.carorder;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public   class CarorderPresenter extends BasePresenter<CarorderContract.View> implements CarorderContract.Presenter{
    private Realm mRealm;

    public CarorderPresenter(CarorderContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }


    @Override
    public void get_qiandao_detail(String date, int status) {
        ShopApiRequest.getInstance().get_qiandao_detail(date,status)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // The view is called only for status 1 with a non-null result. A status-1
                    // reply without a result does nothing visible.
                    if (bean.getStatus() == 1) {
                        if (bean.getResult()!=null)
                            mView.ShowDetail(bean.getResult());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void get_qiandao(String userId, String date, int status) {
        ShopApiRequest.getInstance().get_qiandao(userId,date,status)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // qiandao_success is only called with true here. A reply with another
                        // status just shows the server message.
                        mView.qiandao_success(true);
                        ToastUtils.showInfo(bean.getMsg());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);

    }

    @Override
    public void createSos(@NonNull String orderId) {
        CustomerOrderApiRequest.getInstance().putSosOrder(
                orderId
        ).as(bindLifecycle())
                .subscribe(bean -> {
                    // The view hears the server message whether or not the status is 1. A network
                    // error is reported to the view as a failure.
                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.isSosCreated(false, throwable.getMessage());
                });
    }
}
