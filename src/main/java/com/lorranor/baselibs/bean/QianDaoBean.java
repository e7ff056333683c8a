/*
 * Holds one punch summary parsed from JSON. The static objectFromData factories pass a string to
 * Gson, which fills the outer fields and builds each PunchStageBean in the punchStage list by
 * matching JSON keys to field names. Plain getters and setters expose the result, and no field is
 * validated or derived. Keys missing from the JSON leave ints at 0 and strings or the list at
 * null.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

import java.util.List;

public class QianDaoBean {

    private int punchDays;
    private int punchStatus;
    private String todayDate;
    /**
     * The setter stores the caller's list itself and the getter returns that same instance, so a
     * change made through either one is seen by both.
     */
    private List<PunchStageBean> punchStage;
    private String orderNumber;
    private int orderNumberStatus;
    private String punchActivityDesc;  // 签到活动描述

    public int getOrderNumberStatus() {
        return orderNumberStatus;
    }

    public void setOrderNumberStatus(int orderNumberStatus) {
        this.orderNumberStatus = orderNumberStatus;
    }

    /**
     * Builds a fresh Gson on each call, and malformed JSON throws JsonSyntaxException. Binding is
     * by field name, so renaming a field here stops it from being filled without any error.
     */
    public static QianDaoBean objectFromData(String str) {

        return new Gson().fromJson(str, QianDaoBean.class);
    }

    public String getPunchActivityDesc() {
        return punchActivityDesc;
    }

    public void setPunchActivityDesc(String punchActivityDesc) {
        this.punchActivityDesc = punchActivityDesc;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPunchDays() {
        return punchDays;
    }

    public void setPunchDays(int punchDays) {
        this.punchDays = punchDays;
    }

    public int getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(int punchStatus) {
        this.punchStatus = punchStatus;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public List<PunchStageBean> getPunchStage() {
        return punchStage;
    }

    public void setPunchStage(List<PunchStageBean> punchStage) {
        this.punchStage = punchStage;
    }

    /**
     * One entry of punchStage, parsed either as part of the outer object or on its own through its
     * own objectFromData. Its ints default to 0 and its strings to null when their keys are
     * absent.
     */
    public static class PunchStageBean {

        private int accuDays;
        private int accuPraises;  // 获得点赞值
        private int checkStatus;
        private int dbCardRuleId;
        private int grantMoney;
        private String remark;
        private String text;

        public static PunchStageBean objectFromData(String str) {

            return new Gson().fromJson(str, PunchStageBean.class);
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getAccuDays() {
            return accuDays;
        }

        public void setAccuDays(int accuDays) {
            this.accuDays = accuDays;
        }

        public int getAccuPraises() {
            return accuPraises;
        }

        public void setAccuPraises(int accuPraises) {
            this.accuPraises = accuPraises;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getDbCardRuleId() {
            return dbCardRuleId;
        }

        public void setDbCardRuleId(int dbCardRuleId) {
            this.dbCardRuleId = dbCardRuleId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getGrantMoney() {
            return grantMoney;
        }

        public void setGrantMoney(int grantMoney) {
            this.grantMoney = grantMoney;
        }
    }
}
