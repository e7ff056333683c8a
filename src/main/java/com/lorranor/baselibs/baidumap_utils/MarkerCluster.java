/*
 * Holds one place for ClusterManager: its position, its bundle, and its type, which picks the
 * marker icon. toString gives back the name.
 */
package com.lorranor.baselibs.baidumap_utils;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterItem;

/**
 * A place on a map screen: type 1 a gas station, 2 a repair shop, 3 a charging station, 4 an RV
 * camp. The bundle carries its shop id ("shopId"), its bean ("MyData") and its price ("price").
 */
public class MarkerCluster implements ClusterItem {
    /**
     * The position, bundle, type and name are final and set only in the constructor.
     */
    private final LatLng position;
    private final Bundle extraInfo;
    private final int type;
    private final String name;

    public MarkerCluster(LatLng position, Bundle extraInfo, int type, Context context, String name) {
        this.position = position;
        this.extraInfo = extraInfo;
        this.type = type;
        this.name = name;
    }

    public MarkerCluster(LatLng position, Bundle extraInfo, int type, String mainService, Context context, String name) {
        this(position, extraInfo, type, context, name);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public Bundle getExtraInfo() {
        return extraInfo;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Types 1, 3 and 4 get their own icons; type 2 and any other value share the default icon.
        switch (type) {
            case 1:
                return BitmapDescriptorFactory.fromResource(R.mipmap.jiayou);
            case 3:
                return BitmapDescriptorFactory.fromResource(R.mipmap.cdian);
            case 4:
                return BitmapDescriptorFactory.fromResource(R.mipmap.fangche);
            default:
                return BitmapDescriptorFactory.fromResource(R.mipmap.ltai);
        }
    }

    /**
     * Returns the name as given, null included.
     */
    @Override
    public String toString() {
        return name;
    }
}
