/*
 * Holds one page of orders: four int counters from the paging answer and the list of records on
 * this page. The counters default to 0, so missing counters read as 0 rather than failing.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of service orders.
 */
public class CarOrderBean {
    private int total;
    private int pages;
    private int size;
    /**
     * Read-only here, since only a getter is declared.
     */
    private int current;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public int getCurrent() {
        return current;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One service order: state 0 unpaid, 1 paid, 4 refunded.
     */
    public static class RecordsBean {
        private String serviceItemName;
        private String orderNo;
        /**
         * The price is text, so arithmetic needs parsing.
         */
        private String orderPrice;
        /**
         * A long number, unlike the string times in the other beans, so it must be formatted
         * before display.
         */
        private long createTime;
        /**
         * An int, so compare codes with ==. An unset state reads as 0, the same value the type
         * comment gives for unpaid.
         */
        private int state;

        public String getServiceItemName() {
            return serviceItemName;
        }

        public void setServiceItemName(String serviceItemName) {
            this.serviceItemName = serviceItemName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
