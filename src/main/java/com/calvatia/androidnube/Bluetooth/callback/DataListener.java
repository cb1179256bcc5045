/*
 * Receives the parsed Modbus response produced for a pending Bluetooth request.
 */
package com.calvatia.androidnube.Bluetooth.callback;

import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;

@FunctionalInterface
public interface DataListener {
    void response(final ModbusResponse response);
}
