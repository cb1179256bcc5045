package com.calvatia.androidnube.TCP.OldManager.Callbacks;

/**
 * Callback for Response Frame.
 */

@FunctionalInterface
public interface ResponseFrameCallback {
    /**
     * Receives a response frame as raw bytes.
     */
    void response(byte[] result);
}
