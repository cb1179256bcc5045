/*
 * Two charge modes with register values, REMOTE 0 and AUTOMATIC 1. intModeChargerRepresentation
 * and value both return the same mapping.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings;

public enum  ModeChargeEnum {

    REMOTE,
    AUTOMATIC;

    public int intModeChargerRepresentation() {
        switch (this) {
            case REMOTE:
                return 0;
            default:
                return 1;
        }
    }

    public int value() {
        switch (this) {
            case AUTOMATIC:
                return 1;
            default:
                return 0;
        }
    }
}
