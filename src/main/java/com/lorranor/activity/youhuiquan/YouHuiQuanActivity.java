/*
 * Shows the current user's coupons in three tabs, with one YouhuiquanFragment per coupon state.
 * initData first posts the user id as a sticky Customer event and then sets the pager's adapter,
 * so fragments created afterwards still find the event. TabLayout takes its titles from the
 * adapter's getPageTitle.
 */
package com.lorranor.activity.youhuiquan;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.activity.youhuiquan.ui.eventobj.Customer;
import com.lorranor.activity.youhuiquan.ui.oderfragment.YouhuiquanFragment;
import com.lorranor.baselibs.mvp.BaseMvpActivity;
import com.lorranor.utils.GetAppInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's coupons in three tabs: unused, used and expired.
 */
public class YouHuiQuanActivity extends BaseMvpActivity {
    /** Tab titles, in the order of the coupon states 0, 1 and 2. */
    private final String[] array = new String[]{"未使用", "已使用", "已过期"};
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.youhuiquan;
    }

    @Override
    public int getToolbarId() {
        return R.id.rescue_toolbar;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.name);
        title.setText("我的优惠券");
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.im_home_toolbar_left).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // The fragments read the user from this sticky event when they register.
        EventBus.getDefault().postSticky(new Customer(GetAppInfo.getCurrentUserId()));
        // With a limit equal to the tab count, every tab stays alive, so switching tabs does not
        // recreate its fragment.
        viewPager.setOffscreenPageLimit(array.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position as a string, from "0" to "2", is the coupon state the fragment
                // shows, matching the title at the same index.
                return YouhuiquanFragment.newInstance(String.valueOf(position));
            }

            @Override
            public int getCount() {
                return array.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return array[position];
            }
        });
        // Called after setAdapter, because the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
    }
}
