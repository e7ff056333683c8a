/*
 * Carries one station and its per-grade prices. Both this class and its nested price type are
 * Serializable, because Java serialization of the outer object also writes each list element.
 * Neither declares serialVersionUID, so the runtime derives one from the class shape, and adding
 * or removing a field makes older serialized forms unreadable.
 */
package com.lorranor.baselibs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gas station with its prices; lat and lon are text.
 */
public class OilBean implements Serializable {
    private int id;
    private String name;
    /**
     * Text, so map use needs parsing, for example Double.parseDouble(lat). A null or non-numeric
     * value throws there.
     */
    private String lat;
    private String lon;
    private String area;
    private String address;
    private String telphone;
    /**
     * Also text, so sorting stations by it as strings puts "10" before "9".
     */
    private String distance;
    /**
     * Only a getter is declared, and the list is returned by reference.
     */
    private List<GasstationPriceListBean> gasstation_PriceList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<GasstationPriceListBean> getGasstation_PriceList() {
        return gasstation_PriceList;
    }

    /**
     * One fuel grade and its price.
     */
    public static class GasstationPriceListBean implements Serializable {
        private String price;
        private String type;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
