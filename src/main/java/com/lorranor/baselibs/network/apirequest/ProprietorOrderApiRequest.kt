/*
 * Wraps each shop-order endpoint of HttpProprietorOrderApi in one method that obtains the service
 * from MyHttp.getmClient().create with RxService.BASE_HHD_URL, calls a single endpoint with the
 * caller's ids or values, and sets up threading. Every method subscribes on the io scheduler and
 * observes on the Android main thread, so observers may touch views directly. Callers reach the
 * methods through the shared instance returned by newInstance.
 */
package com.lorranor.baselibs.network.apirequest

import com.lorranor.baselibs.base.BaseBean
import com.lorranor.baselibs.bean.Order
import com.lorranor.baselibs.network.MyHttp
import com.lorranor.baselibs.network.httpapi.HttpProprietorOrderApi
import com.lorranor.baselibs.network.rx.RxService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProprietorOrderApiRequest {

    fun getWaitOrder(userId: String): Observable<BaseBean<List<Order>>> {
        // The service is obtained on every call; subscribeOn puts the request on the io scheduler
        // and observeOn hands each emission back to the main thread.
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .getWaitOrder(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询店铺订单
     */
    fun queryOrderByshopID(shopId : String) : Observable<BaseBean<List<Order>>>{
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .queryOrderByshopID(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询已付款订单
     */
    fun queryByshopIDandPay(shopId : String) : Observable<BaseBean<List<Order>>>{
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .queryByshopIDandPay(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询退货订单
     */
    fun queryByShopIdBrandRefund(shopId: String) : Observable<BaseBean<List<Order>>>{
        // The wrapper name follows the server path shop/queryByShopIdBrandRefund, while the
        // interface method it calls is named queryByshopIDandRefund.
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .queryByshopIDandRefund(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls the getOrder endpoint, a PUT carrying shopId and orderId, which emits one Order rather
     * than a list.
     */
    fun pickOrder(shopId : String , orderId : String) : Observable<BaseBean<Order>> {
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .getOrder(shopId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * pay goes out as the pay query value and service as serviceContent; the result body is typed
     * Any, so callers only look at the BaseBean wrapper.
     */
    fun modifyPrice(orderId : String , pay : Double , service : String) : Observable<BaseBean<Any>>{
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .updatePay(orderId, pay, service)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun agreeRefund(orderId : String) : Observable<BaseBean<Any>>{
        return MyHttp.getmClient().create(HttpProprietorOrderApi::class.java, RxService.BASE_HHD_URL)
                .agreeRefund(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Stays null until the first newInstance call creates the shared instance.
         */
        private var mInstance: ProprietorOrderApiRequest? = null
        @JvmStatic
        fun newInstance(): ProprietorOrderApiRequest {
            // The outer check skips the lock once the instance exists; the inner check, made while
            // holding the class lock, stops two threads that both saw null from each creating an
            // instance.
            if (mInstance == null) {
                synchronized(ProprietorOrderApiRequest::class.java) {
                    if (mInstance == null) {
                        mInstance = ProprietorOrderApiRequest()
                    }
                }
            }
            // Non-null here, since every path reaching this line has either found or assigned an
            // instance.
            return mInstance!!
        }
    }

}
