/*
 * Defines the view and presenter pair for the sign-in screen. The presenter runs the detail,
 * sign-in and SOS requests and reports results back through the three view callbacks.
 */
package com.lorranor.activity.taobaoactivity;

import com.lorranor.baselibs.bean.QianDaoBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface TaoBaoContract {
    /**
     * The activity implements this interface, and the presenter calls these methods with the
     * results of its requests.
     */
    interface View extends IView {
        void isSosCreated(boolean sosCreated, String msg);
        void ShowDetail(QianDaoBean bean);
        void qiandao_success(boolean bean);
    }

    interface Presenter extends IPresenter<TaoBaoContract.View> {
        void createSos(String sosData);
        void get_qiandao(String user_id,String order_no,int activity_id);
        void get_qiandao_detail(String user_id,int activity_id);
    }
}
