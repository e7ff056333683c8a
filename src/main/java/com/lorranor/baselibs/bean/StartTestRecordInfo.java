/*
 * Holds four string readings with a long tag and a separate tagTime string. Nothing links tag to
 * tagTime, so setting one does not update the other.
 */
package com.lorranor.baselibs.bean;

public class StartTestRecordInfo {

    private String qLeft;
    private String qRight;
    private String hLeft;
    private String hRight;
    private long tag;
    private String tagTime;

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public String getTagTime() {
        return tagTime;
    }

    public void setTagTime(String tagTime) {
        this.tagTime = tagTime;
    }

    /**
     * These accessors use a lowercase letter after get or set, as in getqLeft. The JavaBeans
     * decapitalize rule therefore maps them to the properties qLeft, qRight, hLeft and hRight,
     * which match the field names.
     */
    public String getqLeft() {
        return qLeft;
    }

    public void setqLeft(String qLeft) {
        this.qLeft = qLeft;
    }

    public String getqRight() {
        return qRight;
    }

    public void setqRight(String qRight) {
        this.qRight = qRight;
    }

    public String gethLeft() {
        return hLeft;
    }

    public void sethLeft(String hLeft) {
        this.hLeft = hLeft;
    }

    public String gethRight() {
        return hRight;
    }

    public void sethRight(String hRight) {
        this.hRight = hRight;
    }
}
