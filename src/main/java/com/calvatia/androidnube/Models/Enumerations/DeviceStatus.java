/*
 * Three pairing and connection states a device moves through.
 */
package com.calvatia.androidnube.Models.Enumerations;

public enum DeviceStatus {
    DISCONNECTED, PAIRING, CONNECTED
}
