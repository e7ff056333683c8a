/*
 * Gives a group's map position, its places and how many there are.
 */
package com.lorranor.baselibs.baidumap_utils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * Places shown as one marker.
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
