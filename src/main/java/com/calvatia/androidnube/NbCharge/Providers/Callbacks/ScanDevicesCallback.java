/*
 * Callback that receives one NBDevice per call.
 */
package com.calvatia.androidnube.NbCharge.Providers.Callbacks;

import com.calvatia.androidnube.NbCharge.Models.NBDevice;

@FunctionalInterface
public interface ScanDevicesCallback {
    void addDevice(NBDevice device);
}
