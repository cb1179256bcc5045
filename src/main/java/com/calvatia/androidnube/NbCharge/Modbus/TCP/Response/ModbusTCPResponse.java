/*
 * Parses a Modbus TCP reply frame against the request it answers. setDataRequest must be called
 * first: it records the expected header, function code and address. setDataResponse then picks a
 * ModbusData parser from that expected function code, decodes the 7-byte MBAP header and the
 * function code byte, and hands the remaining bytes to the parser. getValue and getContent convert
 * the parser's data on first use and cache it, and isValid and isFailed compare the received
 * function code with the expected code's exception code.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.Response;

import android.util.Log;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response.EncryptResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response.ReadingOfMultipleConsecutiveRegistersResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response.ReadingOfMultipleNonConsecutiveRegistersResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response.WritingMultipleConsecutiveRegistersResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Response.WritingSingleRegisterResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusTCPHeader;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Request.ModbusTCPEncryptedFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModbusTCPResponse implements ModbusResponse {
    //region Variables

    private ModbusHeader expectModbusTCPHeader;
    /**
     * Null until setDataRequest runs. It chooses the parser in setDataResponse and supplies the
     * exception code that isValid and isFailed compare against.
     */
    private ModbusFunctionCode expectFunctionCode;

    private ModbusHeader modbusTCPHeader;
    private int modbusAddress;
    /**
     * Raw function code taken from byte 7 of the received frame; getFunctionCode maps it back to
     * the enum.
     */
    private byte functionCode;
    private boolean isFailed;
    private ModbusData modbusData;

    /**
     * Caches for getValue and getContent, filled on first call and never reset, so a later
     * setDataResponse on the same object does not refresh them.
     */
    private byte[] valueArray;
    private byte[] content;
    private Byte[] value;

    //endregion

    //region Access Variables

    //Get the header of the response
    public ModbusHeader getModbusTCPHeader() {
        return modbusTCPHeader;
    }


    //endregion

    //region Private methods

    private ModbusData getModbusData(ModbusFunctionCode functionCode) {
        // Any code not listed returns null, and setDataResponse then fails at modbusData.setData
        // and returns null.
        switch (functionCode){
            case FC06:
                return new WritingSingleRegisterResponse();
            case FC016:
                return new WritingMultipleConsecutiveRegistersResponse();
            case FCLOU:
                return new ReadingOfMultipleNonConsecutiveRegistersResponse();
            case FC03:
                return new ReadingOfMultipleConsecutiveRegistersResponse();
            case FENC:
                return new EncryptResponse();
        }
        return null;
    }

    //endregion

    //region Request protocol

    @Override
    public ModbusResponse setDataRequest(ModbusRequest data) {
        if (data instanceof ModbusTCPEncryptedFrame){
            Log.w("Encrypt", data.getFunctionCode().toString());
        }
        expectModbusTCPHeader = data.getModbusHeader();
        expectFunctionCode = data.getFunctionCode();
        modbusAddress = data.getAddress();
        return this;
    }

    //endregion

    //region response protocol

    @Override
    public ModbusResponse setDataResponse (byte[] unsignedArray) {
        try {
            modbusData = getModbusData(expectFunctionCode);
            // Big-endian 16-bit header fields
            int transactionID = (unsignedArray[0] & 0xff) << 8 | unsignedArray[1] & 0xff;
            int protocolID = (unsignedArray[2] & 0xff) << 8 | unsignedArray[3] & 0xff;
            int length = (unsignedArray[4] & 0xff) << 8 | unsignedArray[5] & 0xff;
            // The unit identifier is a single byte, so it ends the 7-byte MBAP header; the
            // function code follows at index 7.
            int slaveID = unsignedArray[6] & 0xff;

            //Get function code
            functionCode = unsignedArray[7];

            //Generate the response header
            modbusTCPHeader = new ModbusTCPHeader(transactionID, protocolID, length, slaveID);

            List<Byte> subArray = new ArrayList<Byte>();
            // Everything after the function code is payload; an 8-byte frame gives an empty list,
            // while shorter frames throw on the index reads above and end in the catch.
            byte[] arrayData = Arrays.copyOfRange(unsignedArray, 8, unsignedArray.length);
            for (byte b: arrayData) {
                subArray.add(b);
            }

            modbusData.setData(subArray);

            Log.w("ModbusTCPResponse", Utils.byteHexArrayToString(modbusTCPHeader.getContent()) + " 0x" + String.format("%02X", functionCode) + " " + Utils.byteWrapperHexArrayToString(modbusData.getData()));
            return this;
        } catch (Exception e) {
            // Any parse failure, including a short frame or a null parser, yields null instead of
            // this, so callers must check the result.
            return null;
        }
    }

    @Override
    public byte[] getValue()
    {
        if(valueArray == null)
            valueArray = Utils.listTobyteArray(modbusData.getData());
        return valueArray;
    }

    @Override
    public Byte[] getContent() {
        if (value == null){
            value = Utils.listToByteArray(modbusData.getData());
        }
        return value;
    }

    @Override
    public boolean isFailed() { return expectFunctionCode.exceptionCode() == functionCode || !isValid() || modbusData.isFailed();}

    @Override
    public byte[] getResponseValue() { return getValue(); }

    @Override
    public boolean isValid () {
        try {
            // If setDataRequest was never called, expectFunctionCode is null and the exception is
            // caught, so the response counts as invalid.
            return expectFunctionCode.exceptionCode() != functionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public ModbusFunctionCode getFunctionCode() {
        try {
            // Returns null when the received byte has no enum mapping and enumRepresentation
            // throws.
            return ModbusFunctionCode.enumRepresentation(functionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getAddress() {
        return modbusAddress;
    }

    //endregion
}
