/*
 * Fetches shop details and nearby house lists from the shop API and submits SOS orders, handing
 * each result to the view. A fetched shop becomes an AllShop that carries the given position, and
 * it is also saved into the Realm passed to the constructor. This class never closes that Realm.
 * getHouseData and getHouseData2 send the same request and differ only in which view callback
 * receives the list. Results other than status 1 with a non-null body are dropped without a view
 * callback, except in createSos.
 */
package com.lorranor.activity.limouse;

import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class LiMouseinePresenter extends BasePresenter<LiMouseineContract.View> implements LiMouseineContract.Presenter {

    /**
     * Supplied by the caller and only written to inside getShopInfoById.
     */
    private Realm mRealm;

    public LiMouseinePresenter(LiMouseineContract.View view, Realm mRealm) {
        super(view);
        this.mRealm = mRealm;
    }

    @Override
    public void getShopInfoById(int shopId, LatLng latLng, @NonNull MarkerCluster markerCluster) {
        ShopApiRequest.getInstance().getShopInfoById(shopId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null) {
                            // ShopApiRequest builds the AllShop from the server result and the
                            // latLng passed in.
                            AllShop allShop = ShopApiRequest.getInstance().setAllShop(bean.getResult(), latLng);
                            // The view is given the shop before it is written to the database, so
                            // it is shown even if the write then fails.
                            mView.getDetialShopInfoById(shopId, markerCluster, allShop);
                            //保存allShop到数据库
                            mRealm.beginTransaction();
                            mRealm.copyToRealmOrUpdate(allShop);
                            mRealm.commitTransaction();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getHouseData(Double longitude, Double latitude) {
        // A status other than 1, a null list or a network error gives no getAllShops callback;
        // errors are only printed.
        ShopApiRequest.getInstance().getHouseData(longitude, latitude)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null) {
                            Log.e("房车数据", "数据大小==" + bean.getResult().size());
                            mView.getAllShops(bean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getHouseData2(Double longitude, Double latitude) {
        // Same request and checks as getHouseData; only the view method that receives the list
        // differs.
        ShopApiRequest.getInstance().getHouseData(longitude, latitude)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    if (bean.getStatus() == 1) {
                        if (bean.getResult() != null) {
                            Log.e("房车数据", "数据大小==" + bean.getResult().size());
                            mView.getAllShops2(bean.getResult());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String s) {
        CustomerOrderApiRequest.getInstance().putSosOrder(s)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // Status 1 means the order was created. Any other status is reported with the
                    // server message, and network errors are reported with the error message.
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
