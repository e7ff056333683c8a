/*
 * Declares the calls between the activity-detail screen and its presenter: the presenter fetches
 * details or creates an SOS order and reports back through the View.
 */
package com.lorranor.activity.avtivitydetail;

import com.lorranor.baselibs.bean.ActivityDetailBean;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface ActivityDetailContract {

    interface View extends IView {
        void isSosCreated(boolean isSuccessful, String message);
        void ShowDetail(ActivityDetailBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void createSos(String address);
        void getActivityDetail(int huodong_id);
    }
}
