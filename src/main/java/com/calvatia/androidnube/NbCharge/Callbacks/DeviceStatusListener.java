/*
 * Callbacks reporting each stage of a device connection lifecycle.
 */
package com.calvatia.androidnube.NbCharge.Callbacks;

public interface DeviceStatusListener {

    void disconnecting();
    void disconnected();
    void connecting();
    void initializing();
    void ready();


}
