/*
 * Holds one order and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens thirteen scalar and String fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence. The two sequences
 * must stay aligned because a Parcel carries no field names. The comment, refund and shop objects
 * are not written, so an Order rebuilt from a Parcel has them null.
 */
package com.lorranor.baselibs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable{

    private String address;

    private int commentid;

    private String orderid;

    private int orderstate;//订单状态

    private double pay;//支付金额

    private long paytime;//付款时间

    private String problem;

    private int refundid;

    private String servicecontent;

    private long servicetime;

    private int shopid;

    private long starttime;

    private int userid;

    private Comment comment;

    private Refund refund;

    private BaiduMapShopInfo shop;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public BaiduMapShopInfo getShop() {
        return shop;
    }

    public void setShop(BaiduMapShopInfo shop) {
        this.shop = shop;
    }

    public int getCommentid() {
        return commentid;
    }

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public long getPaytime() {
        return paytime;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public int getRefundid() {
        return refundid;
    }

    public void setRefundid(int refundid) {
        this.refundid = refundid;
    }

    public String getServicecontent() {
        return servicecontent;
    }

    public void setServicecontent(String servicecontent) {
        this.servicecontent = servicecontent;
    }

    public long getServicetime() {
        return servicetime;
    }

    public void setServicetime(long servicetime) {
        this.servicetime = servicetime;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * As the only constructor, this is the only way to create an Order. It reads in exactly the
     * sequence writeToParcel writes: String, int, String, int, double, long, String, int, String,
     * long, int, long, int. Swapping two reads, such as pay and paytime, would misread both and
     * every field after them.
     */
    protected Order(Parcel in) {
        address = in.readString();
        commentid = in.readInt();
        orderid = in.readString();
        orderstate = in.readInt();
        pay = in.readDouble();
        paytime = in.readLong();
        problem = in.readString();
        refundid = in.readInt();
        servicecontent = in.readString();
        servicetime = in.readLong();
        shopid = in.readInt();
        starttime = in.readLong();
        userid = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild Orders from a Parcel and to allocate typed arrays when an
     * array or list of Orders is unparcelled.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 marks that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeInt(commentid);
        parcel.writeString(orderid);
        parcel.writeInt(orderstate);
        parcel.writeDouble(pay);
        parcel.writeLong(paytime);
        parcel.writeString(problem);
        parcel.writeInt(refundid);
        parcel.writeString(servicecontent);
        parcel.writeLong(servicetime);
        parcel.writeInt(shopid);
        parcel.writeLong(starttime);
        parcel.writeInt(userid);
    }
}
