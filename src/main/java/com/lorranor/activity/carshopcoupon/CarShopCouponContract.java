/*
 * Defines how CarShopCouponActivity and CarShopCouponPresenter talk: the presenter loads a shop's
 * coupons or claims one for a user, and the view receives the list or the claim outcome with its
 * message.
 */
package com.lorranor.activity.carshopcoupon;

import com.lorranor.baselibs.bean.ShopTicketBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface CarShopCouponContract {
    interface View extends IView {
        void setCouPonListData(List<ShopTicketBean> list);
        void ReciveResult(boolean stutas,String msg);
    }

    interface Presenter extends IPresenter<View> {

        void getCouPonList(String id, String userid);

        void getReciveData(String ticketid, String userid);


    }
}
