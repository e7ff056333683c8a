/*
 * Sends coupon and order requests through the CustomerOrderApiRequest singleton and routes each
 * outcome to the view. getUserYhq hands the list to setYhqList only when the status is 1 and the
 * result is non-null. Each of the three order actions calls showLoading first, then dismissLoading
 * with either the response message or the error message. Every started loading therefore gets a
 * matching dismiss on both the success and the error path.
 */
package com.lorranor.activity.youhuiquan.mvp;

import androidx.annotation.MainThread;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;

import java.util.List;

/**
 * Every request is passed through bindLifecycle before subscribing. Errors go to
 * printStackTrace; refund, evaluate and cancel errors also dismiss the loading view.
 */
public class YouHuiQuanPresenter extends BasePresenter<YouHuiQuanContract.View> implements YouHuiQuanContract.Presenter {

    public YouHuiQuanPresenter(YouHuiQuanContract.View mView) {
        super(mView);
    }

    @Override
    @MainThread
    public void getUserYhq(int offest, int limit){
        CustomerOrderApiRequest
                .getInstance()
                .getYhq(offest,limit)
                .as(this.<BaseBean<List<YouHuiQuanBean>>>bindLifecycle())
                .subscribe(baseResultBeen -> {
                    // A status other than 1, or a null result, ends here silently: the view is not
                    // told and its list stays as it was.
                    if (baseResultBeen.getStatus() == 1) {
                        if (null != baseResultBeen.getResult()) {
                            List<YouHuiQuanBean> orderLists = baseResultBeen.getResult();
                            mView.setYhqList(orderLists);

                        }
                    }
                }, Throwable::printStackTrace);


    }

    @Override
    public void requestRefund(String order,String res) {
        // showLoading runs before the request is built, so the view is already in its loading
        // state if the call fails at once.
        mView.showLoading();
        CustomerOrderApiRequest
                .getInstance()
                .requestRefund(order,res)
                .as(this.<BaseBean>bindLifecycle())
                .subscribe(baseResultBeen -> mView.dismissLoading(baseResultBeen.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void evaluateOrder(String order,String res) {
        mView.showLoading();
        CustomerOrderApiRequest
                .getInstance()
                .evaluateOrder(order,res)
                .as(this.<BaseBean>bindLifecycle())
                .subscribe(baseResultBeen -> mView.dismissLoading(baseResultBeen.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }

    @Override
    public void cancelRefund(String order) {
        mView.showLoading();
        CustomerOrderApiRequest
                .getInstance()
                .cancelRefund(order)
                .as(this.<BaseBean>bindLifecycle())
                .subscribe(baseResultBeen -> mView.dismissLoading(baseResultBeen.getMsg()), throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading(throwable.getMessage());
                });
    }
}
