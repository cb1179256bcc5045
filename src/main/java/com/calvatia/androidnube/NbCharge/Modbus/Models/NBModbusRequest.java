/*
 * Stores the slave id, function code, start addresses and register counts of a Modbus request, set
 * once by one of several constructors. Single-address constructors wrap the address and count in
 * one-element arrays, so getAddress always reads index 0. The request length is returned as zero,
 * while the header, response model and type are returned as null.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Models;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;

/**
 * This class is used to create Modbus Requests (data to be sent to the charger)
 *
 */
@Deprecated
public class NBModbusRequest implements ModbusRequest {

    protected int[] extra = new int[2];
    protected ModbusFunctionCode functionCode;
    protected int slaveId;
    /**
     * One start address per entry, but only index 0 is read by getAddress.
     */
    protected int[] address ;
    /**
     * Register counts matching the entries of address.
     */
    protected int[] rawRegistersToRead;

    protected int[] message = new int[6];
    /**
     * Default eight-byte buffer, replaced only by the constructor that takes a content array.
     */
    protected byte[] content = new byte[8];

    public void setExtra() {
        System.out.println("Necessary implement");
    }

    public byte[] getContent() {
        System.out.println("Necessary implement");
        return new byte[0];
    }

    @Override
    public int getAddress() {
        // The address is null only after the no-argument constructor or the content constructor,
        // giving 0; new NBModbusRequest(1, fc, 1602, 2) gives 1602.
        return address != null ? address[0] : 0;
    }

    @Override
    public int getID() {
        return slaveId;
    }

    @Override
    public int getLongRequest() {
        return 0;
    }

    public int getSlaveID() {
        return slaveId;
    }

    public ModbusFunctionCode getFunctionCode(){
        return this.functionCode;
    }

    public NBModbusRequest() {
    }

    public NBModbusRequest(int slaveId, ModbusFunctionCode functionCode, int address, int registersToRead){
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.address = new int[]{address};
        this.rawRegistersToRead = new int[]{registersToRead};
    }

    public NBModbusRequest(int slaveId, ModbusFunctionCode functionCode, int address, int[] registersToRead){
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.address = new int[]{address};
        // Only the number of values is kept as the register count, so {5, 7, 9} yields a count of
        // 3 and the values themselves are dropped.
        this.rawRegistersToRead = new int[]{registersToRead.length};
    }

    public NBModbusRequest(int slaveId, ModbusFunctionCode functionCode, ModbusAddress address, int registersToRead) {
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.address = new int[]{address.intRepresentation()};
        this.rawRegistersToRead = new int[]{registersToRead};
    }
    public NBModbusRequest(int slaveId, ModbusFunctionCode functionCode, int[] address) {
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.address = address;
        // One register is counted per address, so {424, 425, 426, 427} gives a count of 4; the
        // caller's array is kept by reference, so later changes to it show through.
        this.rawRegistersToRead = new int[]{address.length};
    }

    public NBModbusRequest(int slaveId, ModbusFunctionCode functionCode, int[] address, int[] rawRegistersToRead){
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.address = address;
        // Both arrays are kept as given, with no check that their lengths agree.
        this.rawRegistersToRead = rawRegistersToRead;
    }

    /**
     * Only slaveId, preludeFC and content are kept; secondFC, address and values are not stored,
     * so address stays null and getAddress returns 0.
     */
    public NBModbusRequest(int slaveId, ModbusFunctionCode preludeFC, ModbusFunctionCode secondFC, ModbusAddress address,
                           byte[] content, long[] values) {
        this.slaveId = slaveId;
        this.functionCode = preludeFC;
        this.content = content;
    }

    public String getType(){
        return null;
    }

    public ModbusHeader getModbusHeader(){
        return null;
    }

    public ModbusResponse getResponseModel(){
        return null;
    }
}
