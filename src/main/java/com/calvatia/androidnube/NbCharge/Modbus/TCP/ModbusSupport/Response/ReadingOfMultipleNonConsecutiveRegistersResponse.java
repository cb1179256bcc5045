/*
 * Decodes a reply made of a leading count byte followed by four-byte groups, each a 16-bit
 * big-endian address and value, into an address-to-value map. The map feeds both getValues and the
 * reported reply length, and an exception while parsing sets the failure flag.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadingOfMultipleNonConsecutiveRegistersResponse implements ModbusData {
    private List<Byte> data;
    private int numberOfModbusAddressesRead;
    private HashMap<Integer, Integer> addressWithValue;
    private boolean isFailed;

    public ReadingOfMultipleNonConsecutiveRegistersResponse()
    {
        this.addressWithValue = new HashMap<>();
        numberOfModbusAddressesRead = 0;
        this.data = new ArrayList<>();
    }

    @Override
    public void setData(List<Byte> data)
    {
        try
        {
            numberOfModbusAddressesRead = data.get(0);
            // Removing the count byte changes the caller's own list, and the loop then reads
            // groups from index 0.
            data.remove(0);
            int address, value;
            // Each entry is a two-byte address followed by a two-byte value, high byte first
            for(int i = 0; i + 3 < data.size(); i+=4)
            {
                // Example: after the count, [0x00,0x10, 0x00,0x05, 0x00,0x11, 0x01,0x00] maps 16
                // to 5 and 17 to 256, giving a reply length of 11; one to three leftover bytes are
                // skipped by the loop bound.
                address = (((data.get(i) & 0xFF) << 8) | (data.get(i+1) & 0xFF));
                value = (((data.get(i+2) & 0xFF) << 8) | (data.get(i+3) & 0xFF));
                // A repeated address overwrites its earlier value, which also lowers the length
                // reported by getLongDataResponse.
                addressWithValue.put(address, value);
            }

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

    @Override
    public int getLongDataResponse() {
        return (3+(4*addressWithValue.size()));
    }

    public HashMap<Integer, Integer> getAddressWithValue() {
        return addressWithValue;
    }

    public int getNumberOfModbusAddressesRead() {
        return numberOfModbusAddressesRead;
    }

    public List<Integer> getValues()
    {
        List<Integer> values = new ArrayList<>();
        // Order follows HashMap iteration, not the order in which the pairs arrived.
        values.addAll(addressWithValue.values());
        return values;
    }
}
