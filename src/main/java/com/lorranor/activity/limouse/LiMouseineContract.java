/*
 * Pairs the map screen's view with a presenter that fetches a shop by id, loads houses near a
 * coordinate and submits SOS orders. Each presenter request has a matching view callback that
 * receives its result.
 */
package com.lorranor.activity.limouse;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.HouseBean;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface LiMouseineContract {
    interface View extends IView {

        /**
         * 展示根据商户id获取的商户信息
         */
        void getDetialShopInfoById(int shopId, MarkerCluster markerCluster, AllShop shop);

        void isSosCreated(boolean result, String msg);

        void getAllShops(List<HouseBean> shopBeanList);

        /**
         * Receives the same kind of list as getAllShops; only the presenter call that triggered
         * the load differs.
         */
        void getAllShops2(List<HouseBean> shopBeanList);

    }

    interface Presenter extends IPresenter<View> {

        /**
         * 根据商家id从服务器获取商家
         */
        void getShopInfoById(int shopId, LatLng latLng, MarkerCluster markerCluster);

        void createSos(String s);


        void getHouseData(Double longitude, Double latitude);
        /**
         * Issues the same request as getHouseData but delivers its result to getAllShops2.
         */
        void getHouseData2(Double longitude, Double latitude);



    }
}
