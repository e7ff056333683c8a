/*
 * Stand-in for the tyre-pressure tester, a Bluetooth serial device: attached to the two ends of the
 * RFCOMM socket the host gives the app, it answers each 0xFF the app writes with one 28-character
 * frame: "86", pressure (tenths of a bar) and temperature (℃) of the left-front, right-front,
 * right-rear and left-rear wheels, four wheel states "00", and the checksum, the sum of the first
 * thirteen fields read as hex bytes, mod 256, in two hex digits. It can be told to send one bad
 * frame (a wrong checksum) next. The tester in reach answers each link the app opens
 * (ShadowTyreTesterDevice).
 */
package com.lorranor.device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TyreTester {
    /** The tester in reach of the phone, if any. */
    public static volatile TyreTester inReach;

    private volatile double[] pressures;
    private volatile int[] temperatures;
    private volatile boolean badFrameNext;
    /** How many 0xFF requests the app has sent. */
    public final AtomicInteger requests = new AtomicInteger();

    /** Pressures in bar and temperatures in ℃, wheel by wheel: left front, right front, right rear, left rear. */
    public TyreTester(double[] pressures, int[] temperatures) {
        this.pressures = pressures;
        this.temperatures = temperatures;
    }

    public void setWheels(double[] pressures, int[] temperatures) {
        this.pressures = pressures;
        this.temperatures = temperatures;
    }

    /** The next frame carries a wrong checksum. */
    public void sendBadFrameNext() {
        badFrameNext = true;
    }

    /** The frame for the wheels, with its checksum. */
    public static String frame(double[] pressures, int[] temperatures) {
        StringBuilder frame = new StringBuilder("86");
        for (int wheel = 0; wheel < 4; wheel++) {
            frame.append(String.format(Locale.ROOT, "%02d%02d", Math.round(pressures[wheel] * 10), temperatures[wheel]));
        }
        frame.append("00000000");
        int sum = 0;
        for (int i = 0; i < frame.length(); i += 2) {
            sum += Integer.parseInt(frame.substring(i, i + 2), 16);
        }
        return frame.append(String.format(Locale.ROOT, "%02X", sum % 256)).toString();
    }

    /** Serves the app on a thread of its own until the link closes. */
    public void attach(InputStream fromApp, OutputStream toApp) {
        Thread thread = new Thread(() -> {
            try {
                for (int command; (command = fromApp.read()) >= 0; ) {
                    if (command == 0xFF) {
                        requests.incrementAndGet();
                        String frame = frame(pressures, temperatures);
                        if (badFrameNext) {
                            badFrameNext = false;
                            frame = frame.substring(0, 26) + (frame.endsWith("00") ? "01" : "00");
                        }
                        toApp.write(frame.getBytes(StandardCharsets.US_ASCII));
                        toApp.flush();
                    }
                }
            } catch (IOException e) {
                // the link closed
            }
        }, "tyre-tester");
        thread.setDaemon(true);
        thread.start();
    }
}
