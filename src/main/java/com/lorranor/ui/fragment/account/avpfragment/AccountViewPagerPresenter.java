/*
 * Fetches and deletes a user's cars and shops through the car and shop API singletons and reports
 * the results to the view, keeping Realm car rows in line with the server. Each request is bound
 * with bindLifecycle and acts only when the response status is 1, and errors are printed without
 * telling the view. Car lists are mirrored locally: a fetch reconciles or clears the user's rows,
 * and a delete removes rows with that garage id. Shop data is never stored locally.
 */
package com.lorranor.ui.fragment.account.avpfragment;

import com.lorranor.baselibs.bean.realmdb.CarInfo;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.CarApiRequest;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;
import com.lorranor.baselibs.utils.CheckLocalData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 账号ViewPager Presenter
 */
public class AccountViewPagerPresenter extends BasePresenter<AccountViewPagerContract.View> implements AccountViewPagerContract.Presenter {

    /**
     * Realm passed in by the fragment and used inside the response callbacks, so those callbacks
     * must arrive on the thread that opened it.
     */
    private Realm mRealm;

    AccountViewPagerPresenter(AccountViewPagerContract.View mView, Realm realm) {
        super(mView);
        this.mRealm = realm;
    }

    @Override
    public void getUserCars(int userid) {
        // An id of 0 sends no request and leaves the view unchanged.
        if (userid == 0) return;
        CarApiRequest.getInstance()
                .getUserCarInfoById(userid)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    // Responses with any status other than 1 are ignored, so the view keeps its
                    // current list.
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            List<CarInfo> carInfoList = baseBean.getResult();
                            mView.setUserCars(carInfoList);
                            //检查本地数据
                            RealmResults<CarInfo> localCars = mRealm.where(CarInfo.class).equalTo("userid", userid).findAll();
                            // Hands this user's local rows, the server list and the Realm to
                            // CheckLocalData for reconciliation.
                            CheckLocalData.checkLocalCarDb(localCars, carInfoList,mRealm);
                        }else{
                            // A successful response with a null result means the user has no cars,
                            // so the view gets null.
                            mView.setUserCars(null);
                            //只有成功获取到数据才可以放进去，并且是个空数据，所以为空的时候直接删除操作
                            mRealm.executeTransaction(realm -> {//清空
                                // Removes the CarInfo rows of this userid only.
                                realm.where(CarInfo.class).equalTo("userid", userid).findAll().deleteAllFromRealm();
                            });
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getUserShops(int userid) {
        if (userid == 0) return;
        ShopApiRequest.getInstance()
                .getUserShopById(userid, -1, -1)
                .as(bindLifecycle())
                .subscribe(baseBean -> {
                    if (baseBean.getStatus() == 1) {
                        if (baseBean.getResult() != null) {
                            mView.setUserShops(baseBean.getResult());
                        } else {
                            mView.setUserShops(null);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void deleteCarById(int graid, int userid) {
        CarApiRequest.getInstance().deleteCarById(graid, userid).as(bindLifecycle()).subscribe(baseBean -> {
            // The server message is shown whatever the status; only status 1 updates the list and
            // the local rows.
            mView.showMsg(baseBean.getMsg());
            if (baseBean.getStatus() == 1) {
                mView.setUserCars(baseBean.getResult());
                //删除本地内容,用于删除单条数据，不用与删除所有数据
                mRealm.executeTransaction(realm -> {
                    // Matches on garage id alone, unlike the fetch, which filters by user id.
                    RealmResults<CarInfo> carInfos = realm.where(CarInfo.class).equalTo("garageid", graid).findAll();
                    carInfos.deleteAllFromRealm();
                });
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void deleteShopById(int shopid, int userid) {
        ShopApiRequest.getInstance().deleteShopById(shopid, userid).as(bindLifecycle()).subscribe(baseBean -> {
            if(baseBean.getStatus()==1){
                // Shop deletion touches no local store; the view simply takes the list the server
                // returns.
                mView.setUserShops(baseBean.getResult());
            }
            mView.showMsg(baseBean.getMsg());
        }, Throwable::printStackTrace);
    }

    @Override
    public void setTestCar(int garageId) {
        CarApiRequest.getInstance().setSelectCar(garageId).as(bindLifecycle()).subscribe(baseBean -> {
            if (baseBean.getStatus() == 1) {
                // On success the view is asked to reload its cars rather than being handed a list
                // here.
                mView.setCarTest();
            }
        }, Throwable::printStackTrace);
    }
}
