/*
 * Tracks three flags for the BLE scan screen (Bluetooth on, a charger found, a scan running) and
 * emits the object itself as its value, so observers read the flags from what they receive. Each
 * change ends in postValue, which hands the value to the main thread. The constructor posts once,
 * so observers start with the initial state.
 */
package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

import androidx.lifecycle.LiveData;

/**
 * State of the BLE scanner: whether Bluetooth is on and whether any charger has been found.
 */
public class ScannerStateLiveData extends LiveData<ScannerStateLiveData> {

    private boolean bluetoothEnabled;
    private boolean hasRecords;
    private boolean scanning;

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

    public boolean isScanning() {
        return scanning;
    }

    public void scanningStarted() {
        scanning = true;
        postValue(this);
    }

    public void scanningStopped() {
        scanning = false;
        postValue(this);
    }

    public void bluetoothEnabled() {
        bluetoothEnabled = true;
        postValue(this);
    }

    public void bluetoothDisabled() {
        bluetoothEnabled = false;
        // Dropping the found flag here lets the next recordFound emit again.
        hasRecords = false;
        postValue(this);
    }

    /**
     * Emits only for the first record, not for each advertisement.
     */
    public void recordFound() {
        if (!hasRecords) {
            hasRecords = true;
            postValue(this);
        }
    }

    /**
     * Re-emits without changing any flag.
     */
    public void refresh() {
        postValue(this);
    }
}
