package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/**
 * A charger in the find-devices list: either seen by the BLE scan (its device and last scan
 * result) or found by the TCP sweep of the Wi-Fi subnet (its IP address).
 */
@SuppressLint("MissingPermission")
public class DiscoveredDevice {

    private final BluetoothDevice device;
    private final ScanResult scanResult;
    private final String ipAddress;

    public DiscoveredDevice(ScanResult scanResult) {
        this.device = scanResult.getDevice();
        this.scanResult = scanResult;
        this.ipAddress = null;
    }

    public DiscoveredDevice(String ipAddress) {
        this.device = null;
        this.scanResult = null;
        this.ipAddress = ipAddress;
    }

    /**
     * TCP entries are named "WIFI Device", the name the list shows the Wi-Fi icon for.
     */
    public String getName() {
        return device != null ? device.getName() : "WIFI Device";
    }

    public String getAddressBluetooth() {
        return device != null ? device.getAddress() : ipAddress;
    }

    public int getRssi() {
        return scanResult != null ? scanResult.getRssi() : -127;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
