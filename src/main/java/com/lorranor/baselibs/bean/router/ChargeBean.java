/*
 * Gson-mapped description of a charging station parsed from JSON: name, provider, address,
 * coordinates, hours, payment and parking text, a price summary, and three lists of detail rows
 * for fast connectors, slow connectors and time-of-day prices. Each class has a static
 * objectFromData that parses one JSON string with a fresh Gson instance. The outer parser fills
 * the nested lists in the same pass, so the nested parsers only matter for a lone element. Field
 * names double as JSON keys, and every class is Serializable, so a whole station, nested rows
 * included, can go through Java serialization.
 */
package com.lorranor.baselibs.bean.router;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ChargeBean implements Serializable {
    private String business_hours;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a map for an object, a List for an array, or null.
     */
    private Object img;
    private String chargingSlow;
    private String distance;
    /**
     * lat and lon stay strings as received; convert them before any numeric use, since an empty or
     * non-numeric value fails to parse.
     */
    private String lon;
    /**
     * This summary text and charging_fast_list are set independently; nothing here checks one
     * against the other.
     */
    private String chargingFast;
    /**
     * Object-typed like img, so check the runtime type before casting.
     */
    private Object dataProvider;
    private Object userid;
    /**
     * Primitive int: when the key is missing or its JSON value is null, Gson leaves 0, which
     * cannot be told apart from a real 0.
     */
    private int shopTypeId;
    private String lat;
    private String payment_method;
    private int chargingId;
    /**
     * Object-typed like img; a JSON array here arrives as a List of Gson-built values, not as
     * typed rows.
     */
    private Object imgList;
    private String chargingPileName;
    private String chargingPileProvider;
    private String timePrice;
    private String chargingPileType;
    private String parkingFeeText;
    /**
     * A single combined coordinate string held beside lat and lon; nothing here derives one from
     * the others.
     */
    private String chargingPileLatLon;
    private String dataProviderIcon;
    private String chargingPileAddress;
    /**
     * These lists stay null when their key is absent, so check for null before iterating. Gson
     * builds them as ArrayList, which keeps the bean serializable.
     */
    private List<ChargingFastListBean> charging_fast_list;
    private List<ChargingSlowListBean> charging_slow_list;
    private List<TimePriceListBean> time_price_list;

    public String getChargingSlow() {
        return chargingSlow;
    }

    public void setChargingSlow(String chargingSlow) {
        this.chargingSlow = chargingSlow;
    }

    public List<ChargingSlowListBean> getCharging_slow_list() {
        return charging_slow_list;
    }

    public void setCharging_slow_list(List<ChargingSlowListBean> charging_slow_list) {
        this.charging_slow_list = charging_slow_list;
    }

    public int getChargingId() {
        return chargingId;
    }

    public void setChargingId(int chargingId) {
        this.chargingId = chargingId;
    }

    public String getChargingPileName() {
        return chargingPileName;
    }

    public void setChargingPileName(String chargingPileName) {
        this.chargingPileName = chargingPileName;
    }

    public String getChargingPileProvider() {
        return chargingPileProvider;
    }

    public void setChargingPileProvider(String chargingPileProvider) {
        this.chargingPileProvider = chargingPileProvider;
    }

    public String getChargingPileType() {
        return chargingPileType;
    }

    public void setChargingPileType(String chargingPileType) {
        this.chargingPileType = chargingPileType;
    }

    public String getParkingFeeText() {
        return parkingFeeText;
    }

    public void setParkingFeeText(String parkingFeeText) {
        this.parkingFeeText = parkingFeeText;
    }

    public String getChargingPileLatLon() {
        return chargingPileLatLon;
    }

    public void setChargingPileLatLon(String chargingPileLatLon) {
        this.chargingPileLatLon = chargingPileLatLon;
    }

    public String getDataProviderIcon() {
        return dataProviderIcon;
    }

    public void setDataProviderIcon(String dataProviderIcon) {
        this.dataProviderIcon = dataProviderIcon;
    }

    public String getChargingPileAddress() {
        return chargingPileAddress;
    }

    public void setChargingPileAddress(String chargingPileAddress) {
        this.chargingPileAddress = chargingPileAddress;
    }

    public String getChargingFast() {
        return chargingFast;
    }

    public void setChargingFast(String chargingFast) {
        this.chargingFast = chargingFast;
    }

    public Object getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(Object dataProvider) {
        this.dataProvider = dataProvider;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }

    /**
     * Parses a single station object with a new Gson on each call. Malformed JSON throws
     * JsonSyntaxException, and a null string returns null.
     */
    public static ChargeBean objectFromData(String str) {
        return new Gson().fromJson(str, ChargeBean.class);
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public Object getImg() {
        return img;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public Object getUserid() {
        return userid;
    }

    public void setUserid(Object userid) {
        this.userid = userid;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public Object getImgList() {
        return imgList;
    }

    public void setImgList(Object imgList) {
        this.imgList = imgList;
    }

    public List<ChargingFastListBean> getCharging_fast_list() {
        return charging_fast_list;
    }

    public void setCharging_fast_list(List<ChargingFastListBean> charging_fast_list) {
        this.charging_fast_list = charging_fast_list;
    }

    public List<TimePriceListBean> getTime_price_list() {
        return time_price_list;
    }

    public void setTime_price_list(List<TimePriceListBean> time_price_list) {
        this.time_price_list = time_price_list;
    }

    /**
     * Static nested so Gson can create it without an outer ChargeBean instance; one row per price
     * period, with both fees kept as strings.
     */
    public static class TimePriceListBean implements Serializable {
        //  chargefee : 电费
        //  servicefee : 服务费
        //  timeRange : 时间段
        private String chargefee;
        private String servicefee;
        private String timeRange;

        /**
         * Only needed to parse a lone row; rows inside a station are built by
         * ChargeBean.objectFromData.
         */
        public static TimePriceListBean objectFromData(String str) {
            return new Gson().fromJson(str, TimePriceListBean.class);
        }

        public String getChargefee() {
            return chargefee;
        }

        public void setChargefee(String chargefee) {
            this.chargefee = chargefee;
        }

        public String getServicefee() {
            return servicefee;
        }

        public void setServicefee(String servicefee) {
            this.servicefee = servicefee;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }
    }

    /**
     * One fast-charging detail row bound to the quick_* keys; counts and ratings are strings, so
     * totals need parsing first.
     */
    public static class ChargingFastListBean implements Serializable {
        private String quick_power; // 功率
        private String quick_type; // 接口类型
        private String quick_port;  // 充电枪个数
        private String quick_voltage; // 电压
        private String quick_count; // 设备数量

        public static ChargingFastListBean objectFromData(String str) {
            return new Gson().fromJson(str, ChargingFastListBean.class);
        }

        public String getQuick_type() {
            return quick_type;
        }

        public void setQuick_type(String quick_type) {
            this.quick_type = quick_type;
        }

        public String getQuick_port() {
            return quick_port;
        }

        public void setQuick_port(String quick_port) {
            this.quick_port = quick_port;
        }

        public String getQuick_voltage() {
            return quick_voltage;
        }

        public void setQuick_voltage(String quick_voltage) {
            this.quick_voltage = quick_voltage;
        }

        public String getQuick_count() {
            return quick_count;
        }

        public void setQuick_count(String quick_count) {
            this.quick_count = quick_count;
        }

        public String getQuick_power() {
            return quick_power;
        }

        public void setQuick_power(String quick_power) {
            this.quick_power = quick_power;
        }
    }

    /**
     * Mirrors ChargingFastListBean with slow_* keys; it is a separate type because Gson matches
     * rows by field name and the key prefixes differ.
     */
    public static class ChargingSlowListBean implements Serializable {
        private String slow_voltage;
        private String slow_type;
        private String slow_power;
        private String slow_port;
        private String slow_count;

        public static ChargingSlowListBean objectFromData(String str) {
            return new Gson().fromJson(str, ChargingSlowListBean.class);
        }

        public String getSlow_voltage() {
            return slow_voltage;
        }

        public void setSlow_voltage(String slow_voltage) {
            this.slow_voltage = slow_voltage;
        }

        public String getSlow_power() {
            return slow_power;
        }

        public void setSlow_power(String slow_power) {
            this.slow_power = slow_power;
        }

        public String getSlow_count() {
            return slow_count;
        }

        public void setSlow_count(String slow_count) {
            this.slow_count = slow_count;
        }

        public String getSlow_type() {
            return slow_type;
        }

        public void setSlow_type(String slow_type) {
            this.slow_type = slow_type;
        }

        public String getSlow_port() {
            return slow_port;
        }

        public void setSlow_port(String slow_port) {
            this.slow_port = slow_port;
        }
    }
}
