/*
 * Holds the raw reply to a BootloaderRequest and judges it by its first byte alone.
 * setDataResponse stores the bytes, and isFailed compares byte 0 with ACK. getValue and
 * getResponseValue return that same array. isFailed must come after setDataResponse has stored a
 * non-empty array.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.Response;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;

@SuppressWarnings("unchecked")
public class BootloaderResponse implements ModbusResponse {

    private byte [] response;
    /**
     * Single byte that a successful reply must start with.
     */
    byte ACK = 0b01111001;


    public byte[] getResponse() {
        return response;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public ModbusResponse setDataRequest(ModbusRequest request) {
        return this;
    }

    @Override
    public ModbusResponse setDataResponse(byte[] response) {
        this.response = response;
        return this;
    }

    /**
     * Only byte 0 is checked, so any bytes after it do not affect the result.
     */
    @Override
    public boolean isFailed() {
        return (response[0] != ACK );
    }

    @Override
    public byte[] getValue() {
        return response;
    }

    @Override
    public Byte[] getContent() {
        return null;
    }

    public void setData(){

    }

    @Override
    public byte[] getResponseValue() {
        return response;
    }

    @Override
    public int getAddress() {
        return 0;
    }

    @Override
    public ModbusFunctionCode getFunctionCode() {
        return null;
    }
}
