/*
 * Plain holder for one shop's profile, with charging-pile details, fuel prices and state fields.
 * There is no parsing code or factory here, so it is filled only through its setters or by
 * whatever maps data onto its fields. Most values are kept as strings, including coordinates,
 * counts and prices, so any arithmetic or comparison needs parsing first, and a null string means
 * the value was never set. Fields are declared in two groups, one at the top and one after the
 * price accessors.
 */
package com.lorranor.baselibs.bean;

public class ShopInfo {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String addres_detail; // 详细地址
    private String userPhone;  // 店铺绑定的手机号
    /**
     * lon and lat are strings, unlike the double coordinates in ShopDetailBean, so a caller that
     * needs numbers must parse them and handle null or non-numeric text.
     */
    private String lon;  // 经度
    private String lat;  // 纬度
    private String charging_pile_provider;
    /**
     * Stored as one string and kept apart from lon and lat. Nothing here splits or checks its
     * contents.
     */
    private String charging_pile_lat_lon; // 充电桩位置
    private String charging_pile_type;  // 充电桩支持车型
    /**
     * charging_fast and charging_slow hold counts as strings, and nothing here sums them or checks
     * them against quick_count and slow_count.
     */
    private String charging_fast;  // 充电桩快充桩数量
    private String charging_slow;
    private String parking_fee_text; // 充电桩停车费说明
    private String payment_method;
    private String business_hours; // 充电桩营业时间
    private String time_price; // 充电桩营业时间电费

    private String data_provider; // 充电桩服务提供电桩
    private String data_provider_lcon; // 充电桩服务提供电桩logo

    /**
     * The quick_ group and the slow_ group below have the same five fields and are set
     * independently. Nothing keeps a count consistent with its port, power or voltage entries.
     */
    private String quick_type; // 快充类型
    private String quick_count;
    private String quick_port;
    private String quick_power;
    private String quick_voltage;

    private String slow_type;
    private String slow_count;
    private String slow_port;
    private String slow_power;
    private String slow_voltage;


    /**
     * A boxed Integer, unlike every other numeric field here, so null can mark an unset type while
     * 0 stays a real value. Unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer shopTypeId; // 商品店类型主键_ID


    /**
     * The prices are strings, so formatting such as trailing zeros survives as received, and any
     * total or comparison needs parsing first.
     */
    private String price92;
    private String price95;
    private String price98;
    private String price0;

    private String activityDesc; // 店铺活动描述

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessor names follow the snake_case field names, as in getAddres_detail, so tools that
     * derive property names from getters see addres_detail with its spelling unchanged.
     */
    public String getAddres_detail() {
        return addres_detail;
    }

    public void setAddres_detail(String addres_detail) {
        this.addres_detail = addres_detail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCharging_pile_provider() {
        return charging_pile_provider;
    }

    public void setCharging_pile_provider(String charging_pile_provider) {
        this.charging_pile_provider = charging_pile_provider;
    }

    public String getCharging_pile_lat_lon() {
        return charging_pile_lat_lon;
    }

    public void setCharging_pile_lat_lon(String charging_pile_lat_lon) {
        this.charging_pile_lat_lon = charging_pile_lat_lon;
    }

    public String getCharging_pile_type() {
        return charging_pile_type;
    }

    public void setCharging_pile_type(String charging_pile_type) {
        this.charging_pile_type = charging_pile_type;
    }

    public String getCharging_fast() {
        return charging_fast;
    }

    public void setCharging_fast(String charging_fast) {
        this.charging_fast = charging_fast;
    }

    public String getCharging_slow() {
        return charging_slow;
    }

    public void setCharging_slow(String charging_slow) {
        this.charging_slow = charging_slow;
    }

    public String getParking_fee_text() {
        return parking_fee_text;
    }

    public void setParking_fee_text(String parking_fee_text) {
        this.parking_fee_text = parking_fee_text;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public void setBusiness_hours(String business_hours) {
        this.business_hours = business_hours;
    }

    public String getTime_price() {
        return time_price;
    }

    public void setTime_price(String time_price) {
        this.time_price = time_price;
    }

    public String getData_provider() {
        return data_provider;
    }

    public void setData_provider(String data_provider) {
        this.data_provider = data_provider;
    }

    public String getData_provider_lcon() {
        return data_provider_lcon;
    }

    public void setData_provider_lcon(String data_provider_lcon) {
        this.data_provider_lcon = data_provider_lcon;
    }

    public String getQuick_type() {
        return quick_type;
    }

    public void setQuick_type(String quick_type) {
        this.quick_type = quick_type;
    }

    public String getQuick_count() {
        return quick_count;
    }

    public void setQuick_count(String quick_count) {
        this.quick_count = quick_count;
    }

    public String getQuick_port() {
        return quick_port;
    }

    public void setQuick_port(String quick_port) {
        this.quick_port = quick_port;
    }

    public String getQuick_power() {
        return quick_power;
    }

    public void setQuick_power(String quick_power) {
        this.quick_power = quick_power;
    }

    public String getQuick_voltage() {
        return quick_voltage;
    }

    public void setQuick_voltage(String quick_voltage) {
        this.quick_voltage = quick_voltage;
    }

    public String getSlow_type() {
        return slow_type;
    }

    public void setSlow_type(String slow_type) {
        this.slow_type = slow_type;
    }

    public String getSlow_count() {
        return slow_count;
    }

    public void setSlow_count(String slow_count) {
        this.slow_count = slow_count;
    }

    public String getSlow_port() {
        return slow_port;
    }

    public void setSlow_port(String slow_port) {
        this.slow_port = slow_port;
    }

    public String getSlow_power() {
        return slow_power;
    }

    public void setSlow_power(String slow_power) {
        this.slow_power = slow_power;
    }

    public String getSlow_voltage() {
        return slow_voltage;
    }

    public void setSlow_voltage(String slow_voltage) {
        this.slow_voltage = slow_voltage;
    }

    public Integer getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(Integer shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getPrice92() {
        return price92;
    }

    public void setPrice92(String price92) {
        this.price92 = price92;
    }

    public String getPrice95() {
        return price95;
    }

    public void setPrice95(String price95) {
        this.price95 = price95;
    }

    public String getPrice98() {
        return price98;
    }

    public void setPrice98(String price98) {
        this.price98 = price98;
    }

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    /**
     * Declared after the accessors above, but placement has no effect in Java, so these fields
     * behave exactly like the ones at the top.
     */
    private int userid;
    private int serviceitem; // 服务项目_ID
    private String address; // 地址
    private String describeinfo; // 描述
    private String  note; // 说说
    private String phone; // 电话
    /**
     * grade is a double, so ratings keep fractional values, and an unset grade reads as 0.0.
     */
    private double grade; // 评分
    /**
     * viewCount is a double, not an integer type, so a count read from it can carry a fraction and
     * must be rounded or cast by callers that want a whole number.
     */
    private double viewCount; // 浏览量
    /**
     * shopState and shopCheckState are plain ints, and nothing here names or restricts their
     * values.
     */
    private int shopState;  // 商品店状态
    private int shopCheckState; // 商品店审核状态


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getServiceitem() {
        return serviceitem;
    }

    public void setServiceitem(int serviceitem) {
        this.serviceitem = serviceitem;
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

    public double getGrade() {
        return grade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public double getViewCount() {
        return viewCount;
    }

    public void setViewCount(double viewCount) {
        this.viewCount = viewCount;
    }

    public int getShopState() {
        return shopState;
    }

    public void setShopState(int shopState) {
        this.shopState = shopState;
    }

    public int getShopCheckState() {
        return shopCheckState;
    }

    public void setShopCheckState(int shopCheckState) {
        this.shopCheckState = shopCheckState;
    }
}
