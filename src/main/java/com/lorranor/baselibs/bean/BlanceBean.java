/*
 * Wraps a list of ledger rows. Each row keeps its values as strings, so sums or comparisons need
 * parsing by the caller.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of wallet ledger rows.
 */
public class BlanceBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One ledger row: type "0" is income.
     */
    public static class RowsBean {
        private String createTime;
        /**
         * Read-only here, since only a getter is declared.
         */
        private String number;
        /**
         * Text, so adding two rows needs parsing first.
         */
        private String money;
        /**
         * A string, so test it with equals("0"), not with ==, which compares references.
         */
        private String type;
        private String title;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getNumber() {
            return number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
