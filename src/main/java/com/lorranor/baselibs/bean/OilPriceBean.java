/*
 * Holds a station's four grade prices, a price window, a remark and a status, all as strings with
 * getters and setters and no logic.
 */
package com.lorranor.baselibs.bean;

/**
 * A station's fuel prices; status "0" waits for review.
 */
public class OilPriceBean {
    /**
     * Prices are text, so comparing or averaging them needs parsing first. A null or empty price
     * throws in Double.parseDouble.
     */
    private String price0;
    private String price92;
    private String price95;
    private String price98;
    /**
     * Start and stop are kept as text, and this class does not check that start comes before stop.
     */
    private String priceStart;
    private String priceStop;
    private String remark;
    /**
     * A string, so check it with equals("0"), not with ==.
     */
    private String status;

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public String getPrice92() {
        return price92;
    }

    public void setPrice92(String price92) {
        this.price92 = price92;
    }

    public String getPrice95() {
        return price95;
    }

    public void setPrice95(String price95) {
        this.price95 = price95;
    }

    public String getPrice98() {
        return price98;
    }

    public void setPrice98(String price98) {
        this.price98 = price98;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    public String getPriceStop() {
        return priceStop;
    }

    public void setPriceStop(String priceStop) {
        this.priceStop = priceStop;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
