/*
 * Joins the device to a given Wi-Fi network on a background thread and formats integer IP
 * addresses as dotted text.
 */
package com.lorranor.baselibs.network;

import android.content.Context;

import com.lorranor.baselibs.utils.WifiUtils;

public class MyWifi {

    private String ssid;
    private String pwd;
    private int secret;
    private WifiUtils utils;

    public static String formatIpAddress(int ipAddress) {
        String ipStr = (ipAddress & 0xff) + "." +
                (ipAddress >> 8 & 0xff) + "." +
                (ipAddress >> 16 & 0xff) + "." +
                (ipAddress >> 24 & 0xff);
        return ipStr;
    }

    public static Thread wifiThread;

    public MyWifi(Context context, String ssid, String pwd, int secret) {
        this.utils = new WifiUtils(context);
        this.ssid = ssid;
        this.pwd = pwd;
        this.secret = secret;
        // Only one join thread runs at a time across all instances; while wifiThread is set, later
        // constructors store their settings but start nothing.
        if (wifiThread == null) {
            Runnable runnable = () -> {
                // Turns Wi-Fi on, leaves the current network, then adds a configuration built from
                // the constructor arguments.
                utils.openWifi();
                utils.disconnectWifi(utils.getNetworkId());
                utils.addNetwork(utils.CreateWifiInfo(ssid, pwd, secret));
            };
            wifiThread = new Thread(runnable);
            wifiThread.start();
        }

    }


    public static void closeWifiThread() {
        if (wifiThread != null) {
            wifiThread.interrupt();
            // Clearing the field lets the next MyWifi start a new thread; interrupt only signals
            // the thread and does not undo steps already taken.
            wifiThread = null;
        }
    }


}
