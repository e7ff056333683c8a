/*
 * Carries one user's vehicle as plain fields: ids for the user, garage and vehicle, plate, engine
 * and frame numbers, model and address strings, integer codes for insurance, state and usage, and
 * front and back tyre pressures. It declares no constructor and holds no logic, so every field
 * keeps its Java default (0, 0.0 or null) until a setter runs. Unlike CarInfo it implements
 * neither RealmModel nor Parcelable.
 */
package com.lorranor.baselibs.bean;

public class UserCar {
    /**
     * 保险种类
     */
    private int insurancetype;
    /**
     *车辆型号
     */
    private String model;
    /**
     * 车库地址
     */
    private String caraddress;
    /**
     * 车牌号
     */
    private String carnum;
    /**
     * 我车的使用频率
     */
    private int carrentcount;
    /**
     * 车的状态
     */
    private int carstate;
    /**
     * 发动机编号
     */
    private String enginenum;
    /**
     * 车库id
     */
    private int garageid;
    /**
     * 用户id
     */
    private int userid;
    /**
     * 车辆id
     */
    private long vechiclesid;
    /**
     * 车架号
     */
    private String vehicleinum;
    /**
     * 前轮胎压
     */
    private double frontTyrePressure;
    /**
     * 后轮胎压
     */
    private double backTyrePressure;

    public int getGarageid() {
        return garageid;
    }

    public void setGarageid(int garageid) {
        this.garageid = garageid;
    }

    /**
     * Pressures here are doubles, while TyrePressure keeps its pressure as a float, so copying a
     * value from here into TyrePressure needs an explicit cast.
     */
    public double getFrontTyrePressure() {
        return frontTyrePressure;
    }

    public void setFrontTyrePressure(double frontTyrePressure) {
        this.frontTyrePressure = frontTyrePressure;
    }

    public double getBackTyrePressure() {
        return backTyrePressure;
    }

    public void setBackTyrePressure(double backTyrePressure) {
        this.backTyrePressure = backTyrePressure;
    }

    public String getCaraddress() {
        return caraddress;
    }

    public void setCaraddress(String caraddress) {
        this.caraddress = caraddress;
    }

    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public int getCarrentcount() {
        return carrentcount;
    }

    public void setCarrentcount(int carrentcount) {
        this.carrentcount = carrentcount;
    }

    public int getCarstate() {
        return carstate;
    }

    public void setCarstate(int carstate) {
        this.carstate = carstate;
    }

    public String getEnginenum() {
        return enginenum;
    }

    public void setEnginenum(String enginenum) {
        this.enginenum = enginenum;
    }

    public int getInsurancetype() {
        return insurancetype;
    }

    public void setInsurancetype(int insurancetype) {
        this.insurancetype = insurancetype;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * The field is a primitive long, so this getter autoboxes it and never returns null; an unset
     * id comes back as 0.
     */
    public Long getVechiclesid() {
        return vechiclesid;
    }

    /**
     * The Long argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setVechiclesid(Long vechiclesid) {
        this.vechiclesid = vechiclesid;
    }

    public String getVehicleinum() {
        return vehicleinum;
    }

    public void setVehicleinum(String vehicleinum) {
        this.vehicleinum = vehicleinum;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
