/*
 * Pairs an int resId with text tvMs, fixed at construction because there are no setters. The empty
 * constructor leaves 0 and null.
 */
package com.lorranor.baselibs.bean;

public class Home {

    private int resId;
    private String tvMs;

    public Home() {
    }

    public Home(int resId, String tvMs) {
        this.resId = resId;
        this.tvMs = tvMs;
    }

    public int getResId() {
        return resId;
    }

    public String getTvMs() {
        return tvMs;
    }
}
