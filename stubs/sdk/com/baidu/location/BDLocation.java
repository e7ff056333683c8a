/*
 * Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one position fix.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    /** A fix from the network locator. */
    public static final int TypeNetWorkLocation = 161;
    /** The network locator failed. */
    public static final int TypeNetWorkException = 63;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String cityCode;
    private final String street;
    private final String addrStr;

    public BDLocation(int locType, double latitude, double longitude, String city, String cityCode,
                      String street, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A fixed 40 m radius for a network fix and 0 otherwise, where the real SDK reports each fix's
     * own accuracy radius.
     */
    public float getRadius() {
        return locType == TypeNetWorkLocation ? 40f : 0f;
    }

    public float getDirection() {
        return 0f;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getFloor() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(street);
        dest.writeString(addrStr);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in.readInt(), in.readDouble(), in.readDouble(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
