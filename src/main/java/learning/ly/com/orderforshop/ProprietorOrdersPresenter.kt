/*
 * Fetches a shop's order lists from ProprietorOrderApiRequest and passes them to the view, and
 * sends pick, refund-approval and price-change actions. Each method builds a new request and binds
 * the stream to the presenter's lifecycle through bindLifecycle. A response is acted on only when
 * its status equals 1. All four list queries feed the same setOrderList, so the view shows
 * whichever response arrives last. Failures print their stack trace.
 */
package learning.ly.com.orderforshop

import com.lorranor.baselibs.mvp.BasePresenter
import com.lorranor.baselibs.network.apirequest.ProprietorOrderApiRequest

class ProprietorOrdersPresenter(view: ProprietorOrderContract.View?) :
    BasePresenter<ProprietorOrderContract.View>(view), ProprietorOrderContract.Presenter {
    /**
     * Takes a user id, while the other list queries take a shop id; any status other than 1 leaves
     * the view unchanged.
     */
    override fun getWholeOrders(userId: String) {
        ProprietorOrderApiRequest.newInstance().getWaitOrder(userId)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                if (bean.status == 1) {
                    mView.setOrderList(bean.result)
                }
            }) { it.printStackTrace() }
    }

    override fun getPickedOrders(shopId: String) {
        ProprietorOrderApiRequest.newInstance().queryOrderByshopID(shopId)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                if (bean.status == 1) {
                    mView.setOrderList(bean.result)
                }
            }) { it.printStackTrace() }
    }

    override fun getPaidOrders(shopId: String) {
        ProprietorOrderApiRequest.newInstance().queryByshopIDandPay(shopId)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                if (bean.status == 1) {
                    // The !! asserts a non-null result, so a status-1 response without one throws
                    // a NullPointerException inside the callback.
                    mView.setOrderList(bean.result!!)
                }
            }) { it.printStackTrace() }
    }

    override fun getRefundOrders(shopId: String) {
        ProprietorOrderApiRequest.newInstance().queryByShopIdBrandRefund(shopId)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                if (bean.status == 1) {
                    mView.setOrderList(bean.result!!)
                }
            }) { it.printStackTrace() }
    }

    override fun pickOrder(shopId: String, orderId: String) {
        // showLoading is matched by dismissLoading in both the success and the error branch, so
        // the indicator closes on every outcome.
        mView.showLoading()
        ProprietorOrderApiRequest.newInstance().pickOrder(shopId, orderId)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                val msg = bean.msg
                // The server message is shown on dismissal even when status is not 1; only status
                // 1 reaches pickOrderSuccess.
                mView.dismissLoading(msg)
                if (bean.status == 1) {
                    mView.pickOrderSuccess(bean.result)
                }
            }) {
                it.printStackTrace()
                // On a network or parse failure, the throwable's text becomes the dismissal
                // message.
                mView.dismissLoading(it.toString())
            }
    }

    override fun agreeRefund(orderId: String) {
        ProprietorOrderApiRequest.newInstance().agreeRefund(orderId)
            .`as`(bindLifecycle())
            .subscribe({ }) { it.printStackTrace() }
    }

    override fun modifyPay(orderId: String, pay: Double, service: String) {
        // Uses the same loading pairing as pickOrder.
        mView.showLoading()
        ProprietorOrderApiRequest.newInstance().modifyPrice(orderId, pay, service)
            .`as`(bindLifecycle())
            .subscribe({ bean ->
                val msg = bean.msg
                mView.dismissLoading(msg)
                bean.status
            }) {
                it.printStackTrace()
                mView.dismissLoading(it.toString())
            }
    }
}
