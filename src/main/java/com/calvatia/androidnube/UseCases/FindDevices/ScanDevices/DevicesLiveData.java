package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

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

    public synchronized void clear() {
        devices.clear();
        postValue(new ArrayList<>(devices));
    }

    /**
     * Adds a charger found by the TCP sweep; an address already listed is not added twice.
     */
    public synchronized void addTcpDevice(Device device) {
        for (DiscoveredDevice d : devices) {
            if (device.getAddress().equals(d.getIpAddress())) return;
        }
        devices.add(new DiscoveredDevice(device.getAddress()));
        postValue(new ArrayList<>(devices));
    }
}
