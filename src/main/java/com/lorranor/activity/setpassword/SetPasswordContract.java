/*
 * Defines the password screen's calls. The presenter submits a password JSON, checks whether a
 * user already has a password and submits an SOS order JSON, and the view receives each outcome.
 */
package com.lorranor.activity.setpassword;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface SetPasswordContract {
    interface View extends IView {
        void showSuccess(Boolean aBoolean, String msg);
        void is_judgePswd(Boolean status);

        void isSosCreated(boolean status, String s);

    }


    interface Presenter extends IPresenter<View> {
        void setPawsd(String jsonStr);
        void judgePswd(int userId);
        void createSos(String jsonStr);

    }




}
