/*
 * Presenter for the account-record list. It asks CustomerOrderApiRequest for one page of records
 * and ties the subscription to bindLifecycle(). It forwards only successful, non-null results to
 * the view. Its createSos reports the outcome to the view in the same way as the rescue presenter
 * does.
 */
package com.lorranor.activity.accountrecord;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

import io.realm.Realm;

public class AccountRecPresenter extends BasePresenter<AccountRecContract.View> implements AccountRecContract.Presenter {
    /**
     * Kept from the constructor. No method shown here reads it.
     */
    private Realm mRealm;
    public AccountRecPresenter(AccountRecContract.View view, Realm realm) {
        super(view);
        this.mRealm=realm;
    }


    @Override
    public void getwithDraRec(int userId, int pageNo) {
        CustomerOrderApiRequest.getInstance().getwithDraRecList(userId, pageNo).as(bindLifecycle()).subscribe(bean -> {
            // A status other than 1, a null result, or a network error reaches no view callback,
            // so the list stays as it was.
            if (bean.getStatus()==1 && bean.getResult()!=null){
                mView.showWithRecList(bean.getResult());
            }

        }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String sosInfo) {
        // Both outcomes reach the view with the server message. A network error is only printed.
        CustomerOrderApiRequest.getInstance().putSosOrder(sosInfo).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus()==1){
                mView.isSosCreated(true,bean.getMsg());
            }else {
                mView.isSosCreated(false,bean.getMsg());
            }

        }, Throwable::printStackTrace);
    }
}
