/*
 * Turns every value received by the Nordic profile callback into an onReadStateChanged call,
 * passing the device and data unchanged, without any size check.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class ReadDataCallback implements ProfileDataCallback, ReadCallback {

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onReadStateChanged(device, data);
    }

}
