/*
 * Contract for a decoded Modbus reply, filled by setDataResponse with received bytes and
 * setDataRequest with the request that caused it, then queried for validity, failure and payload.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Interfaces;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;

public interface ModbusResponse {
    public boolean isValid();
    public byte[] getValue();
    public Byte[] getContent();
    public boolean isFailed();
    public int getAddress();
    public byte[] getResponseValue();
    ModbusFunctionCode getFunctionCode();
    ModbusResponse setDataResponse(byte[] bytes);
    ModbusResponse setDataRequest(ModbusRequest request);
}
