/*
 * Plain data holder for one slideshow entry: an id, an image string, a creation-time string and an
 * activity type id, exposed through getters and setters with no parsing or serialization of its
 * own.
 */
package com.lorranor.baselibs.bean;

@SuppressWarnings("unused")
public class BannerBean {
    private int slideshowId;
    private String slideshowImg;
    /**
     * Kept as text exactly as supplied; nothing here parses it into a time.
     */
    private String creationtime;
    private int activityTypeId;

    public int getSlideshowId() {
        return slideshowId;
    }

    public void setSlideshowId(int slideshowId) {
        this.slideshowId = slideshowId;
    }

    public String getSlideshowImg() {
        return slideshowImg;
    }

    public void setSlideshowImg(String slideshowImg) {
        this.slideshowImg = slideshowImg;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }
}
