/*
 * Declares the edit-car screen's view and presenter roles. The presenter saves a car as JSON,
 * loads a car's details and runs the brand, series, model and info lookups. The view receives each
 * result list, loading and message calls, and the request to close.
 */
package com.lorranor.activity.editcar;

import com.lorranor.baselibs.bean.CarDetailBean;
import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface EditCarContract {
    interface View extends IView {
        void finishAddCarActivity();

        void setCarBrand(List<String> list);

        void setCarSeries(List<String> list);

        void setCarInfo(List<CarModel> list);

        void showMsg(String msg);

        void showLoading();

        void dismissLoading();
        void showCarInfo(CarDetailBean list);

        void showCarModel(List<String> list);
    }

    interface Presenter extends IPresenter<View> {
        void insertCarInfoByUserId(int userId, String carJson);

        void getCarBrandByLetter(String letter);

        void getCarSeriesByBrand(String brandName);

        void getCarInfoBySeries(String seriesName);

        void getCarModelName(String brand);

        void getCarDetail(String brand);

        void getCarInfoByVechiclesId(int vehicles);
    }
}
