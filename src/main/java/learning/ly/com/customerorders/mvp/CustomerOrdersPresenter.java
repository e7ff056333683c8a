/*
 * Sends each order query or action for a user through the shared request singleton and routes the
 * reply to the view held by the base presenter. The queries differ only in which endpoint they
 * call. The four actions pair showLoading with dismissLoading on both the success path and the
 * failure path.
 */
package learning.ly.com.customerorders.mvp;

import androidx.annotation.MainThread;

import com.lorranor.baselibs.bean.Order;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

import java.util.List;

/**
 * Query methods replace the list only on status 1 with a non-null result. Write methods show
 * loading first, then dismiss it with the server message, or the error message on failure.
 */
public class CustomerOrdersPresenter extends BasePresenter<CustomerOrdersContract.View>
        implements CustomerOrdersContract.Presenter {

    public CustomerOrdersPresenter(CustomerOrdersContract.View view){
        super(view);
    }

    /**
     * Unlike the other queries, this one shows the server message whatever the status, even when
     * the list is left unchanged.
     */
    @MainThread
    @Override
    public void getUserOrders(int id){
        CustomerOrderApiRequest.getInstance()
                .getSosOrders(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getResult() != null){
                        List<Order> list = bean.getResult();
                        mView.setOrdersList(list);
                    }
                    mView.showMsg(bean.getMsg());

                }, Throwable::printStackTrace);
    }

    /**
     * Failures are only printed here and in the next two queries, so the view keeps its previous
     * list and gets no message.
     */
    @Override
    public void getSosOrdersPayState(int id){
        CustomerOrderApiRequest.getInstance()
                .getSosOrdersPaySate(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getResult() != null){
                        List<Order> list = bean.getResult();
                        mView.setOrdersList(list);
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    public void getOrdersPaid(int id){
        CustomerOrderApiRequest.getInstance()
                .queryPayCompleted(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getResult() != null){
                        mView.setOrdersList(bean.getResult());
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    public void queryRefund(int id){
        CustomerOrderApiRequest.getInstance()
                .queryRefund(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Refund query results replace the same list the other queries fill, so
                    // whichever reply arrives last is what the view shows.
                    if (bean.getStatus() == 1 && bean.getResult() != null){
                        mView.setOrdersList(bean.getResult());
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    public void requestRefund(String id, String msg){
        // Loading is shown before the request starts, so the reply's dismissLoading has a loading
        // state to close.
        this.mView.showLoading();
        CustomerOrderApiRequest.getInstance()
                .requestRefund(id, msg)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // The message is shown regardless of status; a refused refund is dismissed the
                    // same way as an accepted one.
                    mView.dismissLoading(bean.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    // getMessage can be null for some exceptions, so the view may receive null
                    // here.
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void cancelOrder(String id){
        this.mView.showLoading();
        CustomerOrderApiRequest.getInstance()
                .cancelOrder(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Loading is dismissed before setOrderCancel, so the cancel callback runs
                    // after the loading state is closed.
                    mView.dismissLoading(bean.getMsg());
                    // Only a cancel the server accepted removes the row.
                    if (bean.getStatus() == 1) {
                        mView.setOrderCancel();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void evaluateOrder(String id, String msg){
        // Same loading pattern as requestRefund; the status is not checked, so only the message
        // tells the user whether the review was stored.
        this.mView.showLoading();
        CustomerOrderApiRequest.getInstance()
                .evaluateOrder(id, msg)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading(bean.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void cancelRefund(String id){
        // Withdrawing a refund request follows the same pattern, with no follow-up callback like
        // the one cancelOrder makes.
        this.mView.showLoading();
        CustomerOrderApiRequest.getInstance()
                .cancelRefund(id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading(bean.getMsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }
}
