/*
 * Holds a request's text and a long start time. An unset time reads as 0, so an unset time and a 0
 * time look the same.
 */
package com.lorranor.baselibs.bean;

/**
 * An after-sales request.
 */
public class Refund {
    private String content;
    private long starttime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

}
