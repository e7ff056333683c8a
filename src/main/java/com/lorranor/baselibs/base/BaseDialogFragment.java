/*
 * mPresenter is bound only if initPresenter has assigned it by the time that call returns.
 * Permission requests need mRxPermissions from onCreateView, route a grant to one hook by
 * comparing a type tag with the three static tags, and stop with this fragment's lifecycle.
 */
package com.lorranor.baselibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorranor.baselibs.mvp.IPresenter;
import com.lorranor.baselibs.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * MVP dialog fragment: inflates the layout, runs initView, makes the presenter and binds it to
 * this fragment's lifecycle, then runs initData.
 */
public abstract class BaseDialogFragment<P extends IPresenter> extends DialogFragment {
    /**
     * Static and not final, so reassigning one changes the routing for every instance.
     */
    protected static String RW = "rw";
    protected static String LOC = "loc";
    protected static String OTHER = "other";

    protected P mPresenter;
    private RxPermissions mRxPermissions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the fragment adds the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Made before initView, so a subclass may already request permissions from initView.
        mRxPermissions = new RxPermissions(this);
        // Runs before initPresenter, so initView must not use mPresenter.
        initView(view);
        initPresenter();
        if (mPresenter != null) {
            // The owner is set first because addObserver at once replays lifecycle events up to
            // the current state to the presenter.
            mPresenter.setLifecycleOwner(this);
            getLifecycle().addObserver(mPresenter);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract int getLayoutRes();

    protected abstract void initPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * The type picks the success hook: LOC, RW or OTHER. On denial the message is shown as a toast.
     */
    protected void requestPersmissions(String message, String type, String... persmissions) {
        // Emits one boolean, true only if every listed permission is granted, so a partial grant
        // goes to the toast.
        mRxPermissions.request(persmissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(granted -> {
                    if (granted) {
                        // A null type throws here, and a type matching none of the tags does
                        // nothing. For example, type LOC calls requestLocSuccess.
                        if (type.equals(LOC)) {
                            requestLocSuccess();
                        } else if (type.equals(RW)) {
                            requestRWSuccess();
                        } else if (type.equals(OTHER)) {
                            requestPerSuccess();
                        }
                    } else {
                        ToastUtils.showInfo(message);
                    }
                });
    }

    /**
     * Empty by default, so subclasses override only the hooks they use.
     */
    protected void requestLocSuccess() {
    }

    protected void requestRWSuccess() {
    }

    protected void requestPerSuccess() {
    }
}
