/*
 * Receives the raw data the device delivers on a read or notification.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface ReadCallback {
    void onReadStateChanged(BluetoothDevice device, Data data);
}
