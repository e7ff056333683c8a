/*
 * Hosts a four-tab order list for one customer, reached through the ARouter path on the class.
 * initData publishes the customer id as a sticky EventBus event and builds one
 * CustomerOrdersFragment per tab, each given a string argument "0" to "3", inside a ViewPager
 * linked to a TabLayout. initData uses the views found in initView, so initView must run first.
 */
package com.lorranor.activity.customerorders.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.lorranor.R;
import com.lorranor.activity.customerorders.ui.eventobj.Customer;
import com.lorranor.activity.customerorders.ui.oderfragment.CustomerOrdersFragment;
import com.lorranor.baselibs.mvp.BaseMvpActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/customerorders/customer_orders_activity")
public class CustomerOrdersActivity extends BaseMvpActivity {

    /**
     * Filled from the intent extra of the same name; stays 0 when the launcher passes none.
     */
    @Autowired(name = "customer_orders_userId")
    public int userId;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        // Posting sticky keeps the Customer event stored, so fragments that register after this
        // call still receive the id.
        EventBus.getDefault().postSticky(new Customer(userId));

        // Titles are looked up by page position, so this list must keep the same length and order
        // as mFragments.
        titles.add("全部");
        titles.add("待付款");
        titles.add("已付款");
        titles.add("售后");

        mFragments.add(CustomerOrdersFragment.newInstance("0"));
        mFragments.add(CustomerOrdersFragment.newInstance("1"));
        mFragments.add(CustomerOrdersFragment.newInstance("2"));
        mFragments.add(CustomerOrdersFragment.newInstance("3"));
        // getItem returns the prebuilt instances held in mFragments rather than creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.orders_view_pager);
        tabLayout = findViewById(R.id.orders_tab_layout);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_orders;
    }

    @Override
    public int getToolbarId() {
        return R.id.orders_toolbar;
    }
}
