/*
 * Wraps a map position and an optional Bundle as an item for the Baidu map clustering utilities,
 * which read its position, icon and extra data through ClusterItem.
 */
package com.lorranor.utils;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.lorranor.R;
import com.lorranor.baselibs.baidumap_utils.clusterutil.clustering.ClusterItem;

public class OilCluster implements ClusterItem {
    private final LatLng mPosition;

    private Bundle buns;

    public OilCluster(LatLng position, Bundle buns) {
        this.mPosition = position;
        this.buns = buns;
    }


    /**
     * Leaves buns unset, so getExtraInfo returns null for items built here.
     */
    public OilCluster(LatLng latLng) {
        mPosition = latLng;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Every item uses the same mipmap icon.
        return BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_today_prices);
    }


    @Override
    public Bundle getExtraInfo() {
        return buns;
    }
}
