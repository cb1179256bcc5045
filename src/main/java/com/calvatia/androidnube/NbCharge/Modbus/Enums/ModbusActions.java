/*
 * Pairs each of the three actions with the function code and register its request uses. LOGIN
 * gives FCLOG (0x11) and INIT_PARAMETERS (register 1), ADDUSER gives FCADDU and register 2, and
 * LOGOUT gives FCLOU and register 3.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Enums;

public enum ModbusActions {

    LOGIN,
    ADDUSER,
    LOGOUT;

    public ModbusFunctionCode functionEncapsulated(){
        switch (this){
            case LOGIN:
                return ModbusFunctionCode.FCLOG;

            case ADDUSER:
                return ModbusFunctionCode.FCADDU;

            case LOGOUT:
                return ModbusFunctionCode.FCLOU;

            // Unreachable with the three current constants; a constant added without a case gets
            // FC01 here and PEM in targetAddress.
            default:
                return ModbusFunctionCode.FC01;

        }
    }
    public ModbusAddress targetAddress(){
        switch (this){
            case LOGIN:
                return ModbusAddress.INIT_PARAMETERS;

            case ADDUSER:
                return ModbusAddress.USER_MODE_CODE;

            case LOGOUT:
                return ModbusAddress.USER_MODE;

            default:
                return ModbusAddress.PEM;
        }
    }
}
