/*
 * Manages one RFCOMM serial link to a picked Bluetooth device and reports everything to the
 * Handler given at construction. connect() runs on the caller's thread and blocks on the socket,
 * then hands the open socket to a ConnectedThread that reads in a loop and posts each chunk as
 * MESSAGE_READ; write() passes bytes to that same thread's output stream. mState, mSocket and
 * mConnectedThread are shared between callers and the reader thread and are changed only while
 * holding this object's monitor. State changes are posted as MESSAGE_STATE_CHANGE with the new
 * state as arg1, and a lost link resets the service to STATE_NONE.
 */
package com.lorranor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorranor.ui.activity.starttest.StartTestActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The serial (RFCOMM) link to the tyre tester: connects to the picked device, reads its frames on
 * a thread of its own and reports to StartTestActivity's handler.
 */
public class BluetoothService {
    /** Serial port profile. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * These raw numbers travel as arg1 of MESSAGE_STATE_CHANGE, so the handler sees 0 to 3
     * directly.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final Handler mHandler;
    private int mState = STATE_NONE;
    private BluetoothSocket mSocket;
    private ConnectedThread mConnectedThread;

    public BluetoothService(Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * No comparison with the old state is made, so setting the same state twice posts two
     * messages.
     */
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(StartTestActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /** Drops any link and waits for a device to be picked. */
    public synchronized void start() {
        close();
        setState(STATE_LISTEN);
    }

    /** Connects to the device; blocks until the link stands or fails. */
    public void connect(BluetoothDevice device) {
        // close() and the CONNECTING state are set under the lock, but the blocking connect below
        // runs outside it, so stop() or start() from another thread can run meanwhile and move the
        // state away.
        synchronized (this) {
            close();
            setState(STATE_CONNECTING);
        }
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the device answers or the attempt fails with an IOException.
            socket.connect();
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            report(StartTestActivity.MESSAGE_TOAST, "无法连接设备");
            // After a failed attempt the service falls back to STATE_LISTEN rather than
            // STATE_NONE; the toast is posted before that state change.
            start();
            return;
        }
        synchronized (this) {
            // If stop() or start() ran while connect() was blocked, the state is no longer
            // CONNECTING; the new socket is then closed and dropped so it does not replace what
            // the other call set up.
            if (mState != STATE_CONNECTING) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // already closed
                }
                return;
            }
            mSocket = socket;
            mConnectedThread = new ConnectedThread(socket);
            mConnectedThread.start();
            // The reader thread starts before CONNECTED is posted, so a MESSAGE_READ can reach the
            // handler ahead of the state change.
            setState(STATE_CONNECTED);
        }
        // The device name goes under DEVICE_NAME and its address under DeviceListActivity's
        // EXTRA_DEVICE_ADDRESS key.
        Message msg = mHandler.obtainMessage(StartTestActivity.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(StartTestActivity.DEVICE_NAME, device.getName());
        bundle.putString(DeviceListActivity.EXTRA_DEVICE_ADDRESS, device.getAddress());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            // Writes are dropped silently unless connected; the thread reference is copied under
            // the lock, and the write itself runs outside it so a slow stream does not hold the
            // monitor.
            if (mState != STATE_CONNECTED) {
                return;
            }
            thread = mConnectedThread;
        }
        thread.write(out);
    }

    public synchronized void stop() {
        close();
        setState(STATE_NONE);
    }

    /**
     * Callers hold the monitor. Interrupting only sets the flag the reader loop checks between
     * reads; closing the socket is what makes a read already blocked fail, after which the thread
     * exits through the mConnectedThread != this check because the field is now null.
     */
    private void close() {
        if (mConnectedThread != null) {
            mConnectedThread.interrupt();
            mConnectedThread = null;
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                // already closed
            }
            mSocket = null;
        }
    }

    private void report(int what, String text) {
        Message msg = mHandler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putString(StartTestActivity.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /** Reads the tester's frames and writes the app's commands. */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream in;
        private final OutputStream out;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream input = null;
            OutputStream output = null;
            try {
                input = socket.getInputStream();
                output = socket.getOutputStream();
            } catch (IOException e) {
                // reported when read fails
            }
            in = input;
            out = output;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!isInterrupted()) {
                try {
                    // read blocks until bytes arrive and returns whatever the stream has, so one
                    // tester frame may be split across several MESSAGE_READ messages, or several
                    // frames may come in one.
                    int bytes = in.read(buffer);
                    if (bytes < 0) {
                        throw new IOException("closed");
                    }
                    // A copy of exactly the bytes read is sent because buffer is reused by the
                    // next read; a 7-byte read posts a 7-element array with arg1 7.
                    mHandler.obtainMessage(StartTestActivity.MESSAGE_READ, bytes, -1, Arrays.copyOf(buffer, bytes))
                            .sendToTarget();
                } catch (IOException | RuntimeException e) {
                    synchronized (BluetoothService.this) {
                        // If close() already cleared or replaced this thread through stop, start
                        // or a new connect, the failure is expected and nothing is reported.
                        if (mConnectedThread != this) {
                            return;
                        }
                        close();
                        // mState is set directly instead of through setState so the state message
                        // can be posted after leaving the lock, followed by the connection-lost
                        // notice.
                        mState = STATE_NONE;
                    }
                    mHandler.obtainMessage(StartTestActivity.MESSAGE_STATE_CHANGE, STATE_NONE, -1).sendToTarget();
                    report(StartTestActivity.MESSAGE_CONNECTLOST, "设备连接丢失");
                    return;
                }
            }
        }

        void write(byte[] bytes) {
            try {
                out.write(bytes);
                mHandler.obtainMessage(StartTestActivity.MESSAGE_WRITE, -1, -1, bytes).sendToTarget();
            } catch (IOException | RuntimeException e) {
                // A failed write only posts a toast; the link state stays as it is, and the reader
                // thread detects a dead link by itself.
                report(StartTestActivity.MESSAGE_TOAST, "发送失败");
            }
        }
    }
}
