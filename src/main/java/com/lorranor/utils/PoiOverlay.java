package com.lorranor.utils;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Search results drawn on the map; a tap on one is handed to onPoiClick with its index.
 */
public class PoiOverlay {
    protected final BaiduMap mBaiduMap;

    public PoiOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
