/*
 * Fetches shop detail and creates orders for the shop screen, and reports each result back through
 * ShopContract.View. Each request passes through bindLifecycle before it subscribes. A thrown
 * error only prints its stack trace, and the view gets no callback in that case.
 */
package com.lorranor.activity.shop;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ShopPresenter extends BasePresenter<ShopContract.View> implements ShopContract.Presenter {

    private Realm mRealm;

    public ShopPresenter(ShopContract.View view, Realm mRealm) {
        super(view);
        this.mRealm = mRealm;
    }

    @Override
    public void getShopDetail(int shopId) {
        ShopApiRequest.getInstance().getShopDetail(shopId)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // The view is called only for status 1 with a non-null result; any other
                    // response is dropped without a callback.
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            mView.showShopDetail(baseBean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String orderNum) {
        CustomerOrderApiRequest.getInstance().putSosOrder(orderNum)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Every response reaches the view: status 1 maps to true and any other status
                    // to false, both with the server's message.
                    if (baseBean.getStatus() == 1) {
                        mView.isSosCreated(true, baseBean.getMsg());
                    } else {
                        mView.isSosCreated(false, baseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
