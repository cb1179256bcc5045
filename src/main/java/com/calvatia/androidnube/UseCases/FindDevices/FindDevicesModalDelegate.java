/*
 * Delegate for a modal: submit a code, get a BooleanCallback result, or close.
 */
package com.calvatia.androidnube.UseCases.FindDevices;

import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;

public interface FindDevicesModalDelegate {
    void newCodeSubmitted(String s, BooleanCallback cb);
    void closeView();
}
