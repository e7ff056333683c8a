/*
 * Host side of the tyre tester stand-in, a Robolectric shadow of BluetoothDevice: Robolectric hands
 * out one RFCOMM socket for good, which stays closed once the app closes it; this hands out a new
 * socket on each call and links the tester in reach to it, as a real tester accepts each new
 * connection.
 */
package com.lorranor.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowTyreTesterDevice extends ShadowBluetoothDevice {
    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket link = Shadow.extract(socket);
        TyreTester tester = TyreTester.inReach;
        if (tester != null) {
            tester.attach(link.getOutputStreamSink(), link.getInputStreamFeeder());
        }
        return socket;
    }
}
