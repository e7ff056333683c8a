/*
 * Holds one page of cash-out history as a list of RowsBean entries; the list is replaced whole
 * through setRows and stays null if nothing set it. Each entry keeps amounts and status as
 * strings, while userType and withdrawMethod are ints.
 */
package com.lorranor.baselibs.bean;

import java.util.List;

/**
 * A page of cash-out records.
 */
public class WithDraRecBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One cash-out: status "0" pending, "1" paid, "2" refused.
     */
    public static class RowsBean {
        private String createTime;
        private String withdrawNumber;
        /**
         * Amount and fee stay as text; parse both before adding or comparing them.
         */
        private String money;
        private String serviceFees;
        private int userType;
        private int withdrawMethod;
        /**
         * Status is a string, so compare it with equals against "0", "1" or "2"; comparing with ==
         * or against ints will not match.
         */
        private String status;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getWithdrawNumber() {
            return withdrawNumber;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getServiceFees() {
            return serviceFees;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getWithdrawMethod() {
            return withdrawMethod;
        }

        public void setWithdrawMethod(int withdrawMethod) {
            this.withdrawMethod = withdrawMethod;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
