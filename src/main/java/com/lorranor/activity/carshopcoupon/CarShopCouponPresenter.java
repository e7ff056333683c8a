/*
 * Sends coupon list and claim requests through ShopApiRequest, each tied to the view lifecycle,
 * and reports results to the view. A list reply reaches setCouPonListData only when its status is
 * 1 and its result is non-null. Every claim reply reaches ReciveResult, with success meaning
 * status 1, while errors are only printed.
 */
package com.lorranor.activity.carshopcoupon;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

public class CarShopCouponPresenter extends BasePresenter<CarShopCouponContract.View> implements CarShopCouponContract.Presenter {

   /**
    * Package-private, so only code in this package can create it.
    */
   CarShopCouponPresenter(CarShopCouponContract.View view) {
        super(view);
    }

    @Override
    public void getCouPonList(String id, String userid) {
        ShopApiRequest.getInstance().getcoupon(id, userid).as(bindLifecycle()).subscribe(listBaseBean -> {
            if (listBaseBean.getStatus() == 1) {
                if(listBaseBean.getResult()!=null){
                    mView.setCouPonListData(listBaseBean.getResult());
                }
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void getReciveData(String ticketid, String userid) {
        ShopApiRequest.getInstance().getReciveData(ticketid, userid).as(bindLifecycle()).subscribe(stringBaseBeanBaseBean -> {
            if (stringBaseBeanBaseBean.getStatus() == 1) {
                mView.ReciveResult(true, stringBaseBeanBaseBean.getMsg());
            } else {
                mView.ReciveResult(false, stringBaseBeanBaseBean.getMsg());
            }
        }, Throwable::printStackTrace);
    }
}
