/*
 * Loads a user's balance and submits SOS orders through the API singletons, binding both calls to
 * the presenter lifecycle. The balance reaches the view only on status 1 with a non-null result.
 * An SOS submission reports both success and failure statuses.
 */
package com.lorranor.activity.moneybag;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class MoneyBagPresenter extends BasePresenter<MoneyBagContract.View> implements MoneyBagContract.Presenter {

    private Realm mRealm;

    public MoneyBagPresenter(MoneyBagContract.View view, Realm mRealm) {
        super(view);
        this.mRealm = mRealm;
    }

    @Override
    public void getMoney(int userId) {
        ShopApiRequest.getInstance().getMoney(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null) {
                            // The result is turned into a string and parsed, so a result of 12.5
                            // becomes "12.5" and then 12.5, while a non-numeric value makes
                            // Double.valueOf throw NumberFormatException.
                            mView.showMoney(Double.valueOf(bean.getResult().toString()));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String sosInfo) {
        CustomerOrderApiRequest.getInstance().putSosOrder(sosInfo)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
