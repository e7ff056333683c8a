/*
 * Declares the two sides of the add-car screen: the View receives lookup results, messages and
 * loading state, and the Presenter issues the insert and the letter, brand, series, model-name and
 * vehicle queries.
 */
package learning.ly.com.addcar.activity.addcar;

import com.lorranor.baselibs.bean.CarModel;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface AddCarContract {
    interface View extends IView {
        void finishAddCarActivity();

        void setCarBrand(List<String> data);

        void setCarSeries(List<String> data);

        void showCarModel(List<String> data);

        void setCarInfo(List<CarModel> data);

        void showMsg(String msg);

        void showLoading();

        void dismissLoading();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * data is the UserCar JSON built by the activity.
         */
        void insertCarInfoByUserId(int userId, String data);

        void getCarBrandByLetter(String letter);

        void getCarSeriesByBrand(String brand);

        void getCarModelName(String CarModelName);

        void getCarInfoByVechiclesId(int id);

        void getCarInfoBySeries(String info);

    }
}
