/*
 * Runs the edit-car network calls through the CarApiRequest singleton and reports back to the
 * view. Most calls show the loading dialog first and dismiss it on both success and error. They
 * pass a result on only when the status is 1 and the result is non-null; any other response ends
 * without a message.
 */
package com.lorranor.activity.editcar;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;

public class EditCarPresenter extends BasePresenter<EditCarContract.View> implements EditCarContract.Presenter {
    EditCarPresenter(EditCarContract.View rootView) {
        super(rootView);
    }

    @Override
    public void insertCarInfoByUserId(int userId, @NonNull String carJson) {
        // Loading is shown before validation, so the early return must dismiss it again.
        mView.showLoading();
        // userId 0 or an empty JSON string sends nothing and shows no message.
        if (userId == 0 || TextUtils.isEmpty(carJson)) {
            mView.dismissLoading();
            return;
        }
        CarApiRequest.getInstance().insertCarInfoByUserId(carJson)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    // The server message is shown for every response, but the activity closes only
                    // on status 1. On error the stack trace is printed and the error is shown.
                    mView.showMsg(bean.getMsg());
                    mView.dismissLoading();
                    if (bean.getStatus() == 1) {
                        mView.finishAddCarActivity();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                    // Falls back to toString when the throwable has no message, so the toast still
                    // names the error class.
                    mView.showMsg(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                });
    }

    @Override
    public void getCarBrandByLetter(@NonNull String letter) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarBrandByLetter(letter)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading();
                    // An empty result list still reaches the view, where TransformData reads its
                    // first element.
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        mView.setCarBrand(bean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarSeriesByBrand(@NonNull String brandName) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarSeriesByBrand(brandName)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading();
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        mView.setCarSeries(bean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarInfoBySeries(@NonNull String seriesName) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarInfoBySeries(seriesName)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading();
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        // These CarModel objects reach the dialog with each item carrying its
                        // model.
                        mView.setCarInfo(bean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarModelName(@NonNull String brandName) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarModelName(brandName)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading();
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        // Model names arrive as strings and go to the dialog with type 3.
                        mView.showCarModel(bean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarDetail(String carnum) {
        mView.showLoading();
        CarApiRequest.getInstance().getCarInDetail(carnum)
                .as(bindLifecycle())
                .subscribe(bean -> {
                    mView.dismissLoading();
                    if (bean.getStatus() == 1 && bean.getResult() != null) {
                        mView.showCarInfo(bean.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.dismissLoading();
                });
    }

    @Override
    public void getCarInfoByVechiclesId(int vechiclesId) {
        // No loading dialog is shown and nothing reaches the view; only errors are printed.
        CarApiRequest.getInstance().getCarInfoByVechiclesId(vechiclesId)
                .as(bindLifecycle())
                .subscribe(bean -> {
                }, Throwable::printStackTrace);
    }
}
