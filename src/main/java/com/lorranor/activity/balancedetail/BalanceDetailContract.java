package com.lorranor.activity.balancedetail;

import com.lorranor.baselibs.bean.BlanceBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface BalanceDetailContract {

    /**
     * Callbacks the presenter invokes on the view after a successful response.
     */
    interface View extends IView {
        void showBlanceList(BlanceBean bean);
        /** A page failed to load; it is asked for again on the next load-more. */
        void loadBlanceFailed();
        void isSosCreated(boolean isSuccessful, String message);

    }

    interface Presenter extends IPresenter<View> {
        /**
         * pageNo starts at 1. The response for page 1 replaces the list, and later pages append to
         * it.
         */
        void getBlanceList(int user_id,int pageNo);
        void createSos(String address);

    }
}
