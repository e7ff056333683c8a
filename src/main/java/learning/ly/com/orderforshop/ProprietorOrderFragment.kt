/*
 * Shows a shop's orders of one category in a refreshable list and lets the user pick orders,
 * change an order's price or agree to a refund, with a presenter doing the requests. The category
 * comes from the fragment arguments set by newInstance, the user id from the stored current user,
 * and the shop id from a sticky EventBus event. Lazy loading and pull-to-refresh both go through
 * loadData, which chooses the presenter query by category. Presenter results replace the adapter's
 * contents, while orders pushed by local broadcast are appended. Both listeners are registered in
 * onCreate and released in onDestroy.
 */
package learning.ly.com.orderforshop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorranor.baselibs.base.BaseBean
import com.lorranor.baselibs.bean.BaiduMapShopInfo
import com.lorranor.baselibs.bean.Order
import com.lorranor.baselibs.bean.realmdb.CurrentUser
import com.lorranor.baselibs.mvp.BaseLazyMvpFragment
import com.lorranor.baselibs.type.ProprietorOrderType
import com.lorranor.baselibs.utils.ToastUtils
import com.lorranor.baselibs.view.widget.LoadingDialog

import kotlinx.android.synthetic.main.dialog_modify_price.view.*
import kotlinx.android.synthetic.main.fragment_proprietor.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key shared by newInstance, which writes the category, and initData, which reads it back.
 */
private const val TYPE = "type"

class ProprietorOrderFragment : BaseLazyMvpFragment<ProprietorOrdersPresenter>(), ProprietorOrderContract.View, OnOrdersItemClickListener {

    private var type: String? = null
    /**
     * Set only by the sticky shop event, so queries and picks sent before that event carry a null
     * id turned into text.
     */
    private var shopId: Int? = null
    private var userId: Int? = null
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Handles the "shop_orders_msg" local broadcast. It parses the JSON extra as a wrapped order
     * list and appends its result to the current list rather than replacing it.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val jsonData = intent?.getStringExtra("proprietor_order_data")
            val type = object : TypeToken<BaseBean<List<Order>>>() {}
            val data = Gson().fromJson<BaseBean<List<Order>>>(jsonData, type.type)
            mAdapter?.addData(data.result)
        }
    }

    /**
     * Created in initListener, so every use of it is null-safe, and calls made before setup are
     * skipped.
     */
    private var mAdapter: ProprietorOrderAdapter? = null
    override fun initView(view: View?) {
    }

    override fun onLazyLoad() {
        loadData()
    }

    override fun setMsg(string: String) {
    }

    override fun getLayoutId(): Int = R.layout.fragment_proprietor

    override fun initListener() {
        fragment_proprietor_recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The fragment itself becomes the item listener, so taps on pick, price change and
        // arbitration come back to the on... methods below.
        mAdapter = ProprietorOrderAdapter(R.layout.item_proprietor_order).apply {
            setEmptyView(R.layout.baselibs_empty_layout, fragment_proprietor_fl)
            mListener = this@ProprietorOrderFragment
        }
        fragment_proprietor_recycler.adapter = mAdapter
        // 更新数据
        fragment_proprietor_refresh.setOnRefreshListener {
            loadData()
            // Ends the refresh indicator after a fixed one-second delay, without waiting for
            // loadData's request to finish.
            fragment_proprietor_refresh.finishRefresh(1000)
        }
    }

    override fun initData() {
        arguments?.let { bundle ->
            type = bundle.getString(TYPE)
        }
        val currentUser = mRealm
                .where(CurrentUser::class.java)
                .findFirst()
        // Taken from the first stored CurrentUser, and null when none is stored.
        userId = currentUser?.userid?.toInt()

    }

    override fun initPresenter() {
        mPresenter = ProprietorOrdersPresenter(this)
    }

    override fun setOrderList(list: List<Order>) {
        mAdapter?.replaceData(list)
    }

    override fun showLoading() {
        LoadingDialog.show(context, "wait...", false)
    }

    override fun dismissLoading(msg: String) {
        LoadingDialog.dismiss(context)
        ToastUtils.showInfo(msg)
    }

    override fun onPickOrder(orderId: String, position: Int) {
        // The position is unused here, and the list is updated only when the presenter calls
        // pickOrderSuccess.
        mPresenter.pickOrder(shopId.toString(), orderId)
    }

    override fun pickOrderSuccess(order: Order) {
        mAdapter?.replaceData(order)
    }

    override fun onModifyPrice(bean: Order, position: Int) {
        val dialog = MaterialDialog(context!!, BottomSheet()).lifecycleOwner(this)
                .cornerRadius(literalDp = 16f)
                .customView(R.layout.dialog_modify_price)
        dialog.show()
        dialog.getCustomView().apply {
            dialog_modify_submit.setOnClickListener {
                // Input that does not parse as a number leaves the dialog open and sends nothing.
                val price = dialog_modify_price.text.toString().toDoubleOrNull() ?: return@setOnClickListener
                mPresenter.modifyPay(bean.orderid, price, dialog_modify_description.text.toString())
                dialog.dismiss()
            }
        }
    }

    override fun onOrderArbitration(orderId: String, position: Int) {
        mPresenter.agreeRefund(orderId)
    }

    private fun loadData() {
        // Only the all-orders category queries by user id; the other three query by shop id. Any
        // other label only shows a toast.
        when (type) {
            "全部" -> mPresenter.getWholeOrders(userId.toString())
            "已接" -> mPresenter.getPickedOrders(shopId.toString())
            "售后" -> mPresenter.getRefundOrders(shopId.toString())
            "已付款" -> mPresenter.getPaidOrders(shopId.toString())
            else -> ToastUtils.showInfo("type error")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering with a sticky subscriber delivers the last posted shop at once, so shopId
        // can be set before the first lazy load.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("shop_orders_msg")
        localBroadcastManager = LocalBroadcastManager.getInstance(context!!)
        localBroadcastManager?.registerReceiver(mBroadcastReceiver, intentFilter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getShopData(shop: BaiduMapShopInfo) {
        shopId = shop.shopid
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        localBroadcastManager?.unregisterReceiver(mBroadcastReceiver)
    }

    companion object {
        @JvmStatic
        fun newInstance(@ProprietorOrderType type: String) = ProprietorOrderFragment().apply {
            arguments = Bundle().apply {
                putString(TYPE, type)
            }
        }
    }
}
