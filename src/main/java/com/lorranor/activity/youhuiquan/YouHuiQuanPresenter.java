/*
 * Sends three requests, two to the shop API and one to the customer order API, each bound to the
 * presenter lifecycle. The response status decides what the view sees: status 1 counts as success.
 * For failures, the detail and submit calls show the server message as a toast, while the SOS call
 * passes it to the view. Network errors are only printed, and the Realm is stored but not read
 * here.
 */
package com.lorranor.activity.youhuiquan;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class YouHuiQuanPresenter extends BasePresenter<YouHuiQuanContract.View> implements YouHuiQuanContract.Presenter {

    private Realm mRealm;

    public YouHuiQuanPresenter(YouHuiQuanContract.View view, Realm realm) {
        super(view);
        mRealm = realm;

    }

    @Override
    public void get_qiandao_detail(String shopId, int stage) {
        ShopApiRequest.getInstance().get_qiandao_detail(shopId, stage)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                            // Detail reaches the view only with status 1 and a non-null result; a
                            // null result on success leaves the view untouched.
                            if (baseBean.getStatus() == 1) {
                                if (baseBean.getResult() != null)
                                    mView.ShowDetail(baseBean.getResult());
                            } else {
                                ToastUtils.showInfo(baseBean.getMsg());
                            }
                        }
                        , Throwable::printStackTrace);
    }

    @Override
    public void get_qiandao(String shopId, String o, int stage) {
        // The second argument is passed on unchanged as the request's value.
        ShopApiRequest.getInstance().get_qiandao(shopId, o, stage)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                            if (baseBean.getStatus() == 1) {
                                // The view is told of success with true; on failure it is not
                                // called and only the server message is shown.
                                mView.qiandao_success(true);
                                ToastUtils.showInfo(baseBean.getMsg());
                            } else {
                                ToastUtils.showInfo(baseBean.getMsg());
                            }
                        }
                        , Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String order) {
        // Both outcomes go to the view with the server message, so the view decides how to present
        // success or failure.
        CustomerOrderApiRequest.getInstance().putSosOrder(order)
                .as(bindLifecycle())
                .subscribe(baseBeanSos -> {
                            if (baseBeanSos.getStatus() == 1) {
                                mView.isSosCreated(true, baseBeanSos.getMsg());
                            } else {
                                mView.isSosCreated(false, baseBeanSos.getMsg());
                            }
                        }
                        , Throwable::printStackTrace);
    }
}
