package com.lorranor.baselibs.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorranor.baselibs.base.BaseActivity;
import com.lorranor.baselibs.utils.RxLifecycleUtils;
import com.uber.autodispose.AutoDisposeConverter;

import io.realm.Realm;

/**
 * MVP activity: opens the Realm before the presenter is made and binds the presenter to this
 * activity's lifecycle before initView, initData and initListener run.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity implements IView {
    protected P mPresenter;
    protected Realm mRealm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
        initPresenter();
        if (mPresenter != null) {
            mPresenter.setLifecycleOwner(this);
            getLifecycle().addObserver(mPresenter);
        }
        initView();
        initData();
        initListener();
    }

    public abstract void initPresenter();

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
