/*
 * Keeps a list of places and redraws all markers from scratch when places are added or cleared, or
 * when a finished map movement changes the zoom. Drawing sorts the places into square grid cells
 * whose size in degrees follows the zoom, and records which group each marker stands for so that
 * onMarkerClick can route a tap. Zoom changes and taps reach it only if it is registered with the
 * map as its status-change and marker-click listener.
 */
package com.lorranor.baselibs.baidumap_utils.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows places as markers, grouping those that lie close together at the map's zoom into one
 * marker. A tap on a group goes to the cluster listener, on a single place to the item listener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /** A group's size on screen, in pixels of a 256-pixel map tile. */
    private static final double CELL_PIXELS = 100;

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    /**
     * The zoom the current markers were drawn for; it starts at the map's zoom at construction.
     */
    private float zoom;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        this.zoom = map.getMapStatus().zoom;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
        cluster();
    }

    public void clearItems() {
        items.clear();
        cluster();
    }

    /** Groups the places by grid cells of the current zoom and draws one marker per group. */
    private void cluster() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // Cell edge in degrees: at zoom 10 it is 100 × 360 / (256 × 1024) ≈ 0.137°, and each zoom
        // step up halves it.
        double cell = CELL_PIXELS * 360 / (256 * Math.pow(2, zoom));
        // LinkedHashMap keeps the groups in the order their first place was met, so markers are
        // added in list order.
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            // Latitude and longitude use the same cell size. At zoom 10, a place at 39.90, 116.40
            // falls in cell 290:847.
            String key = Math.floor(item.getPosition().latitude / cell) + ":" + Math.floor(item.getPosition().longitude / cell);
            StaticCluster<T> group = cells.get(key);
            if (group == null) {
                // A group sits where its first place lies, not at the centre of its places.
                group = new StaticCluster<>(item.getPosition());
                cells.put(key, group);
            }
            group.items.add(item);
        }
        for (StaticCluster<T> group : cells.values()) {
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(group.position)
                    .icon(group.items.get(0).getBitmapDescriptor()));
            markers.put(marker, group);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> group = markers.get(marker);
        // Returns false for a marker this manager did not draw.
        if (group == null) {
            return false;
        }
        // A group of one goes to the item listener with its only place, and larger groups go to
        // the cluster listener. Without the matching listener, the tap returns false.
        if (group.getSize() == 1) {
            return clusterItemClickListener != null
                    && clusterItemClickListener.onClusterItemClick(group.getItems().iterator().next());
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(group);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only a zoom change triggers a redraw; panning keeps the current groups, since the cells
        // depend on zoom alone.
        if (status.zoom != zoom) {
            zoom = status.zoom;
            cluster();
        }
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
