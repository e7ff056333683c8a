/*
 * Requests rule details from ShopApiRequest and hands the result to the view when the response
 * status is 1. The subscription is tied to the presenter's lifecycle through bindLifecycle, and
 * errors are only printed.
 */
package com.lorranor.activity.quandetail;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class QuanDetailPresenter extends BasePresenter<QuanDetailContract.View> implements
        QuanDetailContract.Presenter {

    private Realm mRealm;

    public QuanDetailPresenter(QuanDetailContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }




    @Override
    public void getRuleDetail(int customerid, int usertype) {
        ShopApiRequest.getInstance().getRuleDetail(customerid, usertype).as(bindLifecycle())
                .subscribe(getRulebean -> {
                    // Any other status is dropped, so in that case the view gets no callback and
                    // no message.
                    if (getRulebean.getStatus() == 1) {
                        mView.showsuccess(getRulebean.getResult());
                    }
                }, Throwable::printStackTrace);
    }




}
