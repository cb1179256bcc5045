/*
 * Declares the three native callback registrations that OpenBlt performs from its constructor.
 */
package com.calvatia.androidnube.Common.OpenBLT.Contracts;

public interface OpenBltCallbackContract {
    void registerGuiCallback ();
    void registerBleRxCallback();
    void registerBleTxCallback();
}
