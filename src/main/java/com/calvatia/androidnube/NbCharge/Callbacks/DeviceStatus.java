/*
 * Empty implementation of the device status listener, letting callers override only the callbacks
 * they need.
 */
package com.calvatia.androidnube.NbCharge.Callbacks;

public class DeviceStatus implements DeviceStatusListener {
    @Override
    public void disconnecting() {
    }

    @Override
    public void disconnected() {

    }

    @Override
    public void connecting() {

    }

    @Override
    public void initializing() {

    }

    @Override
    public void ready() {

    }
}
