/*
 * Pairs the order requests (submit, continue paying, close, rule lookup and detail lookup) with
 * the view callbacks that receive their results. The two showsuccess overloads differ only by
 * parameter type.
 */
package com.lorranor.activity.orderkeeppay;

import com.lorranor.baselibs.bean.CarOrderDetailBean;
import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface OrderKeepPayContract {
    interface View extends IView {
        void showsuccess(RuleBean bean);
        void showsuccess(CarOrderDetailBean bean);
        void TostSubmitOrder(CarPayModel bean);
        /**
         * Takes an int flag instead of a bean; the presenter passes 1 after a successful close.
         */
        void cancleTost(int bean);
    }


    interface Presenter extends IPresenter<View> {
       void SubmitOrder(String order_id, String prompt, String note, String dao);
        void KeepPay(String order_id, String PayType);
        void CloseOrder(String order_id);
        void getRuleDetail(int ruleType, int activityType);
        void getOrderDetail(String order_id);

    }
}
