/*
 * MVP contract for the account-record list. The presenter fetches one page of records for a user,
 * and the view gets each page through showWithRecList.
 */
package com.lorranor.activity.accountrecord;

import com.lorranor.baselibs.bean.WithDraRecBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface AccountRecContract {

    interface View extends IView {
        void isSosCreated(boolean isSuccess,String msg);
        void showWithRecList(WithDraRecBean bean);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * pageNo starts at 1. The view uses it to tell a first page from an appended page.
         */
        void getwithDraRec(int userId,int pageNo);
        void createSos(String sosInfo);
    }
}
