/*
 * Presenter for the main screen: each method starts one network request bound to the view
 * lifecycle through bindLifecycle and acts only when the response status is 1. Most handlers push
 * the result to the view. getUserCar also mirrors the car list into the Realm instance passed to
 * the constructor. Any error thrown along a request only prints its stack trace, so the view hears
 * nothing on failure.
 */
package com.lorranor.ui.activity.main;

import android.util.Log;

import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;
import com.lorranor.baselibs.network.apirequest.UserApiRequest;
import com.lorranor.utils.GetAppInfo;
import com.lorranor.utils.Helper;

import io.realm.Realm;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Realm handle owned by the caller; only getUserCar writes through it.
     */
    private Realm mRealm;

    MainPresenter(MainContract.View mView, Realm realm) {
        super(mView);
        mRealm = realm;
    }

    // 获取车辆信息
    @Override
    public void getUserCar(int userId) {

        // The cache follows the server: status 1 with a list replaces every CarInfo row with that
        // list, while status 1 with a null result or any other status empties the table. The view
        // is updated only when the status is 1.
        CarApiRequest.getInstance().getUserCarInfoById(userId)
                .as(bindLifecycle())
                .subscribe(carInfos -> {
                    if (carInfos.getStatus() == 1) {
                        if (carInfos.getResult() != null) {
                            // 刷新 view
                            List<CarInfo> result = carInfos.getResult();
                            mView.setCarInfo(result);
                            // 刷新数据库
                            mRealm.executeTransaction(realm -> {
                                // Deleting inside the same transaction before copying leaves
                                // exactly the server's cars in the table, with no stale rows from
                                // an earlier call.
                                realm.delete(CarInfo.class);
                                realm.copyToRealm(result);
                            });

                        } else {
                            // 刷新 view
                            mView.setCarInfo(null);
                            // 刷新数据库
                            mRealm.executeTransaction(realm -> realm.delete(CarInfo.class));
                        }
                    } else {
                        // 刷新数据库
                        mRealm.executeTransaction(realm -> realm.delete(CarInfo.class));
                    }
                }, Throwable::printStackTrace);
    }

    // 获取用户头像
    @Override
    public void getUserPortrait(int userId) {
        UserApiRequest.getInstance().getUserPortrait(userId)
                .as(bindLifecycle())
                .subscribe(userPortrait -> {
                    // There is no else branch, so a status other than 1 or a null result leaves
                    // the current portrait on the view.
                    if (userPortrait.getStatus() == 1) {
                        if (userPortrait.getResult() != null) {
                            // Concatenating with an empty string turns the value into a String, so
                            // a null address reaches the view as the text "null".
                            mView.setUserPortrait(userPortrait.getResult().getPictureaddress() + "");
                        }
                    }
                }, Throwable::printStackTrace);
    }

    // 获取版本
    @Override
    public void getUpdateVersion(int userId) {
        UserApiRequest.getInstance().getUpdateVersion(userId)
                .as(bindLifecycle())
                .subscribe(userUpdate -> {
                    if (userUpdate.getStatus() == 1) {
                        // The server version is parsed as an int and must be strictly newer; for
                        // example, server "12" against local 11 shows the prompt, while "11" shows
                        // nothing.
                        if (userUpdate.getResult() != null) {
                            // 比较版本大小
                            if (Integer.valueOf(userUpdate.getResult().getVersion()) > Helper.getVersionCode()) {
                                // 弹框升级
                                mView.showUpdateVersion(true, userUpdate.getResult().getDownloadLink());
                            }
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Uses the same request as getUpdateVersion but always reports the outcome through
     * checkUpdateVersion, with false when the app is up to date, so a manual check can tell the
     * user. The link is passed in both cases.
     */
    @Override
    public void UpdateVersion(int userId) {
        UserApiRequest.getInstance().getUpdateVersion(userId)
                .as(bindLifecycle())
                .subscribe(userUpdate -> {
                    if (userUpdate.getStatus() == 1) {
                        if (userUpdate.getResult() != null) {
                            if (Integer.valueOf(userUpdate.getResult().getVersion()) > Helper.getVersionCode()) {
                                // 弹框升级
                                mView.checkUpdateVersion(true, userUpdate.getResult().getDownloadLink());
                            } else {
                                mView.checkUpdateVersion(false, userUpdate.getResult().getDownloadLink());
                            }
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 退出
     */
    @Override
    public void logout() {
        // The current user id is sent as a string; the response is only logged, and the view is
        // never told.
        UserApiRequest.getInstance().Logout(String.valueOf(GetAppInfo.getCurrentUserId())).as(bindLifecycle()).subscribe(bean ->
        {
            if (bean.getStatus() == 1) {
                Log.e("登出成功", "==token删除");
            }
        }, Throwable::printStackTrace);
    }


    /**
     * 注销用户
     */
    @Override
    public void deleaccount() {
        // The view learns of the deletion only through assent_destory(true) on status 1; any other
        // status or an error leaves it uninformed.
        UserApiRequest.getInstance().getdeleaccount().as(bindLifecycle()).subscribe(bean ->
        {
            if (bean.getStatus() == 1) {

                Log.e("删除成功", "==用户删除");
                mView.assent_destory(true);

            }
        }, Throwable::printStackTrace);
    }
}
