/*
 * Each method starts one request on a shared API singleton, binds it to the lifecycle through
 * bindLifecycle(), and reports the outcome to mView. Both station queries call the same endpoint
 * and differ only in which view callback receives the list.
 */
package com.lorranor.activity.charge;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ChargePresenter extends BasePresenter<ChargeContract.View> implements ChargeContract.Presenter {
    private Realm mRealm;

    public ChargePresenter(ChargeContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getChageData(Double lng, Double lat) {
        ShopApiRequest.getInstance()
                .getChargeLnglng(lng, lat)
                .as(bindLifecycle())
                .subscribe(result -> {
                    // Only a status of 1 with a non-null list reaches the view. Any other status,
                    // a null list or an error is dropped, and errors are only printed.
                    if (result.getStatus() == 1 && result.getResult() != null) {
                        mView.getAllShops(result.getResult());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getChageData2(Double lng, Double lat) {
        ShopApiRequest.getInstance()
                .getChargeLnglng(lng, lat)
                .as(bindLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == 1 && result.getResult() != null) {
                        // This makes the same request as getChageData, but the list goes to
                        // getAllShops2, so the view can tell which request it came from.
                        mView.getAllShops2(result.getResult());
                    }
                }, Throwable::printStackTrace);
    }
    @Override
    public void createSos(@NonNull String orderNumber) {
        CustomerOrderApiRequest.getInstance()
                .putSosOrder(orderNumber)
                .as(bindLifecycle())
                .subscribe(result -> {
                    // Status 1 reports success, and any other status reports failure with the
                    // server's message. A network error reaches neither callback.
                    if (result.getStatus() == 1) {
                        mView.isSosCreated(true, result.getMsg());
                    } else {
                        mView.isSosCreated(false, result.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

}
