/*
 * Formats the straight-line distance between two points and looks up a point's address through
 * Baidu's GeoCoder. The lookup is reported to whatever listener was set before the answer arrives.
 */
package com.lorranor.baselibs.baidumap_utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

/**
 * Distance text between two points, and the address of a point by Baidu's reverse geocoding.
 */
public class BaiduMapUtils {
    private AdressGetListener adressGetListener;

    public interface AdressGetListener {
        void onSuccessGetAddress(String address);

        void onFailGetAddress(String error);
    }

    public void setAdressGetListener(AdressGetListener listener) {
        this.adressGetListener = listener;
    }

    /** "850m" below a kilometre, else "1.2km". */
    public String getLatLngDistance(LatLng start, LatLng end) {
        double metres = DistanceUtil.getDistance(start, end);
        // Metres are truncated, not rounded: 850.7 gives "850m" and 999.9 gives "999m", while 1234
        // becomes 1.234 and "1.2km". Locale.CHINA keeps the dot as the decimal mark.
        return metres < 1000 ? (int) metres + "m" : String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    public void getAddressByLatLon(double lat, double lon) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        // Each call makes its own GeoCoder and destroys it in the callback once the result is
        // handled. This also happens when no listener is set and the result is dropped.
        geoCoder.setOnGetGeoCodeResultListener(result -> {
            if (adressGetListener != null) {
                if (result.hasError()) {
                    adressGetListener.onFailGetAddress("没有找到检索结果");
                } else {
                    adressGetListener.onSuccessGetAddress(result.getAddress());
                }
            }
            geoCoder.destroy();
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
    }
}
