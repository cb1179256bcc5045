/*
 * Single-method callback invoked with no arguments when a request completes.
 */
package com.calvatia.androidnube.TCP.OldManager.Callbacks;

/**
 * Callback for Result.
 */
@FunctionalInterface
public interface SuccessCallback {
    void onRequestCompleted();
}
