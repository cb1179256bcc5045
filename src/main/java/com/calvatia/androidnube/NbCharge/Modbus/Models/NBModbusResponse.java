package com.calvatia.androidnube.NbCharge.Modbus.Models;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que modela las respuesta de la comunicación Modbus.
 *
 */
@Deprecated
public abstract class NBModbusResponse implements ModbusResponse {

    protected int slaveID;
    protected ModbusFunctionCode expectedFunctionCode;

    protected boolean isFailed = false;
    protected byte functionCode;
    protected byte exceptionCode = 0;
    /**
     * Java bytes are signed, so -125, -124, -122, -112, -77 and -61 are 0x83, 0x84, 0x86, 0x90,
     * 0xB3 and 0xC3, the values exceptionCode gives for 3, 4, 6, 16, 0x33 and 0x43.
     */
    protected byte[] errorCodes = new byte[]{-125, -124, -122, -112, -77, -61};
    protected byte[] valueArray;
    protected Byte[] value;
    protected List<Byte> data = new ArrayList<>();
    protected byte valueLength = 0;
    protected byte[] crc = new byte[2];
    protected byte[] responseValue;
    protected int address;
}
