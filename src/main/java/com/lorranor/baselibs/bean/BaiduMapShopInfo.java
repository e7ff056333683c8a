/*
 * Holds one shop record made of contact text, integer state codes, a rating, a view count and
 * picture addresses, and lets it move between Android components as a Parcelable. A Parcel stores
 * values by position, not by name. Because of that, writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with the same types. CREATOR is the entry point
 * the framework uses to rebuild an instance, and the Parcel-reading constructor is the only
 * constructor declared.
 */
package com.lorranor.baselibs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaiduMapShopInfo implements Parcelable {
    private String address;
    private String describeinfo;
    // 默认3.5 星
    private double grade = 3.5;
    private String note;
    private String phone;
    private int serviceitem;
    private int shopcheckstate;
    private int shopid;
    private int shopstate;
    private int userid;
    private double viewcount;
    /**
     * May be null: writeStringList accepts null and createStringArrayList then returns null, so a
     * null list survives a round trip.
     */
    private List<String> pictureAddress;
    private String addr;
    private int shopTypeId;

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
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

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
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

    public List<String> getPictureAddress() {
        return pictureAddress;
    }

    public void setPictureAddress(List<String> pictureAddress) {
        this.pictureAddress = pictureAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeString(describeinfo);
        parcel.writeDouble(grade);
        parcel.writeString(note);
        parcel.writeString(phone);
        parcel.writeInt(serviceitem);
        parcel.writeInt(shopcheckstate);
        parcel.writeInt(shopid);
        parcel.writeInt(shopstate);
        parcel.writeInt(userid);
        parcel.writeDouble(viewcount);
        parcel.writeStringList(pictureAddress);
        parcel.writeString(addr);
        parcel.writeInt(shopTypeId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<BaiduMapShopInfo> CREATOR = new Parcelable.Creator<BaiduMapShopInfo>() {
        @Override
        public BaiduMapShopInfo createFromParcel(Parcel parcel) {
            return new BaiduMapShopInfo(parcel);
        }

        @Override
        public BaiduMapShopInfo[] newArray(int i) {
            // Called by the framework to size arrays of parceled objects; every slot starts null.
            return new BaiduMapShopInfo[i];
        }
    };

    /**
     * Reads mirror writeToParcel field for field. A mismatch, for example reading viewcount with
     * readInt, shifts every value read after it.
     */
    protected BaiduMapShopInfo(Parcel in) {
        this.address = in.readString();
        this.describeinfo = in.readString();
        this.grade = in.readDouble();
        this.note = in.readString();
        this.phone = in.readString();
        this.serviceitem = in.readInt();
        this.shopcheckstate = in.readInt();
        this.shopid = in.readInt();
        this.shopstate = in.readInt();
        this.userid = in.readInt();
        this.viewcount = in.readDouble();
        // Builds a new ArrayList from the parcel, or yields null when a null list was written.
        this.pictureAddress = in.createStringArrayList();
        this.addr = in.readString();
        this.shopTypeId = in.readInt();
    }
}
