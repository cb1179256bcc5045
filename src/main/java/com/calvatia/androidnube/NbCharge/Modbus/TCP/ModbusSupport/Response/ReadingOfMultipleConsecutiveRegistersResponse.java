/*
 * Decodes a register-read reply whose first byte is a count and whose remaining bytes form 16-bit
 * big-endian register values; any exception while parsing sets the failure flag instead.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class ReadingOfMultipleConsecutiveRegistersResponse implements ModbusData {

    private List<Byte> data;
    private boolean isFailed = false;

    @Override
    public void setData(List<Byte> data)
    {
       isFailed = false;
       try
       {
           // Example: [4, 0x01, 0x02, 0x00, 0x0A] gives count 4, values {258, 10} and a reply
           // length of 7; an empty list fails here.
           this.numberRegister = data.get(0) & 0xFF;
           // This removes the byte from the caller's own list, so that list is one byte shorter
           // afterwards.
           data.remove(0);
           // An odd trailing byte gets no slot, though it is still kept in the stored copy.
           values = new int[data.size() / 2];
           // Each register is two bytes, high byte first
           for (int i=0; i<data.size() / 2; i++)
               values[i] = ((data.get(2 * i) & 0xFF) << 8) | (data.get(2 * i + 1) & 0xFF);

           this.data = new ArrayList<>();
           this.data.addAll(data);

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

    private int numberRegister = 0;
    private int[] values = {};

    @Override
    public int getLongDataResponse() {
        return (3+numberRegister);
    }

    public int getNumberRegister() {
        return numberRegister;
    }

    @Override
    public boolean isFailed() {
        return isFailed;
    }

    public int[] getValues() {
        return values;
    }
}
