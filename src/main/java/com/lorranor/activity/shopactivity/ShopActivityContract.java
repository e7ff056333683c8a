/*
 * Declares the requests the shop activity screen can make and the callbacks that carry their
 * results back. Each presenter method has one matching view method: activity list to setUserShops,
 * delete to setDeleActivity, user info to showUserInfo, order lookup to setPayInfo, coordinate
 * lookup to getAllShops, and order creation to isSosCreated.
 */
package com.lorranor.activity.shopactivity;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.ShopActivityModel;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.bean.router.ChargeBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface ShopActivityContract {
    interface View extends IView {
        void getAllShops(List<ChargeBean> chargeBeans);

        void isSosCreated(boolean isCreated, String message);

        void showUserInfo(UserBean user);

        void setUserShops(ShopActivityModel shops);

        void setPayInfo(BaseBean alipayBean);

        void setDeleActivity(boolean isdele);
    }

    interface Presenter extends IPresenter<View> {
        void getShopActivity(int shopid, int pagenum, int pagesize);

        void createSos(String orderNum);

        void getuserinfo(int userid);

        void getOrderInfo(String outtradeno);

        /**
         * Longitude comes before latitude.
         */
        void getChageData(Double lng, Double lat);

        void getDeleActivity(int id);
    }
}
