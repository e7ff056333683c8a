/*
 * Pairs the account-binding screen with its presenter. Each presenter request has a view callback
 * for its outcome, and the view also declares showShopDetail, which none of these requests uses.
 */
package com.lorranor.activity.bindzfb;

import com.lorranor.baselibs.bean.ShopDetailBean;
import com.lorranor.baselibs.bean.UserBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface BindZfbContract {
    interface View extends IView {
        void isSosCreated(boolean isSuccess, String message);

        void showShopDetail(ShopDetailBean bean);

        void showsuccess(boolean isSuccess);

        void showUserInfo(UserBean userInfo);


    }

    interface Presenter extends IPresenter<View> {
        void createSos(String param);

        /**
         * card_number holds the account number entered on the screen, and otherinfo carries the
         * encrypted payload built by the activity.
         */
        void getBindZfb(int userId, String card_number, String realname, String otherinfo);

        void getuserinfo(int userId);


    }
}
