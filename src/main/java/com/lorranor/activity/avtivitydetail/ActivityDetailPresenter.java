/*
 * Fetches an activity's details and submits SOS orders through the shared API singletons, then
 * passes the results back to the view. Each request is tied to the presenter's lifecycle through
 * bindLifecycle.
 */
package com.lorranor.activity.avtivitydetail;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.View> implements ActivityDetailContract.Presenter {
    private Realm mRealm;

    public ActivityDetailPresenter(ActivityDetailContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }
    @Override
    public void getActivityDetail(int huodong_id) {
        ShopApiRequest
                .getInstance()
                .getActivityDetail(huodong_id)
                .as(bindLifecycle())
                .subscribe(activitydeatianbean -> {
                    // A response is shown only when its status is 1 and its result is non-null.
                    // Anything else is dropped, and an error only has its stack trace printed, so
                    // the screen keeps its empty views.
                    if(activitydeatianbean.getStatus()==1&&activitydeatianbean.getResult()!=null){
                        mView.ShowDetail(activitydeatianbean.getResult());
                    }

                },Throwable::printStackTrace);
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
                    // Status 1 reports success and any other status reports failure; both carry
                    // the server's message.
                    if (customerBaseBean.getStatus() == 1) {
                        mView.isSosCreated(true,customerBaseBean.getMsg());
                    } else {
                        mView.isSosCreated(false,customerBaseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
