package com.calvatia.androidnube.Interfaces.Callbacks;

/**
 * Enables or disables the controls of a screen.
 */
public interface EnableGuiCallback {
    void callback(boolean enable);
}
