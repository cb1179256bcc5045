/*
 * Two connection modes a device can be in: normal or bootloader.
 */
package com.calvatia.androidnube.Models.Enumerations;

public enum DeviceConnectionType {
    NORMAL, BOOTLOADER
}
