/*
 * Supplies a base fragment that inflates its layout once and hands the same view back on later
 * view creations, first detaching it from any old parent. Each onCreateView also makes a new
 * RxPermissions helper, opens a default Realm if needed, and then calls initPresenter. Subclasses
 * give the layout id and hooks, and initView runs only on the first inflation. requestPersmissions
 * ties a permission request to the fragment lifecycle and, on grant, calls one of three
 * overridable callbacks picked by a type key. On denial it shows the message. onDestroy drops the
 * cached view and closes the Realm.
 */
package com.lorranor.baselibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorranor.baselibs.utils.FixMemLeak;
import com.lorranor.baselibs.utils.ToastUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.realm.Realm;

public abstract class BaseFragment extends Fragment {
    /**
     * Cached root view, so initView runs once per fragment instance; cleared in onDestroy.
     */
    private View mRootView;
    protected Realm mRealm;
    private RxPermissions mRxPermissions;
    private static String RW = "rw";
    protected static String LOC = "loc";
    private static String OTHER = "other";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mRootView) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            initView(mRootView);
        }
        mRxPermissions = new RxPermissions(this);
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (null == mRealm || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        // A reused view can still be attached to an earlier container, and returning a view that
        // already has a parent makes the framework's addView throw.
        if (null != parent) {
            parent.removeView(mRootView);
        }
        initPresenter();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRootView = null;
        if (mRealm != null) {
            mRealm.close();
        }
        FixMemLeak.fixLeak(getContext());
    }

    @LayoutRes
    @MainThread
    public abstract int getLayoutId();

    @MainThread
    public abstract void initPresenter();

    @MainThread
    public abstract void initView(View view);

    @MainThread
    public abstract void initData();

    @MainThread
    public abstract void initListener();

    protected void requestPersmissions(String message, String type, String... persmissions) {
        // mRxPermissions is only set in onCreateView, so call this after the view exists.
        // AutoDispose drops the subscription at the matching lifecycle end, and a type matching no
        // key does nothing on grant.
        mRxPermissions.request(persmissions)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(granted -> {
                    if (granted) {
                        if(type.equals(BaseFragment.LOC)){
                            requestLocSuccess();
                        } else if(type.equals(BaseFragment.RW)){
                            requestRWSuccess();
                        } else if(type.equals(BaseFragment.OTHER)){
                            requestPerSuccess();
                        }
                    } else {
                        ToastUtils.showInfo(message);
                    }
                });
    }

    protected void requestLocSuccess() {
    }

    protected void requestRWSuccess() {
    }

    protected void requestPerSuccess() {
    }
}
