/*
 * Shows a full-screen dialog for paging through and zooming shop images, fed by a sticky EventBus
 * ImgUrl event carrying TAG. Registering in onCreate delivers a sticky event that was already
 * posted before the view exists. So mPhotoLists and mLength are already set when initView writes
 * the "1/N" indicator and initData hands the list to PhotoPagerAdapater. Page changes rewrite the
 * indicator, and onDestroy unregisters and drops the list.
 */
package learning.ly.com.roadrescue.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorranor.baselibs.base.BaseDialogFragment;
import com.lorranor.baselibs.bean.eventbus.ImgUrl;
import com.lorranor.baselibs.utils.DisplayUtils;
import com.lorranor.baselibs.utils.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import learning.ly.com.roadrescue.R;
import learning.ly.com.roadrescue.adapter.PhotoPagerAdapater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看商家信息----查看图片
 */

public class ImageFragment extends BaseDialogFragment {
    //    并排显示图片
    private ViewPager mViewPager;
    /**
     * Indicator text in the form "current/total".
     */
    private TextView mIndictorView;
    /**
     * Total page count shown in the indicator, kept equal to mPhotoLists.size().
     */
    private int mLength;
    private int currentPos;
    private ArrayList<String> mPhotoLists;
    /**
     * Serves both as the tag an ImgUrl event must carry and as the fragment transaction tag used
     * when this dialog is shown.
     */
    static final String TAG = "imgFragment";

    public ImageFragment() {
    }

    public static ImageFragment newInstance() {
        return new ImageFragment();
    }

    /**
     * Runs on the main thread, and also for a sticky event posted before registration. Events with
     * another tag are ignored. The list is emptied and refilled with the single URL, so mLength is
     * always 1 after a match, and the indicator reads "1/1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getImgUrl(@NonNull ImgUrl url) {
        if (url.getTag().equals(TAG)) {
            if (mPhotoLists == null) {
                mPhotoLists = new ArrayList<>();
            } else {
                mPhotoLists.clear();
            }
            mPhotoLists.add(url.getUrl());
            mLength = mPhotoLists.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here, before the view is created, so the sticky ImgUrl is already
        // stored when initView and initData run.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A window feature can only be requested before content is added to the window, so this
        // setup comes before super.onActivityCreated.
        Objects.requireNonNull(window).requestFeature(Window.FEATURE_NO_TITLE);
        window.getAttributes().windowAnimations = R.style.AnimScale;
        // The dialog height is the display height minus the status bar, e.g. 1920 − 72 = 1848 px,
        // so the dialog sits below the status bar.
        int screenHeight = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getHeight() - StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        // If the subtraction gives 0, the height falls back to MATCH_PARENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView(View v) {
        //布局界面view添加
        mIndictorView = v.findViewById(R.id.indictor_view);
        // The pager opens on its first page, so the indicator starts at 1.
        mIndictorView.setText("1/".concat(String.valueOf(mLength)));
        //放大的photopage
        mViewPager = v.findViewById(R.id.photo_pager);
    }

    @Override
    protected void initData() {
        PhotoPagerAdapater adapater = new PhotoPagerAdapater(getContext(), mPhotoLists);
        // Adds a 30dp gap between neighbouring photos while swiping.
        mViewPager.setPageMargin(DisplayUtils.dp2px(Objects.requireNonNull(getContext()), 30));
        mViewPager.setAdapter(adapater);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to one-based: position 2 with mLength 5 shows
                // "3/5".
                new WeakReference<>(mIndictorView).get().setText(String.valueOf(position + 1).concat("/").concat(String.valueOf(mLength)));
                currentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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
        if (mPhotoLists != null) {
            mPhotoLists.clear();
            mPhotoLists = null;
        }
    }
}
