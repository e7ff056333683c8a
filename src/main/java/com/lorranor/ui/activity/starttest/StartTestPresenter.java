/*
 * Simulates a test run: startTest waits 500 ms, then hands the same times value back to the view's
 * endTest. The wait is bound to the view lifecycle through bindLifecycle.
 */
package com.lorranor.ui.activity.starttest;

import com.lorranor.baselibs.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class StartTestPresenter extends BasePresenter<StartTestContract.View> implements StartTestContract.Presenter {

    StartTestPresenter(StartTestContract.View mView) {
        super(mView);
    }

    @Override
    public void startTest(int times) {
        // observeOn is needed because Observable.timer emits on RxJava's computation scheduler,
        // and endTest runs view code that belongs on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(aLong -> mView.endTest(times), Throwable::printStackTrace);
    }
}
