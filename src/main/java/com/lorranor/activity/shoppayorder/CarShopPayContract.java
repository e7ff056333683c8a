/*
 * Pairs the car shop payment view with its presenter. SubmitOrder sends tip_hb, the order id, the
 * type and the price, and the answer comes back as a CarPayModel through TostSubmitOrder.
 * getRuleDetail loads a RuleBean, which is delivered to showsuccess.
 */
package com.lorranor.activity.shoppayorder;

import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CarShopPayContract {
    interface View extends IView {
        void TostSubmitOrder(CarPayModel result);

        void showsuccess(RuleBean result);
    }

    interface Presenter extends IPresenter<CarShopPayContract.View> {
        /**
         * All four values go out as strings, so the caller formats the price before calling.
         */
        void SubmitOrder(String tip_hb,
                         String order_id,
                         String order_type,
                         String order_price);

        void getRuleDetail(int sc_type, int user_id);

    }

}
