/*
 * Defines the deposit screen's view and presenter roles: the presenter loads a user's deposit list
 * and requests payment info for a user, a shop and a number, and the view receives each result.
 */
package com.lorranor.activity.despositmoney;

import com.lorranor.baselibs.base.BaseBean;
import com.lorranor.baselibs.bean.DepostBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface DepositMoneyContract {
    interface View extends IView {
        void isSosCreated(boolean isCreated, String errInfo);

        void setPayInfo(BaseBean bean);
        void showList(DepostBean depostBean);
    }

    interface Presenter extends IPresenter<View> {
        void getList(int uid);

        void createPayInfo(int uid, int shop_id, int percent);
    }
}
