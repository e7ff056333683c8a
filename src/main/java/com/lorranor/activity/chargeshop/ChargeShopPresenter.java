/*
 * Loads shop details and submits SOS orders for the shop detail screen, and binds each request to
 * the view's lifecycle with bindLifecycle. The view is called for a detail only when the status is
 * 1 and a result is present, and for an order whenever a reply arrives. Network errors in both
 * methods only print the stack trace and do not reach the view.
 */
package com.lorranor.activity.chargeshop;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChargeShopPresenter extends BasePresenter<ChargeShopContract.View> implements ChargeShopContract.Presenter {
    private Realm mRealm;

    public ChargeShopPresenter(ChargeShopContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void getShopDetail(int type, int fixStoreID) {
        // getother_Detail receives the type first and then the id, in the same order as the
        // contract's getShopDetail.
        ShopApiRequest.getInstance().getother_Detail(type, fixStoreID)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // A detail reaches the view only with status 1 and a non-null result, so
                        // the null check inside showShopDetail acts as a second guard.
                        if (bean.getResult() != null) mView.showShopDetail(bean.getResult());
                    }
                }, Throwable::printStackTrace);
    }


    @Override
    public void createSos(@NonNull String json) {
        CustomerOrderApiRequest.getInstance().putSosOrder(json)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any reply is forwarded with the server's message, and only status 1 counts
                    // as success.
                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
