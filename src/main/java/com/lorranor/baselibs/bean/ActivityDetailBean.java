/*
 * Holds one detail record as six plain fields with a getter and setter each. Nothing is checked or
 * converted, so null and empty values pass through unchanged.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A campaign's details.
 */
public class ActivityDetailBean {
    private String eventTitle;
    /**
     * Times stay as text, so any parsing or comparing happens in callers.
     */
    private String startingTime;
    private String stopTime;
    private String eventDetails;
    private String activityAddress;
    /**
     * The setter keeps the caller's list itself and the getter returns it, so later changes to
     * that list show through this bean.
     */
    private List<String> pictureList;

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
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

    public String getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

}
