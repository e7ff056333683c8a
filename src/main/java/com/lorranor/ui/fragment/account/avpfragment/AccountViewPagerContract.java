/*
 * Declares the MVP pair for the account pager: the presenter fetches or deletes a user's cars and
 * shops and marks a test car, then pushes lists, messages or a reload request back through the
 * view.
 */
package com.lorranor.ui.fragment.account.avpfragment;

import com.lorranor.baselibs.bean.BaiduMapShopInfo;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

/**
 * 账号ViewPager 契约类
 */
public interface AccountViewPagerContract {

    interface View extends IView {

        void showMsg(String msg);

        /**
         * Called back once the server accepts a new test car, so the view can reload its car list.
         */
        void setCarTest();

        void setUserCars(List<CarInfo> carInfoList);

        void setUserShops(List<BaiduMapShopInfo> shopList);
    }


    interface Presenter extends IPresenter<View> {

        void getUserCars(int userid);

        void getUserShops(int userid);

        void deleteCarById(int garageid, int userid);

        void deleteShopById(int shopid, int userid);

        void setTestCar(int garageId);
    }
}
