/*
 * Defines the contract between the road-rescue map screen and its presenter. Each presenter
 * request has a matching view callback: getShopData answers through getAllShops, getShopInfoById
 * through getDetialShopInfoById, and createSos through isSosCreated.
 */
package learning.ly.com.roadrescue.activity;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.baidumap_utils.MarkerCluster;
import com.lorranor.baselibs.bean.ShopLatLon;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface RoadrescueContract {
    interface Presenter extends IPresenter<View> {
        /**
         * The marker is passed back to the view callback unchanged.
         */
        void getShopInfoById(int shopId, LatLng mLatLng, MarkerCluster markerCluster);

        void getShopData();

        void createSos(String json);
    }

    interface View extends IView {
        void getAllShops(List<ShopLatLon> shopLatLons);

        void getDetialShopInfoById(int shopId, MarkerCluster markerCluster, AllShop allShop);

        void isSosCreated(boolean flag, String msg);
    }
}
