/*
 * Sends the shop requests through ShopApiRequest and hands successful results to the view. Each
 * request is tied to the view's lifecycle with bindLifecycle before subscribing. A response whose
 * status is not 1 is dropped and errors are only printed, so in those cases the view gets no
 * callback.
 */
package com.lorranor.activity.carshop;

import android.util.Log;

import com.lorranor.baselibs.bean.CarShopModel;
import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

import io.realm.Realm;

public class CarShopPresenter extends BasePresenter<CarShopContract.View> implements CarShopContract.Presenter {


    private Realm mRealm;

    public CarShopPresenter(CarShopContract.View view, Realm realm) {
        super(view);
        mRealm = realm;
    }

    @Override
    public void getShopFuWuKist(int shopid, int pageNo, int size) {
         ShopApiRequest.getInstance().getShopFuWuList(shopid,pageNo,size)
                 .as(bindLifecycle()).subscribe(carShopModelBaseBean -> { if (carShopModelBaseBean.getStatus() == 1) {
                     Log.e("请求的数组==", "" + carShopModelBaseBean.getResult());
                     CarShopModel bean=carShopModelBaseBean.getResult();
                     if(bean!=null){
                         mView.showShopFuWu(carShopModelBaseBean.getResult());
                     }else {
                         mView.showShopFuWu(null);
                     }
               }
       }, Throwable::printStackTrace);


    }

    @Override
    public void getRuleDetail(int ruleType, int id) {

        // Same pattern as getShopFuWuKist: a status-1 result goes to showsuccess, which
        // CarShopActivity leaves empty.
        ShopApiRequest.getInstance().getRuleDetail(ruleType, id).as(bindLifecycle()).subscribe(RegisterBeanBaseBean -> {
            if (RegisterBeanBaseBean.getStatus() == 1) {
                mView.showsuccess(RegisterBeanBaseBean.getResult());

            }
        }, Throwable::printStackTrace);
    }

}
