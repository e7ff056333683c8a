/*
 * Holds one shop's detail record parsed from JSON. objectFromData passes the string to Gson, which
 * fills the fields by name and builds the nested StorePicBean from the storePic object. Fields
 * typed Object take whatever JSON value arrives: with Gson's defaults a number becomes a Double, a
 * JSON object a map and a string a String, so callers must check the runtime type before casting.
 * Nothing is derived or validated, and absent keys leave numbers at 0 and references at null.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

public class ShopDetailBean {

    /**
     * addr and address are separate fields bound to separate JSON keys, and neither is filled from
     * the other.
     */
    private String addr;
    private String address;
    private String businessLicense;
    private String describeinfo;
    /**
     * dis is a String and distance an Object. Each is bound only to its own key, and nothing here
     * links the two.
     */
    private String dis;
    private Object distance;
    private String identityCardFront;
    private String identityCardVerso;
    /**
     * lat and lng are primitive doubles, so a response without them yields 0.0. That is a valid
     * coordinate and cannot be told apart from a missing value.
     */
    private double lat;
    private double lng;
    private String note;
    private String phone;
    private Object pictureAddress;
    private int serviceitem;
    private int shopTypeId;
    private int shopcheckstate;
    private int shopid;
    private Object shoppic;
    private int shopstate;
    private StorePicBean storePic;
    /**
     * tempUpdateDate and tempUploadDate are strings, updateDate is an Object and uploaddate is a
     * long. Each maps to its own key, and no conversion between them happens here.
     */
    private String tempUpdateDate;
    private String tempUploadDate;
    private Object updateDate;
    /**
     * As a primitive long, uploaddate reads 0 when absent, and a non-numeric JSON value makes Gson
     * throw JsonSyntaxException.
     */
    private long uploaddate;
    private int userid;
    private int viewcount;

    /**
     * Creates a new Gson for each call, and malformed JSON throws JsonSyntaxException. A field
     * renamed here stops matching its JSON key without any error.
     */
    public static ShopDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, ShopDetailBean.class);
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getDescribeinfo() {
        return describeinfo;
    }

    public void setDescribeinfo(String describeinfo) {
        this.describeinfo = describeinfo;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getIdentityCardVerso() {
        return identityCardVerso;
    }

    public void setIdentityCardVerso(String identityCardVerso) {
        this.identityCardVerso = identityCardVerso;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Object getPictureAddress() {
        return pictureAddress;
    }

    public void setPictureAddress(Object pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    public int getServiceitem() {
        return serviceitem;
    }

    public void setServiceitem(int serviceitem) {
        this.serviceitem = serviceitem;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public int getShopcheckstate() {
        return shopcheckstate;
    }

    public void setShopcheckstate(int shopcheckstate) {
        this.shopcheckstate = shopcheckstate;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public Object getShoppic() {
        return shoppic;
    }

    public void setShoppic(Object shoppic) {
        this.shoppic = shoppic;
    }

    public int getShopstate() {
        return shopstate;
    }

    public void setShopstate(int shopstate) {
        this.shopstate = shopstate;
    }

    public StorePicBean getStorePic() {
        return storePic;
    }

    public void setStorePic(StorePicBean storePic) {
        this.storePic = storePic;
    }

    public String getTempUpdateDate() {
        return tempUpdateDate;
    }

    public void setTempUpdateDate(String tempUpdateDate) {
        this.tempUpdateDate = tempUpdateDate;
    }

    public String getTempUploadDate() {
        return tempUploadDate;
    }

    public void setTempUploadDate(String tempUploadDate) {
        this.tempUploadDate = tempUploadDate;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public long getUploaddate() {
        return uploaddate;
    }

    public void setUploaddate(long uploaddate) {
        this.uploaddate = uploaddate;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getViewcount() {
        return viewcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    /**
     * The only Serializable type in this file. A StorePicBean can therefore be written to an
     * object stream on its own, while the enclosing ShopDetailBean cannot.
     */
    public static class StorePicBean implements java.io.Serializable {

        private String pictureaddress;
        /**
         * This repeats the outer shopid field, but the two are parsed independently and nothing
         * checks that they agree.
         */
        private int pictureid;
        private int shopid;

        public static StorePicBean objectFromData(String str) {

            return new Gson().fromJson(str, StorePicBean.class);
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

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }
    }
}
