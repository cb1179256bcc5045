/*
 * Maps the control panel's four connector radio buttons to constants, and each constant to the
 * Modbus registers for that connector. FIRST and SECOND address the two AC connectors, and THIRD
 * and FOURTH the two DC connectors. Status and start/stop registers exist for all four. Power,
 * energy and time registers exist only for the two AC connectors. Every lookup can return null, so
 * callers must check before using the address.
 */
package com.calvatia.androidnube.UseCases.ControlPanel;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.R;

public enum ConnectorEnum {
    FIRST, SECOND, THIRD, FOURTH;

    /**
     * Takes a view id from the connector radio group, for example
     * R.id.controlPanel_connector3radio gives THIRD. Any other id gives null, which the fragment's
     * listener ignores.
     */
    public static ConnectorEnum connectorByIdentifier(int connector){
        switch (connector){
            case R.id.controlPanel_connector1radio:
                return FIRST;
            case R.id.controlPanel_connector2radio:
                return SECOND;
            case R.id.controlPanel_connector3radio:
                return THIRD;
            case R.id.controlPanel_connector4radio:
                return FOURTH;
            default:
                return null;
        }
    }

    /**
     * The third and fourth connectors read the first and second DC status registers, so the
     * numbering restarts per current type.
     */
    public ModbusAddress getConnectorStatusAddress(){
        switch (this){
            case FIRST:
                return ModbusAddress.STATUS_AC_CON1;
            case SECOND:
                return ModbusAddress.STATUS_AC_CON2;
            case THIRD:
                return ModbusAddress.STATUS_DC_CON1;
            case FOURTH:
                return ModbusAddress.STATUS_DC_CON2;
            default:
                return null;
        }
    }

    /**
     * Only AC connectors have a power register; THIRD and FOURTH fall to the default and get null.
     */
    public ModbusAddress getPowerAddress(){
        switch (this){
            case FIRST:
                return ModbusAddress.POWER_AC1;
            case SECOND:
                return ModbusAddress.POWER_AC2;
            default:
                return null;
        }
    }

    /**
     * Same AC-only rule as getPowerAddress: DC connectors get null.
     */
    public ModbusAddress getEnergyAddress(){
        switch (this){
            case FIRST:
                return ModbusAddress.ENERGY_AC1;
            case SECOND:
                return ModbusAddress.ENERGY_AC2;
            default:
                return null;
        }
    }

    /**
     * Same AC-only rule: DC connectors get null.
     */
    public ModbusAddress getTimeAddress(){
        switch (this){
            case FIRST:
                return ModbusAddress.TIME_AC1;
            case SECOND:
                return ModbusAddress.TIME_AC2;
            default:
                return null;
        }
    }

    /**
     * All four connectors have a start/stop register, AC for FIRST and SECOND, DC for THIRD and
     * FOURTH; the default is unreachable for a non-null constant.
     */
    public ModbusAddress getStartStopAddress(){
        switch (this){
            case FIRST:
                return ModbusAddress.START_STOP_AC_CHARGE_CON1;
            case SECOND:
                return ModbusAddress.START_STOP_AC_CHARGE_CON2;
            case THIRD:
                return ModbusAddress.START_STOP_DC_CHARGE_CON1;
            case FOURTH:
                return ModbusAddress.START_STOP_DC_CHARGE_CON2;
            default:
                return null;
        }
    }
}
