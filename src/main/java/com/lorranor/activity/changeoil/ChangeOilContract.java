/*
 * Declares the two sides of the fuel-price screen: the view receives the price submission result,
 * the SOS order result and the loaded prices, while the presenter submits prices, creates SOS
 * orders and fetches a shop's prices.
 */
package com.lorranor.activity.changeoil;

import com.lorranor.baselibs.bean.OilPriceBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ChangeOilContract {

    interface View extends IView {

        void isSosCreated(boolean isCreated, String msg);

        void changeDetail(boolean isCreated);


        void show_oil_price(OilPriceBean json);
    }

    interface Presenter extends IPresenter<ChangeOilContract.View> {

        void createSos(String sosOrder);

        /**
         * The three price parameters and the remark are plain strings, and open_status carries the
         * promotion flag as "1" or "0".
         */
        void getchange_oil(String change_price0, String change_price1, String change_price2, String remark, String shopid, String start_time, String end_time, String open_status);


        void getoilprice(String shopid,String shoptype);

    }

}
