/*
 * Screen for the user's questions: it builds a vertical list backed by UserQuestionsAdapter, with
 * an empty-layout placeholder inside the FrameLayout container. Pull-to-refresh and load-more only
 * close their indicators after one second. initPresenter and initData do nothing, so the list
 * holds no items. The activity stays registered with EventBus from onCreate until onDestroy to
 * receive sticky CurrentUser events. The ask button shows a toast.
 */
package com.lorranor.ui.activity.question;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorranor.R;
import com.lorranor.baselibs.bean.realmdb.CurrentUser;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.baselibs.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的提问
 */
public class UserQuestionsActivity extends BaseMvpActivity {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private FrameLayout mViewGroup;
    private TextView mMaterialButton;

    private UserQuestionsAdapter mQuestionsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getToolbarId() {
        return R.id.activity_question_toolbar;
    }

    @Override
    public void initView() {

        mRecyclerView = findViewById(R.id.activity_question_recycler);
        mRefreshLayout = findViewById(R.id.activity_question_srl);
        mViewGroup = findViewById(R.id.activity_question_fl);
        mMaterialButton = findViewById(R.id.activity_question_asking);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mQuestionsAdapter = new UserQuestionsAdapter(R.layout.item_question);

        // The placeholder is attached to mViewGroup and shown whenever the adapter has no items.
        mQuestionsAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
        mRecyclerView.setAdapter(mQuestionsAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore(1000) closes the load-more indicator after a 1000 ms delay
                // without fetching anything; finishRefresh below does the same for refresh.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });

        mMaterialButton.setOnClickListener(view -> ToastUtils.showSuccess("功能筹备中..."));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate runs, so a sticky CurrentUser can be
        // delivered before the base class finishes creating the screen; keep the handler free of
        // view access unless this order changes.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onCreate; without it the bus would keep referencing the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, the most recently posted CurrentUser is delivered on
     * registration as well as on later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCurrentUser(CurrentUser currentUser) {
    }

}
