/*
 * Contract for an outgoing Modbus request: target slave, start address, function code, encoded
 * bytes, and the header and response model paired with it.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Interfaces;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;

public interface ModbusRequest {
    int getAddress();
    int getID();
    byte[] getContent();
    int getLongRequest();
    ModbusFunctionCode getFunctionCode();
    ModbusHeader getModbusHeader();
    ModbusResponse getResponseModel();
}
