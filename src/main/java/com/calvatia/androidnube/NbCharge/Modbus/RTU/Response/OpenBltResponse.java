/*
 * Holds the raw reply to an OpenBltRequest and judges it by its first two bytes. setDataResponse
 * stores the bytes, and isFailed compares bytes 0 and 1 with ACK. getValue and getResponseValue
 * return that same array. isFailed needs a stored reply at least two bytes long.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.Response;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;

@SuppressWarnings("unchecked")
public class OpenBltResponse implements ModbusResponse {

    private byte [] response;
    /**
     * Two-byte prefix that a successful reply must start with. It is cast to byte so it compares
     * equal to a signed received byte.
     */
    byte [] ACK = {0x01, (byte)0xff};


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
     * Fails if either of the first two bytes differs. For example, a reply beginning 0x01 0x00
     * fails on byte 1.
     */
    @Override
    public boolean isFailed() {
        return (response[0] != ACK[0] || response[1] != ACK[1]);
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
