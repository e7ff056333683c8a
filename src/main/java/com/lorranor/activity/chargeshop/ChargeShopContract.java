/*
 * Declares the MVP pair for the shop detail screen: the presenter loads a shop by type and id or
 * submits an SOS order as JSON, and the view receives the detail or the order outcome.
 */
package com.lorranor.activity.chargeshop;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ChargeShopContract {
    interface View extends IView {

        void showShopDetail(ShopDetailBean shopDetailBean);

        void isSosCreated(boolean isTrue, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getShopDetail(int shopType, int shopId);


        void createSos(String json);
    }
}
