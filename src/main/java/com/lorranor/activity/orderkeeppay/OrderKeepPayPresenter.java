/*
 * Turns each order action from the view into a ShopApiRequest call and sends the reply back. A
 * status of 1 counts as success and goes to a View callback. For SubmitOrder, KeepPay and
 * CloseOrder, any other status is shown as a toast; the two lookups drop it. Stream errors are
 * only printed, so the view gets no callback for them. The view and the Realm are passed in
 * through the constructor.
 */
package com.lorranor.activity.orderkeeppay;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class OrderKeepPayPresenter extends BasePresenter<OrderKeepPayContract.View>
        implements OrderKeepPayContract.Presenter {
    private Realm mRealm;

    public OrderKeepPayPresenter(OrderKeepPayContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void SubmitOrder(String order_id, String prompt, String note, String dao) {
        ShopApiRequest.getInstance().SubmitCarOrder(order_id, prompt, note, dao)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // On status 1 the payment model in the result goes to TostSubmitOrder, and
                        // KeepPay does the same, so the view cannot tell which of the two actions
                        // produced it.
                        mView.TostSubmitOrder(bean.getResult());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void KeepPay(String order_id, String PayType) {
        // Reply handling is the same as in SubmitOrder; only the endpoint differs.
        ShopApiRequest.getInstance().KeePay(order_id, PayType)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        mView.TostSubmitOrder(bean.getResult());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
    @Override
    public void CloseOrder(String order_id) {
        ShopApiRequest.getInstance().CloseOrder( order_id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // Both branches toast the server message, so the cancleTost(1) call, made
                        // before the toast, is the only thing that marks success.
                        mView.cancleTost(1);
                        ToastUtils.showInfo(bean.getMsg());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getRuleDetail(int rule_type, int activity_type) {
        ShopApiRequest.getInstance().getRuleDetail(rule_type, activity_type)
                .as(bindLifecycle())
                .subscribe(shopListBaseBean -> {
                    // A status other than 1 is ignored without a toast, unlike the three actions
                    // above.
                    if (shopListBaseBean.getStatus() ==1){
                        mView.showsuccess(shopListBaseBean.getResult());
                    }

                }, Throwable::printStackTrace);
    }
    //获取订单详情
    @Override
    public void getOrderDetail(String order_id) {
        ShopApiRequest.getInstance().getCancleOrderDetail(order_id)
                .as(bindLifecycle())
                .subscribe(orderlistBean -> {
                    if (orderlistBean.getStatus() == 1) {
                        // The showsuccess overload is chosen at compile time from the type that
                        // getResult returns, which is how rule replies and order-detail replies
                        // reach different handlers.
                        mView.showsuccess(orderlistBean.getResult());

                    }

                }, Throwable::printStackTrace);
    }
}
