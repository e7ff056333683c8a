/*
 * Declares the shop-order endpoints as RxJava Observables, each path relative to the base URL the
 * caller supplies to create. Every argument, including those of the PUT calls, is sent as a query
 * parameter. Responses parse into BaseBean wrapping an Order list, one Order or an untyped body.
 */
package com.lorranor.baselibs.network.httpapi

import com.lorranor.baselibs.base.BaseBean
import com.lorranor.baselibs.bean.Order

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface HttpProprietorOrderApi {

    @GET("shop/getWaitOrder")
    fun getWaitOrder(@Query("userID") userId: String): Observable<BaseBean<List<Order>>>

    @GET("shop/queryOrderByshopID")
    fun queryOrderByshopID(@Query("shopID") shopId : String) : Observable<BaseBean<List<Order>>>

    @GET("shop/queryByshopIDandPay")
    fun queryByshopIDandPay(@Query("shopID") shopId : String) : Observable<BaseBean<List<Order>>>

    /**
     * The Kotlin name differs from the path; ProprietorOrderApiRequest.queryByShopIdBrandRefund
     * calls this method.
     */
    @GET("shop/queryByShopIdBrandRefund")
    fun queryByshopIDandRefund(@Query("shopID") shopId : String) : Observable<BaseBean<List<Order>>>

    @PUT("shop/getOrder")
    fun getOrder(@Query("shopID") shopId : String , @Query("orderID") orderId : String) : Observable<BaseBean<Order>>

    @PUT("shop/updatePay")
    fun updatePay(@Query("orderID") orderId : String , @Query("pay") pay : Double , @Query("serviceContent") service : String) : Observable<BaseBean<Any>>

    @PUT("shop/agreeRefund")
    fun agreeRefund(@Query("orderID") orderId : String) : Observable<BaseBean<Any>>
}
