/*
 * Parses a write-single-register payload into a big-endian address from bytes 0-1 and a value from
 * bytes 2-3, keeps a copy of the payload, and expects a six-byte response.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class WritingSingleRegisterRequest implements ModbusData {

    private List<Byte> data;
    private int modbusAddress;
    private int value;

    @Override
    public void setData(List<Byte> data) {
        // Needs at least four bytes; a shorter list throws from List.get.
        this.modbusAddress = ((data.get(0) & 0xff) << 8) | (data.get(1) & 0x00ff);
        this.value = ((data.get(2) & 0xff) << 8) | (data.get(3) & 0x00ff);
        this.data = new ArrayList<>();
        this.data.addAll(data); }

    @Override
    public List<Byte> getData() {
        return data; }

    @Override
    public int getLongDataResponse() {
        return 6; }
}
