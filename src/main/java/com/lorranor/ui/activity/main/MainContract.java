/*
 * Defines the MVP contract for the main screen: Presenter methods start update checks, car
 * lookups, portrait fetches, logout and account deletion, and View methods receive the results.
 */
package com.lorranor.ui.activity.main;

import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface MainContract {

    interface View extends IView {
        void showMsg(String msg);
        /**
         * MainActivity reads the Boolean as whether a newer version exists and the string as its
         * download address.
         */
        void showUpdateVersion(Boolean self,String version);
        void checkUpdateVersion(Boolean self,String version);
        void setCarInfo(List<CarInfo> carInfoList);
        void setUserPortrait(String profileUrl);
        void assent_destory(boolean isOk);
    }

    interface Presenter extends IPresenter<MainContract.View> {
        void getUpdateVersion(int a);
        void UpdateVersion(int a);
        void getUserCar(int userid);
        void getUserPortrait(int userId);
        void logout();
        void deleaccount();
    }
}
