/*
 * MVP contract for the roadside-rescue screen. Each Presenter request loads data in the
 * background. The result comes back through the matching View callback: nearby shops through
 * either getAllShops variant, shop types through ShowShopType, the SOS outcome through
 * isSosCreated, and one shop's detail through getDetialShopInfoById.
 */
package com.lorranor.activity.RoadSOSRescueActivity;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.ShopBean;
import com.lorranor.baselibs.bean.ShopTypeBean;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface RoadrescueContract {

    interface View extends IView {
        void getAllShops(List<ShopBean>shopBean);
        void getAllShops2(List<ShopBean>shopBean);
        void isSosCreated(boolean isSuccess,String msg);
        void ShowShopType(List<ShopTypeBean> shopTypeBean);
        /**
         * Gets back the same MarkerCluster that was passed to getShopInfoById, so the view can tie
         * the loaded shop to the marker that asked for it.
         */
        void getDetialShopInfoById(int shopid, MarkerCluster markerCluster, AllShop shop);
    }

    interface Presenter extends IPresenter<View> {
        void getShopData(Double lat, Double lng);
        void getShopData2(Double lat, Double lng);
        void getShopTypeData(Double lat, Double lng,int type);
        void getShopTypeData(String type);
        /**
         * The SOS payload is passed as one prepared string.
         */
        void createSos(String sosInfo);
        void getShopInfoById(int shopId, LatLng latLng, MarkerCluster markerCluster);
    }
}
