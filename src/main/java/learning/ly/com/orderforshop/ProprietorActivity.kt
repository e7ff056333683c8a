/*
 * Shows a shop's orders in four tabs, each a ProprietorOrderFragment built from a label, paged by
 * a ViewPager that is linked to a tab layout. onCreate runs initView, initData and initListener in
 * that order after the base set-up. The injected shop info is posted as a sticky EventBus event,
 * so subscribers that register later still receive it.
 */
package learning.ly.com.orderforshop

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorranor.baselibs.base.BaseActivity
import com.lorranor.baselibs.bean.BaiduMapShopInfo

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_proprietor.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/proprietor/proprietor_activity")
class ProprietorActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_proprietor

    override fun getToolbarId(): Int = R.id.activity_proprietor_toolbar

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    @Autowired(name = "proprietor_shop_bean")
    @JvmField
    var baiduMapShopInfo: BaiduMapShopInfo? = null

    override fun initView() {
        // Tabs match fragments by index, so both lists must keep the same length and order.
        val titleList = listOf("全部",  "已接", "已结/待付", "售后")
        val fragmentList = listOf(
                ProprietorOrderFragment.newInstance("全部"),
                ProprietorOrderFragment.newInstance("已接"),
                ProprietorOrderFragment.newInstance("已付款"),
                ProprietorOrderFragment.newInstance("售后")
        )
        activity_proprietor_vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragmentList[position]

            override fun getCount(): Int = fragmentList.size

            override fun getPageTitle(position: Int): CharSequence? = titleList[position]
        }
        // Builds the tabs from the adapter's page titles.
        activity_proprietor_tl.setupWithViewPager(activity_proprietor_vp)
    }

    override fun initData() {
        // Runs after initView has created the fragments.
        EventBus.getDefault().postSticky(baiduMapShopInfo)
    }

    override fun initListener() {

    }
}
