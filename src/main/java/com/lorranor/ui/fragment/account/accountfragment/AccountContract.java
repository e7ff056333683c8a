/*
 * Declares the account screen's MVP pair: each presenter method takes a user id, fetches data, and
 * hands the result back through one of the three view callbacks.
 */
package com.lorranor.ui.fragment.account.accountfragment;

import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface AccountContract {

    interface View extends IView {
         void setPortraitByNet(String address);
        void seUserInfo(String usertype);

        void showUserInfo(UserBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getUserPortrait(int userId);

        void getUserInfo(int userId);

        void getUserDetail(int userId);
    }
}
