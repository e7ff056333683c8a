/*
 * MVP contract pairing the presenter call startTest(times) with the view callback endTest(times).
 */
package com.lorranor.ui.activity.starttest;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.mvp.IView;

public interface StartTestContract {

    interface View extends IView {

        void endTest(int times);

    }

    interface Presenter extends IPresenter<View> {

        void startTest(int times);

    }

}
