/*
 * Holds a flat set of string, int and double fields and builds itself from JSON with Gson.
 * objectFromData matches JSON keys to fields by exact field name, so each field name here must
 * equal the key it receives. A renamed field without an annotation silently keeps its default
 * value instead.
 */
package com.lorranor.baselibs.bean;

import com.google.gson.Gson;

@SuppressWarnings("unused")
public class CarDetailBean {
    private String enginenum;
    private String vehicleAddress;
    private String carnum;
    private int carrentcount;
    /**
     * Tyre pressures are doubles, so a JSON number such as 2.5 keeps its fraction; an int field
     * given 2.5 would fail to parse.
     */
    private double backTyrePressure;
    private int userid;
    private String caraddress;
    /**
     * A String field, so Gson accepts either a JSON string or a JSON number here and stores the
     * number's text.
     */
    private String vechiclesid;
    private double frontTyrePressure;
    private int garageid;
    private int carstate;
    private int insurancetype;
    private String model;
    private String vehicleNumber;
    private String vehicleinum;

    public String getVehicleAddress() {
        return vehicleAddress;
    }

    public void setVehicleAddress(String vehicleAddress) {
        this.vehicleAddress = vehicleAddress;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Creates a new Gson on each call. Missing keys leave Java defaults (null, 0, 0.0) and unknown
     * keys are ignored. A null or empty string gives null rather than an object, and malformed
     * JSON throws JsonSyntaxException.
     */
    public static CarDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, CarDetailBean.class);
    }

    public int getCarrentcount() {
        return carrentcount;
    }

    public void setCarrentcount(int carrentcount) {
        this.carrentcount = carrentcount;
    }

    public double getBackTyrePressure() {
        return backTyrePressure;
    }

    public void setBackTyrePressure(double backTyrePressure) {
        this.backTyrePressure = backTyrePressure;
    }

    public int getGarageid() {
        return garageid;
    }

    public void setGarageid(int garageid) {
        this.garageid = garageid;
    }

    public String getVehicleinum() {
        return vehicleinum;
    }

    public void setVehicleinum(String vehicleinum) {
        this.vehicleinum = vehicleinum;
    }

    public String getEnginenum() {
        return enginenum;
    }

    public void setEnginenum(String enginenum) {
        this.enginenum = enginenum;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getCaraddress() {
        return caraddress;
    }

    public void setCaraddress(String caraddress) {
        this.caraddress = caraddress;
    }

    public String getVechiclesid() {
        return vechiclesid;
    }

    public void setVechiclesid(String vechiclesid) {
        this.vechiclesid = vechiclesid;
    }

    public double getFrontTyrePressure() {
        return frontTyrePressure;
    }

    public void setFrontTyrePressure(double frontTyrePressure) {
        this.frontTyrePressure = frontTyrePressure;
    }

    public int getCarstate() {
        return carstate;
    }

    public void setCarstate(int carstate) {
        this.carstate = carstate;
    }

    public int getInsurancetype() {
        return insurancetype;
    }

    public void setInsurancetype(int insurancetype) {
        this.insurancetype = insurancetype;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
