/*
 * Turns view requests into ShopApiRequest and CustomerOrderApiRequest calls and sends each result
 * back to the view. Every response stream goes through the lifecycle binding from BasePresenter
 * before it is subscribed. A response status of 1 counts as success in each method.
 */
package com.lorranor.activity.changeoil;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChangeOilPresenter extends BasePresenter<ChangeOilContract.View> implements ChangeOilContract.Presenter {


    private Realm mRealm;

    public ChangeOilPresenter(ChangeOilContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getchange_oil(String change_price0, String change_price1, String change_price2,
                              String remark,String shopid,String start_time,String end_time,String open_status) {
        ShopApiRequest.getInstance().getchange_oil(change_price0, change_price1, change_price2,
                remark,shopid,start_time,end_time,open_status
                )
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Status 1 maps to true, and any other status or a network error maps to
                    // false, so the view only ever gets a single boolean.
                    if (bean.getStatus() == 1) {
                        mView.changeDetail(true);
                    } else {
                        mView.changeDetail(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.changeDetail(false);
                });

    }

    @Override
    public void createSos(@NonNull String orderNumber) {

        CustomerOrderApiRequest.getInstance().putSosOrder(orderNumber)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // The server's message is passed through in both cases. On a network error
                        // the throwable's message is used instead, and that message can be null.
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
    public void getoilprice(String shopid,String shoptype) {
        ShopApiRequest.getInstance().getoil_price_detail(shopid,shoptype)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Other statuses and errors are only logged, so the view keeps whatever it
                    // already shows.
                    if (bean.getStatus() == 1) {
                        mView.show_oil_price(bean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

}
