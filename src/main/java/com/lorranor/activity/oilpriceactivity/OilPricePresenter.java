/*
 * Drives the oil price screen. Each method starts a request through a shared request singleton,
 * binds it to the view's lifecycle with bindLifecycle, and passes the reply to one view callback.
 * Three methods fetch oil shop lists by longitude and latitude; they differ in the request used
 * and in which callback gets the list. getShopInfoById also saves the fetched shop into the Realm
 * handed to the constructor. createSos reports failures to the view, while the other methods only
 * print request errors.
 */
package com.lorranor.activity.oilpriceactivity;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class OilPricePresenter extends BasePresenter<OilPriceContract.View>
        implements OilPriceContract.Presenter {

    private Realm mRealm;

    public OilPricePresenter(OilPriceContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    /**
     * On status 1 with a result, setAllShop turns the result and latLng into an AllShop. The view
     * receives it first, with the unchanged id and cluster, and only then is it written to mRealm.
     * Any other reply, or an error, does nothing beyond printing.
     */
    @Override
    public void getShopInfoById(int id, LatLng latLng, @NonNull MarkerCluster cluster) {
        ShopApiRequest.getInstance().getShopInfoById(id).as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult() != null) {
                            AllShop allShop = ShopApiRequest.getInstance()
                                    .setAllShop(response.getResult(), latLng);
                            mView.getDetialShopInfoById(id, cluster, allShop);
                            // copyToRealmOrUpdate inserts the shop or overwrites the stored one
                            // with the same primary key, so fetching a shop twice keeps one
                            // record. Realm instances are bound to the thread that opened them, so
                            // this callback must run on mRealm's thread.
                            mRealm.beginTransaction();
                            mRealm.copyToRealmOrUpdate(allShop);
                            mRealm.commitTransaction();
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Status 1 with a non-null result goes to getAllShops; anything else is dropped silently.
     */
    @Override
    public void getOilShopData(Double longitude, Double latitude, String s) {
        ShopApiRequest.getInstance().getOilShopLnglng(longitude, latitude,s).as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult() != null) {
                            mView.getAllShops(response.getResult());
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Same request as getOilShopData with an empty third argument, but the list is delivered to
     * getAllsearchShops instead of getAllShops.
     */
    @Override
    public void getsearchOilShopData(Double longitude, Double latitude) {
        ShopApiRequest.getInstance().getOilShopLnglng(longitude, latitude,"").as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult() != null) {
                            mView.getAllsearchShops(response.getResult());
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Unlike the other list requests, a failed status or a null result shows the server message as
     * an info toast; only a thrown error is just printed.
     */
    @Override
    public void getsearchOilShopPaixu(Double longitude, Double latitude, String s, String st) {
        ShopApiRequest.getInstance().getOilShopLnglngPaixu(longitude, latitude,s,st).as(bindLifecycle())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        if (response.getResult() != null) {
                            mView.getAllShopsPaixu(response.getResult());
                        }else{
                            ToastUtils.showInfo(
                                    response.getMsg()
                            );
                        }
                    }else{
                        ToastUtils.showInfo(
                                response.getMsg()
                        );
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public void createSos(@NonNull String sosOrderRequest) {
        // Every server response reaches the view with its message, whether it succeeded or not. A
        // network error reaches the view as a failure with the error message.
        CustomerOrderApiRequest.getInstance().putSosOrder(sosOrderRequest)
                .as(bindLifecycle()).subscribe(response -> {
            if (response.getStatus() == 1) {
                mView.isSosCreated(true, response.getMsg());
            } else {
                mView.isSosCreated(false, response.getMsg());
            }
        }, throwable -> {
            throwable.printStackTrace();
            mView.isSosCreated(false, throwable.getMessage());
        });
    }
}
