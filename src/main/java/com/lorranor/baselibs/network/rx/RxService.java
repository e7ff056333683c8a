package com.lorranor.baselibs.network.rx;

/**
 * The backend's base URL, read on every request. It ends in "/"; the drawer can switch it.
 */
public class RxService {
    public static String BASE_HHD_URL = "http://127.0.0.1:8080/HHD/";
}
