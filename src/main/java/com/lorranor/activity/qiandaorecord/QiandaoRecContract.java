/*
 * Pairs the record-list request, which takes a user id, a page number starting at 1 and an
 * activity id, with the view callback that receives each page. A second pair reports the outcome
 * of an SOS request.
 */
package com.lorranor.activity.qiandaorecord;

import com.lorranor.baselibs.bean.QiandaoRecBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface QiandaoRecContract {
    interface View extends IView {

        void showDepostRecList(QiandaoRecBean bean);
        void isSosCreated(final boolean bean, String message);
    }


    interface Presenter extends IPresenter<View> {

         void getQiandaoRec(int runerId,int pageNo, int activity_id);


        /**
         * sos 抢单
         *
         * @param repair_order_id 订单Id
         */
        void createSos(String repair_order_id);
    }
}
