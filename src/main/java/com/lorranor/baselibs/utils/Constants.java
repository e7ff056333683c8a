/*
 * Holds shared static constants: the page size, ARouter route paths, tag strings, account-type
 * codes and key strings.
 */
package com.lorranor.baselibs.utils;

public class Constants {

    /**每页的数量*/
    public static final int pageSize = 15;

    /**ARouter跳转*/
    public static final String ADD_CAR_ACTIVITY = "/addcar/add_car_activity";
    public static final String ROAD_RESCUE_ACTIVITY = "/xxxroadrescue/xxxroadrescue_activity";
    public static final String SHOP_INFO_ACTIVITY = "/shopsearch/shop_info_activity";
    public static final String SHOP_SEARCH_ACTIVITY = "/shopsearch/shop_search_activity";
    public static final String ADD_SHOP_ACTIVITY = "/addshop/addshop_activity";
    public static final String PROPRIETOR_ACTIVITY = "/proprietor/proprietor_activity";
    public static final String CUSTOMER_ORDERS_ACTIVITY = "/customerorders/customer_orders_activity";



    /**
     * These tag values differ from their constant names in places, so match on the value; for
     * example, PROPRIETOR_ORDER_CHANGE holds "shop_orders_msg".
     */
    public static final String FRAGMENT_ORDERS_MSG = "orders_msg";
    public static final String FRAGMENT_ORDERS_SOS_MSG = "orders_sos_msg";
    public static final String FRAGMENT_HOME_AD_MSG = "ad_msg";
    public static final String TO_SHOP_INFO = "to_shop_info";
    public static final String PROPRIETOR_ORDER_CHANGE = "shop_orders_msg";



    /**账户类型：车主、店主*/
    public static final String account_myCars = "5";
    /**
     * These codes are "5" and "4", which are separate values from the "my_car" and "my_shop"
     * strings in AccountType.
     */
    public static final String account_myShops = "4";

    /**
     * These key strings are of the kind that Utils.intentIntoWithString and intentIntoWithInt take
     * alongside a route path.
     */
    public static final String ADD_CAR_USERID = "add_car_userid";
    /**
     * The constant name and its value are spelled differently, and code that reads it sees
     * "search_for_cleaning".
     */
    public static final String SEARCH_FOR_CLEARNING = "search_for_cleaning"; //搜索清洗店
    public static final String ADD_SHOP_USERID = "add_shop_userId";
    public static final String CUSTOMER_ORDERS_USERID = "customer_orders_userId";

    /**
     * ORDER_STATE_CHANGE and ORDER_STATE_CHANGE_DATA are two distinct strings, so a tag and its
     * data key never collide.
     */
    public static final String ORDER_STATE_CHANGE = "order_state_change";
    public static final String ORDER_STATE_CHANGE_DATA = "order_state_change_data";
    public static final String PROPRIETOR_ORDER_CHANGE_DATA = "proprietor_order_data";
    public static final String PROPRIETOR_SHOP_BEAN = "proprietor_shop_bean";

}
