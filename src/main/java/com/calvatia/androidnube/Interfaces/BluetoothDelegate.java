package com.calvatia.androidnube.Interfaces;

/**
 * A screen told of the answer to what it sent to the charger, and of the link going down.
 */
public interface BluetoothDelegate {
    void bluetoothResponse(boolean error);

    void bluetoothDisconnect();
}
