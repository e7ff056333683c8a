/*
 * Carries one repair shop as a Serializable object, with coordinates as doubles and other details
 * as strings. Serializing a ShopBean whose storePic is set succeeds only if
 * ShopDetailBean.StorePicBean is itself Serializable; otherwise a NotSerializableException is
 * thrown.
 */
package com.lorranor.baselibs.bean;

import java.io.Serializable;

/**
 * A repair shop on the map; address is "lng,lat".
 */
public class ShopBean implements Serializable {
    private int shopId;
    /**
     * Doubles read 0.0 when absent, so unset coordinates look like a real point at 0.0, 0.0.
     */
    private double lat;
    private double lng;
    /**
     * address and addr are separate strings, and nothing here derives one from the other.
     */
    private String address;
    private String addr;
    private String note;
    private String phone;
    private String serviceItemName;
    private String mainService;
    /**
     * Text, unlike the int distance in Shop.
     */
    private String distance;
    /**
     * Shares its type with the detail bean, and the setter makes no copy.
     */
    private ShopDetailBean.StorePicBean storePic;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    /**
     * Read-only here, since only a getter is declared.
     */
    public String getMainService() {
        return mainService;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ShopDetailBean.StorePicBean getStorePic() {
        return storePic;
    }

    public void setStorePic(ShopDetailBean.StorePicBean storePic) {
        this.storePic = storePic;
    }

}
