/*
 * Plain holder for a picture record (pictureaddress, pictureid, userid) together with a
 * downloadLink and version pair. Each getter and setter only reads or writes its field. There is
 * no Gson helper here, so filling it is up to the caller.
 */
package com.lorranor.baselibs.bean;

public class Portrait {

    private String downloadLink;
    private String version;
    private String pictureaddress;

    /**
     * Both ints stay 0 until set, so 0 alone cannot mark a missing id.
     */
    private int pictureid;

    private int userid;

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public String getPictureaddress() {
        return pictureaddress;
    }

    public void setPictureaddress(String pictureaddress) {
        this.pictureaddress = pictureaddress;
    }

    public int getPictureid() {
        return pictureid;
    }

    public void setPictureid(int pictureid) {
        this.pictureid = pictureid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

}
