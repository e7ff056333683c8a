/*
 * Connects the charge price screen's view to the shop and customer-order network requests. Each
 * method sends one request, binds its subscription to the view's lifecycle through bindLifecycle,
 * and reports the server reply back through a View callback. A reply counts as success only when
 * its status equals 1. Errors are handled per method: createSos passes the throwable's message to
 * the view, while the two price methods only print the stack trace and leave the view untouched.
 */
package com.lorranor.activity.chargercactivity;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChargeRcHdPresenter extends BasePresenter<ChargeRcHdContract.View> implements ChargeRcHdContract.Presenter {
    private Realm mRealm;

    public ChargeRcHdPresenter(ChargeRcHdContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }



    @Override
    public void fabu_charge_price(String shopId,String num,String price ,String start_time ,String end_time ) {
        ShopApiRequest.getInstance().fabu_charge_price(shopId,num,price,start_time,end_time)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any status other than 1, for example 0, is reported as changeDetail(false),
                    // so the view always gets a callback when a reply arrives.
                    if (bean.getStatus() == 1) {
                        mView.changeDetail(true);
                    } else {
                        mView.changeDetail(false);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String json) {
        CustomerOrderApiRequest.getInstance().putSosOrder(json)
                .as(bindLifecycle())
                .subscribe(bean -> {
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

    @Override
    public void getcharge_price(String shopId, String num) {
        ShopApiRequest.getInstance().getcharge_price_detail(shopId,num)
                .as(bindLifecycle())
                .subscribe(bean ->{
                    // For a status other than 1 nothing is called, so the view keeps whatever
                    // price it showed before.
                    if (bean.getStatus() == 1) {
                        mView.show_charge_price(bean.getResult());
                    }
                },Throwable :: printStackTrace);
    }
}
