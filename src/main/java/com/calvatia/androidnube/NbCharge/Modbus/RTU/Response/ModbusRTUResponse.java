/*
 * Parses a Modbus RTU reply frame. setDataRequest records what was asked, and setDataResponse
 * loads the received bytes and validates them. appendData replaces the byte list with the new
 * frame and runs isValid. isValid checks the trailing CRC and calls setData only on a match.
 * setData pulls the slave ID, function code, exception code or value length, and CRC into the
 * inherited fields. getValue and getContent then return the payload without the three header bytes
 * and the two CRC bytes.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.Response;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.Models.NBModbusResponse;

import java.util.List;

/**
 * Modbus RTU Implementation
 * 
 * 
 */
public class ModbusRTUResponse extends NBModbusResponse implements ModbusResponse{


    /**
     * Stores the slave ID, address and function code of the request. getFunctionCode later reports
     * this expected code, not the one in the received frame.
     */
    @SuppressWarnings("unchecked")
    @Override
    /**
     * Set Last transmitted request
     *
     */
    public ModbusResponse setDataRequest(ModbusRequest request){

        slaveID = request.getID();
        address = request.getAddress();
        expectedFunctionCode = request.getFunctionCode();
        return this;

    }

    @Override
    @SuppressWarnings("unchecked")
    public ModbusResponse setDataResponse(byte [] response) {
        appendData(response);
        return this;
    }

    @Override
    public byte[] getValue() {

        byte [] tmpArray;
        if(valueArray==null)
        {
            List<Byte> tmp;
            // With more than five bytes, keeps only the payload. A 9-byte frame gives bytes 3 to
            // 6, four bytes. Shorter frames are returned whole. The result is cached, and later
            // calls return the cached array.
            if (data.size() > 5)
                tmp = data.subList(3,data.size() - 2);
            else
                tmp = data.subList(0,data.size());

            tmpArray = Utils.listTobyteArray(tmp);
            valueArray = tmpArray;
        }
        else
            tmpArray = valueArray;
        return tmpArray;
    }

    @Override
    public Byte[] getContent() {

        Byte [] tmpArray;
        if( value==null ) {
            List<Byte> tmp;
            if (data.size() > 5)
                tmp = data.subList(3, data.size() - 2); // skip header and CRC
            else
                tmp = data.subList(0, data.size());
            tmpArray = Utils.listToByteArray(tmp);
            value = tmpArray;
        }
        else
            tmpArray = value;
        return tmpArray;

    }

    @Override
    public boolean isFailed() {
        return isFailed;
    }

    /**
     * Creates a List of all responses and validates content
     * @param response Last received response
     */
    void appendData(byte [] response){


        // Clears any earlier frame first, so data only ever holds the latest response.
        if(!this.data.isEmpty())
            this.data.clear();

        this.responseValue = response;
        for(int i=0; i < response.length; i++)
            data.add(response[i]);

        // The boolean result is dropped here. Its effect is that setData runs when the CRC
        // matches.
        isValid();
    }

    @Override
    public byte[] getResponseValue() {
        return responseValue;
    }

    /**
     * Validate CRC
     */
    @SuppressWarnings("unchecked")
    public boolean isValid(){

        boolean isValid = true;
        int [] calculated = new int[2];
        //compare calculated with received
        int size = data.size();

        // Five bytes is the shortest frame: slave, function, one data byte and two CRC bytes.
        if(size < 5)
            isValid = false;
        else
        {
            //Discard CRC from message
            List<Byte> tmpData = data.subList(0, size - 2);
            List<Byte> crcTmp = data.subList(size - 2 , size);
            // The CRC is computed over every byte except the last two.
            int CRC = Utils.getCRC(Utils.listToArray(tmpData));
            calculated[0] = (byte)(CRC & 0x00ff);
            calculated[1] = (byte)((CRC & 0xff00) >> 8);
            // The CRC is sent low byte first. A CRC of 0x1234 must arrive as 0x34 then 0x12. Both
            // sides are signed byte values widened to int, so bytes above 0x7F still compare
            // equal.
            if ( calculated[0] == crcTmp.get(0) && calculated[1] == crcTmp.get(1) ) //Check if the calculated CRC Matches the contents
                setData();
            else
                isValid = false;
        }

        return isValid;

    }

    @SuppressWarnings("unchecked")
    public void setData(){

        int size = data.size();

        this.slaveID = data.get(0);
        this.functionCode = data.get(1);

        // If the received function code matches any entry in errorCodes, the frame is an exception
        // reply. Byte 2 then holds the exception code, and the response is marked failed.
        for(int i=0; i < errorCodes.length; i++)
        {
            if(this.errorCodes[i] == this.functionCode) {
                this.exceptionCode = data.get(2);
                isFailed = true;
            }

        }
        // Without an exception, byte 2 is the count of value bytes that follow.
        if(this.exceptionCode == 0) {
            this.valueLength = data.get(2);
        }
        this.crc[0] = data.get(size - 2);
        this.crc[1] = data.get(size - 1);

    }

    @Override
    public ModbusFunctionCode getFunctionCode() {
        return expectedFunctionCode;
    }

    @Override
    public int getAddress() {
        return address;
    }

    public String getType(){
        return null;
    }

}
