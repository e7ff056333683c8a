/*
 * Pairs the home screen view, which shows the selected car and banner images, with a presenter
 * that loads a user's cars, selects one and fetches banners.
 */
package com.lorranor.ui.fragment.home.homefragment;

import com.lorranor.baselibs.bean.BannerBean;
import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface HomeContract {

    interface View extends IView {
        void setSelectCar(CarInfo carInfo);
        void ShowBanner(List<BannerBean> Info);
    }

    interface Presenter extends IPresenter<View> {
        void getUserCarById(int userId);

        void setSelectCar(int i);

        void getBanner(String type);

    }
}
