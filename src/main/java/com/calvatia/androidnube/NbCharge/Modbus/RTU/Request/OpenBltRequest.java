/*
 * Carries raw bytes for an OpenBlt exchange behind the ModbusRequest interface. getContent sends
 * the array exactly as given, with no framing or CRC. Address, ID and length are 0, and the
 * function code and header are null. getResponseModel pairs each request with a new
 * OpenBltResponse that checks the reply.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.Request;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.OpenBltResponse;

/**
 * Bootloader Request (OpenBlt)
 */
public class OpenBltRequest implements ModbusRequest {

    private byte [] request;

    public OpenBltRequest(byte [] request) {
        this.request = request;
    }

    public byte[] getRequest() {
        return request;
    }

    public void setRequest(byte[] request) {
        this.request = request;
    }

    @Override
    public int getAddress() {
        return 0;
    }

    @Override
    public ModbusFunctionCode getFunctionCode() {
        return null;
    }

    /**
     * Returns the array held in request itself, so a later setRequest changes what the next call
     * sends.
     */
    @Override
    public byte[] getContent() {
        return request;
    }

    @Override
    public int getID() {
        return 0;
    }

    @Override
    public int getLongRequest() {
        return 0;
    }

    @Override
    public ModbusHeader getModbusHeader() {
        return null;
    }

    @Override
    public ModbusResponse getResponseModel() {
        return new OpenBltResponse();
    }
}
