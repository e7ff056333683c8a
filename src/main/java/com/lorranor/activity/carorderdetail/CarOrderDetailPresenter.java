/*
 * Sends the two order-detail requests through ShopApiRequest and passes their results to the view.
 * Each subscription is bound through bindLifecycle, which ties it to the view's lifecycle.
 */
package com.lorranor.activity.carorderdetail;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class CarOrderDetailPresenter extends BasePresenter<CarOrderDetailContract.View> implements CarOrderDetailContract.Presenter {

    private Realm mRealm;
    public CarOrderDetailPresenter(CarOrderDetailContract.View mainView, Realm realm) {
        super(mainView);
        mRealm = realm;
    }

    @Override
    public void getOrderDetail(String orderNo) {
        ShopApiRequest.getInstance().getOrderDetail(orderNo)
                .as(bindLifecycle())
                .subscribe(carShopModelBaseBean -> {
                    // Only status 1 reaches the view; other statuses are ignored and errors are
                    // only printed, so the screen then stays unfilled.
                    if (carShopModelBaseBean.getStatus() == 1) {
                        mView.showsuccess(carShopModelBaseBean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getTuiKuan(String insId) {
        ShopApiRequest.getInstance().getTuiKuan(insId)
                .as(bindLifecycle())
                .subscribe(carShopModelBaseBean -> {
                    // Every outcome reaches the view: 1 with the server message for status 1, 0
                    // with the server message otherwise, and 0 with the exception message on
                    // failure.
                    if (carShopModelBaseBean.getStatus() == 1) {
                        mView.TuiKuanTost(1, carShopModelBaseBean.getMsg());
                    } else {
                        mView.TuiKuanTost(0, carShopModelBaseBean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.TuiKuanTost(0, throwable.getMessage());
                });
    }
}
