/*
 * Receives the outcome of a flashing run; OpenBlt passes only true.
 */
package com.calvatia.androidnube.Common.OpenBLT.Callback;

@FunctionalInterface
public interface OpenBltCallback {
    void callback(boolean completed);
}
