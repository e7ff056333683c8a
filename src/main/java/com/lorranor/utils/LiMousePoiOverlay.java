package com.lorranor.utils;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Search results of the fuel, charging and RV camp maps.
 */
public class LiMousePoiOverlay extends PoiOverlay {

    public LiMousePoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
