/*
 * Stand-in for the Baidu location SDK's LocationClient, which needs Baidu's servers and the
 * device's radios. It reports the position that the setting "baidu.location" gives
 * ("lat,lng,city,cityCode,street,address"; "none" for a failed fix), by default Xiamen, on the main
 * thread: once on start, then every scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "baidu.location";
    public static final String DEFAULT = "24.499329,118.201417,厦门市,0592,湖滨南路,福建省厦门市思明区湖滨南路";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = current(option.needAddress);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** The position the setting gives. */
    public static BDLocation current(boolean withAddress) {
        String[] p = System.getProperty(SETTING, DEFAULT).split(",", 6);
        if (p.length < 2) {
            return new BDLocation(BDLocation.TypeNetWorkException, 4.9E-324, 4.9E-324, null, null, null, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(p[0]), Double.parseDouble(p[1]),
                withAddress && p.length > 2 ? p[2] : null, withAddress && p.length > 3 ? p[3] : null,
                withAddress && p.length > 4 ? p[4] : null, withAddress && p.length > 5 ? p[5] : null);
    }
}
