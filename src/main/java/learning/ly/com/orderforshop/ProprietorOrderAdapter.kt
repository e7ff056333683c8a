/*
 * Binds a list of Order records into recycler rows for a shop owner, filling text, visibility and
 * buttons from each order's shop, refund, comment and state fields. convert runs each time a row
 * is bound, and rows are reused, so it sets the visibility of every conditional view on each pass
 * instead of relying on layout defaults. Button taps go to mListener together with the row's
 * adapter position. replaceData lets the caller swap in an updated order that has the same
 * orderid.
 */
package learning.ly.com.orderforshop

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorranor.baselibs.bean.Order

import java.util.Locale

/**
 * The layout resource id is passed straight to the base adapter, which inflates it for every row.
 */
class ProprietorOrderAdapter(layoutResId: Int) : BaseQuickAdapter<Order, BaseViewHolder>(layoutResId) {

    /**
     * Receives the button actions; while it is null, taps on the action button do nothing.
     */
    var mListener: OnOrdersItemClickListener? = null

    /**
     * Scans the rows in order and replaces only the first one whose orderid matches. If no row
     * matches, the list is unchanged, and because of the break any later row with the same id is
     * left as it was.
     */
    fun replaceData(bean: Order) {

        for (i in 0 until mData.size) {
            val o = mData[i]
            if (o.orderid == bean.orderid) {
                setData(i, bean)
                break
            }
        }

    }

    override fun convert(helper: BaseViewHolder?, item: Order?) {

        // The item is asserted non-null here. Shop, comment and refund may each be null, and they
        // decide which views are shown.
        val shopInfo = item!!.shop
        val comment = item.comment
        val refund = item.refund

        val shopphone = helper!!.getView<TextView>(R.id.orders_list_order_shopphone)
        if (shopInfo == null) {
            shopphone.visibility = View.GONE
        } else {
            shopphone.visibility = View.VISIBLE

            shopphone.text = String.format("维修电话：%s", shopInfo.phone)
            // The tap opens the dialer with the shop phone prefilled. The new-task flag allows the
            // activity to start from mContext even when that context is not an activity.
            shopphone.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + shopInfo.phone))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(intent)
            }
        }

        val problemTv = helper.getView<TextView>(R.id.orders_list_order_service_problem)
        if (!TextUtils.isEmpty(item.servicecontent)) {
            problemTv.visibility = View.VISIBLE
            problemTv.text = String.format("维修问题：%s", item.servicecontent)
        } else {
            problemTv.visibility = View.GONE
        }

        // A missing shop shows a placeholder instead of the shop note. A pay of exactly 0.0 shows
        // the unsettled label, and any other amount gets the yuan sign as a prefix, so 25.5
        // becomes ¥25.5. The time pattern reuses argument 1 for every field, so the single
        // starttime supplies the year, month, day, hour, minute and second.
        helper.setText(R.id.orders_list_order_shopname, String.format("接单商家：%s", if (shopInfo == null) "暂无" else "" + shopInfo.note))
                .setText(R.id.orders_list_order_price, if (item.pay == 0.0) "未结算" else "¥" + item.pay)
                .setText(R.id.orders_list_order_problem, String.format("救援问题：%s", item.problem))
                .setText(R.id.orders_list_order_number, String.format("订单号：%s", item.orderid))
                .setText(R.id.orders_list_order_servicetime, String.format(Locale.CHINA, "下单时间： %1\$tY年%1\$tm月%1\$te日 %1\$tH:%1\$tM:%1\$tS", item.starttime))

        val btn = helper.getView<Button>(R.id.orders_list_btn)
        val helpBtn = helper.getView<Button>(R.id.orders_list_sales)
        val state = helper.getView<TextView>(R.id.orders_list_order_state)
        val reason = helper.getView<TextView>(R.id.orders_list_order_refund_problem)
        // Hidden on every bind so that a reused row does not keep another order's refund reason.
        // Only states 4 and 5 show it again.
        reason.visibility = View.GONE
        // 0 waiting, 1 in service, 2 awaiting payment, 3 paid, 4 after-sales, 5 refunded, otherwise rated
        when (item.orderstate) {

            0 -> {
                state.text = "等待接单"
                btn.visibility = View.VISIBLE
                btn.text = "接取此单"
                helpBtn.visibility = View.GONE

                // helper.adapterPosition is read when the button is tapped, so the listener gets
                // the row's current position even if rows have moved since binding.
                btn.setOnClickListener {
                    if (mListener != null)
                        mListener!!.onPickOrder(item.orderid, helper.adapterPosition)
                }
            }

            1 -> {
                state.text = "服务中..."
                btn.visibility = View.VISIBLE
                btn.text = "完成服务"
                helpBtn.visibility = View.GONE

                // Completing service hands the whole order to onModifyPrice, not just its id.
                btn.setOnClickListener {
                    if (mListener != null)
                        mListener!!.onModifyPrice(item, helper.adapterPosition)
                }

            }

            2 -> {
                state.text = "待付款"
                btn.visibility = View.VISIBLE
                btn.text = "等待客户付款"
                helpBtn.visibility = View.GONE
                // Clearing the listener stops a reused row from firing the action of the order it
                // showed before.
                btn.setOnClickListener(null)
            }

            3 -> {
                state.text = "已完成"
                helpBtn.visibility = View.GONE
                btn.visibility = View.VISIBLE
                btn.setOnClickListener(null)
            }

            4 -> {

                if (refund != null) {
                    reason.visibility = View.VISIBLE
                    reason.text = String.format("售后原因：%s", refund.content)
                }

                state.text = "售后中"

                btn.visibility = View.VISIBLE
                btn.text = "订单仲裁"
                helpBtn.visibility = View.GONE
                btn.setOnClickListener {
                    if (mListener != null)
                        mListener!!.onOrderArbitration(item.orderid, helper.adapterPosition)
                }
            }

            5 -> {

                state.text = "退款完成"

                helpBtn.visibility = View.GONE

                if (refund != null) {
                    reason.visibility = View.VISIBLE
                    reason.text = String.format("售后原因：%s", refund.content)
                }

                // The rating button appears only while the order has no comment.
                if (comment == null) {
                    btn.text = "评价"
                    btn.visibility = View.VISIBLE
                } else {
                    btn.visibility = View.GONE
                }
            }

            else -> {
                // Any state outside 0 to 5 is treated as rated, and both buttons are hidden.
                state.text = "已完成评价"
                btn.visibility = View.GONE
                helpBtn.visibility = View.GONE
            }
        }

    }

}
