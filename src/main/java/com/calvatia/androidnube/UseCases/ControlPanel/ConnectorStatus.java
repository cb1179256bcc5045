/*
 * States a charging connector can report, decoded from an integer status code.
 * intToConnectorStatus maps codes 0 to 10 onto the constants in declaration order, so each code
 * equals the constant's ordinal. For example, 3 gives CHARGER_STATUS_CHARGING and 10 gives
 * CHARGER_STATUS_OUT_OF_ORDER. A negative code or one above 10 gives null instead of an exception.
 */
package com.calvatia.androidnube.UseCases.ControlPanel;

public enum ConnectorStatus {
    CHARGER_STATUS_IDLE,
    CHARGER_STATUS_PREPARING,
    CHARGER_STATUS_CONNECTED,
    CHARGER_STATUS_CHARGING,
    CHARGER_STATUS_ABORTING,
    CHARGER_STATUS_FINISHED,
    CHARGER_STATUS_ERROR,
    CHARGER_STATUS_DISCONNECTED,
    CHARGER_STATUS_UNAVAILABLE,
    CHARGER_STATUS_RESERVED,
    CHARGER_STATUS_OUT_OF_ORDER;

    /**
     * Explicit switch rather than values()[value], so an out-of-range code yields null instead of
     * throwing.
     */
    public static ConnectorStatus intToConnectorStatus(int value){
        switch (value){
            case 0:
                return ConnectorStatus.CHARGER_STATUS_IDLE;
            case 1:
                return ConnectorStatus.CHARGER_STATUS_PREPARING;
            case 2:
                return ConnectorStatus.CHARGER_STATUS_CONNECTED;
            case 3:
                return ConnectorStatus.CHARGER_STATUS_CHARGING;
            case 4:
                return ConnectorStatus.CHARGER_STATUS_ABORTING;
            case 5:
                return ConnectorStatus.CHARGER_STATUS_FINISHED;
            case 6:
                return ConnectorStatus.CHARGER_STATUS_ERROR;
            case 7:
                return ConnectorStatus.CHARGER_STATUS_DISCONNECTED;
            case 8:
                return ConnectorStatus.CHARGER_STATUS_UNAVAILABLE;
            case 9:
                return ConnectorStatus.CHARGER_STATUS_RESERVED;
            case 10:
                return ConnectorStatus.CHARGER_STATUS_OUT_OF_ORDER;
            default:
                return null;
        }
    }

}
