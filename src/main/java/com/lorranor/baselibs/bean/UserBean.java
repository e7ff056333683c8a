/*
 * Plain data holder for one user, filled by Gson when the getUserDetail endpoint answers; only
 * usertype and money can be changed through setters, so every other field keeps the value read
 * from the response.
 */
package com.lorranor.baselibs.bean;

/**
 * A user's account: type, VIP state, wallet balance and the bound Alipay and bank card.
 */
public class UserBean {
    private int usertype;
    private int isVip;
    /**
     * The balance is kept as text exactly as received, so callers must parse it before doing
     * arithmetic; a missing value stays null.
     */
    private String money;
    private String bankNo;
    private String bankAddr;
    private String bankUsername;
    private String bankName;
    private String alipayNumber;
    private String realName;

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAlipayNumber() {
        return alipayNumber;
    }

    public String getRealName() {
        return realName;
    }

}
