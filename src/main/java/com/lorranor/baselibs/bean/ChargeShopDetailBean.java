/*
 * Describes one shop decoded from a JSON string by objectFromData, with a nested StorePicBean for
 * a picture record and a mix of text, numeric and untyped fields. Gson sets the fields directly by
 * name, so the getters and setters only expose them and never convert or validate. Fields declared
 * as Object take whatever shape the JSON value has, and callers must inspect that shape before
 * use.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

public class ChargeShopDetailBean {

    private String addr;
    private String address;
    private String businessLicense;
    private String describeinfo;
    private String dis;
    /**
     * Declared Object, so Gson picks the Java type from the JSON: a number becomes a Double, text
     * a String, an object a map and an array a list. For example, 3.2 arrives as a Double 3.2 that
     * the caller must cast accordingly.
     */
    private Object distance;
    private String identityCardFront;
    private String identityCardVerso;
    /**
     * Coordinates default to 0.0 when the keys are absent, which looks the same as a real point at
     * 0,0 unless the JSON is checked.
     */
    private double lat;
    private double lng;
    private String note;
    private String phone;
    /**
     * Like distance, the fields pictureAddress, shoppic and updateDate hold whatever Gson builds
     * for the JSON value. Each is null when the value is null or absent.
     */
    private Object pictureAddress;
    private int serviceitem;
    private int shopTypeId;
    private int shopcheckstate;
    private int shopid;
    private Object shoppic;
    private int shopstate;
    /**
     * Decoded from a nested JSON object into StorePicBean. It is null when the key is missing, so
     * calling getStorePic().getPictureaddress() needs a null check first.
     */
    private StorePicBean storePic;
    private String tempUpdateDate;
    private String tempUploadDate;
    private Object updateDate;
    /**
     * Declared long, unlike the String date fields above, so a quoted value that does not parse as
     * a number makes Gson throw.
     */
    private long uploaddate;
    private int userid;
    private int viewcount;
    /**
     * Power, counts and ports are Strings, so 7 and "7" both load as text and must be parsed
     * before any sum or comparison.
     */
    private String quickPower;
    private String slowPower;
    private String quickCount;
    private String quickPort;
    private String slowCount;
    private String slowPort;

    public String getQuickPower() {
        return quickPower;
    }

    public void setQuickPower(String quickPower) {
        this.quickPower = quickPower;
    }

    public String getSlowPower() {
        return slowPower;
    }

    public void setSlowPower(String slowPower) {
        this.slowPower = slowPower;
    }

    public String getQuickCount() {
        return quickCount;
    }

    public void setQuickCount(String quickCount) {
        this.quickCount = quickCount;
    }

    public String getQuickPort() {
        return quickPort;
    }

    public void setQuickPort(String quickPort) {
        this.quickPort = quickPort;
    }

    public String getSlowCount() {
        return slowCount;
    }

    public void setSlowCount(String slowCount) {
        this.slowCount = slowCount;
    }

    public String getSlowPort() {
        return slowPort;
    }

    public void setSlowPort(String slowPort) {
        this.slowPort = slowPort;
    }

    /**
     * Creates a new Gson per call and reflects over every field. Malformed JSON throws
     * JsonSyntaxException, and a fractional number sent for an int field such as shopid or
     * viewcount fails the same way.
     */
    public static ChargeShopDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, ChargeShopDetailBean.class);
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
     * Picture record nested in the shop. Its shopid is separate from the outer shopid, and nothing
     * here keeps the two equal.
     */
    public static class StorePicBean {

        private String pictureaddress;
        private int pictureid;
        private int shopid;

        /**
         * Decodes a single picture object on its own, for JSON that is not wrapped in a shop.
         */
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
