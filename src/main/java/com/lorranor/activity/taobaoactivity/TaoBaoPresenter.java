/*
 * Sends the sign-in screen's network requests and passes the results to the view. Each request's
 * subscription goes through bindLifecycle, and a status of 1 in the reply means success. The Realm
 * instance passed in by the activity is stored in a field.
 */
package com.lorranor.activity.taobaoactivity;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class TaoBaoPresenter extends BasePresenter<TaoBaoContract.View> implements TaoBaoContract.Presenter {

    private Realm mRealm;

    public TaoBaoPresenter(TaoBaoContract.View view, Realm mRealm) {
        super(view);
        this.mRealm = mRealm;
    }

    @Override
    public void get_qiandao_detail(String user_id,int activity_id) {
        // A status-1 reply with a null result updates nothing. Any other status shows the server
        // message as a toast, and errors are only printed.
        ShopApiRequest.getInstance().get_qiandao_detail(user_id,activity_id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if(bean.getResult()!=null){
                            mView.ShowDetail(bean.getResult());
                        }

                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void get_qiandao(String user_id,String order_no,int activity_id) {
        ShopApiRequest.getInstance().get_qiandao(user_id,order_no,activity_id)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        // The view is told first, then the server message is shown as a toast,
                        // whether the request succeeded or not.
                        mView.qiandao_success(true);
                        ToastUtils.showInfo(bean.getMsg());
                    } else {
                        ToastUtils.showInfo(bean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String sosData) {
        CustomerOrderApiRequest.getInstance().putSosOrder(sosData)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        mView.isSosCreated(true, bean.getMsg());
                    } else {
                        mView.isSosCreated(false, bean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.isSosCreated(false, throwable.getMessage());
                });
    }

}
