/*
 * Declares both sides of the login screen's MVP pairing: the view callbacks the presenter uses to
 * return results and close the loading dialog, and the presenter requests for codes, login and
 * registration.
 */
package com.lorranor.ui.activity.login;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface LoginContract {

    interface View extends IView {
        void submitInfo(String token, String phone);

        void  cancelTimer();

        void showMsg(String msg);

        void cancedialog();
    }

    interface Presenter extends IPresenter<View> {
        //获取验证码
        void getCode(String phone);

        void codeVerify(String phone, String code);
        //登陆
        void login(String token);

        void getLogin(String phone, String code,String inviteCode);

        void openRegisterUI();

        void putRegisterInfo(String msg, String  phone);

    }
}
