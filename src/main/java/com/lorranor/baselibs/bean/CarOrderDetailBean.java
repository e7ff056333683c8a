/*
 * Holds one order's details and parses itself from JSON with Gson. Price and close time are text,
 * create and expiration times are long numbers, and there are names, an order number, a ticket id
 * and several integer codes. Field names double as the JSON keys Gson matches, so they must stay
 * in step with the incoming data.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

@SuppressWarnings("unused")
public class CarOrderDetailBean {
    /**
     * Kept as a String, so a value such as "12.50" stays text with no rounding; Gson also accepts
     * a JSON number here and stores its text.
     */
    private String actualPrice;
    private String closeTime;
    /**
     * Long fields, so values above the int range, for example 13-digit numbers, fit. A value with
     * a fraction or a non-numeric string fails to parse.
     */
    private long createTime;
    private long expirationTime;
    private String intro;
    private String name;
    private int orderState;
    private String serviceItemName;
    private int payCode;
    private String orderNo;
    private int serviceItemId;
    private String serviceTicketId;
    private int state;
    private int storeId;

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getServiceTicketId() {
        return serviceTicketId;
    }

    public void setServiceTicketId(String serviceTicketId) {
        this.serviceTicketId = serviceTicketId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static CarOrderDetailBean objectFromData(String str) {

        // Null or empty input gives null, absent keys keep their defaults, and malformed text
        // throws JsonSyntaxException.
        return new Gson().fromJson(str, CarOrderDetailBean.class);
    }

    public int getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(int serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayCode() {
        return payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
