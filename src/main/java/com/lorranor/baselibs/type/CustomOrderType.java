/*
 * Groups five order-state codes, stored as numeric strings from "-1" to "3".
 */
package com.lorranor.baselibs.type;

public @interface CustomOrderType {
    String WHOLE = "0";
    String TAKEPAYMENT = "1";
    String PAID = "2";
    String REFUND = "3";
    String All = "-1";
}
