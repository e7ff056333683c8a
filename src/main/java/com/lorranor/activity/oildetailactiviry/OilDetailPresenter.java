/*
 * Serves the shop detail screen. Each method starts a request through a shared request singleton,
 * ties it to the view's lifecycle with bindLifecycle, and forwards the decoded reply to mView.
 * Errors thrown by a request are only printed.
 */
package com.lorranor.activity.oildetailactiviry;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class OilDetailPresenter extends BasePresenter<OilDetailContract.View>
        implements OilDetailContract.Presenter {

    private Realm mRealm;

    public OilDetailPresenter(OilDetailContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    /**
     * Only a reply with status 1 and a non-null result reaches showShopDetail; any other status, a
     * null result or an error leaves the view untouched.
     */
    @Override
    public void getShopDetail(int shoptype, int shopId) {
        ShopApiRequest.getInstance().getother_Detail(shoptype, shopId).as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult() != null) {
                            mView.showShopDetail(response.getResult());
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Every server reply reaches isSosCreated with the server message, and the flag is true only
     * for status 1; a request error only prints its stack trace and never calls the view.
     */
    @Override
    public void createSos(@NonNull String sosOrderRequest) {
        CustomerOrderApiRequest.getInstance().putSosOrder(sosOrderRequest)
                .as(bindLifecycle()).subscribe(response -> {
            if (response.getStatus() == 1) {
                mView.isSosCreated(true, response.getMsg());
            } else {
                mView.isSosCreated(false, response.getMsg());
            }
        }, throwable -> throwable.printStackTrace());
    }
}
