/*
 * Pairs a presenter that loads one shop by type and id and files SOS orders with a view that
 * receives the shop detail and the SOS outcome.
 */
package com.lorranor.activity.oildetailactiviry;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface OilDetailContract {
    interface Presenter extends IPresenter<View> {
        /**
         * Takes the shop type first and the shop id second.
         */
        void getShopDetail(int shoptype, int shopId);
        void createSos(String msg);
    }

    interface View extends IView {
        void showShopDetail(ShopDetailBean beans);
        void isSosCreated(boolean b, String msg);
    }
}
