/*
 * Requests rule detail from the shop API with the subscription bound to the presenter lifecycle.
 * The result reaches the view only when the response status is 1. Other statuses are dropped
 * without a message, and errors are only printed.
 */
package com.lorranor.activity.yaoqing;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class YaoqingPresenter extends BasePresenter<YaoqingContract.View> implements YaoqingContract.Presenter {

    private Realm mRealm;

    public YaoqingPresenter(YaoqingContract.View view, Realm realm) {
        super(view);
        mRealm = realm;

    }


    @Override
    public void getRuleDetail(int id, int usetype) {
        ShopApiRequest.getInstance().getRuleDetail(id, usetype)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                            // Status 1 means success; the view is called even when getResult()
                            // returns null.
                            if (baseBean.getStatus() == 1) {
                                mView.showsuccess(baseBean.getResult());
                            }
                        }
                        , Throwable::printStackTrace);
    }
}
