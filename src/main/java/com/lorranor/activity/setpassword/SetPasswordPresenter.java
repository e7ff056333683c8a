/*
 * Sends the password screen's requests through the shared API singletons and maps each reply to a
 * view callback. For every request, a status of 1 means success. setPawsd and createSos also
 * report request errors to the view as failures, using the exception message. judgePswd only
 * prints its errors, so the view stays in its default set mode.
 */
package com.lorranor.activity.setpassword;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View> implements SetPasswordContract.Presenter {

    private Realm mRealm;

    public SetPasswordPresenter(SetPasswordContract.View mView, Realm mRealm) {
        super(mView);
        this.mRealm = mRealm;

    }

    @Override
    public void setPawsd(String jsonStr) {
        Map<String, RequestBody> params = new HashMap<>(16);
        // The body carries the JSON with a UTF-8 JSON content type and is sent under the key
        // "UserPswd"; 16 is only the map's starting capacity.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        params.put("UserPswd", body);
        ShopApiRequest.getInstance().setPswd(params)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any status other than 1 is a failure, and the server's message is passed on
                    // either way so the view can show it.
                    if (bean.getStatus() == 1) {
                        mView.showSuccess(true, bean.getMsg());
                    } else {
                        mView.showSuccess(false, bean.getMsg());
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    // A request error is shown to the user as a failed submit, with the exception
                    // message as text.
                    mView.showSuccess(false, throwable.getMessage());
                });
    }

    @Override
    public void judgePswd(int user_id) {
        ShopApiRequest.getInstance().have_pswd(user_id)
                .as(bindLifecycle())
                .subscribe(bean ->{
                    // Status 1 means the user already has a password, which switches the view to
                    // change mode; any other status keeps set mode.
                    if(bean.getStatus()==1){
                        mView.is_judgePswd(true);
                    }else{
                        mView.is_judgePswd(false);
                    }
                },(Throwable throwable)->{
                    // On error is_judgePswd is never called, so the screen keeps the set-password
                    // checks and labels.
                    throwable.printStackTrace();
                });
    }

    @Override
    public void createSos(@NonNull String jsonStr) {
        // Same status rule as setPawsd: only 1 counts as created, and errors are reported as not created.
        CustomerOrderApiRequest.getInstance().putSosOrder(jsonStr)
                .as(bindLifecycle())
                .subscribe((BaseBean bean) -> {

                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());
                    }
                }, (Throwable e) -> {
                    e.printStackTrace();
                    mView.isSosCreated(false, e.getMessage());
                });
    }
}
