/*
 * Loads a user's paged order list and runs three order actions through the CustomerOrderApiRequest
 * singleton. getOrderList hands the view a CarOrderBean only for status 1 with a non-null result,
 * and otherwise stays silent. Each action calls showLoading first and then dismissLoading once,
 * with the server message on a reply or the exception message on a network error.
 */
package com.lorranor.activity.carorder.mvp;

import androidx.annotation.MainThread;

import com.lorranor.baselibs.bean.CarOrderBean;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

public class CarOrderAPresenter extends BasePresenter<CarOrderAContract.View> implements CarOrderAContract.Presenter {

    public CarOrderAPresenter(CarOrderAContract.View view) {
        super(view);
    }

    /**
     * Marked for calls from the UI thread. Unlike the actions, it shows no loading indicator.
     */
    @MainThread
    @Override
    public void getOrderList(int userId, int page, int pageSize, int payStatus) {
        CustomerOrderApiRequest.getInstance().getorder_list(userId, page, pageSize, payStatus)
                .as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult()!=null) {
                            CarOrderBean orderBean = response.getResult();
                            mView.showOrderList(orderBean);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void requestRefund(String orderId, String refundExplain) {
        // Loading starts before the request is sent, so the indicator covers the whole round trip
        // until one of the dismissLoading calls below.
        mView.showLoading();

        CustomerOrderApiRequest.getInstance().requestRefund(orderId, refundExplain)
                .as(bindLifecycle())
                .subscribe(response -> {
                    // dismissLoading runs for any response, whatever its status. On a network
                    // error the stack trace is printed and it runs with the error message.
                    mView.dismissLoading(response.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void evaluateOrder(String remark, String orderId) {
        mView.showLoading();

        CustomerOrderApiRequest.getInstance().evaluateOrder(remark, orderId)
                .as(bindLifecycle())
                .subscribe(response -> {
                    // The message is passed on whatever the status is, so the view can tell
                    // success from failure only by the text.
                    mView.dismissLoading(response.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void cancelRefund(String orderId) {
        // Uses the same loading bracket as requestRefund; only the API call differs.
        mView.showLoading();

        CustomerOrderApiRequest.getInstance().cancelRefund(orderId)
                .as(bindLifecycle())
                .subscribe(response -> {
                    // As with the other actions, a network error also reaches dismissLoading.
                    mView.dismissLoading(response.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

}
