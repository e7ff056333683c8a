/*
 * Shows pictures in a full-screen dialog, one per ViewPager page, with a "current/total"
 * indicator. The URL arrives as a sticky ImgUrl event, which registering in onCreate delivers at
 * once. Each accepted event replaces the list with that single URL. initView and initData then
 * build the indicator and the pager from the list, the window is sized to the screen below the
 * status bar, and onDestroy unregisters and drops the list.
 */
package com.lorranor.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.R;
import com.lorranor.adapter.PhotoPagerAdapater;
import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.baselibs.utils.DisplayUtils;
import com.lorranor.baselibs.utils.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageFragment extends BaseDialogFragment {

    private ViewPager mViewPager;
    private TextView mIndictorView;
    private ArrayList<String> mPhotoLists;
    private int mLength, currentPos;
    /**
     * Events whose tag differs from this one are ignored.
     */
    static final String TAG = "imgFragment";

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImgUrl(@NonNull ImgUrl url) {
        if (url.getTag().equals(TAG)) {
            if (mPhotoLists == null) {
                mPhotoLists = new ArrayList<>();
            } else {
                // The list is cleared rather than appended to, so only the latest URL is shown and
                // mLength becomes 1.
                mPhotoLists.clear();
            }
            mPhotoLists.add(url.getUrl());
            mLength = mPhotoLists.size();
        }

    }

    public static ImageFragment newInstance() {
        return new ImageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The fullscreen theme must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        window.getAttributes().windowAnimations = R.style.AnimScale;
        // The height is the screen height minus the status bar, for example 2340 − 80 = 2260. A
        // result of 0 falls back to MATCH_PARENT.
        int currentScreenHeight = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getHeight();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        int dialogHeight = currentScreenHeight - statusBarHeight;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView(View view) {
        mIndictorView = view.findViewById(R.id.indictor_view);
        // The indicator starts at page 1. If no event arrived, mLength is 0 and the text reads
        // "1/0".
        mIndictorView.setText(1 + "/" + mLength);
        mViewPager = view.findViewById(R.id.photo_pager);
    }

    @Override
    protected void initData() {
        PhotoPagerAdapater photoPagerAdapater = new PhotoPagerAdapater(getContext(), mPhotoLists);
        // Adds 30dp of space between neighbouring pages.
        mViewPager.setPageMargin(DisplayUtils.dp2px(Objects.requireNonNull(getContext()), 30));
        mViewPager.setAdapter(photoPagerAdapater);
        // 设置ViewPager的滑动监听，主要是要更改指示器的当前指示位置
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Positions are 0-based, so position 0 of 1 shows "1/1".
                new WeakReference<>(mIndictorView).get().setText(String.valueOf(position + 1).concat("/")
                        .concat(String.valueOf(mLength)));
                currentPos = position;
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
                // while viewPager scroll, this function will be call

            }

            @Override
            public void onPageScrollStateChanged(final int arg0) {

            }

        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The list is cleared and nulled, so a later sticky delivery would build a fresh one.
        if (mPhotoLists != null) {
            mPhotoLists.clear();
            mPhotoLists = null;
        }
    }
}
