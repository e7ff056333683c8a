/*
 * Declares the presenter calls for loading a stage's detail, submitting a stage entry and creating
 * an SOS order, plus the view callbacks that report each result.
 */
package com.lorranor.activity.youhuiquan;

import com.lorranor.baselibs.bean.QianDaoBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface YouHuiQuanContract {
    interface Presenter extends IPresenter<View> {

        void get_qiandao_detail(String shopId, int stage);

        void get_qiandao(String shopId, String value, int stage);

        void createSos(String order);
    }

    interface View extends IView {
        void ShowDetail(QianDaoBean qiandaoBeans);

        void qiandao_success(boolean left);

        void isSosCreated(boolean b, String msg);
    }


}
