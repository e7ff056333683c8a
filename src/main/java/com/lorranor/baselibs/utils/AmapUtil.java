/*
 * Builds navigation URIs for three map apps and starts each with an ACTION_VIEW intent pinned to
 * that app's package. isAvilibleList checks the same package names, so callers can offer only the
 * apps present before calling a go-to method; calling one for a missing app makes startActivity
 * throw ActivityNotFoundException.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a route to the map apps that are installed: Baidu, Amap (Gaode) or Tencent.
 */
public class AmapUtil {
    private static final String[] MAP_APPS = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

    /**
     * Returns the installed packages in the order of MAP_APPS, and an empty list when none is
     * installed; a package lookup that fails is treated as absent.
     */
    public static List<String> isAvilibleList(Context context) {
        List<String> installed = new ArrayList<>();
        for (String app : MAP_APPS) {
            try {
                context.getPackageManager().getPackageInfo(app, 0);
                installed.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }

    public static void goToBaiduNaviActivity(Context context, double startLat, double startLng, double endLat,
                                             double endLng, String mode) {
        // Coordinates are joined as lat,lng and tagged bd09ll, the same coordinate type the
        // location client in BaseMapMvpActivity requests; a start of 39.9, 116.4 gives
        // origin=39.9,116.4.
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?origin=" + startLat + "," + startLng
                + "&destination=" + endLat + "," + endLng + "&coord_type=bd09ll&mode=" + mode);
    }

    public static void goToGaodeNaviActivity(Context context, String sourceApplication, String poiName, String lat,
                                             String lon, String dev, String style) {
        // Each value is inserted as given, so callers must pass text already in the form the URI
        // needs.
        open(context, "com.autonavi.minimap", "androidamap://navi?sourceApplication=" + sourceApplication
                + "&poiname=" + poiName + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style);
    }

    public static void invokeNavi(Context context, String type, String from, String fromCoord, String coordType,
                                  String to, String toCoord, String policy, String referer) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=").append(type);
        append(uri, "from", from);
        append(uri, "fromcoord", fromCoord);
        append(uri, "coord_type", coordType);
        append(uri, "to", to);
        append(uri, "tocoord", toCoord);
        append(uri, "policy", policy);
        append(uri, "referer", referer);
        open(context, "com.tencent.map", uri.toString());
    }

    private static void append(StringBuilder uri, String key, String value) {
        // Null values are left out of the URI entirely, unlike in the other two builders, so
        // invokeNavi callers can skip optional keys.
        if (value != null) {
            uri.append('&').append(key).append('=').append(value);
        }
    }

    private static void open(Context context, String app, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
