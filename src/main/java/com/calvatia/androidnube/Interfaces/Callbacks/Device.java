package com.calvatia.androidnube.Interfaces.Callbacks;

import com.calvatia.androidnube.NbCharge.Models.NBDevice;

/**
 * A step of the charger handshake that hands on the device it reached.
 */
public interface Device {
    void callback(NBDevice device);
}
