/*
 * Callback that receives raw byte arrays read from the device.
 */
package com.calvatia.androidnube.NbCharge.Providers.Callbacks;

@FunctionalInterface
public interface ReadDelegate {
    void read(byte[] data);
}
