/*
 * Holds one address search hit as a mutable record of its address text and its coordinates, set
 * and read through plain getters and setters.
 */
package com.lorranor.bean;

/**
 * A place found by the address search.
 */
public class LocationInfoBean {
    private String address;
    /**
     * Both coordinates are doubles, so an unset coordinate reads as 0.0 rather than failing.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
