/*
 * Order-list callbacks, each passing the item's position with the order or its id.
 */
package learning.ly.com.orderforshop

import com.lorranor.baselibs.bean.Order

interface OnOrdersItemClickListener {
    fun onPickOrder(orderId : String , position: Int)

    fun onModifyPrice(bean: Order , position: Int)

    fun onOrderArbitration(orderId : String , position: Int)
}
