/*
 * Turns each presenter call into one request on the customer-order or shop API singleton, ties the
 * subscription to the lifecycle supplied by the base presenter, and hands results to the view. The
 * four list queries (all orders, pay state, paid, refund) feed the same setOrdersList callback, so
 * the view shows whichever of them delivered last. The four action requests show loading first and
 * dismiss it in both the success and the error path, passing the server or exception message.
 */
package com.lorranor.activity.customerorders.mvp;

import androidx.annotation.MainThread;

import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import java.util.List;

/**
 * Every request treats status 1 as success. Errors are only printed, so the view gets no callback
 * when a request fails, except that the refund, cancel, evaluate and cancel-refund requests still
 * dismiss the loading indicator.
 */
public class CustomerOrdersPresenter extends BasePresenter<CustomerOrdersContract.View> implements CustomerOrdersContract.Presenter {

    /**
     * The view is kept by the base presenter as mView, the target of every callback below.
     */
    public CustomerOrdersPresenter(CustomerOrdersContract.View mView) {
        super(mView);
    }

    /**
     * Must be called on the main thread; on status 1 with a non-null result the list goes to
     * setOrdersList, while a null result leaves the view's current list in place.
     */
    @MainThread
    @Override
    public void getUserOrders(int userId) {
        CustomerOrderApiRequest.getInstance().getSosOrders(userId)
                .as(bindLifecycle())
                .subscribe(
                        bean -> {
                            if (bean.getStatus() == 1) {
                                final List<Order> list = bean.getResult();
                                if (list != null) {
                                    mView.setOrdersList(list);
                                }
                            }
                            // showMsg runs for every response, success or not, so the server
                            // message appears even when the list loaded.
                            mView.showMsg(bean.getMsg());
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void judgePswd(int userId) {
        ShopApiRequest.getInstance().have_pswd(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Any status other than 1 counts as no password, and a failed request never
                    // calls is_judgePswd, so the view must not wait on it.
                    if (bean.getStatus() == 1) {
                        mView.is_judgePswd(true);
                    } else {
                        mView.is_judgePswd(false);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void payOrder(String orderid, int way, String upass) {
        ShopApiRequest.getInstance().getOrderPay(orderid, way, upass)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // payResult is only ever called with true; a refused payment reaches the user
                    // only through the toast with the server message, which both branches show.
                    if (bean.getStatus() == 1) {
                        mView.payResult(true);
                        ToastUtils.showInfo(bean.getMsg());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getSosOrdersPayState(int userId) {
        CustomerOrderApiRequest.getInstance().getSosOrdersPaySate(userId)
                .as(bindLifecycle())
                .subscribe(
                        bean -> {
                            // Same handling as the all-orders query, but no message is shown for
                            // any status.
                            if (bean.getStatus() == 1) {
                                final List<Order> list = bean.getResult();
                                if (list != null) {
                                    mView.setOrdersList(list);
                                }
                            }
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void getOrdersPaid(int userId) {
        CustomerOrderApiRequest.getInstance().queryPayCompleted(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                            if (bean.getStatus() == 1) {
                                final List<Order> list = bean.getResult();
                                if (list != null) {
                                    mView.setOrdersList(list);
                                }
                            }
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void queryRefund(int userId) {
        CustomerOrderApiRequest.getInstance().queryRefund(userId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                            // A refund-list response with a status other than 1 leaves the view's
                            // list untouched.
                            if (bean.getStatus() == 1) {
                                final List<Order> list = bean.getResult();
                                if (list != null) {
                                    mView.setOrdersList(list);
                                }
                            }
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void requestRefund(String id, String reason) {
        // Loading is shown before subscribing so the dismissal in either callback closes it; the
        // server message is passed on whatever the status, so a refused refund still ends as a
        // plain dismissal.
        mView.showLoading();
        CustomerOrderApiRequest.getInstance().requestRefund(id, reason)
                .as(bindLifecycle())
                .subscribe(bean -> mView.dismissLoading(bean.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    // getMessage can be null for exceptions built without a message, so
                    // dismissLoading has to accept null.
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void cancelOrder(String id) {
        mView.showLoading();
        CustomerOrderApiRequest.getInstance().cancelOrder(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // The cancel callback runs after loading is dismissed, once the server accepted it.
                    mView.dismissLoading(bean.getMsg());
                    // A non-1 status skips setOrderCancel, leaving only the message.
                    if (bean.getStatus() == 1) {
                        mView.setOrderCancel();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void evaluateOrder(String id, String comment) {
        mView.showLoading();
        // Like the refund request, the outcome reaches the view only as message text; no status
        // check decides success.
        CustomerOrderApiRequest.getInstance().evaluateOrder(id, comment)
                .as(bindLifecycle())
                .subscribe(bean -> mView.dismissLoading(bean.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });

    }

    @Override
    public void cancelRefund(String id) {
        mView.showLoading();
        // Cancelling a refund is reported the same way, with no status check before
        // dismissLoading.
        CustomerOrderApiRequest.getInstance().cancelRefund(id)
                .as(bindLifecycle())
                .subscribe(bean -> mView.dismissLoading(bean.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });

    }
}
