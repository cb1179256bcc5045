/*
 * Two IP addressing modes; value() gives 1 for DHCP and 0 for STATIC.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings.Enums;

public enum IP_ADDRESS_MODE {
    DHCP,
    STATIC;

    public int value() {
        return this == IP_ADDRESS_MODE.DHCP ? 1 : 0;
    }
}
