/*
 * Receives one accepted value from a write or a write-characteristic read.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public interface WriteCallback {
    void onWriteStateChanged(BluetoothDevice device, Data data);
}
