/*
 * Declares the calls between the price screen and its presenter: the presenter starts the submit,
 * price-load and order requests, and the view receives each result.
 */
package com.lorranor.activity.changehdoil;

import com.lorranor.baselibs.bean.OilPriceBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ChangeOilContract {
    interface View extends IView {
        void isSosCreated(boolean isCreate , String msg);

        void changeDetail(boolean b);

        void show_oil_price(OilPriceBean data);
    }

    interface Presenter extends IPresenter<View> {
        void createSos(String sosOrder);

        void getchange_oil(String price92, String price95, String price98, String price0, String shop_id, String star_time, String end_time, String s);

        void getoilprice(String shop_id, String s);
    }
}
