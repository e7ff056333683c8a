/*
 * Lets the user pick a Bluetooth device and returns its address as the activity result. The list
 * starts with the bonded devices, and the scan button starts discovery whose ACTION_FOUND
 * broadcasts add more rows through the same add() method. mAddresses runs parallel to the
 * adapter's rows, so a tapped position maps to the address at the same index. The result stays
 * RESULT_CANCELED unless a row is tapped.
 */
package com.lorranor.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorranor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices and those found nearby; the one tapped is returned with its
 * address under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends Activity {
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    private ArrayAdapter<String> mDevices;
    private final List<String> mAddresses = new ArrayList<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                add(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // Set first so leaving with back returns RESULT_CANCELED and no address.
        setResult(Activity.RESULT_CANCELED);
        mDevices = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.device_list);
        list.setAdapter(mDevices);
        list.setOnItemClickListener((parent, view, position, id) -> {
            mBtAdapter.cancelDiscovery();
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, mAddresses.get(position)));
            finish();
        });
        findViewById(R.id.device_scan).setOnClickListener(v -> {
            // A running scan is cancelled first, so each tap begins a fresh discovery.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            mBtAdapter.startDiscovery();
        });
        // Registered here and unregistered in onDestroy, so found devices are collected for the
        // activity's whole life.
        registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            add(device);
        }
    }

    private void add(BluetoothDevice device) {
        // Devices are keyed by address: a bonded device the scan finds again, or one found twice,
        // appears once; a null extra is ignored.
        if (device != null && !mAddresses.contains(device.getAddress())) {
            mAddresses.add(device.getAddress());
            // The row shows the name above the address; a device with no name shows the text null,
            // from string concatenation.
            mDevices.add(device.getName() + "\n" + device.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }
}
