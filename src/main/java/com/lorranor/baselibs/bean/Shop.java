/*
 * Holds one listed shop: an int id, several strings, a picture list and two distance fields. dis
 * is text and distance is an int, and nothing here keeps the two in step.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A shop in a list, with its distance in metres.
 */
public class Shop {
    /**
     * Reads 0 when absent.
     */
    private int shopid;
    private String note;
    private String addr;
    private String dis;
    private String describeinfo;
    private String serviceItemName;
    /**
     * Stored and returned by reference, not copied.
     */
    private List<String> pictureAddress;
    /**
     * An int, so it holds whole units only and reads 0 when absent.
     */
    private int distance;

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getDescribeinfo() {
        return describeinfo;
    }

    public void setDescribeinfo(String describeinfo) {
        this.describeinfo = describeinfo;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public List<String> getPictureAddress() {
        return pictureAddress;
    }

    public void setPictureAddress(List<String> pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

}
