package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

import androidx.lifecycle.LiveData;

/**
 * State of the BLE scanner: whether Bluetooth is on and whether any charger has been found.
 */
public class ScannerStateLiveData extends LiveData<ScannerStateLiveData> {

    private boolean bluetoothEnabled;
    private boolean hasRecords;

    public ScannerStateLiveData(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        postValue(this);
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean hasRecords() {
        return hasRecords;
    }

    public void clearRecords() {
        hasRecords = false;
        postValue(this);
    }
}
