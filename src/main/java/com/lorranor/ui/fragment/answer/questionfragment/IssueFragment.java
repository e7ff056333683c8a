/*
 * Hosts two tabs, each a QuestionFragment built from its tab title, and a button that opens the
 * phone dialer for customer service. initView finds the views, initListener attaches the click
 * handler, and initData builds the pager and links the tab strip to it. Both later steps use
 * fields set in initView, so it has to run first.
 */
package com.lorranor.ui.fragment.answer.questionfragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.baselibs.mvp.BaseMvpFragment;
import com.lorranor.baselibs.utils.click.OnLimitClickHelper;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

public class IssueFragment extends BaseMvpFragment implements OnLimitClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageView mCall;

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.issue_tl);
        mViewPager = view.findViewById(R.id.issue_view_pager);
        mCall = view.findViewById(R.id.issue_call_customer);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {
        // The helper receives this fragment as its OnLimitClickListener, and onClick below handles
        // the button.
        mCall.setOnClickListener(new OnLimitClickHelper(this));
    }

    @Override
    public void initData() {
        List<String> mTitle = new ArrayList<>();
        mTitle.add("精选");
        mTitle.add("问题");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(QuestionFragment.newInstance("精选"));
        fragments.add(QuestionFragment.newInstance("问题"));
        // getChildFragmentManager is used because the pages are nested inside this fragment. Both
        // lists are indexed by the same position, so titles and fragments must be added in the
        // same order and in equal numbers.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // setupWithViewPager creates one tab per page and takes each tab label from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.issue_call_customer:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0086-000-5550100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
