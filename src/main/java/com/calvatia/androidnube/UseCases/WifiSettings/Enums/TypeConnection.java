/*
 * Connection-mode enum. value() maps HOTSPOT to 1 and CUSTOMER to 2; the initial 0 is never
 * returned because both constants are handled.
 */
package com.calvatia.androidnube.UseCases.WifiSettings.Enums;

public enum TypeConnection {
    HOTSPOT, CUSTOMER;

    public int value() {
        int typeConnection = 0;
        switch (this) {
            case HOTSPOT:
                typeConnection = 1;
                break;
            case CUSTOMER:
                typeConnection = 2;
                break;
        }
        return typeConnection;
    }
}
