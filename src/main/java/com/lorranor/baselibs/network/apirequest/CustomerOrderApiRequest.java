/*
 * Wraps the remote order, refund, coupon and record-list endpoints behind one shared instance.
 * Every public method follows the same path: it gets a proxy for HttpCustomersOrderApi from
 * MyHttp.getmClient() against RxService.BASE_HHD_URL, calls the matching endpoint, and returns its
 * Observable. Each Observable is set to subscribe on the RxJava io scheduler and to emit on the
 * Android main thread, so callers can update views directly in their observers. The class holds no
 * request state; the only shared field is the lazily created singleton.
 */
package com.lorranor.baselibs.network.apirequest;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.CarOrderBean;
import com.lorranor.baselibs.bean.DepostRecBean;
import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.bean.QiandaoRecBean;
import com.lorranor.baselibs.bean.WithDraRecBean;
import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.httpapi.HttpCustomersOrderApi;
import com.lorranor.baselibs.network.rx.RxService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CustomerOrderApiRequest {
    /**
     * Set only inside getInstance; once created it is returned on every later call.
     */
    private static CustomerOrderApiRequest apiRequest;

    /**
     * Private so the only way to get an instance is through getInstance.
     */
    private CustomerOrderApiRequest(){

    }

    public static CustomerOrderApiRequest getInstance(){
        // The first check lets calls after creation skip the lock entirely.
        if( apiRequest == null){
            synchronized(CustomerOrderApiRequest.class){
                // Checked again under the class lock, because two threads can both pass the outer
                // check; without this each could construct its own instance.
                if( apiRequest == null){
                    apiRequest = new CustomerOrderApiRequest();
                }
            }
        }
        return apiRequest;
    }


    /**
     * The numeric state is sent as text via String.valueOf, so for example state 2 goes out as
     * "2".
     */
    public Observable<BaseBean<List<Order>>> getSosOrders(int state){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getSosOrder(String.valueOf(state))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All four values are passed straight to the endpoint as ints with no range checks; paging
     * starts wherever the caller's page value says.
     */
    public Observable<BaseBean<CarOrderBean>> getorder_list(final int status, final int page , final int pageSize, final int status_list){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getorderlist(status,page,pageSize,status_list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Only id is converted to a String here; type stays an int.
     */
    public Observable<BaseBean<List<YouHuiQuanBean>>> getYhq(int id,int type){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getYhq(String.valueOf(id),type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The caller must already have serialized the order to JSON, because this method passes the
     * string through unchanged.
     */
    public Observable<BaseBean> putSosOrder(String sosBeanJson){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).putSosOrder(sosBeanJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getSosOrders, this converts state to text, but it calls the pay-state endpoint instead.
     */
    public Observable<BaseBean<List<Order>>> getSosOrdersPaySate(int state){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getSosOrdersPayState(String.valueOf(state)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean> cancelOrder(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).cancelOrder(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The page size is always 15 here, so a caller asking for page 3 gets the third block of 15
     * records as the server counts them.
     */
    public Observable<BaseBean<DepostRecBean>> getdepostRecList( int userId,int page){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getDepostRecList(userId,page,15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Uses the same fixed page size of 15 as the deposit and withdrawal lists, plus a status
     * filter passed through as an int.
     */
    public Observable<BaseBean<QiandaoRecBean>> getQianDaoRecList( int userId,int page,int status){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getQiandaoRecList(userId,page,status,15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also uses the fixed page size of 15; to change it, update all three record-list methods
     * together so their paging stays consistent.
     */
    public Observable<BaseBean<WithDraRecBean>> getwithDraRecList( int userId,int page){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getwithDraRecList(userId,page,15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both the order id and the evaluation JSON string are forwarded unchanged.
     */
    public Observable<BaseBean> evaluateOrder(String id,String json){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).evaluateOrder(id,json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int userId is converted to text before the call, as in queryPayCompleted.
     */
    public Observable<BaseBean<List<Order>>> queryRefund(int userId){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).queryRefund(String.valueOf(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<Order>>> queryPayCompleted(int userId){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).queryPayCompleted(String.valueOf(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The refund reason string is forwarded as given, with no check for null or empty text.
     */
    public Observable<BaseBean> requestRefund(String id,String reson){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).requestRefund(id,reson).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseBean> cancelRefund(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).cancelRefund(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseBean<List<Order>>> getWaitOrder(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getWaitOrder(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The order id comes first and the user id second, matching the endpoint's parameter order.
     */
    public Observable<BaseBean<Order>> getOrder(String orderId, String userId){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).getOrder(orderId,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The amount is passed as a double, so the value the endpoint receives follows Java's binary
     * floating-point representation.
     */
    public Observable<BaseBean> updatePay(String orderid, double paymoey, String payid){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).updatePay(orderid,paymoey,payid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The shop-side queries below take the shop id as a String and return order lists, each
     * filtered differently by its endpoint.
     */
    public Observable<BaseBean<List<Order>>> queryOrderByshopID(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).queryOrderByshopID(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BaseBean<List<Order>>> queryByshopIDandPay(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).queryByshopIDandPay(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<List<Order>>> queryByshopIDandRefund(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).queryByshopIDandRefund(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends only the order id; the result carries no typed payload, just the BaseBean wrapper.
     */
    public Observable<BaseBean> agreeRefund(String id){
        return MyHttp.getmClient().create(HttpCustomersOrderApi.class, RxService.BASE_HHD_URL).agreeRefund(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
