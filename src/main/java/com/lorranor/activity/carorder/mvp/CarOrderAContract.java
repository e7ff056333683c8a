/*
 * Pairs the order-list view and presenter: the presenter loads a page of a user's orders filtered
 * by pay status, and sends refund, evaluation and refund-cancel actions, which the view brackets
 * with showLoading and dismissLoading.
 */
package com.lorranor.activity.carorder.mvp;

import com.lorranor.baselibs.bean.CarOrderBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CarOrderAContract {
    interface View extends IView {
        void showOrderList(CarOrderBean orderList);
        void dismissLoading(String msg);
        void showLoading();
        void showMsg(String msg);

    }

    interface Presenter extends IPresenter<CarOrderAContract.View> {
        void getOrderList(int userId, int page, int pageSize, int payStatus);

        void requestRefund(String orderId, String refundExplain);

        void evaluateOrder(String remark, String orderId);

        void cancelRefund(String orderId);
    }

}
