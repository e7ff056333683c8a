/*
 * Defines the contract between the shop-owner order screen and its presenter. The presenter is
 * given user, shop or order ids and reports back through the View callbacks, which carry order
 * lists, messages, loading state and a picked order.
 */
package learning.ly.com.orderforshop

import com.lorranor.baselibs.bean.Order
import com.lorranor.baselibs.mvp.IPresenter
import com.lorranor.baselibs.mvp.IView

interface ProprietorOrderContract {

    interface View : IView {
        fun setOrderList(list: List<Order>)
        fun setMsg(string: String)
        fun dismissLoading(msg: String)
        fun showLoading()
        fun pickOrderSuccess(order: Order)
    }

    interface Presenter : IPresenter<View> {
        fun getWholeOrders(userId: String)
        fun getRefundOrders(shopId: String)
        fun getPaidOrders(shopId: String)
        fun getPickedOrders(shopId: String)
        fun pickOrder(shopId: String, orderId: String)
        fun agreeRefund(orderId: String)
        fun modifyPay(orderId: String, pay: Double, service: String)
    }

}
