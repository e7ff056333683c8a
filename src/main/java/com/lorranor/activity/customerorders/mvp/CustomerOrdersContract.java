/*
 * Defines the two sides of the customer-orders screen: the presenter takes user ids and order ids
 * and runs order queries, payment, refund, cancel and evaluation requests, and reports back
 * through the view's loading, list, password-check, payment, cancel and message callbacks.
 */
package com.lorranor.activity.customerorders.mvp;

import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface CustomerOrdersContract {

    interface View extends IView {
        void showLoading();

        void dismissLoading(String msg);

        void setOrdersList(List<Order> list);

        /**
         * Receives true when the password check request returned status 1, false for any other
         * status.
         */
        void is_judgePswd(Boolean isJudgePswd);

        void payResult(boolean result);

        void setOrderCancel();

        void showMsg(String msg);
    }

    interface Presenter extends IPresenter<View> {

        void getUserOrders(int userId);

        void judgePswd(int userId);

        void payOrder(String orderid, int way, String upass);

        void getSosOrdersPayState(int userId);

        void getOrdersPaid(int userId);

        void queryRefund(int userId);

        void requestRefund(String id, String reason);

        void cancelOrder(String id);

        void evaluateOrder(String id, String comment);

        void cancelRefund(String id);
    }

}
