/*
 * Holds one coupon: an int id and type, a received flag, and the rest as strings.
 */
package com.lorranor.baselibs.bean;

/**
 * A shop coupon: type 1 service, 2 goods, 3 coupon.
 */
public class ShopTicketBean {
    private int ticketId;
    private String name;
    private String money;
    private String img;
    private String days;
    private String rule;
    /**
     * An int, so switch on it directly. An unset type reads 0, which matches none of the listed
     * codes.
     */
    private int type;
    /**
     * Defaults to false when absent, the same as not received.
     */
    private boolean received;

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * days and rule have only getters here.
     */
    public String getDays() {
        return days;
    }

    public String getRule() {
        return rule;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isReceived() {
        return received;
    }

}
