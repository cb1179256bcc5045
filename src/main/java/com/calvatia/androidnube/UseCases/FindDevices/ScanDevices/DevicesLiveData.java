package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

import android.bluetooth.le.ScanResult;

import androidx.lifecycle.LiveData;

import com.calvatia.androidnube.Persistence.Room.Devices.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices shown on the find-devices screen. Every change emits a new list, as the adapter
 * diffs the previous list against the new one.
 */
public class DevicesLiveData extends LiveData<List<DiscoveredDevice>> {

    private final List<DiscoveredDevice> devices = new ArrayList<>();
    private String filter;

    public synchronized void clear() {
        devices.clear();
        post();
    }

    /**
     * Adds a charger seen by the BLE scan, or replaces its entry with the newer scan result (and
     * RSSI).
     */
    public synchronized void deviceDiscovered(ScanResult result) {
        for (int i = 0; i < devices.size(); i++) {
            if (result.getDevice().equals(devices.get(i).getDevice())) {
                devices.set(i, new DiscoveredDevice(result));
                post();
                return;
            }
        }
        devices.add(new DiscoveredDevice(result));
        post();
    }

    /**
     * Shows only the devices whose name holds the text, case aside; an empty text shows all.
     */
    public synchronized void filterByName(String name) {
        filter = name == null || name.isEmpty() ? null : name.toLowerCase();
        post();
    }

    private void post() {
        List<DiscoveredDevice> shown = new ArrayList<>();
        for (DiscoveredDevice d : devices) {
            String name = d.getName();
            if (filter == null || (name != null && name.toLowerCase().contains(filter))) shown.add(d);
        }
        postValue(shown);
    }

    /**
     * Adds a charger found by the TCP sweep; an address already listed is not added twice.
     */
    public synchronized void addTcpDevice(Device device) {
        for (DiscoveredDevice d : devices) {
            if (device.getAddress().equals(d.getIpAddress())) return;
        }
        devices.add(new DiscoveredDevice(device.getAddress()));
        post();
    }
}
