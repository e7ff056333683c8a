/*
 * Pairs the view and presenter: the presenter runs get_qiandao_detail, get_qiandao and createSos,
 * and the view gets back the detail bean, a success flag, and the SOS result with its message.
 */
package com.lorranor.activity.carorder;

import com.lorranor.baselibs.bean.QianDaoBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface CarorderContract {
    interface View extends IView{
        void ShowDetail(QianDaoBean bean);

        void qiandao_success(boolean success);

        void isSosCreated(boolean created, String msg);
    }
    interface Presenter extends IPresenter<CarorderContract.View>{
        void get_qiandao_detail(String str_date,int card);

        void get_qiandao(String str_date, String stationId, int card);

        void createSos(String orderId);
    }

}
