/*
 * Describes one shop that Realm stores, keyed by shopId, and that Android can also pass between
 * components as a Parcelable. Data goes out through writeToParcel and comes back through the
 * protected Parcel constructor, which CREATOR calls; both walk the same sixteen fields in the same
 * order, so the stream has no field names and depends on that order alone. The distance pair holds
 * the shop's distance from the user as a number and as display text, and is parcelled like every
 * other field.
 */
package com.lorranor.baselibs.bean.realmdb;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * 本类记录了实体店的信息
 */

@RealmClass
public class AllShop implements RealmModel, Parcelable {

    /**
     * 地址
     */

    private String addr;

    /**
     * A second address field kept apart from addr; each has its own accessors and its own parcel
     * slot.
     */
    private String address;

    private String describeinfo;
    /**
     * 店铺评价等级
     */

    private double grade;
    /**
     * 店铺介绍
     */

    private String note;
    /**
     * 店铺电话号码
     */

    private String phone;
    /**
     * 服务项目
     */

    private int serviceitem;
    /**
     * 审核状态
     */

    private int shopcheckstate;
    /**
     * 店铺id
     */

    @PrimaryKey
    private int shopId;
    /**
     * 当前营业状态
     */

    private int shopstate;
    /**
     * 用户id
     */

    private int userid;
    /**
     * 浏览次数
     */

    private double viewcount;

    private String selectPicUrl;
    /**
     * 修理厂活动
     */

    private String shopActivitys;
    //距离用户的距离
    private long distance;
    //距离用户的距离String
    private String distanceStr;

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getShopActivitys() {
        return shopActivitys;
    }

    public void setShopActivitys(String shopActivitys) {
        this.shopActivitys = shopActivitys;
    }

    public String getSelectPicUrl() {
        return selectPicUrl;
    }

    public void setSelectPicUrl(String selectPicUrl) {
        this.selectPicUrl = selectPicUrl;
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

    public String getDescribeinfo() {
        return describeinfo;
    }

    public void setDescribeinfo(String describeinfo) {
        this.describeinfo = describeinfo;
    }

    public double getGrade() {
        return grade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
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

    public int getServiceitem() {
        return serviceitem;
    }

    public void setServiceitem(int serviceitem) {
        this.serviceitem = serviceitem;
    }

    public int getShopcheckstate() {
        return shopcheckstate;
    }

    public void setShopcheckstate(int shopcheckstate) {
        this.shopcheckstate = shopcheckstate;
    }

    /**
     * Accessor names spell shopid in lower case while the field is shopId, the Realm primary key.
     */
    public int getShopid() {
        return shopId;
    }

    /**
     * Writes the primary key, so this value decides which Realm record the object matches.
     */
    public void setShopid(int shopid) {
        this.shopId = shopid;
    }

    public int getShopstate() {
        return shopstate;
    }

    public void setShopstate(int shopstate) {
        this.shopstate = shopstate;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public double getViewcount() {
        return viewcount;
    }

    public void setViewcount(double viewcount) {
        this.viewcount = viewcount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format and must match the read order in AllShop(Parcel) step for
        // step. Inserting a field here but not there shifts every later read, so, for example, the
        // double viewcount would be read from bytes written as an int.
        dest.writeString(this.address);
        dest.writeString(this.describeinfo);
        dest.writeDouble(this.grade);
        dest.writeString(this.note);
        dest.writeString(this.phone);
        dest.writeInt(this.serviceitem);
        dest.writeInt(this.shopcheckstate);
        dest.writeInt(this.shopId);
        dest.writeInt(this.shopstate);
        dest.writeInt(this.userid);
        dest.writeDouble(this.viewcount);
        dest.writeString(this.selectPicUrl);
        dest.writeString(this.addr);
        dest.writeString(this.shopActivitys);
        dest.writeLong(this.distance);
        // New fields go at the end on both sides so earlier positions stay unchanged.
        dest.writeString(this.distanceStr);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Realm builds objects through this public no-argument constructor.
     */
    public AllShop() {
    }

    /**
     * Reads the sixteen values back in exactly the order writeToParcel wrote them.
     */
    protected AllShop(Parcel in) {
        this.address = in.readString();
        this.describeinfo = in.readString();
        this.grade = in.readDouble();
        this.note = in.readString();
        this.phone = in.readString();
        this.serviceitem = in.readInt();
        this.shopcheckstate = in.readInt();
        this.shopId = in.readInt();
        this.shopstate = in.readInt();
        this.userid = in.readInt();
        this.viewcount = in.readDouble();
        this.selectPicUrl = in.readString();
        this.addr = in.readString();
        this.shopActivitys = in.readString();
        this.distance = in.readLong();
        this.distanceStr = in.readString();

    }

    /**
     * Android looks up this static CREATOR field to rebuild AllShop objects from a Parcel.
     */
    public static final Creator<AllShop> CREATOR = new Creator<AllShop>() {
        @Override
        public AllShop createFromParcel(Parcel source) {
            return new AllShop(source);
        }

        @Override
        public AllShop[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AllShop[size];
        }
    };
}
