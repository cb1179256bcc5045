/*
 * Turns a payload of a start address followed by register values into a write-multiple request
 * body: address, two-byte register count, one-byte byte count, then the values.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class WritingMultipleConsecutiveRegistersRequest implements ModbusData {

    private List<Byte> data;
    private int modbusAddress;
    private int[] values;

    public int getNumberOfRegisterForWrite() {
        return values.length; }

    public int getNumberOfRegisterForWriteForTwo() {
        return values.length*2; }

    /**
     * Example: input 00 10 00 01 00 02 gives address 0x0010, values 1 and 2, and data 00 10 00 02
     * 04 00 01 00 02.
     */
    @Override
    public void setData(List<Byte> data) {
        List<Byte> copy = new ArrayList<>(data);
        modbusAddress = (copy.get(0) & 0xff) << 8 | (copy.get(1) & 0xff);
        this.data = new ArrayList<>();
        this.data.add(copy.get(0));
        this.data.add(copy.get(1));
        copy.remove(0);
        copy.remove(0);

        // An odd trailing byte is not parsed into values but is still appended with the rest of
        // copy.
        values = new int[copy.size()/2];
        for (int i = 0, j=0; i < values.length; i++, j+=2) {
            values[i] = (copy.get(j) & 0xff) << 8 | (copy.get(j+1) & 0xff); }
        this.data.add(applyMSBMask(getNumberOfRegisterForWrite()));
        this.data.add(applyLSBMask(getNumberOfRegisterForWrite()));
        // The byte count is two per register, truncated to 8 bits.
        this.data.add((byte)(getNumberOfRegisterForWriteForTwo()&0x000000FF));
        this.data.addAll(copy); }


    @Override
    public List<Byte> getData() {
        return data; }

    public int[] getValues() {
        return values; }

    public int getModbusAddress() {
        return modbusAddress; }

    byte applyLSBMask(int val){
        return (byte)(val & 0x000000FF); }

    byte applyMSBMask(int val){
        return (byte)((val & 0x0000FF00)>>> 8); }

    @Override
    public int getLongDataResponse() {
        return 6; } }
