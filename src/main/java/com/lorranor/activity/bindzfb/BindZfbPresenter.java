/*
 * Sends the account-binding screen's requests through ShopApiRequest and CustomerOrderApiRequest
 * and maps responses with status 1 to view callbacks. Each request is passed through
 * bindLifecycle() before subscribing.
 */
package com.lorranor.activity.bindzfb;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class BindZfbPresenter extends BasePresenter<BindZfbContract.View>
        implements BindZfbContract.Presenter {
    private Realm mRealm;

    public BindZfbPresenter(BindZfbContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void getBindZfb(int userId, String card_number, String realname, String otherinfo) {
        // Only status 1 produces a callback. A non-1 status gives no callback, and an error is
        // only logged, so the screen stays open without feedback.
        ShopApiRequest.getInstance().getbindzfb(userId, card_number, realname, otherinfo).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                mView.showsuccess(true);
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void getuserinfo(int userId) {
        // Non-1 statuses are dropped and errors only logged, so the form stays as typed.
        ShopApiRequest.getInstance().getUserInfo(userId).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                mView.showUserInfo(bean.getResult());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String param) {
        // The server message is forwarded with both outcomes so the view gets the reason along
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
