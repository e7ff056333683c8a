/*
 * Fetches coupon data through the shared shop API client and passes the results to the view. Each
 * subscription is tied to bindLifecycle from the base presenter.
 */
package com.lorranor.activity.carshopmycoupon;

import com.lorranor.baselibs.mvp.BasePresenter;
import com.lorranor.baselibs.network.apirequest.ShopApiRequest;

public class CarShopMyCouponPresenter extends BasePresenter<CarShopMyCouponContract.View> implements CarShopMyCouponContract.Presenter {

    CarShopMyCouponPresenter(CarShopMyCouponContract.View mView) {
        super(mView);
    }



    @Override
    public void getCouPonList(String shop_id,String user_id) {
        ShopApiRequest.getInstance().getMycoupon(shop_id,user_id).as(bindLifecycle())
                .subscribe(youHuiQuanBeanBaseBean -> {
                    // Only a status of 1 with a non-null result reaches the view. Any other
                    // status, a null result or a request error leaves the screen unchanged, and an
                    // error is only printed.
                    if (youHuiQuanBeanBaseBean.getStatus() == 1) {
                        if (youHuiQuanBeanBaseBean.getResult()==null) return;
                        mView.setCouPonListData(youHuiQuanBeanBaseBean.getResult());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getReciveData(String ticket_id, String user_id) {
        ShopApiRequest.getInstance().getReciveData(ticket_id,user_id).as(bindLifecycle())
                .subscribe(s->{
                    // Success and failure are both reported through ReciveResult.
                    if (s.getStatus()==1){
                        mView.ReciveResult(true,s.getMsg());
                    } else {
                        mView.ReciveResult(false,s.getMsg());
                    }
                },e->{
                    e.printStackTrace();
                    // Errors reach the view as a failure, with a message that is null if the
                    // exception carries none.
                    mView.ReciveResult(false,e.getMessage());
                });
    }

}
