/*
 * Parses a list of two-byte register addresses and stores the payload behind a leading count byte;
 * the expected response size grows with the number of addresses.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class ReadingOfMultipleNonConsecutiveRegistersRequest implements ModbusData {
    private List<Byte> data;
    private int[] modbusAddresses;

    public int getNumberForModbusAddresses(){
        return modbusAddresses.length; }

    @Override
    public void setData(List<Byte> data) {
        // An odd trailing byte is not parsed as an address but is still copied into data.
        modbusAddresses = new int[data.size()/2];
        // Each address is two bytes, high byte first.
        for (int i = 0, j = 0; i < modbusAddresses.length; i++, j += 2){
            modbusAddresses[i] = ((data.get(j) & 0xff) << 8) | (data.get(j+1) & 0x00ff);
        }
        this.data = new ArrayList<>();
        // The count byte keeps only the low 8 bits, so 256 addresses store 0.
        this.data.add((byte)(getNumberForModbusAddresses()&0x000000FF));
        this.data.addAll(data); }

    @Override
    public List<Byte> getData() {
        return data; }

    public int[] getModbusAddresses() {
        return modbusAddresses; }

    @Override
    public int getLongDataResponse() {
        // Three bytes plus four per address, e.g. 3 addresses give 15.
        return  (3 + (2 * (2* modbusAddresses.length))); }
}
