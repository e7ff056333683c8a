/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of a point, or no result.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    private final String address;

    ReverseGeoCodeResult(String address) {
        this.address = address;
    }

    /** Whether no address was found. */
    public boolean hasError() {
        return address == null;
    }

    public String getAddress() {
        return address;
    }
}
