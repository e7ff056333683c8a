/*
 * Describes one model as nine text fields plus a numeric id. It can be built empty and filled
 * through setters, or passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same order, the nine strings and then the long id,
 * because a Parcel stores values by position. CREATOR rebuilds instances from a Parcel.
 */
package com.lorranor.baselibs.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarModel implements Parcelable {

    private String brand;
    private String cartype;
    private String displacement;
    private String engine;
    private String firstLatter;
    private String markettime;
    private String model;
    private String peoplenum;
    private String series;
    /**
     * Stored as a primitive long, so an unset id is 0 and getVechiclesid boxes it and never
     * returns null.
     */
    private long vechiclesid;

    /**
     * Reads in the same order writeToParcel writes, ending with readLong for the id.
     */
    protected CarModel(Parcel in) {
        brand = in.readString();
        cartype = in.readString();
        displacement = in.readString();
        engine = in.readString();
        firstLatter = in.readString();
        markettime = in.readString();
        model = in.readString();
        peoplenum = in.readString();
        series = in.readString();
        vechiclesid = in.readLong();
    }

    /**
     * Leaves every string null and the id 0, for callers that fill the object through setters.
     */
    public CarModel() {

    }

    public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
        @Override
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        @Override
        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public String getMarkettime() {
        return markettime;
    }

    public void setMarkettime(String markettime) {
        this.markettime = markettime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public Long getVechiclesid() {
        return vechiclesid;
    }

    /**
     * The int argument widens to long, so every int id fits, but ids beyond the int range cannot
     * be set through this method.
     */
    public void setVechiclesid(int vechiclesid) {
        this.vechiclesid = vechiclesid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(cartype);
        dest.writeString(displacement);
        dest.writeString(engine);
        dest.writeString(firstLatter);
        dest.writeString(markettime);
        dest.writeString(model);
        dest.writeString(peoplenum);
        dest.writeString(series);
        // Last write, matching the final readLong in the Parcel constructor.
        dest.writeLong(vechiclesid);
    }
}
