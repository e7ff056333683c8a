/*
 * Parcelable carrier of a shop id and a Baidu location fix, so both can travel together in one
 * Intent extra or Bundle. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, the int first and then the location. CREATOR is how Android rebuilds the object on
 * the receiving side.
 */
package com.lorranor.baselibs.bean.router;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;

public class ToShopInfo implements Parcelable{

    private int shopId; // 店铺Id
    private BDLocation mBDLocation; // 定位

    public ToShopInfo() {
    }

    public ToShopInfo(int shopId, BDLocation mBDLocation) {
        this.shopId = shopId;
        this.mBDLocation = mBDLocation;
    }

    protected ToShopInfo(Parcel in) {
        shopId = in.readInt();
        // Uses BDLocation's own class loader so the library class resolves during unparceling; a
        // null location written by writeParcelable comes back as null.
        mBDLocation = in.readParcelable(BDLocation.class.getClassLoader());
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public BDLocation getBDLocation() {
        return mBDLocation;
    }

    public void setBDLocation(BDLocation BDLocation) {
        mBDLocation = BDLocation;
    }

    public static final Creator<ToShopInfo> CREATOR = new Creator<ToShopInfo>() {
        @Override
        public ToShopInfo createFromParcel(Parcel in) {
            return new ToShopInfo(in);
        }

        @Override
        public ToShopInfo[] newArray(int size) {
            return new ToShopInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeParcelable(mBDLocation, flags);
    }
}
