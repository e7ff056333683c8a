/*
 * Implements the charge contract by sending each request through the shop or customer-order API
 * singleton and binding the stream with bindLifecycle() before subscribing. Each reply is turned
 * into one View callback, where a status of 1 means success. getcharge_price differs: other
 * statuses and errors produce no callback.
 */
package com.lorranor.activity.chargeactivity;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChargeHdPresenter extends BasePresenter<ChargeHdContract.View> implements ChargeHdContract.Presenter {
    private Realm mRealm;

    /**
     * Hands the view to BasePresenter, where the callbacks reach it as mView.
     */
    public ChargeHdPresenter(ChargeHdContract.View mView, Realm mRealm) {
        super(mView);
        this.mRealm = mRealm;
    }

    @Override
    public void fabu_charge_price(String shopId, String ischargeAll, String price, String start, String end) {
        ShopApiRequest.getInstance().fabu_charge_price(shopId, ischargeAll, price, start, end).as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Only status 1 counts as success. Request errors are printed and
                    // reported to changeDetail as a failure.
                    if (baseBean.getStatus() == 1){
                        mView.changeDetail(true);
                    } else{
                        mView.changeDetail(false);
                    }
                },throwable -> {
                    throwable.printStackTrace();
                    mView.changeDetail(false);
                });
    }

    @Override
    public void createSos(@NonNull String remark) {
        // The second argument is always a message: the reply's getMsg(), or the throwable's
        // getMessage(), which can be null.
        CustomerOrderApiRequest.getInstance().putSosOrder(remark).as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        mView.isSosCreated(true, baseBean.getMsg());
                    } else {
                        mView.isSosCreated(false, baseBean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.isSosCreated(false, throwable.getMessage());
                });
    }

    @Override
    public void getcharge_price(String shopId, String chargeType) {
        // If the status is not 1, or the request throws, the view gets no callback at all.
        ShopApiRequest.getInstance().getcharge_price_detail(shopId, chargeType).as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus()==1){
                        mView.show_charge_price(baseBean.getResult());
                    }
                },Throwable::printStackTrace);
    }
}
