/*
 * Sends the account-info requests through UserApiRequest and turns their responses into view
 * calls. A profile update with status 1 passes either the converted user or, when there is no
 * result, a message and then null, which makes the view restore its cached values; a portrait
 * upload with status 1 and a result passes the picture address. Other outcomes leave the view
 * untouched, and errors are only printed.
 */
package com.lorranor.ui.fragment.account.aifragment;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.UserApiRequest;

import java.util.Map;

import okhttp3.RequestBody;

public class AccountInfoPresenter extends BasePresenter<AccountInfoContract.View> implements AccountInfoContract.Presenter {


    AccountInfoPresenter(AccountInfoContract.View view) {
        super(view);
    }

    @Override
    public void updateUserInfo(@NonNull String json) {
        UserApiRequest.getInstance().updateUserInfo(json)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            CurrentUser user = UserApiRequest.getInstance().setCurrentUser(baseBean.getResult());
                            mView.setCurrentUser(user);
                        } else {
                            mView.showMsg(baseBean.getMsg());
                            mView.setCurrentUser(null);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void uploadUserPortrait(@NonNull Map<String, RequestBody> map, int userId) {
        UserApiRequest.getInstance().uploadPortrait(map)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        // String concatenation turns the address into text; a null address arrives
                        // as the string null.
                        mView.setPortrait("" + baseBean.getResult().getPictureaddress());
                    }
                }, Throwable::printStackTrace);
    }
}
