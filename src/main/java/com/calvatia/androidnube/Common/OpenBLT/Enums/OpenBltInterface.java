/*
 * Selects the transport; its ordinal is passed to the native library.
 */
package com.calvatia.androidnube.Common.OpenBLT.Enums;

public enum OpenBltInterface {
    Network,
    Bluetooth
}
