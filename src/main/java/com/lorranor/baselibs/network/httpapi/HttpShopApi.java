/*
 * Declares the HTTP endpoints the app calls for shops, gas stations, charging piles, RV camps,
 * service orders, payments, withdrawals, coupons and check-in activities, as a Retrofit interface
 * with no implementation of its own. Retrofit generates the implementation and resolves each
 * relative path against the base URL of the Retrofit instance that creates it. Every method
 * returns an RxJava Observable of BaseBean, so the request runs only when subscribed, and the
 * Retrofit instance needs an RxJava 2 call adapter and a converter for BaseBean. Methods share no
 * state and need no call order; each subscription issues its own request.
 */
package com.lorranor.baselibs.network.httpapi;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.ActivityDetailBean;
import com.lorranor.baselibs.bean.AllActivityBean;
import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.BlanceBean;
import com.lorranor.baselibs.bean.CarOrderDetailBean;
import com.lorranor.baselibs.bean.CarPayModel;
import com.lorranor.baselibs.bean.CarShopModel;
import com.lorranor.baselibs.bean.ChargeHdBean;
import com.lorranor.baselibs.bean.ChargeShopDetailBean;
import com.lorranor.baselibs.bean.DepostBean;
import com.lorranor.baselibs.bean.HouseBean;
import com.lorranor.baselibs.bean.OilBean;
import com.lorranor.baselibs.bean.OilPriceBean;
import com.lorranor.baselibs.bean.QianDaoBean;
import com.lorranor.baselibs.bean.RuleBean;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.bean.ShopActivityModel;
import com.lorranor.baselibs.bean.ShopBean;
import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.ShopMoney;
import com.lorranor.baselibs.bean.ShopTicketBean;
import com.lorranor.baselibs.bean.ShopTypeBean;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.WenAnBean;
import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.bean.router.ChargeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface HttpShopApi {
    //查询商家
    @GET("shop/queryByShopID")
    Observable<BaseBean<BaiduMapShopInfo>> getShopByShopId(@Query("shopID") int shopaID);

    //根据描述信息查询商家
    @GET("shop/queryShopByDesInfo")
    Observable<BaseBean<List<BaiduMapShopInfo>>> getShopsByDescribetion(@Query("describe") String describe);

    /**
     * The address is a query value, so Retrofit URL-encodes spaces and non-ASCII characters before
     * sending.
     */
    @GET("shop/queryWashcar")
    Observable<BaseBean<List<BaiduMapShopInfo>>> getCarWash(
            @Query("address") String address);

    /**
     * Takes no arguments, so the request URL is the bare relative path.
     */
    @GET("shop/queryAllShop")
    Observable<BaseBean<List<BaiduMapShopInfo>>> getAllShopInfo();

    /**
     * Multipart upload built only from the map: each key becomes the name of one form part and its
     * RequestBody the content, so the caller chooses the field names and media types.
     */
    @Multipart
    @POST("shop/upload")
    Observable<BaseBean> uploadShop(
            @PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("shop/updateShop")
    Observable<BaseBean> upeditShop(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part mainImg,
            @Part MultipartBody.Part shopLegalPersonIdCard,
            @Part MultipartBody.Part shopBusinessLicense,
            @Part MultipartBody.Part shopIndustryQualification);


    /**
     * Sends both ids as query values on a GET and decodes the reply as a list of shops.
     */
    @GET("shop/deletShop")
    Observable<BaseBean<List<BaiduMapShopInfo>>> deleteShopById(@Query("shopID") int shopID,
                                                                @Query("userID") int userID);


    /**
     * Pages with the query names pages and size, not the pageNum/pageSize pair used by other
     * endpoints here, so the names must match what this path expects.
     */
    @POST("carMaintainanceItem/queryAllProject")
    Observable<BaseBean<CarShopModel>> getShopFuwuList(@Query("shopId") int shopId,@Query("pages") int page,
                                                       @Query("size") int size);

    /**
     * Same path as getAllShopTypeLatlng; this variant sends only the coordinates, and the other
     * adds serviceType as an extra filter.
     */
    @POST("shop/findAll")
    Observable<BaseBean<List<ShopBean>>> getAllShopLatlng(@Query("lat") Double lat,
                                                          @Query("lon") Double lon);

    /**
     * The int serviceType is always sent, unlike lat and lon, which drop out of the URL if passed
     * as null.
     */
    @POST("shop/findAll")
    Observable<BaseBean<List<ShopBean>>> getAllShopTypeLatlng(@Query("lat") Double lat,
                                                              @Query("lon") Double lon,
                                                              @Query("serviceType") int serviceType);


    /**
     * Same path as getOilLatlngPaixu; here the third query value is cityId.
     */
    @POST("gasStation/findAll")
    Observable<BaseBean<List<OilBean>>> getOilLatlng(@Query("lat") Double lat,
                                                     @Query("lon") Double lon,
                                                     @Query("cityId") String cityId);


    /**
     * The third argument is sent under the query name oilType, and condition is a fourth filter;
     * either is dropped when null.
     */
    @POST("gasStation/findAll")
    Observable<BaseBean<List<OilBean>>> getOilLatlngPaixu(@Query("lat") Double lat,
                                                          @Query("lon") Double lon,
                                                          @Query("oilType") String cityId,
                                                          @Query("condition") String condition);

    /**
     * Coordinates are sent as lat then lon, the same order the shop and gas station queries use.
     */
    @POST("chargingpile/findAll")
    Observable<BaseBean<List<ChargeBean>>> getChargeLatlng(@Query("lat") Double lat,
                                                           @Query("lon") Double lon);


    /**
     * Takes lon before lat, the reverse of the neighbouring location queries, so callers must pass
     * the coordinates in this order.
     */
    @POST("rvCamp/finAll")
    Observable<BaseBean<List<HouseBean>>> getHouseData(@Query("lon") Double lon,
                                                       @Query("lat") Double lat);

    /**
     * Both ids are required ints; the reply decodes into the same ShopDetailBean as getShopDetail
     * and getoil_ShopDetail.
     */
    @POST("shop/findMyOne")
    Observable<BaseBean<ShopDetailBean>> getOilDetail(@Query("shopTypeId") int shopTypeId,
                                                      @Query("id") int id);

    @POST("shop/findOne")
    Observable<BaseBean<ShopDetailBean>> getShopDetail(@Query("shopId") int shoPid);

    /**
     * Paged per user by pageNum and pageSize, all three ints and therefore always present in the
     * query.
     */
    @POST("detail/findByUser")
    Observable<BaseBean<BlanceBean>> getBlanceList(@Query("userId") int useriD,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    @POST("detail/tempCount")
    Observable<BaseBean<ShopMoney>> getShopMoney(@Query("userId") int useriD);

    /**
     * Filtered by shop and shop type and paged by pageNum and pageSize; as ints, all four are
     * always sent.
     */
    @POST("shop/findActivities")
    Observable<BaseBean<ShopActivityModel>> getShopActivityList(@Query("shopId") int shopId,
                                                                @Query("shopTypeId") int shopTypeId,
                                                                @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize);

    @POST("shop/serviceItem")
    Observable<BaseBean<List<ShopTypeBean>>> getShopTypeData(@Query("type") String type);


    @POST("user/findOne")
    Observable<BaseBean<UserBean>> getUserInfo(@Query("userId") int userId);

    /**
     * payType goes as an int and payWords as a string value in the URL query; the reply payload is
     * untyped because BaseBean has no type argument here.
     */
    @POST("order/PayPlaceOrder")
    Observable<BaseBean> getOrderPay(@Query("orderID") String orderID,
                                     @Query("payType") int payType,
                                     @Query("payWords") String payWords);

    @POST("order/AliPayPlaceOrder")
    Observable<BaseBean> getPayOrder(@Query("orderID") String orderID);

    /**
     * All three ints are always sent, and the reply is an untyped BaseBean.
     */
    @POST("payOrder/addPayOrder")
    Observable<BaseBean> getDepostInfo(@Query("userId") int userid,
                                       @Query("rechargeId") int rechargeId,
                                       @Query("payType") int payType);

    @POST("recharge/findPage")
    Observable<BaseBean<DepostBean>> getDepostList(@Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    @POST("withdraw/balanceAndRules")
    Observable<BaseBean<RuleBean>> getRule(@Query("userId") int userId,
                                           @Query("userType") int userType);

    /**
     * All five values go into the URL query as strings, and any passed as null is left out, so the
     * request can omit ticketId. The payment method travels under the query name payMethad, the
     * same name KeepPay uses.
     */
    @POST("shopServiceOrder/placeAnOrder")
    Observable<BaseBean<CarPayModel>> SubmitCarOrder(@Query("userId") String userID,
                                                     @Query("serviceItemId") String goodID,
                                                     @Query("payMethad") String payMethod,
                                                     @Query("orderChannel") String orderChanel,
                                                     @Query("ticketId") String ticektid);

    /**
     * Decodes into the same CarOrderDetailBean as getOrderDetail, but calls a path under
     * shopServiceOrder and not serviceCoupon.
     */
    @POST("shopServiceOrder/queryServiceOrderByOrderNo")
    Observable<BaseBean<CarOrderDetailBean>> getCancleOrderDetail(@Query("orderNo") String orderNo);


    @POST("serviceCoupon/queryServiceCouponByOrderNo")
    Observable<BaseBean<CarOrderDetailBean>> getOrderDetail(@Query("orderNo") String orderNo);

    @POST("shopServiceOrder/orderRefund")
    Observable<BaseBean> getTuiKuan(@Query("orderNo") String orderNo);

    /**
     * The second argument, named size here, is sent as pageSize.
     */
    @POST("storeActivities/findAll")
    Observable<BaseBean<AllActivityBean>> getAllAd(@Query("pageNum") int pageNum,
                                                   @Query("pageSize") int size);

    @POST("storeActivities/deleteStoreActivity")
    Observable<BaseBean> getDeleActivity(@Query("eventId") int eventId);

    /**
     * Two methods share the name getbindzfb; Java picks this one when all four arguments are given
     * and the one-argument overload otherwise, and that overload calls a different path.
     */
    @POST("user/updateAlipay")
    Observable<BaseBean> getbindzfb(@Query("userId") int userId,
                                    @Query("alipayNumber") String alipayNumber,
                                    @Query("realName") String realName,
                                    @Query("sign") String sign);

    /**
     * Every bank field is a query string, so all of them appear in the request URL and any null
     * one is left out.
     */
    @POST("user/updateBankCard")
    Observable<BaseBean> getbindbank(@Query("userId") int userId,
                                     @Query("bankNo") String bankNo,
                                     @Query("bankName") String bankName,
                                     @Query("bankAddr") String bankAddr,
                                     @Query("bankUsername") String bankUsername);

    /**
     * Overload of getbindzfb that takes only userId and requests user/findUserMoney.
     */
    @POST("user/findUserMoney")
    Observable<BaseBean> getbindzfb(@Query("userId") int userId);

    @POST("withdraw/addWithdraw")
    @Multipart
    Observable<BaseBean> cashout(
            @PartMap Map<String, RequestBody> params);


    @POST("storeActivities/addStoreActivities")
    @Multipart
    Observable<BaseBean> uploadShopActivity(
            @PartMap Map<String, RequestBody> params);


    @POST("storeActivities/findOne")
    Observable<BaseBean<ActivityDetailBean>> getActivityDetail(@Query("eventId") int eventID);

    @POST("gasCheck/findOne")
    Observable<BaseBean<OilPriceBean>> getOil_price_Detail(@Query("gasId") String gasId,
                                                           @Query("priceActivityStartStop") String priceActivityStartStop);

    /**
     * Every price and period field is a String and is left out when null, so a call can omit some
     * prices from the URL; gasId selects the station.
     */
    @POST("gasStation/updatePrice")
    Observable<BaseBean> getchange_oil(@Query("price92") String price92,
                                       @Query("price95") String price95,
                                       @Query("price98") String price98,
                                       @Query("price0") String price0,
                                       @Query("gasId") String gasId,
                                       @Query("priceStart") String pirceStart,
                                       @Query("priceStop") String priceStop,
                                       @Query("priceActivityStartStop") String priceActivityStartStop);

    /**
     * Follows the same price-period pattern as getchange_oil, with one timePrice value in place of
     * the per-grade prices.
     */
    @POST("chargingpile/updatePrice")
    Observable<BaseBean> fabu_charge_price(@Query("chargingId") String chargingId,
                                           @Query("timePrice") String timePrice,
                                           @Query("priceStart") String pirceStart,
                                           @Query("priceStop") String priceStop,
                                           @Query("priceActivityStartStop") String priceActivityStartStop);

    /**
     * Uses the same chargingId and priceActivityStartStop query names as fabu_charge_price.
     */
    @POST("chargingCheck/findOne")
    Observable<BaseBean<ChargeHdBean>> getcharge_price_Detail(@Query("chargingId") String chargingId,
                                                              @Query("priceActivityStartStop") String priceActivityStartStop);

    /**
     * Same request as getoil_ShopDetail; only the bean the reply is decoded into differs, so the
     * caller picks the method by the shape it expects.
     */
    @POST("shop/findThree")
    Observable<BaseBean<ChargeShopDetailBean>> getcharge_ShopDetail(@Query("id") int id,
                                                                    @Query("shopTypeId") int shopTypeId);


    /**
     * Shares the findThree path and parameters with getcharge_ShopDetail but decodes into
     * ShopDetailBean.
     */
    @POST("shop/findThree")
    Observable<BaseBean<ShopDetailBean>> getoil_ShopDetail(@Query("id") int id,
                                                           @Query("shopTypeId") int shopTypeId);

    /**
     * howlong is a long query value written in decimal in the URL; paging uses page and pageSize.
     */
    @GET("shop/queryShopByShopNote")
    Observable<BaseBean<List<Shop>>> getShopByShopNote(@Query("shopNote") String shopNote, @Query("address") String address, @Query("page") int page, @Query("pageSize") int pageSize, @Query("howlong") long howlong);

    //审核中
    @GET("shop/shopCheckState")
    Observable<BaseBean<List<Shop>>> getApprovedShop(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userID") int userID, @Query("address") String address, @Query("howlong") long howlong);

    //获取商家记录
    @GET("shop/queryShopByUser")
    Observable<BaseBean<List<BaiduMapShopInfo>>> getShopByUserId(@Query("userID") int userID, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("shop/checkedShopAddress")
    Observable<BaseBean<List<ShopLatLon>>> getShopLatlng();

    /**
     * storeId and userId are strings, so a null in either drops that parameter from the query.
     */
    @POST("ticket/selectTicketListByShopId")
    Observable<BaseBean<List<ShopTicketBean>>> getcouponlist(@Query("storeId") String storeId, @Query("userId") String userId);

    @POST("ticket/getCoupons")
    Observable<BaseBean> getrecivedata(@Query("ticketId") String ticketId, @Query("userId") String userId);

    @POST("coupons/shopCoupons")
    Observable<BaseBean<List<YouHuiQuanBean>>> getmycouponlist(@Query("storeId") String storeId, @Query("userId") String userId);


    /**
     * Sends the payment password fields as multipart parts named by the map keys, not as query
     * values.
     */
    @Multipart
    @POST("user/updatePayWords")
    Observable<BaseBean> setPswd(@PartMap Map<String, RequestBody> params);

    @POST("user/findPayWords")
    Observable<BaseBean<UserBean>> have_pswd(@Query("userId") int userId);


    @POST("dbScreen/findTextAndCheck")
    Observable<BaseBean<WenAnBean>> getWenAnDetail(@Query("userId") int userId,
                                                   @Query("dbCardRuleId") int dbCardRuleId,
                                                   @Query("activityTypeId") int activityTypeId);

    /**
     * userId is a String here although other user calls take an int; both become the same text in
     * the URL.
     */
    @POST("dbTotalRecord/findFirstPage")
    Observable<BaseBean<QianDaoBean>> get_qiandao_detail(@Query("userId") String userId,
                                                         @Query("activityTypeId") int activityTypeId);

    @POST("dbTotalRecord/findActivityDesc")
    Observable<BaseBean> get_qiandao_Rule(@Query("activityTypeId") int activityTypeId);

    /**
     * useragent is sent as a plain query value next to the user, order number and activity type.
     */
    @POST("dbTotalRecord/punchCard")
    Observable<BaseBean> get_qiandao(@Query("userId") String userId,
                                     @Query("orderNumber") String orderNumber,
                                     @Query("activityTypeId") int activityTypeId,
                                     @Query("useragent") String useragent);


    /**
     * Only the order number is sent; the reply payload is untyped.
     */
    @POST("shopServiceOrder/closeOrder")
    Observable<BaseBean> CoseOrder(@Query("orderNo") String orderNo);

    /**
     * Shares the payMethad query name with SubmitCarOrder and decodes into the same CarPayModel.
     */
    @POST("shopServiceOrder/payAgain")
    Observable<BaseBean<CarPayModel>> KeepPay(@Query("payMethad") String payMethod,
                                              @Query("orderNo") String orderNo,
                                              @Query("openId") String openId);


    /**
     * Puts the ids and useragent into the URL query and sends one multipart file part as the body;
     * that Part supplies its own form name.
     */
    @POST("dbScreen/addScreenCheck")
    @Multipart
    Observable<BaseBean> up_qiandao_img(@Query("userId") int userId,
                                        @Query("dbCardRuleId") int dbCardRuleId,
                                        @Query("activityTypeId") int activityTypeId,
                                        @Query("useragent") String useragent,
                                        @Part MultipartBody.Part file);


}
