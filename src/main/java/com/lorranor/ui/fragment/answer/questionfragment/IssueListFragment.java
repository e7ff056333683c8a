/*
 * Shows a list of question entries for one issue category, chosen by a string argument and
 * displayed through QuestionAdapter. The category is read from the arguments in onCreate, initView
 * builds the list with its empty view, and initData fills it with one fixed entry per known
 * category. Pull-to-refresh and load-more only end their animations; no data is fetched.
 */
package com.lorranor.ui.fragment.answer.questionfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lorranor.R;
import com.lorranor.baselibs.bean.Answer;
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment;
import com.lorranor.baselibs.type.IssueWhetherToSolve;
import com.lorranor.ui.fragment.answer.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IssueListFragment extends BaseLazyMvpFragment {

    private static final String ISSUE_TYPE = "issue_type";
    private RecyclerView mRecyclerView;
    private FrameLayout mViewGroup;
    private RefreshLayout mRefreshLayout;
    /**
     * This initial value is replaced in onCreate by the argument value.
     */
    private String type = "resolved";
    private QuestionAdapter mQuestionAdapter;

    /**
     * The fragment has to be created through this method, since onCreate fails when the arguments
     * are missing.
     */
    public static IssueListFragment newInstance(@IssueWhetherToSolve String issue) {
        Bundle args = new Bundle();
        args.putString(ISSUE_TYPE, issue);
        IssueListFragment fragment = new IssueListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that type is already set for any code the base onCreate
        // runs; requireNonNull throws if the fragment was built without arguments.
        type = Objects.requireNonNull(getArguments()).getString(ISSUE_TYPE);
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_solve_list_layout;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.solve_list_recycler);
        mRefreshLayout = view.findViewById(R.id.solve_list_srl);
        mViewGroup = view.findViewById(R.id.solve_list_fl);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mQuestionAdapter = new QuestionAdapter(R.layout.item_question);
        // The empty layout shows while the adapter holds no items, which is the state an unknown
        // category leaves.
        mQuestionAdapter.setEmptyView(R.layout.baselibs_empty_layout, mViewGroup);
        mRecyclerView.setAdapter(mQuestionAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both callbacks end the indicator after a 1000 ms delay without loading anything,
                // so these gestures never change the list content.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void initData() {
        // type must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "resolved":
                // This entry has an answer text, so QuestionAdapter shows its answer block and
                // hides the reply icon.
                List<Answer> data = new ArrayList<>();
                Answer answer = new Answer();
                answer.setUserName("Tester");
                answer.setUserTime("2019-5-14 14:46:23");
                answer.setAskQuestion("如何申请拥有商户权限");
                answer.setAnswerQuestion("暂时需要拨打电话0086-000-5550100，联系公司相关管理员申请权限");
                data.add(answer);
                mQuestionAdapter.replaceData(data);
                break;
            case "notSolved":
                // No answer text is set, so this entry shows the reply icon instead of an answer
                // block.
                List<Answer> datal = new ArrayList<>();
                Answer answerl = new Answer();
                answerl.setUserName("Tester");
                answerl.setUserTime("2019-5-14 14:50:46");
                answerl.setAskQuestion("如何上传店铺");
                datal.add(answerl);
                mQuestionAdapter.replaceData(datal);
                break;
            // Any other category leaves the adapter empty and the empty view visible.
            default:
                break;
        }

    }

    @Override
    public void initPresenter() {

    }
}
