/*
 * Shows a screen with a tab bar over a view pager of three order-list fragments, and keeps tabs
 * and pages in step in both directions. initView looks up the title, tab bar and pager, and makes
 * the toolbar's left icon close the screen. initData reads tabLayout and viewPager, so initView
 * has to run first. initData then adds one tab per title and sets a PagerAdapter whose fragments
 * get the fixed arguments "1", "0" and "4".
 */
package com.lorranor.activity.carorder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.activity.carorder.ui.oderfragment.CarNoPayOrderFragment;
import com.lorranor.activity.carorder.ui.oderfragment.CarRefundOrderFragment;
import com.lorranor.baselibs.mvp.BaseMapMvpActivity;
import com.lorranor.baselibs.utils.click.OnLimitClickListener;

import java.util.ArrayList;
import java.util.List;

public class CarorderActivity extends BaseMapMvpActivity<CarorderPresenter> implements  OnLimitClickListener {
    private TextView title;
    private RecyclerView mRecyclerView;
    /**
     * Tab titles in page order. Their count sets the number of tabs, the offscreen limit and the
     * adapter's page count, so it has to match the number of fragments in PagerAdapter.
     */
    String[] array = new String[]{"已支付", "未支付", "已退款"};
    TabLayout tabLayout;
    ViewPager viewPager;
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
    public void initListener() {

    }

    @Override
    public void initView() {
        title = findViewById(R.id.name);
        title.setText( "核销订单");
        tabLayout =  findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.im_home_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarorderActivity.this.finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void initData() {
        for (int i = 0; i < array.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(array[i]));
        }
        // With the limit equal to the page count (3), every page is within reach of every other,
        // so all three fragments are created and kept instead of being rebuilt when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(array.length);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // 联动
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager. The page listener below then selects the same
                // tab, which is already selected, so that only reaches onTabReselected and the two
                // listeners do not loop.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, but pages and tabs are both
                // counted from array.length, so every position here has a tab.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void doClick(View view) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onClick(View view) {
        view.getId();

    }
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // Fragments are added in the same order as the titles in array, because one position
            // indexes both.
            fragmentList.add(com.lorranor.activity.carorder.ui.oderfragment.CarorderFragment.newInstance(1 + ""));
            fragmentList.add(CarNoPayOrderFragment.newInstance(0 + ""));
            fragmentList.add(CarRefundOrderFragment.newInstance(4 + ""));

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // This counts titles, not fragments: if array grew longer than fragmentList, getItem
            // would throw IndexOutOfBoundsException for the extra positions.
            return array.length;
        }


    }

}
