/*
 * Groups four Chinese label strings as constants of an annotation type.
 */
package com.lorranor.baselibs.type;

public @interface ProprietorOrderType {
    String WHOLE = "全部";
    String PICKED = "已接";
    String PAID = "已付款";
    String REFUND = "售后";
}
