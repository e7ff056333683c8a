/*
 * Fetches shop income data through ShopApiRequest and hands results to the view. Each request is
 * tied to the lifecycle with bindLifecycle(). A balance page or summary reaches the view only when
 * the status is 1 and the result is not null. Any other answer is dropped without a callback, and
 * errors only print a stack trace. createSos is different: it reports both outcomes to the view,
 * along with the server message.
 */
package com.lorranor.activity.shopincome;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ShopincomePresenter extends BasePresenter<ShopincomeContract.View> implements ShopincomeContract.Presenter {

    private Realm mRealm;

    public ShopincomePresenter(ShopincomeContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void getBlanceList(int userId, int pageNo) {
        ShopApiRequest.getInstance().getBlanceList(userId, pageNo).as(bindLifecycle())
                .subscribe(baseBean -> {
                    // When nothing is passed on, the view is not called, so its load-more footer
                    // and refresh state stay as they were.
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            mView.showBlanceList(baseBean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getShopMoney(int userId) {
        ShopApiRequest.getInstance().getShopMoney(userId).as(bindLifecycle())
                .subscribe(baseBean -> {
                    // The same check as for the list: a summary is shown only for status 1 with a
                    // result.
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            mView.showShopDetail(baseBean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String sosBean) {
        CustomerOrderApiRequest.getInstance().putSosOrder(sosBean).as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Status 1 counts as created. Any other status reports failure, and both cases
                    // pass the server message on.
                    if (baseBean.getStatus() == 1) {
                        mView.isSosCreated(true, baseBean.getMsg());
                    } else {
                        mView.isSosCreated(false, baseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
