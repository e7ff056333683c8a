/*
 * Carries one record of charging prices decoded from JSON, including a list of fee lines held as
 * ChargingPriceListBean objects. Calling objectFromData on either class turns a JSON string into
 * that class with Gson. The getters and setters only read and write fields, with no checks or
 * conversion.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

import java.util.List;

public class ChargeHdBean {

    private int id;
    private int chargingId;
    /**
     * Prices, times and status are Strings, so Gson keeps whatever text the JSON carries, and any
     * parsing or arithmetic on them is left to the caller.
     */
    private String priceStart;
    private String remark;
    private String updateTime;
    private String chargingPrice;
    private String type;
    private int userId;
    private String priceStop;
    private String status;
    /**
     * Gson fills this from a JSON array using the field's generic type. It stays null when the key
     * is missing.
     */
    private List<ChargingPriceListBean> chargingPriceList;

    /**
     * Creates a new Gson per call and throws JsonSyntaxException on malformed input. Absent keys
     * leave ints at 0 and Strings at null.
     */
    public static ChargeHdBean objectFromData(String str) {

        return new Gson().fromJson(str, ChargeHdBean.class);
    }

    public String getPriceStop() {
        return priceStop;
    }

    public void setPriceStop(String priceStop) {
        this.priceStop = priceStop;
    }

    public int getChargingId() {
        return chargingId;
    }

    public void setChargingId(int chargingId) {
        this.chargingId = chargingId;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChargingPrice() {
        return chargingPrice;
    }

    public void setChargingPrice(String chargingPrice) {
        this.chargingPrice = chargingPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ChargingPriceListBean> getChargingPriceList() {
        return chargingPriceList;
    }

    public void setChargingPriceList(List<ChargingPriceListBean> chargingPriceList) {
        this.chargingPriceList = chargingPriceList;
    }

    /**
     * One fee line. It can be decoded alone through its own objectFromData when a caller holds a
     * single element's JSON.
     */
    public static class ChargingPriceListBean {

        private String chargefee;
        private String servicefee;
        private String timeRange;

        public static ChargingPriceListBean objectFromData(String str) {

            return new Gson().fromJson(str, ChargingPriceListBean.class);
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
}
