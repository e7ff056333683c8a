/*
 * Pairs the shop screen's callbacks with its presenter requests: the presenter fetches shop detail
 * or creates an order, and reports back through View.
 */
package com.lorranor.activity.shop;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ShopContract {
    interface View extends IView {
        void isSosCreated(boolean isCreated, String message);
        void showShopDetail(ShopDetailBean shopDetailBean);
    }

    interface Presenter extends IPresenter<View> {
        void getShopDetail(int shopId);
        void  createSos(String sosId);
    }
}
