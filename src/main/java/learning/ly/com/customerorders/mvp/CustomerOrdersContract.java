package learning.ly.com.customerorders.mvp;

import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

//订单
public interface CustomerOrdersContract {

    interface View extends IView {

        /**
         * Replaces the displayed list; every query method on the presenter delivers its result
         * here.
         */
        void setOrdersList(List<Order> list);

        void showLoading();

        /**
         * Closes the indicator opened by showLoading and shows the server message; each write
         * action on the presenter pairs the two calls.
         */
        void dismissLoading(String msg);

        //订单取消成功
        void setOrderCancel();

        void showMsg(String msg);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 获取订单
         *
         * @param id id
         */
        void getUserOrders(int id);

        /**
         * 获取订单支付状态
         *
         * @param id id
         */
        void getSosOrdersPayState(int id);

        /**
         * 获取已付款订单
         *
         * @param id id
         */
        void getOrdersPaid(int id);

        /**
         * 查询退款情况
         *
         * @param id id
         */
        void queryRefund(int id);

        /**
         * 申请退款
         * @param id id
         * @param msg msg
         */
        void requestRefund(String id, String msg);

        /**
         * On a reply the view gets dismissLoading first, then setOrderCancel.
         */
        void cancelOrder(String id);

        /**
         * 评价
         *
         * @param id id
         * @param msg msg
         */
        void evaluateOrder(String id, String msg);

        /**
         * 撤回退款申请
         * @param id id
         */
        void cancelRefund(String id);

    }
}
