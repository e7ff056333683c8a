/*
 * Holds a stage reward's share text, image and example link together with the user's screenshot;
 * only remark and status have setters, so a caller can update the review result locally while the
 * other four fields keep the values they were filled with.
 */
package com.lorranor.baselibs.bean;

/**
 * A stage reward's share text and image, and the user's screenshot with its review state.
 */
public class WenAnBean {
    private String goodText;
    private String goodImg;
    private String exampleUrl;
    private String screenshot;
    private String remark;
    private int status;

    public String getGoodText() {
        return goodText;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
