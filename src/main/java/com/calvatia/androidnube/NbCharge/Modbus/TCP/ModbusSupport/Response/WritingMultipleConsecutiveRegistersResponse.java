/*
 * Parses a write-multiple reply whose first four bytes are the 16-bit big-endian start address and
 * register count, and keeps a copy of all received bytes. Its reported reply length is fixed at
 * six.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class WritingMultipleConsecutiveRegistersResponse implements ModbusData {

    private List<Byte> data;
    private int modbusAddress;
    private int numberOfWrittenRegisters;
    private boolean isFailed;

    public WritingMultipleConsecutiveRegistersResponse()
    {
        modbusAddress = 0;
        numberOfWrittenRegisters = 0;
        data = new ArrayList<>();
    }

    @Override
    public void setData(List<Byte> data)
    {
        // The copy is stored before parsing, so getData holds the bytes even when parsing fails.
        this.data = new ArrayList<>();
        this.data.addAll(data);
        isFailed = false;
        try
        {
            // Example: [0x00, 0x64, 0x00, 0x02] gives address 100 and count 2; fewer than four
            // bytes throw and set the failure flag, and fields read before the missing byte keep
            // what was assigned.
            modbusAddress = (data.get(0) & 0xFF) << 8;
            modbusAddress = modbusAddress | (data.get(1) & 0xFF);
            numberOfWrittenRegisters = (data.get(2) & 0xFF) << 8;
            numberOfWrittenRegisters = numberOfWrittenRegisters | (data.get(3) & 0xFF);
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

    public int getNumberOfWrittenRegisters() {
        return numberOfWrittenRegisters;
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
