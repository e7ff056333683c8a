/*
 * Pairs the order detail screen with its presenter: the presenter loads an order or requests a
 * refund and reports back through showsuccess or TuiKuanTost.
 */
package com.lorranor.activity.carorderdetail;

import com.lorranor.baselibs.bean.CarOrderDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CarOrderDetailContract {
    interface View extends IView {
        void showsuccess(CarOrderDetailBean bean);

        void TuiKuanTost(int i, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderDetail(String orderNo);

        void getTuiKuan(String insId);
    }
}
