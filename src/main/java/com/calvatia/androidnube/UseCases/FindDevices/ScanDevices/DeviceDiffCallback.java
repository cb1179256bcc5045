/*
 * Tells DiffUtil how two device lists differ so the adapter updates only the rows that changed.
 * Items match by object identity and contents by RSSI alone; a null list reports size 0, so
 * DiffUtil never asks for its positions.
 */
package com.calvatia.androidnube.UseCases.FindDevices.ScanDevices;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two emissions of the device list; the old list is null on the first emission.
 */
public class DeviceDiffCallback extends DiffUtil.Callback {

    private final List<DiscoveredDevice> oldList;
    private final List<DiscoveredDevice> newList;

    public DeviceDiffCallback(List<DiscoveredDevice> oldList, List<DiscoveredDevice> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity, not equals: DevicesLiveData puts a new object in place of an entry on each
        // scan result, so the same device then counts as one removed item plus one added item.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getRssi() == newList.get(newItemPosition).getRssi();
    }
}
