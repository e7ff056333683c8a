/*
 * Presenter for the roadside-rescue screen. Each method sends one request through a shared
 * ApiRequest instance and ties the subscription to bindLifecycle(). It forwards successful results
 * (status 1) to the view. Network errors are only printed, and the view hears nothing about them.
 * Shop detail is also written to the Realm that the activity passes in.
 */
package com.lorranor.activity.RoadSOSRescueActivity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CustomerOrderApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.ToastUtils;

import io.realm.Realm;

public class RoadrescuePresenter extends BasePresenter<RoadrescueContract.View> implements RoadrescueContract.Presenter {
    /**
     * Supplied by the activity. It is used only to cache shop detail in getShopInfoById.
     */
    private Realm mRealm;

    public RoadrescuePresenter(RoadrescueContract.View view, Realm realm) {
        super(view);
        this.mRealm = realm;
    }

    @Override
    public void getShopInfoById(int shopId, LatLng latLng, @NonNull MarkerCluster markerCluster) {
         // Builds an AllShop from the result and the given position. It hands the AllShop to the
         // view first and then saves it in one write transaction. copyToRealmOrUpdate replaces any
         // stored shop that has the same primary key. If the status is not 1 or the result is
         // null, nothing is shown or saved.
         ShopApiRequest.getInstance().getShopInfoById(shopId).as(bindLifecycle()).subscribe(bean->{
             if (bean.getStatus()==1&&bean.getResult()!=null){
                 AllShop allShop = ShopApiRequest.getInstance().setAllShop(bean.getResult(), latLng);
                 mView.getDetialShopInfoById(shopId,markerCluster,allShop);
                 mRealm.beginTransaction();
                 mRealm.copyToRealmOrUpdate(allShop);
                 mRealm.commitTransaction();
             }
             }, Throwable::printStackTrace);
    }

    @Override
    public void getShopData(Double lng, Double lat) {
        ShopApiRequest.getInstance().getAllShopLnglng(lng, lat).as(bindLifecycle()).subscribe(bean -> {
            // When the status is not 1, the server message is shown as a toast. A successful reply
            // with a null result updates nothing.
            if (bean.getStatus()==1){
                if (bean.getResult()!=null){
                    Log.e("店铺数组==",""+"=="+bean.getResult().size());
                    mView.getAllShops(bean.getResult());
                }
            }else {
                ToastUtils.showInfo(bean.getMsg());
            }

        }, Throwable::printStackTrace);
    }

    @Override
    public void getShopTypeData(Double lat, Double lng,int type) {
        ShopApiRequest.getInstance().getAllShopTypeLnglng(lat , lng ,type).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus()==1){
                // An empty list does not call the view, so the shops already shown stay in place.
                if (bean.getResult().size()>0){
                    mView.getAllShops(bean.getResult());
                }
            }else {
                ToastUtils.showInfo(bean.getMsg());
            }

        }, Throwable::printStackTrace);
    }

    /**
     * Loads the shop categories for the given type string. An empty list leaves the view
     * unchanged.
     */
    @Override
    public void getShopTypeData(String type) {
        ShopApiRequest.getInstance().getShopTypeData(type).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus()==1){
                if (bean.getResult().size()>0){
                    mView.ShowShopType(bean.getResult());
                }
            }else {
                ToastUtils.showInfo(bean.getMsg());
            }

        }, Throwable::printStackTrace);
    }

    @Override
    public void getShopData2(Double lng, Double lat) {
        // Same request as getShopData, but results go to getAllShops2, and a failed status gives
        // no toast.
        ShopApiRequest.getInstance().getAllShopLnglng(lng, lat).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus()==1&&bean.getResult()!=null){
                Log.e("店铺数组==",""+"=="+bean.getResult().size());
                mView.getAllShops2(bean.getResult());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void createSos(@NonNull String sosInfo) {
        // The view is told the outcome either way, with the server's message, so it can report
        // success or failure.
        CustomerOrderApiRequest.getInstance().putSosOrder(sosInfo).as(bindLifecycle()).subscribe(bean -> {
            if (bean.getStatus()==1){
                mView.isSosCreated(true,bean.getMsg());
            }else {
                mView.isSosCreated(false,bean.getMsg());
            }

        }, Throwable::printStackTrace);
    }
}
