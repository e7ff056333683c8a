/*
 * Requests one page of activity entries from the shop API and passes the outcome to the view. The
 * subscription goes through as(bindLifecycle()) from the base presenter before subscribe is
 * called.
 */
package com.lorranor.ui.activity.ads;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

public class AdsPresenter extends BasePresenter<AdsContract.View> implements AdsContract.Presenter {

    AdsPresenter(AdsContract.View view) {
        super(view);
    }

    @Override
    public void getAdsDetail(int pageNo) {
        // Only status 1 with a non-null result reaches setAds. Other statuses and request errors
        // reach loadAdsFailed.
        ShopApiRequest.getInstance().getAds(pageNo).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus() == 1) {
                // Status 1 with a null result calls neither view method, so the view's loading
                // state is left as it was.
                if (null != bean.getResult()) {
                    ((AdsContract.View) mView).setAds(bean.getResult());
                }

            } else {
                mView.loadAdsFailed();
            }
        }, throwable -> {
            throwable.printStackTrace();
            mView.loadAdsFailed();
        });
    }
}
