/*
 * Defines how the coupon screen and its presenter talk: the view asks for a shop's coupon list or
 * to receive a coupon, and gets back the list or a success flag with a message.
 */
package com.lorranor.activity.carshopmycoupon;

import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface CarShopMyCouponContract {
    interface View extends IView {
        void setCouPonListData(List<YouHuiQuanBean> cPBean);
        void ReciveResult(boolean isSuccess, String msg);
    }

    interface Presenter extends IPresenter<CarShopMyCouponContract.View> {

        void getCouPonList(String shop_id,String user_id);
        void getReciveData(String ticket_id,String user_id);
    }
}
