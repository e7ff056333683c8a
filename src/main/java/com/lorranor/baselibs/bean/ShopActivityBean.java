/*
 * Plain holder for one activity's text, time and location fields, all kept as strings. It has no
 * parsing, validation or factory method, so callers fill it through the setters.
 */
package com.lorranor.baselibs.bean;

public class ShopActivityBean {

    private String userid;
    private String eventTitle;
    private String eventDetails;
    /**
     * startingTime and stopTime are free-form strings, and nothing here checks their format or
     * that the start comes before the stop.
     */
    private String startingTime;
    private String stopTime;
    /**
     * storeid and shopTypeId are strings here, while ShopDetailBean holds shopTypeId as an int, so
     * moving a value between the two needs a conversion.
     */
    private String storeid;
    private String shopTypeId;
    private String activityAddress;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public String getStartingTime() {
        return startingTime;
    }

    public void setStartingTime(String startingTime) {
        this.startingTime = startingTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }
}
