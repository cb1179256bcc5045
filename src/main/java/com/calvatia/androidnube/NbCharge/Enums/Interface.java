/*
 * Two plain enum constants, Bluetooth and Network, with no fields or methods.
 */
package com.calvatia.androidnube.NbCharge.Enums;

public enum Interface {
    Bluetooth,
    Network
}
