/*
 * Wraps the shop-related HTTP endpoints used by the app and converts map shop data into an AllShop
 * record. Callers obtain the single instance through getInstance. Each request method then asks
 * MyHttp's client for an HttpShopApi bound to RxService.BASE_HHD_URL and forwards its arguments,
 * sometimes reordered or with fixed extra values. It returns the resulting Observable, subscribed
 * on the RxJava IO scheduler and observed on the Android main thread. No request state is kept
 * between calls, and the only field is the singleton reference. setAllShop stands apart from the
 * network path: it copies a BaiduMapShopInfo into an AllShop and adds the distance from a given
 * start point.
 */
package com.lorranor.baselibs.network.apirequest;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorranor.baselibs.baidumap_utils.BaiduMapUtils;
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
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpShopApi;
import com.lorranor.baselibs.network.rx.RxService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShopApiRequest {
    /**
     * Holds the lazily created instance; it stays null until the first getInstance call, and no
     * shown code resets it afterwards.
     */
    private static ShopApiRequest apiRequest;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ShopApiRequest() {
    }

    public static ShopApiRequest getInstance() {
        // This unlocked check lets every call after the first return without taking the class
        // lock.
        if (apiRequest == null) {
            synchronized (ShopApiRequest.class) {
                // Checked again under the lock because two threads can both pass the outer check.
                // Only the first thread to enter creates the instance, and the second then sees it
                // non-null and skips creation.
                if (apiRequest == null) {
                    apiRequest = new ShopApiRequest();
                }
            }
        }
        return apiRequest;
    }


    /**
     * Every request method here uses the same chain. It builds the service for BASE_HHD_URL and
     * calls the matching interface method. subscribeOn(Schedulers.io()) keeps the call off the UI
     * thread, and observeOn(AndroidSchedulers.mainThread()) lets subscribers update views
     * directly. The chain is returned without being subscribed, so the caller subscribes and
     * handles errors.
     */
    public Observable<BaseBean<List<BaiduMapShopInfo>>> getUserShopById(int userId, int page, int pageSize) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopByUserId(userId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    public Observable<BaseBean<ShopActivityModel>> getShopActivityList(int userId, int page, int pageSize) {
        // A fixed 15 is sent as a fourth argument after the caller's pageSize, and callers cannot
        // change it through this method.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopActivityList(userId, page, pageSize, 15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<CarShopModel>> getShopFuWuList(int userId, int page, int pageSize) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopFuwuList(userId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<CarPayModel>> SubmitCarOrder(String shopId, String userId, String token, String fcode) {
        // The literal "android" is inserted fourth, between token and fcode, so the interface
        // receives shopId, userId, token, "android", fcode in that order.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                SubmitCarOrder(shopId, userId, token, "android", fcode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<CarPayModel>> KeePay(String orderId, String token) {
        // A fixed empty string is sent as the third argument; the interface method is spelled
        // KeepPay, not KeePay.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                KeepPay(orderId, token, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean> CloseOrder(String txnetime) {
        // Delegates to the interface method spelled CoseOrder, and the txnetime string is its only
        // argument.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                CoseOrder(txnetime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getDeleActivity(int activityId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getDeleActivity(activityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean> getPayorder(String ordersn) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getPayOrder(ordersn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getDepostInfo(int type, int userId, int amount) {
        // The caller chooses type here, unlike getdepostList below, which always sends 1 in that
        // position.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getDepostInfo(type, userId, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean> getOrderPay(String ordersn, int user_id, String token) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOrderPay(ordersn, user_id, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The map-based methods (setPswd, putShopInfo, putcashout, putShopActivityInfo) pass the
     * caller's map through unchanged. Building each RequestBody and choosing its key is left to
     * the caller.
     */
    public Observable<BaseBean> setPswd(Map<String, RequestBody> map) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                setPswd(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> putShopInfo(Map<String, RequestBody> map) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                uploadShop(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> editShopInfo(Map<String, RequestBody> map, MultipartBody.Part shenfenzheng,
                                             MultipartBody.Part shenfenzhengbei, MultipartBody.Part yingyezhizhao, MultipartBody.Part container) {
        // The map and the four file parts are forwarded to upeditShop in exactly this order. The
        // parts share one type, so swapped arguments at a call site still compile.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                upeditShop(map, shenfenzheng, shenfenzhengbei, yingyezhizhao, container)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean> putcashout(Map<String, RequestBody> map) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                cashout(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> putShopActivityInfo(Map<String, RequestBody> map) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                uploadShopActivity(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<Shop>>> getApprovedShop(int pageSize, int page, int userId, long timestamp, String token) {
        // The interface receives the arguments in a different order from this method's signature:
        // page, userId, pageSize, token, timestamp. For example, getApprovedShop(20, 1, 7, ts,
        // tok) calls the interface with (1, 7, 20, tok, ts).
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getApprovedShop(page, userId, pageSize, token, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<List<OilBean>>> getOilShopLnglng(Double lng, Double lat, String type) {
        // Longitude goes before latitude, the same order as this method's own parameters; type is
        // appended last.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOilLatlng(lng, lat, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<OilBean>>> getOilShopLnglngPaixu(Double lng, Double lat, String bianhao, String type) {
        // Same coordinate order as getOilShopLnglng, with bianhao inserted before type.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOilLatlngPaixu(lng, lat, bianhao, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<List<HouseBean>>> getHouseData(Double lng, Double lat) {
        // Callers pass lng first, but the interface call receives lat first. For example,
        // getHouseData(116.4, 39.9) sends (39.9, 116.4), unlike the other coordinate lookups here,
        // which keep lng first.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).getHouseData(lat, lng).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<ChargeBean>>> getChargeLnglng(Double lng, Double lat) {
        // Keeps lng before lat and returns a list of ChargeBean.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getChargeLatlng(lng, lat).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<ShopDetailBean>> getShopDetail(int shopId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopDetail(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<ShopDetailBean>> getOilShopDetail(int shopId, int userId) {
        // Uses getoil_ShopDetail. getother_Detail below calls the differently named getOilDetail
        // with the same two arguments, and both yield ShopDetailBean.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getoil_ShopDetail(shopId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<ChargeShopDetailBean>> getChargeShopDetail(int shopId, int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getcharge_ShopDetail(shopId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<ShopDetailBean>> getother_Detail(int shopId, int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOilDetail(shopId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getchange_oil(String userid, String token, String shopid, String encryptedPin,
                                              String erweima, String riqi, String price, String token_id) {
        // All eight strings are forwarded in declaration order. Because they share one type, a
        // call site that mixes up price, riqi or token_id still compiles.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getchange_oil(userid, token, shopid, encryptedPin, erweima, riqi, price, token_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> fabu_charge_price(String userid, String token, String shopid, String encryptedPin,
                                                  String price) {
        // The five strings are forwarded in declaration order, the same leading userid, token,
        // shopid, encryptedPin sequence as getchange_oil.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                fabu_charge_price(userid, token, shopid, encryptedPin, price).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<QianDaoBean>> get_qiandao_detail(String locname, int jindu) {
        // Both arguments are forwarded unchanged, with locname before jindu.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                get_qiandao_detail(locname, jindu).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<WenAnBean>> getWenAnDetail(int shopid, int page, int activityId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getWenAnDetail(shopid, page, activityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> up_qiandao_img(int userid, int activityId, int shopid, MultipartBody.Part file) {
        // The literal "android" is placed fourth, after the three ids and before the file part.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                up_qiandao_img(userid, activityId, shopid, "android", file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> get_qiandao(String token, String locname, int activityId) {
        // The literal "android" is appended after activityId.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                get_qiandao(token, locname, activityId, "android").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<BlanceBean>> getBlanceList(int userId, int page) {
        // A fixed 15 is sent as the third argument after userId and page.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getBlanceList(userId, page, 15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<OilPriceBean>> getoil_price_detail(String id, String type) {
        // Both strings are forwarded unchanged to getOil_price_Detail, with id before type.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOil_price_Detail(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<ChargeHdBean>> getcharge_price_detail(String id, String type) {
        // Mirrors getoil_price_detail but returns ChargeHdBean from getcharge_price_Detail.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getcharge_price_Detail(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<ShopMoney>> getShopMoney(int shopId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopMoney(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getbindbank(int userId, String bankname, String bankno, String bankaddr, String sname) {
        // The bank details are forwarded in declaration order after userId. Since all four are
        // strings, their order at the call site decides which server value each one fills.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getbindbank(userId, bankname, bankno, bankaddr, sname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getbindzfb(int userId, String zfbname, String zfbaddr, String sname) {
        // Forwards userId and the three strings in declaration order to the four-argument
        // getbindzfb.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getbindzfb(userId, zfbname, zfbaddr, sname).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getMoney(int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getbindzfb(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<UserBean>> getUserInfo(int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<RuleBean>> getRuleDetail(int shopid, int userid) {
        // shopid goes before userid, matching the signature.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getRule(shopid, userid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<CarOrderDetailBean>> getOrderDetail(String ordersn) {
        // The order number is the only argument, and the result is parsed as CarOrderDetailBean.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getOrderDetail(ordersn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getTuiKuan(String ordersn) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getTuiKuan(ordersn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<CarOrderDetailBean>> getCancleOrderDetail(String orderIdid) {
        // Returns the same CarOrderDetailBean type as getOrderDetail but through
        // getCancleOrderDetail, keyed by the order id string.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getCancleOrderDetail(orderIdid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getqiandao_RuleDetail(int activity) {
        // Sends only the activity id to get_qiandao_Rule, and the body is left untyped as a plain
        // BaseBean.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                get_qiandao_Rule(activity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<UserBean>> have_pswd(int userId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                have_pswd(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<DepostBean>> getdepostList(int userId) {
        // A fixed 1 is sent as the first argument, whereas getDepostInfo lets the caller choose
        // the type.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getDepostList(1, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<ActivityDetailBean>> getActivityDetail(int activityId) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getActivityDetail(activityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<List<ShopLatLon>>> getApproveShopLnglng() {
        // Takes no arguments, so the server decides which shops are returned as ShopLatLon
        // entries.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopLatlng().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<List<ShopBean>>> getAllShopLnglng(Double lng, Double lat) {
        // Keeps lng before lat, the same as getAllShopTypeLnglng, which adds shopType as a third
        // argument.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getAllShopLatlng(lng, lat).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<ShopBean>>> getAllShopTypeLnglng(Double lng, Double lat, int shopType) {
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getAllShopTypeLatlng(lng, lat, shopType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<ShopTypeBean>>> getShopTypeData(String type) {
        // The type string is forwarded unchanged, and the result is a list of ShopTypeBean.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopTypeData(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<BaiduMapShopInfo>> getShopInfoById(int shopId) {
        // Returns a single BaiduMapShopInfo, the same type setAllShop consumes, so a result here
        // can be fed into it.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopByShopId(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    public Observable<BaseBean<List<BaiduMapShopInfo>>> deleteShopById(int shopId, int userId) {
        // The response is typed as a list of BaiduMapShopInfo, the same shape getUserShopById
        // returns.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                deleteShopById(shopId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


    public Observable<BaseBean<AllActivityBean>> getAds(int page) {
        // A fixed 15 is sent after the caller's page.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getAllAd(page, 15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<BaseBean<List<ShopTicketBean>>> getcoupon(String shopId, String couponId) {
        // Both ids are passed as strings in declaration order: shopId, then couponId.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getcouponlist(shopId, couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<YouHuiQuanBean>>> getMycoupon(String userid, String token) {
        // userid goes before token, matching the signature.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getmycouponlist(userid, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> getReciveData(String shopticketId, String userId) {
        // The ticket id goes before the user id, matching the signature.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getrecivedata(shopticketId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<Shop>>> getShopByShopNote(String sb, String encode, int limit, int pageSize, long jsonTimestamp) {
        // All five arguments are forwarded in declaration order to getShopByShopNote.
        return MyHttp.getmClient().create(HttpShopApi.class, RxService.BASE_HHD_URL).
                getShopByShopNote(sb, encode, limit, pageSize, jsonTimestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new AllShop on each call and touches no network. Most fields are copied straight
     * across, and two distance values to startLatLng are added. Parsing failures in the address
     * string propagate to the caller as unchecked exceptions, and no AllShop is returned in that
     * case.
     */
    public AllShop setAllShop(BaiduMapShopInfo info, LatLng startLatLng) {
        AllShop allShop = new AllShop();
        //判断图片列表是否存在，存在存第一张
        BaiduMapUtils baiduMapUtils = new BaiduMapUtils();
        // getAddress() must hold "longitude,latitude". Without a comma, split[1] throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] split = info.getAddress().split(",");
        // Baidu's LatLng takes latitude first, so the two parts are swapped; for example,
        // "116.40,39.90" becomes LatLng(39.90, 116.40).
        LatLng endLatLng = new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        // The display text comes from BaiduMapUtils and is stored as distanceStr. The numeric
        // distance is computed separately with DistanceUtil further down.
        String distanceStr = baiduMapUtils.getLatLngDistance(startLatLng, endLatLng);
        allShop.setAddr(info.getAddr());
        // The raw coordinate string is copied unchanged, alongside the separate addr field.
        allShop.setAddress(info.getAddress());
        allShop.setDescribeinfo(info.getDescribeinfo());
        allShop.setGrade(info.getGrade());
        allShop.setNote(info.getNote());
        allShop.setPhone(info.getPhone());
        // An empty picture list leaves selectPicUrl unset and only logs the shop id. A null list
        // would throw NullPointerException at this size() call.
        if (info.getPictureAddress().size() != 0) {
            allShop.setSelectPicUrl((String) info.getPictureAddress().get(0));

        } else {
            Log.e("无图的店铺: ", info.getShopid() + "\n");
        }
        allShop.setServiceitem(info.getServiceitem());
        allShop.setShopcheckstate(info.getShopcheckstate());
        allShop.setShopid(info.getShopid());
        allShop.setShopstate(info.getShopstate());
        allShop.setViewcount(info.getViewcount());
        allShop.setUserid(info.getUserid());
        // DistanceUtil.getDistance returns a double in metres, and the cast to long truncates it,
        // so 1234.9 becomes 1234.
        allShop.setDistance((long) DistanceUtil.getDistance(startLatLng, endLatLng));
        allShop.setDistanceStr(distanceStr);
        return allShop;
    }

}
