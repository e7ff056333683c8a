/*
 * Pairs the shop-detail screen with its presenter: the presenter fetches a shop by id using the
 * user's position and hands the resulting AllShop back through setShopInfo.
 */
package com.lorranor.activity.search.activity.shopinfo;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.realmdb.AllShop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ShopInfoContract {
    interface View extends IView{
        void setShopInfo(AllShop allShop);
    }
    interface Presenter extends IPresenter<View> {
        void getShopInfo(int shopid, LatLng latLng);
    }
}
