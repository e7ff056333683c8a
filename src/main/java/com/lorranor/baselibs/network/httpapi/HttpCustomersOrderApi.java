/*
 * Declares the endpoints for withdrawal, top-up and sign-in records, coupons, shop orders and
 * roadside repair as a Retrofit interface; each method returns an RxJava Observable of BaseBean
 * around the typed payload. Every parameter is sent as a URL query parameter, including on the
 * POST methods, which therefore send an empty body. putSosOrder places its whole order string in
 * the query. Non-String values are turned into text before sending, so updatePay with pay 12.5
 * sends pay=12.5, and with 100 sends pay=100.0. A null String argument drops its parameter.
 */
package com.lorranor.baselibs.network.httpapi;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.CarOrderBean;
import com.lorranor.baselibs.bean.DepostRecBean;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.QiandaoRecBean;
import com.lorranor.baselibs.bean.WithDraRecBean;
import com.lorranor.baselibs.bean.YouHuiQuanBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paged calls differ in key names and argument order. The record lists use pageNum and pageSize,
 * but getQiandaoRecList takes activityTypeId between them, so getQiandaoRecList(3, 1, 2, 20) sends
 * userId=3, pageNum=1, activityTypeId=2, pageSize=20. getorderlist uses pages and size instead.
 * User ids are int for the record lists and getorderlist but String for the coupon and order
 * queries. getSosOrder and getSosOrdersPayState take the same userID but call different paths,
 * user/queryRescueInfoByUserID and user/queryRescueInfoByPay.
 */
public interface HttpCustomersOrderApi {

    /**
     * 功能： 提现记录
     */
    @POST("withdraw/findRecord")
    Observable<BaseBean<WithDraRecBean>> getwithDraRecList(@Query ("userId") int userId
            , @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 功能： 充值记录
     */
    @POST("payOrder/findPage")
    Observable<BaseBean<DepostRecBean>> getDepostRecList(@Query("userId") int userId,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize);

    /**
     * 功能： 签到记录
     */
    @POST("dbRecording/findAllByUserId")
    Observable<BaseBean<QiandaoRecBean>> getQiandaoRecList(@Query("userId") int userId,
                                                           @Query("pageNum") int pageNum,
                                                           @Query("activityTypeId") int activityTypeId,
                                                           @Query("pageSize") int pageSize);

    /**
     * 功能： 优惠券
     */
    @GET("coupons/userAllCoupons")
    Observable<BaseBean<List<YouHuiQuanBean>>> getYhq(@Query("userId") String userId,@Query("state") int state);


    /** 功能： 获取订单
     */
    @GET("shop/getWaitOrder")
    Observable<BaseBean<List<Order>>> getWaitOrder(@Query("userID") String userID);

    /** 功能： 获取商家订单
     */
    @GET("shop/getOrder")
    Observable<BaseBean<Order>> getOrder(@Query("orderID") String orderID,@Query("shopID") String shopID);

    /**
     * 功能： 商家查询订单
     */
    @GET("shop/queryOrderByshopID")
    Observable<BaseBean<List<Order>>> queryOrderByshopID(@Query("shopID") String shopID);

    /**
     * 功能： 商家查询已指派订单
     */
    @GET("shop/queryByshopIDandPay")
    Observable<BaseBean<List<Order>>> queryByshopIDandPay(@Query("shopID") String shopID);

    /**
     * 功能： 商家查询申请退款的订单
     */
    @GET("shop/queryByShopIdBrandRefund")
    Observable<BaseBean<List<Order>>> queryByshopIDandRefund(@Query("shopID") String shopID);

    /** 功能： 获取路边报修列表
     */
    @GET("user/queryRescueInfoByUserID")
    Observable<BaseBean<List<Order>>> getSosOrder(@Query("userID") String userID);

    /** 功能： 获取路边报修列表
     */
    @GET("user/queryRescueInfoByPay")
    Observable<BaseBean<List<Order>>> getSosOrdersPayState(@Query("userID") String userID);

    /** 功能：发送路边报修
     */
    @POST("user/sos")
    Observable<BaseBean> putSosOrder(@Query ("order") String order);

    /** 功能：申请退款
     */
    @GET("user/refund")
    Observable<BaseBean> requestRefund(@Query("orderID") String orderID,@Query("refund") String refund);

    /**
     * 功能： 确认退款
     */
    @GET("shop/agreeRefund")
    Observable<BaseBean> agreeRefund(@Query("orderID") String orderID);

    /**
     * 功能： 取消退款
     */
    @GET("user/cancelRefund")
    Observable<BaseBean> cancelRefund(@Query("orderID") String orderID);

    /** 功能：删除订单
     */
    @GET("user/deleteRescue")
    Observable<BaseBean> cancelOrder(@Query("orderID") String orderID);

    /** 功能：评论
     */
    @GET("user/updateRescueEvalution")
    Observable<BaseBean> evaluateOrder(@Query("orderID") String orderID,@Query("comment") String comment);

    /** 功能：修改汽配订单
     */
    @GET("shop/updatePay")
    Observable<BaseBean> updatePay(@Query("orderID") String orderID,@Query("pay") double pay,@Query("serviceContent")String serviceContent);

    /**
     * 功能： 查询支付成功,待接单的单
     */
    @GET("user/queryPayState")
    Observable<BaseBean<List<Order>>> queryPayCompleted(@Query("userID") String userID);

    /**
     * 功能： 查询支付申请退款的单
     */
    @GET("user/queryRefund")
    Observable<BaseBean<List<Order>>> queryRefund(@Query("userID") String userID);

    /**
     * 功能： 汽配订单查询
     */
    @GET("shopServiceOrder/queryServiceCouponOrder")
    Observable<BaseBean<CarOrderBean>> getorderlist(@Query ("userId") int userId,@Query("state") int state,
                                                    @Query("pages") int pages,@Query("size") int size);

}
