/*
 * Network-type enum. value() starts at 1, so NORMAL yields 1 and only ENTERPRISE is switched to 0.
 */
package com.calvatia.androidnube.UseCases.WifiSettings.Enums;

public enum TypeNetwork {
    ENTERPRISE, NORMAL;

    public int value() {
        int typeNetwork = 1;
        switch (this) {
            case ENTERPRISE:
                typeNetwork = 0;
                break;
        }
        return typeNetwork;
    }
}
