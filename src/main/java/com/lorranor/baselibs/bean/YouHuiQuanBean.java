/*
 * Holds one coupon owned by a user together with a nested ShopTicketBean for the coupon's own
 * details; ticketId and state have setters, so a caller can mark a coupon used or expired locally,
 * while the other fields keep their read values.
 */
package com.lorranor.baselibs.bean;

/**
 * A coupon a user holds: state 0 unused, 1 used, 2 expired.
 */
public class YouHuiQuanBean {
    private int ticketId;
    private String ticketUserId;
    private long ticketValidPeriod;
    private int state;
    private ShopTicketBean ticket;

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketUserId() {
        return ticketUserId;
    }

    public long getTicketValidPeriod() {
        return ticketValidPeriod;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ShopTicketBean getTicket() {
        return ticket;
    }

}
