/*
 * Pairs the account-info view and presenter: the presenter sends profile JSON or portrait
 * multipart parts, and the view receives the saved portrait URL, the updated user or a message.
 */
package com.lorranor.ui.fragment.account.aifragment;

import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.Map;

import okhttp3.RequestBody;

public interface AccountInfoContract {

    interface Presenter extends IPresenter<View> {

        void updateUserInfo(String json);

        void uploadUserPortrait(Map<String, RequestBody> parts, int userId);
    }

    interface View extends IView {

        void setPortrait(String portrait);

        void setCurrentUser(CurrentUser currentUser);

        void showMsg(String s);
    }

}
