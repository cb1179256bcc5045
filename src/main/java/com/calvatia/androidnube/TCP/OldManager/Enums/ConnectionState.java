/*
 * Connection lifecycle states; INITIALIZING and READY both count as connected, while only READY
 * counts as ready.
 */
package com.calvatia.androidnube.TCP.OldManager.Enums;

public enum ConnectionState {
    CONNECTING,
    INITIALIZING,
    READY,
    DISCONNECTING,
    DISCONNECTED;

    public boolean isReady() {
        return this.equals(ConnectionState.READY);
    }

    public boolean isConnected() {
        return this.equals(ConnectionState.READY) || this.equals(ConnectionState.INITIALIZING);
    }
}
