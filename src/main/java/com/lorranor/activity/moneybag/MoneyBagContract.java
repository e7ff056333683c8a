/*
 * Pairs the wallet view with a presenter that loads a user's balance and submits SOS orders, each
 * outcome going back to the view.
 */
package com.lorranor.activity.moneybag;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface MoneyBagContract {
    interface View extends IView {
        void showMoney(Double result);

        /**
         * 是否创建sos订单
         */
        void isSosCreated(boolean result, String msg);

    }

    interface Presenter extends IPresenter<View> {



        void getMoney(int userId);

        void createSos(String s);

    }
}
