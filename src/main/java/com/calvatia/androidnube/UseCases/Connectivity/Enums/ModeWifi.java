package com.calvatia.androidnube.UseCases.Connectivity.Enums;

/**
 * Wi-Fi modes a connectivity entity can hold; DISABLE is its default.
 */
public enum ModeWifi {
    DISABLE,
    HOTSPOT,
    CLIENT,
    BOTH,
}
