/*
 * Pairs a view that receives charging-station lists through two separate callbacks, plus the
 * result of creating an SOS order, with a presenter that requests stations by longitude and
 * latitude or creates that order.
 */
package com.lorranor.activity.charge;

import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface ChargeContract {
    interface View extends IView {
        void getAllShops(List<ChargeBean> shopList);
        void getAllShops2(List<ChargeBean> shopList);
        void isSosCreated(boolean isCreate, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getChageData(Double lng, Double lat);
        void getChageData2(Double lng, Double lat);
        void createSos(String orderNumber);
    }
}
