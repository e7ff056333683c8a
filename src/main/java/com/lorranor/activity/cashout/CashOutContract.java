/*
 * Declares the calls between CashOutActivity and CashOutPresenter. Each presenter request answers
 * through a View method: judgePswd through is_judgePswd, getuserinfo through showUserInfo, both
 * submits through showsuccess, and createSos through isSosCreated.
 */
package com.lorranor.activity.cashout;

import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CashOutContract {

    interface View extends IView {
        void isSosCreated(boolean isSos, String msg);
        void is_judgePswd(Boolean is_judgePswd);
        void showUserInfo(UserBean bean);
        void showsuccess(Boolean success);
    }


    interface Presenter extends IPresenter<View> {
        //是否创建SOS订单
        void createSos(String info);

        void judgePswd(int id);

        void getuserinfo(int userId);
        void putCashOut(String withdraw);
        void putCashOutWx(String withdraw);
    }
}
