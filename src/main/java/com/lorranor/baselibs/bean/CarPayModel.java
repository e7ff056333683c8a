/*
 * Carries an order number and two payment-related strings through getters and setters. The fields
 * are package-private, so code in the same package can also read and write them directly.
 */
package com.lorranor.baselibs.bean;

public class CarPayModel {
    String Alipay;
    String WeChat;
    String orderNo;

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAlipay() {
        return Alipay;
    }

    public void setAlipay(String alipay) {
        Alipay = alipay;
    }
}
