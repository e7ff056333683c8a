/*
 * Pairs the DepostRec view and presenter: the presenter fetches a page for a user id and page
 * number and returns it through showDepostRecList.
 */
package com.lorranor.activity.depostrecord;

import com.lorranor.baselibs.bean.DepostRecBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface DepostRecContract {
    interface View extends IView {
        /**
         * 显示充值记录列表
         */
        void showDepostRecList(DepostRecBean bean);

        void isSosCreated(boolean isSuccess, String msg);

    }

    interface Presenter extends IPresenter<DepostRecContract.View> {
        /**
         * 获取充值记录列表
         */
        void getDepostRec(int userId, int pageNo);

        void createSos(String content);
    }

}
