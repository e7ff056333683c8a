/*
 * Pairs the bind-bank screen with its presenter: the view receives outcomes, and the presenter
 * exposes the matching requests. Each presenter method reports back through one view callback:
 * createSos to isSosCreated, getBindbank to showsuccess, getuserinfo to showUserInfo.
 */
package com.lorranor.activity.bindbank;

import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface BindBankContract {
    interface View extends IView {
        void isSosCreated(boolean isSuccess, String message);

        void showsuccess(boolean isSuccess);

        void showUserInfo(UserBean userInfo);


    }

    interface Presenter extends IPresenter<View> {
        void createSos(String param);

        void getBindbank(int userId, String card_number, String of_bank, String bank_addr, String bank_username);

        void getuserinfo(int userId);


    }
}
