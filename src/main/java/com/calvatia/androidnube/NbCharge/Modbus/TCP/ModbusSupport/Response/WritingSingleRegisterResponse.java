/*
 * Parses a single-register write reply whose first four bytes are the 16-bit big-endian address
 * and written value, and keeps a copy of all received bytes; the reply length is fixed at six.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class WritingSingleRegisterResponse implements ModbusData {

    private List<Byte> data;
    private int modbusAddress;
    private  int value;
    private boolean isFailed;
    /**
     * getData returns null until setData has run, because the constructor leaves the list unset.
     */
    public WritingSingleRegisterResponse()
    {
        modbusAddress = 0;
        value = 0;
    }

    @Override
    public void setData(List<Byte> data)
    {
        this.data = new ArrayList<>();
        this.data.addAll(data);
        try
        {
            // Example: [0x00, 0x0A, 0x01, 0xF4] gives address 10 and value 500; fewer than four
            // bytes throw and set the failure flag.
            modbusAddress = (data.get(0) & 0xFF) << 8;
            modbusAddress = modbusAddress | (data.get(1) & 0xFF);
            value = (data.get(2) & 0xFF) << 8;
            value = value | (data.get(3) & 0xFF);
        }
        catch (Exception e)
        {
            isFailed = true;
        }
    }

    @Override
    public List<Byte> getData() {
        return data;
    }

    public int getModbusAddress() {
        return modbusAddress;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean isFailed() {
        return isFailed;
    }

    @Override
    public int getLongDataResponse() {
        return 6;
    }
}
