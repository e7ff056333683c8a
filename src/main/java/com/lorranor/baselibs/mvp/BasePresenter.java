/*
 * Base presenter holding a view reference and a lifecycle owner. The fragment bases set the owner
 * and register the presenter as an observer, after which the empty lifecycle hooks receive events;
 * subclasses override them and call super. bindLifecycle turns the owner into an AutoDispose
 * converter, and onDestroy drops the view so getView returns null afterwards.
 */
package com.lorranor.baselibs.mvp;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lorranor.baselibs.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

import org.jetbrains.annotations.NotNull;

public class BasePresenter<V extends IView> implements IPresenter<V> {

    private static final String TAG = "core.base.BasePresenter";

    protected V mView;

    private LifecycleOwner mLifecycleOwner;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * RxJava 与Presenter 的生命周期同步
     *
     * @param <T> 泛型
     * @return 绑定
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Throws until setLifecycleOwner has run; the fragment bases call it from onViewCreated,
        // so streams bound before then fail here.
        if (mLifecycleOwner == null)
            throw new NullPointerException("lifecycleOwner==null");

        return RxLifecycleUtils.bindLifecycle(mLifecycleOwner);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mLifecycleOwner = owner;

    }

    @CallSuper
    @Override
    @MainThread
    public void onCreate(@NotNull LifecycleOwner owner) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onStart(@NotNull LifecycleOwner owner) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onResume(@NotNull LifecycleOwner owner) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, Lifecycle.Event event) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onPause(@NotNull LifecycleOwner owner) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onStop(@NotNull LifecycleOwner owner) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Clearing the view on destroy releases the fragment; any getView call after this point
        // returns null.
        if (mView != null)
        {
            mView = null;
        }
    }

    /**
     * presenter 中建议使用
     *
     * @return view
     */
    public V getView() {
        return this.mView;
    }


}
