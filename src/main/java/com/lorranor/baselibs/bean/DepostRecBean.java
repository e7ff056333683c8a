/*
 * Wraps a list of top-up orders. Each row mixes string fields with an int status.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of top-up records.
 */
public class DepostRecBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One top-up order.
     */
    public static class RowsBean {
        /**
         * Kept as text as received.
         */
        private String createTime;
        private String orderNo;
        /**
         * Read-only here, since only a getter is declared.
         */
        private String payType;
        /**
         * Unset reads as 0, so a missing status and status 0 look alike.
         */
        private int status;
        /**
         * Text, so summing rows needs parsing first.
         */
        private String money;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
