/*
 * Mutable request for a cash-out: callers fill the user, amount, method, pay password, sign and
 * openId through setters. Unlike the cash-out record, money is a double here and withdrawMethod a
 * string, so moving values between the two types needs explicit conversion.
 */
package com.lorranor.baselibs.bean;

/**
 * A cash-out request.
 */
public class Withdraw {
    private int userId;
    private double money;
    private int userType;
    /**
     * Kept as a string here although WithDraRecBean.RowsBean reports the same method as an int, so
     * convert with String.valueOf or Integer.parseInt when copying between them.
     */
    private String withdrawMethod;
    private String payWords;
    private String sign;
    private String openId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWithdrawMethod() {
        return withdrawMethod;
    }

    public void setWithdrawMethod(String withdrawMethod) {
        this.withdrawMethod = withdrawMethod;
    }

    public String getPayWords() {
        return payWords;
    }

    public void setPayWords(String payWords) {
        this.payWords = payWords;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
