package com.lorranor.baselibs.utils;

/**
 * IPv4 addresses as numbers, and whether two addresses share a subnet.
 */
public class IpV4Util {

    public static long getIpV4Value(String ip) {
        long value = 0;
        for (String part : ip.trim().split("\\.")) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    public static boolean checkSameSegment(String ip1, String ip2, long mask) {
        return (getIpV4Value(ip1) & mask) == (getIpV4Value(ip2) & mask);
    }
}
