/*
 * Provides a fragment base that wires a presenter into the fragment lifecycle and holds back a
 * subclass's data loading until the fragment is both prepared and visible to the user.
 * onViewCreated registers the presenter as a lifecycle observer, then runs initData and
 * initListener. onActivityCreated marks the fragment prepared and onDestroyView clears that mark.
 * Both onActivityCreated and setUserVisibleHint pass through lazyLoad, which calls onLazyLoad only
 * when the visibility hint and the prepared flag are both true, so whichever of the two arrives
 * last starts the load.
 */
package com.lorranor.baselibs.mvp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;

import com.lorranor.baselibs.base.BaseFragment;
import com.lorranor.baselibs.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * 懒加载的基类
 * 在 onActivityCreated 之后且对用户可见时调用 onLazyLoad
 */
public abstract class BaseLazyMvpFragment<T extends IPresenter> extends BaseFragment implements IView {

    /**
     * Subclasses must assign this before onViewCreated runs, because initLifecycleObserver reads
     * it there; a presenter still null at that point is never registered.
     */
    public T mPresenter;

    private boolean isLazyLoaded;

    /**
     * True from onActivityCreated until onDestroyView, so onLazyLoad cannot run before the
     * activity exists or after the view is torn down.
     */
    private boolean isPrepared;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLifecycleObserver(getLifecycle());
        initData();
        initListener();
    }

    /**
     * RxJava 与Fragment 生命周期绑定
     *
     * @param <T> 泛型
     * @return 绑定
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before lazyLoad so a page that was already marked visible loads now;
        // e.g. an earlier hint of true with prepared false skipped loading, and this call then
        // runs onLazyLoad.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }

    /**
     * Runs onLazyLoad on every call where both conditions hold, so a page shown again after being
     * hidden loads again; isLazyLoaded becomes true after the first run.
     */
    private void lazyLoad() {
        Log.e("lazyLoad: ",getUserVisibleHint() +"/"+ isPrepared +"/"+ isLazyLoaded);
        if (getUserVisibleHint() && isPrepared) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    @UiThread
    public abstract void onLazyLoad();

    /**
     * 初始化生命周期
     */
    @CallSuper
    @MainThread
    protected void initLifecycleObserver(@NonNull Lifecycle lifecycle) {

        if (this.mPresenter != null) {
            // The owner is set first so the presenter's bindLifecycle works; adding the presenter
            // as an observer then sends this fragment's lifecycle events to its annotated methods.
            this.mPresenter.setLifecycleOwner(this);
            lifecycle.addObserver(this.mPresenter);
        }

    }
}
