/*
 * Plain holder for a shop's income figures. Each is set and read on its own, and none is computed
 * from another here.
 */
package com.lorranor.baselibs.bean;

public class ShopMoney {

    /**
     * The fields have no access modifier, so code in the same package can change them without the
     * setters. Money is held in double, so sums can show binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    double todayIncome;  // 今日收益
    int todaySales;          //今日销售
    double avePrice;         //客单价
    double sumMoney;         // 累计金额

    double userMoney;   // 可提现金额

    public double getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public double getAvePrice() {
        return avePrice;
    }

    public void setAvePrice(double avePrice) {
        this.avePrice = avePrice;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(int todaySales) {
        this.todaySales = todaySales;
    }
}
