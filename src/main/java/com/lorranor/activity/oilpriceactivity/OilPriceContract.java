/*
 * Defines both sides of the oil price screen. The presenter fetches oil shops near a longitude and
 * latitude as a plain list, a search list or a sorted list, looks up one shop's details by id, and
 * files SOS orders; the view has one callback for each of these results.
 */
package com.lorranor.activity.oilpriceactivity;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.OilBean;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface OilPriceContract {
    interface Presenter extends IPresenter<View> {
        /**
         * The third argument is passed to the request as is; getsearchOilShopData calls the same
         * request with an empty string there.
         */
        void getOilShopData(Double longitude, Double latitude, String s);
        void getsearchOilShopData(Double longitude, Double latitude);
        void getsearchOilShopPaixu(Double longitude, Double latitude, String s, String st);
        /**
         * latLng goes into the saved shop record, and cluster is passed back unchanged with the id
         * in getDetialShopInfoById.
         */
        void getShopInfoById(int id, LatLng latLng, MarkerCluster cluster);
        void createSos(String msg);
    }

    interface View extends IView {
        void getAllShops(List<OilBean> beans);
        void getAllsearchShops(List<OilBean> beans);
        void getAllShopsPaixu(List<OilBean> beans);
        void getDetialShopInfoById(int shopid, MarkerCluster markerCluster, AllShop allShop);
        void isSosCreated(boolean b, String msg);
    }
}
