/*
 * Declares the MVP pair for the charge price screen: the presenter publishes a shop's price for a
 * time range, loads an existing price, or submits an SOS order as JSON, and answers through the
 * three View callbacks.
 */
package com.lorranor.activity.chargercactivity;

import com.lorranor.baselibs.bean.ChargeHdBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ChargeRcHdContract {
    interface View extends IView {

        void changeDetail(boolean success);

        void isSosCreated(boolean success, String msg);

        void show_charge_price(ChargeHdBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void createSos(String json);

        /**
         * All five values are passed as strings, and the presenter forwards them to the request
         * unchanged and in the same order.
         */
        void fabu_charge_price(String shopId,String num,String price,String start_time,String end_time);

        void getcharge_price(String shopId, String num);
    }
}
