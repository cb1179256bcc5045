/*
 * Adapts the Nordic data-sent and data-received callbacks into one onWriteStateChanged, passing on
 * only values exactly one byte long. For example, a one-byte write reaches onWriteStateChanged,
 * while an eight-byte write is routed to onInvalidDataReceived instead.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class WriteDataCallback implements ProfileDataCallback, DataSentCallback, WriteCallback {

    @Override
    public void onDataSent(BluetoothDevice device, Data data) {
        parse(device, data);
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        parse(device, data);
    }

    private void parse(final BluetoothDevice device, final Data data) {
        if (data.size() != 1) {
            onInvalidDataReceived(device, data);
            return;
        }
        onWriteStateChanged(device, data);
    }

}
