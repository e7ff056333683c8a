/*
 * Requests pages of a user's balance entries and submits SOS orders, handing each outcome to the
 * view. Each request is tied to the presenter's lifecycle through bindLifecycle.
 */
package com.lorranor.activity.balancedetail;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class BalanceDetailPresenter extends BasePresenter<BalanceDetailContract.View> implements BalanceDetailContract.Presenter {
    private Realm mRealm;

    public BalanceDetailPresenter(BalanceDetailContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getBlanceList(int user_id, int pageNo) {
        // user_id and pageNo go straight to the API, and the view uses its own pageNo to decide
        // whether the result replaces or extends its list.
        ShopApiRequest
                .getInstance()
                .getBlanceList(user_id,pageNo)
                .as(bindLifecycle())
                .subscribe(blancebean -> {
                    // Only status 1 with a non-null result reaches showBlanceList. Other statuses
                    // and errors reach loadBlanceFailed.
                    if(blancebean.getStatus()==1&&blancebean.getResult()!=null){
                        mView.showBlanceList(blancebean.getResult());
                    } else {
                        mView.loadBlanceFailed();
                    }

                },throwable -> {
                    // The stack trace is printed first and then the view is told, so a network
                    // error steps the page back just as a bad status does.
                    throwable.printStackTrace();
                    mView.loadBlanceFailed();
                });
    }

    /**
     * 确认提交,生成Sos
     */
    public void createSos(@NonNull String customerLocation) {
        CustomerOrderApiRequest
                .getInstance()
                .putSosOrder(customerLocation)
                .as(bindLifecycle())
                .subscribe(customerBaseBean -> {
                    // Any status other than 1 is a failure and is reported with the server's
                    // message; errors only print their stack trace and never reach the view.
                    if (customerBaseBean.getStatus() == 1) {
                        mView.isSosCreated(true,customerBaseBean.getMsg());
                    } else {
                        mView.isSosCreated(false,customerBaseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
