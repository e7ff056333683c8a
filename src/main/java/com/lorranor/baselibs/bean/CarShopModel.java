/*
 * Holds one page of a paged list decoded from JSON: counters describing the page plus a list of
 * RecordsBean entries. Each entry can also be decoded on its own through
 * RecordsBean.objectFromData, but nothing here decodes the outer class, so a caller must hand it
 * to Gson or fill it through setters. All state lives in plain fields behind getters and setters.
 * Nothing checks that the counters agree with one another or with the size of records.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

import java.util.List;

public class CarShopModel {

    /**
     * These primitives stay 0, and hitCount stays false, when a key is absent from the JSON, so a
     * zero here cannot tell a missing value from a real zero.
     */
    private int total;
    private boolean hitCount;
    private int pages;
    private int size;
    private int current;
    /**
     * Gson reads the element type from this field's generic signature, so each JSON object in the
     * array becomes a RecordsBean. An absent key leaves the list null rather than empty, so
     * callers must check before iterating.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One entry of the page. Gson matches JSON keys to these field names exactly, with no
     * renaming.
     */
    public static class RecordsBean {

        private int serviceItemId;
        private String image;
        private int limitedPurchaseQuantity;
        /**
         * Prices are kept as text. Gson's String handling accepts either a quoted value or a bare
         * JSON number, so both 99.5 and "99.50" load and the digits stay as sent.
         */
        private String marketPrice;
        private String actualPrice;
        private int storeId;
        private int deleted;
        private String serviceItemName;
        /**
         * Declared long, so values above 2147483647 load without the failure an int field would
         * raise.
         */
        private long createTime;
        private int universalTicket;
        private int serviceTypeId;
        private int state;
        private int nonUniversalTicket;
        private String snapshot;

        /**
         * Builds a fresh Gson on every call. Malformed JSON makes it throw JsonSyntaxException,
         * and a fractional number sent for an int field such as storeId fails the same way.
         */
        public static RecordsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecordsBean.class);
        }

        public int getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(int serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getLimitedPurchaseQuantity() {
            return limitedPurchaseQuantity;
        }

        public void setLimitedPurchaseQuantity(int limitedPurchaseQuantity) {
            this.limitedPurchaseQuantity = limitedPurchaseQuantity;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getServiceItemName() {
            return serviceItemName;
        }

        public void setServiceItemName(String serviceItemName) {
            this.serviceItemName = serviceItemName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUniversalTicket() {
            return universalTicket;
        }

        public void setUniversalTicket(int universalTicket) {
            this.universalTicket = universalTicket;
        }

        public int getServiceTypeId() {
            return serviceTypeId;
        }

        public void setServiceTypeId(int serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNonUniversalTicket() {
            return nonUniversalTicket;
        }

        public void setNonUniversalTicket(int nonUniversalTicket) {
            this.nonUniversalTicket = nonUniversalTicket;
        }

        public String getSnapshot() {
            return snapshot;
        }

        public void setSnapshot(String snapshot) {
            this.snapshot = snapshot;
        }
    }
}
