/*
 * Sends the bind-bank screen's network requests through ShopApiRequest and CustomerOrderApiRequest
 * and turns each response into a view callback. A response counts as successful only when its
 * status is 1. Each request is passed through bindLifecycle() before subscribing.
 */
package com.lorranor.activity.bindbank;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class BindBankPresenter extends BasePresenter<BindBankContract.View>
        implements BindBankContract.Presenter {
    private Realm mRealm;

    /**
     * Hands the view to BasePresenter, which exposes it as mView, and keeps the Realm passed in by
     * the activity.
     */
    public BindBankPresenter(BindBankContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void getBindbank(int userId, String card_number, String of_bank, String bank_addr, String bank_username) {
        // A non-1 status and a thrown error both report false, so every emitted response or error
        // produces exactly one showsuccess call.
        ShopApiRequest.getInstance().getbindbank(userId, card_number, of_bank, bank_addr, bank_username).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                mView.showsuccess(true);
            } else {
                mView.showsuccess(false);
            }
        }, throwable -> {
            throwable.printStackTrace();
            mView.showsuccess(false);
        });
    }

    @Override
    public void getuserinfo(int userId) {
        // Only status 1 reaches the view. Other statuses are dropped and errors are only logged,
        // so the form stays unfilled.
        ShopApiRequest.getInstance().getUserInfo(userId).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                mView.showUserInfo(bean.getResult());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String param) {
        // The server message is passed on in both outcomes, so the view receives the reason along
        // with the flag.
        CustomerOrderApiRequest.getInstance().putSosOrder(param)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1)
                        mView.isSosCreated(true, bean.getMsg());
                    else
                        mView.isSosCreated(false, bean.getMsg());
                }, Throwable::printStackTrace);
    }


}
