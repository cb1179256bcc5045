/*
 * Stores an encrypted reply's data bytes in a private copy and reports a fixed reply data length
 * of three.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class EncryptResponse implements ModbusData
{
    private List<Byte> data;

    @Override
    public void setData(List<Byte> data)
    {
        // A fresh list keeps later edits to the caller's list out of this object.
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    @Override
    public List<Byte> getData() {
        return data;
    }

    @Override
    public int getLongDataResponse()
    {
        return 3;
    }
}
