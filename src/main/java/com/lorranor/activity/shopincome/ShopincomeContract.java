/*
 * Defines both sides of the shop income screen. The presenter fetches pages of the balance list
 * and the money summary, and can submit an SOS order. The view gets each result through its
 * matching callback.
 */
package com.lorranor.activity.shopincome;

import com.lorranor.baselibs.bean.BlanceBean;
import com.lorranor.baselibs.bean.ShopMoney;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ShopincomeContract {
    interface View extends IView {
        void isSosCreated(boolean isCreated, String msg);

        void showBlanceList(BlanceBean result);

        void showShopDetail(ShopMoney result);
    }

    interface Presenter extends IPresenter<View> {

        void createSos(String sosBean);

        /**
         * pageNo counts from 1, and page 1 makes the view replace its list.
         */
        void getBlanceList(int userId, int pageNo);

        void getShopMoney(int userId);
    }

}
