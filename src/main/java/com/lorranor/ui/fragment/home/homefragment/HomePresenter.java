/*
 * Connects the home screen to CarApiRequest and keeps the local Realm cache of cars in step with
 * the server. getUserCarById shows the first car marked carstate 1, then merges the reply into the
 * cache, or clears the cache when the server returns no list. setSelectCar confirms a choice with
 * the server and then rewrites carstate in the cache so only the chosen car has 1. getBanner
 * forwards banner results to the view. Each request is bound with bindLifecycle, and errors are
 * only printed.
 */
package com.lorranor.ui.fragment.home.homefragment;

import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;
import com.lorranor.baselibs.utils.CheckLocalData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private Realm mRealm;

    /**
     * The Realm comes from the fragment, so both sides read and write the same cache.
     */
    HomePresenter(HomeContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    //加载数据
    @Override
    public void getUserCarById(final int userId) {
        CarApiRequest.getInstance()
                .getUserCarInfoById(userId)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // With status 1 and a list, the view gets the first car with carstate 1. If
                    // none matches, the view is not called.
                    if (baseBean.getStatus() == 1 && baseBean.getResult() != null) {
                        List<CarInfo> carInfo = baseBean.getResult();
                        for (CarInfo info : carInfo) {
                            if (info.getCarstate() == 1) {
                                mView.setSelectCar(info);
                                break;
                            }
                        }

                        final RealmResults<CarInfo> carInfoRealmResults = mRealm.where(CarInfo.class)
                                .equalTo("userid", userId)
                                .findAll();

                        // Existing cached rows for this user go through CheckLocalData to be
                        // reconciled with the reply. An empty cache takes the whole reply through
                        // copyToRealm.
                        if (null != carInfoRealmResults && carInfoRealmResults.size() != 0) {
                            //检查本地缓存数据与返回数据的不同
                            CheckLocalData.checkLocalCarDb(carInfoRealmResults, carInfo, mRealm);
                        } else {
                            mRealm.executeTransaction(realm -> realm.copyToRealm(carInfo));
                        }
                    } else if (baseBean.getStatus() == 1 && baseBean.getResult() == null) {
                        // Status 1 with a null result deletes every cached CarInfo row, of any
                        // user, and the view shows its add-car hint.
                        mRealm.executeTransaction(realm ->
                                realm.delete(CarInfo.class));
                        mView.setSelectCar(null);
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    public void setSelectCar(int carId) {
        CarApiRequest.getInstance()
                .setSelectCar(carId)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        // Both queries run before the write. carInfos holds every row except the
                        // chosen garage, from any user. For example, selecting garage 5 sets every
                        // other row to 0 and row 5 to 1. The view is updated just before that
                        // write happens.
                        final RealmResults<CarInfo> carInfos = mRealm.where(CarInfo.class)
                                .notEqualTo("garageid", carId)
                                .findAll();
                        final CarInfo carInfo = mRealm.where(CarInfo.class)
                                .equalTo("garageid", carId)
                                .findFirst();
                        mView.setSelectCar(carInfo);
                        mRealm.executeTransaction(realm -> {
                            carInfos.setInt("carstate", 0);
                            Objects.requireNonNull(carInfo).setCarstate(1);
                        });
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getBanner(String activity_type_id) {
        // Requests banner type 1. A status-1 result goes to ShowBanner, and any other status shows
        // nothing.
        CarApiRequest.getInstance().getBanner("1")
                .as(bindLifecycle())
                .subscribe(CODE -> {
            if (CODE.getStatus() == 1) {
                mView.ShowBanner(CODE.getResult());
            }
        }, Throwable::printStackTrace);

    }
}
