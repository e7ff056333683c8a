/*
 * Holds one camp record that objectFromData decodes from JSON and that Java serialization can also
 * write, because the class is Serializable. Gson fills the fields by their exact names, and the
 * accessors only copy values in and out. No field is checked or derived from another, including
 * the coordinates campLat and campLon and the text campLatAndLon.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so whatever sits in campImg or uId must
 * itself be serializable, or writeObject throws NotSerializableException.
 */
public class HouseBean implements Serializable {

    private String campAddress;
    private String campDevice;
    private String campFacility;
    private String campGrade;
    private int campId;
    /**
     * Object-typed, like uId. Gson stores a Double for a number, a String for text, and a map or
     * list for nested JSON, so callers must check the runtime type before casting.
     */
    private Object campImg;
    private double campLat;
    /**
     * Kept apart from campLat and campLon, and setting one does not update the others, so all
     * three must be set together to stay consistent.
     */
    private String campLatAndLon;
    private double campLon;
    private String campName;
    private String campPhone;
    private String campPresentation;
    private String campStatus;
    private String campType;
    /**
     * Text rather than a number, so 1.5 and "1.5" both arrive as a String that must be parsed
     * before distances can be compared.
     */
    private String distance;
    /**
     * Like sewageStation and waterSupply, this int reads 0 when the key is absent.
     */
    private int poweredBy;
    private int sewageStation;
    private int shopTypeId;
    private Object uId;
    private int userId;
    private int waterSupply;

    /**
     * Creates a new Gson per call. Malformed input throws JsonSyntaxException.
     */
    public static HouseBean objectFromData(String str) {

        return new Gson().fromJson(str, HouseBean.class);
    }

    public String getCampAddress() {
        return campAddress;
    }

    public void setCampAddress(String campAddress) {
        this.campAddress = campAddress;
    }

    public String getCampDevice() {
        return campDevice;
    }

    public void setCampDevice(String campDevice) {
        this.campDevice = campDevice;
    }

    public String getCampFacility() {
        return campFacility;
    }

    public void setCampFacility(String campFacility) {
        this.campFacility = campFacility;
    }

    public String getCampGrade() {
        return campGrade;
    }

    public void setCampGrade(String campGrade) {
        this.campGrade = campGrade;
    }

    public int getCampId() {
        return campId;
    }

    public void setCampId(int campId) {
        this.campId = campId;
    }

    public Object getCampImg() {
        return campImg;
    }

    public void setCampImg(Object campImg) {
        this.campImg = campImg;
    }

    public double getCampLat() {
        return campLat;
    }

    public void setCampLat(double campLat) {
        this.campLat = campLat;
    }

    public String getCampLatAndLon() {
        return campLatAndLon;
    }

    public void setCampLatAndLon(String campLatAndLon) {
        this.campLatAndLon = campLatAndLon;
    }

    public double getCampLon() {
        return campLon;
    }

    public void setCampLon(double campLon) {
        this.campLon = campLon;
    }

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getCampPhone() {
        return campPhone;
    }

    public void setCampPhone(String campPhone) {
        this.campPhone = campPhone;
    }

    public String getCampPresentation() {
        return campPresentation;
    }

    public void setCampPresentation(String campPresentation) {
        this.campPresentation = campPresentation;
    }

    public String getCampStatus() {
        return campStatus;
    }

    public void setCampStatus(String campStatus) {
        this.campStatus = campStatus;
    }

    public String getCampType() {
        return campType;
    }

    public void setCampType(String campType) {
        this.campType = campType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getPoweredBy() {
        return poweredBy;
    }

    public void setPoweredBy(int poweredBy) {
        this.poweredBy = poweredBy;
    }

    public int getSewageStation() {
        return sewageStation;
    }

    public void setSewageStation(int sewageStation) {
        this.sewageStation = sewageStation;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public Object getUId() {
        return uId;
    }

    public void setUId(Object uId) {
        this.uId = uId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWaterSupply() {
        return waterSupply;
    }

    public void setWaterSupply(int waterSupply) {
        this.waterSupply = waterSupply;
    }
}
