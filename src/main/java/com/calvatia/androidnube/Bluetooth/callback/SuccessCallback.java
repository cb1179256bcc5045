/*
 * Signals that a request on the given NBDevice has completed.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import com.calvatia.androidnube.NbCharge.Models.NBDevice;

public interface SuccessCallback {
    void onRequestCompleted(NBDevice device);
}
