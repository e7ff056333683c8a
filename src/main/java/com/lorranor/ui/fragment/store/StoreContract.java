/*
 * Pairs the store-list screen with its presenter, which fetches approved shops by type, location,
 * range and page, then reports page 1 through setFirstShopInfo and later pages through
 * setNextPage.
 */
package com.lorranor.ui.fragment.store;

import com.baidu.mapapi.model.LatLng;
import com.lorranor.baselibs.bean.Shop;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

/**
 * 周边门店契约类
 *
 */

public interface StoreContract {
    interface View extends IView {
        void setFirstShopInfo(List<Shop> shops);

        void setNextPage(List<Shop> shops);

    }

    interface Presenter extends IPresenter<View> {
        void getApprovedShop(int shopType, LatLng latLng, long distanceRange, int page);
    }
}
