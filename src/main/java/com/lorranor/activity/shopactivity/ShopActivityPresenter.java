/*
 * Sends the shop activity screen's requests through ShopApiRequest and CustomerOrderApiRequest and
 * passes the results to ShopActivityContract.View. Each call is bound with bindLifecycle before it
 * subscribes, and status 1 counts as success. A thrown error only prints its stack trace, with no
 * view callback. The methods differ when the status is not 1: delete and order creation report
 * false, while the others send nothing to the view.
 */
package com.lorranor.activity.shopactivity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class ShopActivityPresenter extends BasePresenter<ShopActivityContract.View> implements ShopActivityContract.Presenter {

    private Realm mRealm;

    public ShopActivityPresenter(ShopActivityContract.View view, Realm mRealm) {
        super(view);
        this.mRealm = mRealm;
    }

    @Override
    public void getShopActivity(int shopid, int pagenum, int pagesize) {
        ShopApiRequest.getInstance().getShopActivityList(shopid, pagenum, pagesize)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // With status 1 the view is always called, with null when there is no result,
                    // so it can clear its list. pagenum and pagesize go to the server unchanged.
                    if (baseBean.getStatus() == 1) {
                        Log.e("请求的数组==", baseBean.getResult() + "");
                        if (baseBean.getResult() != null) {
                            mView.setUserShops(baseBean.getResult());
                        } else {
                            mView.setUserShops(null);
                        }

                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getDeleActivity(int id) {
        ShopApiRequest.getInstance().getDeleActivity(id)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                       Log.e("请求的数组==", baseBean.getResult() + "");

                        // Status 1 reports true and any other status reports false, so the view
                        // always gets an answer unless the call throws.
                        mView.setDeleActivity(true);
                    } else {
                        mView.setDeleActivity(false);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getuserinfo(int userid) {
        ShopApiRequest.getInstance().getUserInfo(userid)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        // Unlike the other lookups, the result is passed on without a null check,
                        // so the view may receive null.
                        mView.showUserInfo(baseBean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getOrderInfo(String orderno) {
        ShopApiRequest.getInstance().getPayorder(orderno)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        Log.e("请求的数组==", baseBean.getResult() + "");
                        if (baseBean.getResult() != null) {
                            // Passes the whole response, not just its result, and only when a
                            // result is present.
                            mView.setPayInfo(baseBean);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getChageData(Double lng, Double lat) {
        // The arguments go to the request in longitude, latitude order.
        ShopApiRequest.getInstance().getChargeLnglng(lng, lat)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            mView.getAllShops(baseBean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String orderNum) {
        CustomerOrderApiRequest.getInstance().putSosOrder(orderNum)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        // Status 1 maps to true and any other status to false, both with the
                        // server's message.
                        mView.isSosCreated(true, baseBean.getMsg());
                    } else {
                        mView.isSosCreated(false, baseBean.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
