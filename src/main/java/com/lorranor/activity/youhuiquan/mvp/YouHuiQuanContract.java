/*
 * Defines the coupon screen's contract: the presenter loads a page of coupons by offset and limit
 * and runs order actions, while the view shows loading, messages and the coupon list.
 */
package com.lorranor.activity.youhuiquan.mvp;

import com.lorranor.baselibs.bean.YouHuiQuanBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

import java.util.List;

public interface YouHuiQuanContract {
    interface View extends IView{

        void showMsg(String msg);
        void dismissLoading(String msg);
        void showLoading();
        void setYhqList(List<YouHuiQuanBean> orderLists);

    }

    interface Presenter extends IPresenter<View> {

        void getUserYhq(int offest, int limit);

        void requestRefund(String format, String problem);

        void evaluateOrder(String format, String problem);

        void cancelRefund(String orderId);
    }
}
