/*
 * Gives fragments a base that, once the view exists, attaches the presenter to the fragment
 * lifecycle and then calls initData and initListener in that order, and offers a converter that
 * disposes RxJava streams along with the fragment.
 */
package com.lorranor.baselibs.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lorranor.baselibs.base.BaseFragment;
import com.lorranor.baselibs.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * 简单的父类Fragment
 */
public abstract class BaseMvpFragment<T extends IPresenter> extends BaseFragment implements IView {

    /**
     * Assign before onViewCreated; a null presenter is skipped and gets no owner or lifecycle
     * events.
     */
    protected T mPresenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initLifecycleObserver(this.getLifecycle());

        //初始数据
        this.initData();

        //初始化监听
        this.initListener();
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

    /**
     * 初始化生命周期
     */
    @CallSuper
    @MainThread
    protected void initLifecycleObserver(@NonNull Lifecycle lifecycle) {

        if (this.mPresenter != null) {
            // The owner is set before observation begins, so the presenter's bindLifecycle has an
            // owner by the time lifecycle callbacks reach it.
            this.mPresenter.setLifecycleOwner(this);
            lifecycle.addObserver(this.mPresenter);
        }

    }
}
