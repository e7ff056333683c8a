/*
 * Runs the DepostRec requests through CustomerOrderApiRequest and reports results to the view: a
 * page of records for getDepostRec and a success flag with message for createSos.
 */
package com.lorranor.activity.depostrecord;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

import io.realm.Realm;

/**
 * 充值记录表
 */
public class DepostRecPresenter extends BasePresenter<DepostRecContract.View> implements DepostRecContract.Presenter {
    private Realm mRealm;

    public DepostRecPresenter(DepostRecContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getDepostRec(int userId,int pageNo) {
        // Only a status of 1 with a non-null result reaches the view; any other reply or a network
        // error calls nothing on the view, and errors are only printed, so the screen keeps what
        // it showed.
        CustomerOrderApiRequest.getInstance().getdepostRecList(userId,pageNo).as(bindLifecycle()).subscribe(baseBean -> {
            if (baseBean.getStatus() == 1 && baseBean.getResult() != null) mView.showDepostRecList(baseBean.getResult());
        }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String s) {
        // Status 1 means created. Any other status still reports back with the server message,
        // and errors report back as not created with the error message.
        CustomerOrderApiRequest.getInstance().putSosOrder(s).as(bindLifecycle()).subscribe(baseBean -> {
            if (baseBean.getStatus() == 1) {
                mView.isSosCreated(true, baseBean.getMsg());
            } else {
                mView.isSosCreated(false, baseBean.getMsg());
            }
        }, throwable -> {
            throwable.printStackTrace();
            mView.isSosCreated(false, throwable.getMessage());
        });
    }
}
