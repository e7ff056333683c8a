/*
 * MVP contract for test history: getData(id, pageNo) fetches one page, and the view receives it
 * through showData with a success flag.
 */
package com.lorranor.ui.activity.starttestrecord;

import com.lorranor.baselibs.bean.TestInfos;
import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface StartTestRecordContract {

    interface View extends IView {

        void showData(TestInfos result, boolean success);
    }

    interface Presenter extends IPresenter<View> {

        void getData(int id, int pageNo);

        void startTest(int times);
    }

}
