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

    public void setTicketUserId(String ticketUserId) {
        this.ticketUserId = ticketUserId;
    }

    public long getTicketValidPeriod() {
        return ticketValidPeriod;
    }

    public void setTicketValidPeriod(long ticketValidPeriod) {
        this.ticketValidPeriod = ticketValidPeriod;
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

    public void setTicket(ShopTicketBean ticket) {
        this.ticket = ticket;
    }

}
