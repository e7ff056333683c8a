/*
 * Runs the add-car network calls for AddCarContract.View. Each method except
 * getCarInfoByVechiclesId shows loading, calls CarApiRequest and binds the subscription with
 * bindLifecycle from BasePresenter. On a reply it dismisses loading and forwards the result to the
 * matching View method only when status is 1 and result is not null. Errors are printed and
 * loading is dismissed as well, so a failed call also closes the loading dialog.
 */
package learning.ly.com.addcar.activity.addcar;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;

public class AddCarPresenter extends BasePresenter<AddCarContract.View> implements AddCarContract.Presenter {

    AddCarPresenter(AddCarContract.View view) {
        super(view);
    }

    @Override
    public void insertCarInfoByUserId(int userId, @NonNull String data) {
        // A zero userId or empty JSON skips the call entirely, with no message and no loading
        // dialog.
        if (userId != 0 && !TextUtils.isEmpty(data)) {
            mView.showLoading();
            CarApiRequest.getInstance().insertCarInfoByUserId(data)
                    .as(this.bindLifecycle())
                    .subscribe(baseBean -> {
                        // The server message is shown for every reply, success or not; only status
                        // 1 with a result closes the screen.
                        mView.showMsg(baseBean.getMsg());
                        mView.dismissLoading();
                        if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                            mView.finishAddCarActivity();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        mView.dismissLoading();
                    });
        }
    }

    @Override
    public void getCarBrandByLetter(@NonNull String letter) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarBrandByLetter(letter)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    mView.dismissLoading();

                    // A reply with another status or no result leaves the dialog's brand level as
                    // it was.
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        mView.setCarBrand(baseBean.getResult());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarSeriesByBrand(@NonNull String brand) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarSeriesByBrand(brand)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    mView.dismissLoading();
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        mView.setCarSeries(baseBean.getResult());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });

    }

    @Override
    public void getCarInfoBySeries(@NonNull String series) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarInfoBySeries(series)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    mView.dismissLoading();
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        // The result is a list of CarModel, which the view turns into level-4
                        // items carrying each model.
                        mView.setCarInfo(baseBean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarModelName(@NonNull String CarModelName) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarModelName(CarModelName)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {
                    mView.dismissLoading();
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        // Model names arrive as strings and become level-3 items.
                        mView.showCarModel(baseBean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarInfoByVechiclesId(int id) {
        // No loading dialog is shown, and the reply is received but not passed to the view.
        CarApiRequest.getInstance().getCarInfoByVechiclesId(id)
                .as(this.bindLifecycle())
                .subscribe(baseBean -> {

                }, Throwable::printStackTrace);

    }
}
