/*
 * Shows a user's orders as four tabs in a ViewPager, each tab a CustomerOrdersFragment built with
 * its index as a string. The user id arrives through ARouter injection and reaches the fragments
 * through a sticky EventBus event rather than through fragment arguments.
 */
package learning.ly.com.customerorders.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.android.material.tabs.TabLayout;
import com.lorranor.baselibs.mvp.BaseMvpActivity;

import java.util.ArrayList;

import learning.ly.com.customerorders.R;
import learning.ly.com.customerorders.ui.eventobj.Customer;
import learning.ly.com.customerorders.ui.oderfragment.CustomerOrdersFragment;

import org.greenrobot.eventbus.EventBus;

public class CustomerOrdersActivity extends BaseMvpActivity {

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Filled from the customer_orders_userId intent extra when ARouter injection runs; it stays 0
     * if the extra is missing.
     */
    @Autowired(name = "customer_orders_userId")
    public int userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_customer_orders; //布局文件id
    }

    @Override
    public int getToolbarId(){
        return R.id.orders_toolbar; //toolbar id
    }

    @Override
    public void initPresenter(){

    }

    @Override
    public void initView(){
        this.viewPager = (ViewPager) findViewById(R.id.orders_view_pager);
        this.tabLayout = (TabLayout) findViewById(R.id.orders_tab_layout);
    }

    @Override
    public void initListener(){
    }

    @Override
    public void initData(){
        // Posting sticky keeps the Customer event in EventBus, so fragments that register after
        // this call still receive the user id.
        EventBus.getDefault().postSticky(new Customer(this.userId));
        // Titles and fragments are parallel lists: tab i takes title i and the fragment created
        // with argument "i", so the two lists must stay in the same order.
        this.titles.add("全部");
        this.titles.add("待付款");
        this.titles.add("已付款");
        this.titles.add("售后");

        this.mFragments.add(CustomerOrdersFragment.newInstance("0"));
        this.mFragments.add(CustomerOrdersFragment.newInstance("1"));
        this.mFragments.add(CustomerOrdersFragment.newInstance("2"));
        this.mFragments.add(CustomerOrdersFragment.newInstance("3"));

        // The adapter returns the prebuilt fragments, and getCount is the fragment list size, so
        // titles must hold at least as many entries.
        this.viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position){
                return mFragments.get(position);
            }

            @Override
            public int getCount(){
                return mFragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position){
                return titles.get(position);
            }
        });
        // setupWithViewPager creates the tabs from the adapter and labels them through
        // getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

}
