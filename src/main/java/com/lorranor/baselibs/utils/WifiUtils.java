/*
 * Wraps the application WifiManager: a caller can switch Wi-Fi on, build a configuration with
 * CreateWifiInfo, register and join it with addNetwork, read the network id and IP address, and
 * later leave with disconnectWifi.
 */
package com.lorranor.baselibs.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Joins the tester's Wi-Fi network and reads this device's address on it.
 */
public class WifiUtils {
    private final WifiManager wifiManager;

    public WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public int getNetworkId() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? -1 : info.getNetworkId();
    }

    public void disconnectWifi(int networkId) {
        wifiManager.disableNetwork(networkId);
        wifiManager.disconnect();
    }

    public int getIPAddress() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? 0 : info.getIpAddress();
    }

    /** type: 1 open, 2 WEP, 3 WPA. */
    public WifiConfiguration CreateWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // SSID and keys are wrapped in double quotes, as WifiConfiguration expects for text
        // values; any type other than 1 or 2 falls through to WPA.
        config.SSID = "\"" + ssid + "\"";
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    public boolean addNetwork(WifiConfiguration config) {
        int networkId = wifiManager.addNetwork(config);
        // Joining is tried only when addNetwork returns an id; passing true to enableNetwork also
        // disables the other configured networks.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
