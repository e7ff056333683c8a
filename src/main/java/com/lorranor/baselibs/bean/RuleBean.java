/*
 * Carries two values that objectFromData parses from JSON through Gson. extraMoney is a double, so
 * an absent key reads as 0.0 and amounts keep floating-point rounding.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

public class RuleBean {

    private String withdrawalRules;
    private double extraMoney;

    public static RuleBean objectFromData(String str) {

        return new Gson().fromJson(str, RuleBean.class);
    }

    public double getExtraMoney() {
        return extraMoney;
    }

    public void setExtraMoney(double extraMoney) {
        this.extraMoney = extraMoney;
    }

    public String getWithdrawalRules() {
        return withdrawalRules;
    }

    public void setWithdrawalRules(String withdrawalRules) {
        this.withdrawalRules = withdrawalRules;
    }

}
