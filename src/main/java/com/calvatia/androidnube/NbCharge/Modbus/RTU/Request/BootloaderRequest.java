/*
 * Wraps a prebuilt byte array as a ModbusRequest so it can go through the same request path as
 * Modbus frames. getContent returns the stored bytes unchanged, with no slave ID, function code or
 * CRC added. Address, ID and request length report 0, and the function code and header are null.
 * getResponseModel pairs each request with a BootloaderResponse.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.Request;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.BootloaderResponse;

@SuppressWarnings("unchecked")
public class BootloaderRequest implements ModbusRequest {

    /**
     * Label kept next to the bytes. The one-argument constructor sets it to an empty string, and
     * no interface method here reads it.
     */
    private String type;
    private byte [] request;

    public BootloaderRequest(String type, byte [] request) {
        this.type = type;
        this.request = request;
    }

    public BootloaderRequest(byte [] request){
        this.type="";
        this.request = request;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    @Override
    public byte[] getContent() {
        return request;
    }

    @Override
    public int getID() {
        return 0;
    }

    @Override
    public ModbusHeader getModbusHeader() {
        return null;
    }

    /**
     * Returns a new object on every call, so each reply is parsed into its own instance.
     */
    @Override
    public ModbusResponse getResponseModel() {
        return new BootloaderResponse();
    }

    @Override
    public int getLongRequest() {
        return 0;
    }


}
