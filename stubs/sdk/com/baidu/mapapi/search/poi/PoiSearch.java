/*
 * Stand-in for the Baidu search SDK's PoiSearch: the app makes and releases one, and searches none.
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
