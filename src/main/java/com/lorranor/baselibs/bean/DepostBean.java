/*
 * Wraps the list of packages. Each row pairs an int id with two amounts kept as text.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * The top-up packages.
 */
public class DepostBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One package (id): pay price, get money.
     */
    public static class RowsBean {
        /**
         * Reads 0 when never set, so an unset id and id 0 look alike.
         */
        private int id;
        /**
         * Amounts are strings, so compare or add them only after parsing.
         */
        private String money;
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
