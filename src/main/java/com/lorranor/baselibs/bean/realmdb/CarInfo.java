/*
 * Describes one user's car that Realm stores, keyed by garageid rather than by the vehicle id, and
 * that Android can pass between components as a Parcelable. writeToParcel and the protected Parcel
 * constructor, reached through CREATOR, move eleven fields in one fixed order that starts with
 * userid and differs from declaration order. The vehicle id is a boxed Long that starts as null
 * and must be set before an instance is parcelled.
 */
package com.lorranor.baselibs.bean.realmdb;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * 用户车的信息
 */
@RealmClass
public class CarInfo implements RealmModel, Parcelable {
    /**
     * 保险种类
     */
    private int insurancetype;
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
    @PrimaryKey
    private int garageid;
    /**
     * 用户id
     */
    private int userid;
    /**
     * 车辆id
     */
    private Long vechiclesid;
    /**
     * 车架号
     */
    private String vehicleinum;

    /**
     * 车型号
     */
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    /**
     * The garage id is this class's Realm primary key.
     */
    public int getGarageid() {
        return garageid;
    }

    public void setGarageid(int garageid) {
        this.garageid = garageid;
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
     * Returns the boxed field as is: null on a fresh object, never null after unparcelling.
     */
    public Long getVechiclesid() {
        return vechiclesid;
    }

    /**
     * Takes a primitive, so this setter cannot store null.
     */
    public void setVechiclesid(long vechiclesid) {
        this.vechiclesid = vechiclesid;
    }

    public String getVehicleinum() {
        return vehicleinum;
    }

    public void setVehicleinum(String vehicleinum) {
        this.vehicleinum = vehicleinum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must mirror CarInfo(Parcel) exactly; the stream carries no field names.
        dest.writeInt(this.userid);
        dest.writeString(this.caraddress);
        dest.writeString(this.carnum);
        dest.writeInt(this.carrentcount);
        dest.writeInt(this.carstate);
        dest.writeString(this.enginenum);
        dest.writeInt(this.garageid);
        dest.writeInt(this.insurancetype);
        // writeLong unboxes vechiclesid, so it must be set first; a null value throws
        // NullPointerException.
        dest.writeLong(this.vechiclesid);
        dest.writeString(this.vehicleinum);
        // model is last on both sides, so new fields can follow it without moving earlier ones.
        dest.writeString(this.model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public no-argument constructor that Realm uses to create instances.
     */
    public CarInfo() {
    }

    protected CarInfo(Parcel in) {
        this.userid = in.readInt();
        this.caraddress = in.readString();
        this.carnum = in.readString();
        this.carrentcount = in.readInt();
        this.carstate = in.readInt();
        this.enginenum = in.readString();
        this.garageid = in.readInt();
        this.insurancetype = in.readInt();
        // readLong yields a primitive that is boxed into the Long field.
        this.vechiclesid = in.readLong();
        this.vehicleinum = in.readString();
        this.model=in.readString();
    }

    /**
     * Android rebuilds CarInfo from a Parcel through this CREATOR, which delegates to the
     * protected constructor.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
