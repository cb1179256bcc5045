/*
 * Three proxy states: inactive, manual or automatic, with no attached behaviour.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings.Enums;

public enum PROXY_STATUS {
    INACTIVE,
    MANUAL,
    AUTOMATIC
}
