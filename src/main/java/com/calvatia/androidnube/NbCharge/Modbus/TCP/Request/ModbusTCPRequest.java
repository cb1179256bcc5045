/*
 * Builds plain and encrypted request frames. Each constructor creates a header from the given ID,
 * records the function code and a start address, picks a request-data object for the code through
 * getModbusData, and hands it a list of big-endian payload bytes. The encrypted constructor first
 * runs the payload through the XXTEAModule chain. getContent later joins header bytes, function
 * code and that data into one cached frame, while getLongRequest and getResponseModel let the
 * caller size and parse the reply.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.Request;

import android.util.Log;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt.XXTEAModule;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.EncryptRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.ReadingOfMultipleConsecutiveRegistersRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.ReadingOfMultipleNonConsecutiveRegistersRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.WritingMultipleConsecutiveRegistersRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.WritingSingleRegisterRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusTCPHeader;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Response.ModbusTCPResponse;

import java.util.ArrayList;
import java.util.List;

public class ModbusTCPRequest implements ModbusRequest
{
    private byte[] content;
    private ModbusTCPHeader modbusTCPHeader;
    private ModbusFunctionCode functionCode;
    private int modbusAddress;
    private ModbusData modbusData;

    public ModbusTCPHeader getModbusTCPHeader() {
        return modbusTCPHeader;
    }

    /**
     * Maps each supported function code to a fresh request-data object; any other code yields
     * null, and the constructor's setData call then throws a NullPointerException.
     */
    private ModbusData getModbusData(ModbusFunctionCode functionCode){
        switch (functionCode){
            case FC03:
                return new ReadingOfMultipleConsecutiveRegistersRequest();

            case FC06:
                return new WritingSingleRegisterRequest();

            case FC016:
                return new WritingMultipleConsecutiveRegistersRequest();

            case FCLOU:
                return new ReadingOfMultipleNonConsecutiveRegistersRequest();

            case FENC:
                return new EncryptRequest();

            default:
                return null;
        }
    }

    /**
     * The payload is four bytes, address then value, each masked to 16 bits and sent high byte
     * first. Example: address 0x0102 with value 300 gives [0x01, 0x02, 0x01, 0x2C].
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, ModbusAddress address, int value)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = address.intRepresentation();
        this.modbusData = getModbusData(this.functionCode);

        List<Byte> data = new ArrayList<>();
        data.add((byte)((address.intRepresentation() & 0xFF00)>>8));
        data.add((byte)(address.intRepresentation() & 0xFF));
        data.add((byte)((value & 0xFF00)>>8));
        data.add((byte)(value & 0xFF));

        this.modbusData.setData(data);

    }

    /**
     * Uses the same four-byte layout as the constructor above but takes a raw integer address;
     * bits above 16 in either argument are dropped.
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, int modbusAddress, int value)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = modbusAddress;
        this.modbusData = getModbusData(this.functionCode);

        List<Byte> data = new ArrayList<>();
        data.add((byte)((modbusAddress & 0xFF00)>>8));
        data.add((byte)(modbusAddress & 0xFF));
        data.add((byte)((value & 0xFF00)>>8));
        data.add((byte)(value & 0xFF));

        this.modbusData.setData(data);

    }

    /**
     * The payload is the start address followed by each entry of addresses, all as two-byte
     * big-endian words; an empty array sends only the start address.
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, int modbusAddress, int[] addresses)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = modbusAddress;
        this.modbusData = getModbusData(this.functionCode);

        List<Byte> data = new ArrayList<>();
        data.add((byte)((modbusAddress & 0xFF00)>>8));
        data.add((byte)(modbusAddress & 0xFF));
        for (int address : addresses)
        {
            data.add((byte)((address & 0xFF00)>>8));
            data.add((byte)(address & 0xFF));
        }
        this.modbusData.setData(data);

    }

    /**
     * Uses the same layout as the integer-address version above, taking the start address from the
     * enum.
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, ModbusAddress address, int[] addresses)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = address.intRepresentation();
        this.modbusData = getModbusData(this.functionCode);

        List<Byte> data = new ArrayList<>();
        data.add((byte)((address.intRepresentation() & 0xFF00)>>8));
        data.add((byte)(address.intRepresentation() & 0xFF));

        for (int _address : addresses)
        {
            data.add((byte)((_address & 0xFF00)>>8));
            data.add((byte)(_address & 0xFF));
        }
        this.modbusData.setData(data);
    }

    /**
     * The payload is just the addresses as two-byte words, and the first entry doubles as the
     * recorded start address, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, int[] addresses)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = addresses[0];
        this.modbusData = getModbusData(functionCode);

        List<Byte> data = new ArrayList<>();
        for (int address : addresses)
        {
            data.add((byte)((address & 0xFF00)>>8));
            data.add((byte)(address & 0xFF));
        }
        this.modbusData.setData(data);
    }

    /**
     * Runs the same XXTEAModule chain as the encrypted frame class but stores only the resulting
     * bytes; getContent adds the header and function code later.
     */
    public ModbusTCPRequest(int ID, ModbusFunctionCode functionCode, ModbusAddress address, byte[] req, long[] key)
    {
        this.modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.modbusAddress = address.intRepresentation();
        this.modbusData = getModbusData(this.functionCode);

        long[] dataToSend = XXTEAModule.checkDataSizeAndFillIt(req);

        long[] encData = XXTEAModule.encrypt(
                XXTEAModule.prepareOutputData(dataToSend, dataToSend.length), key);

        encData = XXTEAModule.transformOutputEncrypted(XXTEAModule.transformOutputTo32Bit(encData));
        int[] cp = XXTEAModule.transformArrayToInt(encData);

        byte[] intAsByte = XXTEAModule.transformArrayToByte(cp.clone());

        List<Byte> data = new ArrayList<>();
        for (byte byteVal: intAsByte)
        {
            data.add(byteVal);
        }
        this.modbusData.setData(data);
    }

    @Override
    public byte[] getContent()
    {
        // The frame is built on the first call only and then cached, so changes to the header or
        // data made afterwards never reach later results.
        if (content == null)
        {

            List<Byte> data = modbusData.getData();
            // This must run before the header's getContent so that its bytes carry the length; the
            // value is the data size plus two, so four data bytes give 6.
            modbusTCPHeader.setLength(data.size() + 2);
            byte[] modbusTCPHeaderBytes = modbusTCPHeader.getContent();

            // For the encrypt code, a warning with an empty message is logged as a marker before
            // the frame is assembled.
            if (getFunctionCode().equals(ModbusFunctionCode.FENC))
                Log.w("EncrypyRequest", "");

            // One extra byte holds the function code at index 7, and data starts at index 8. The
            // layout lines up only when the header bytes are seven long: for example, seven header
            // bytes and four data bytes make a twelve-byte frame.
            content = new byte[modbusTCPHeaderBytes.length +1+ data.size()];

            System.arraycopy(modbusTCPHeaderBytes, 0, content, 0, modbusTCPHeaderBytes.length);

            content[7] = this.getFunctionCode().byteRepresentation();

            for (int i=8; i<content.length; i++)
                content[i] = data.get(i-8);

            // Logs the finished frame as hex once, when it is first built.
            Log.w("ModbusTCPRequest", Utils.byteHexArrayToString(content));
        }

        return this.content;
    }

    @Override
    public ModbusFunctionCode getFunctionCode()
    {
        return this.functionCode;
    }

    @Override
    public int getAddress()
    {
        return this.modbusAddress;
    }

    @Override
    public int getLongRequest()
    {
        // Adds six to the data object's own reply-length figure, so the result depends on which
        // request-data class getModbusData chose.
        return (6+modbusData.getLongDataResponse());
    }

    @Override
    public int getID()
    {
        return modbusTCPHeader.getUnitID();
    }

    @Override
    public ModbusHeader getModbusHeader()
    {
        return this.modbusTCPHeader;
    }

    @Override
    public ModbusResponse getResponseModel()
    {
        // Returns a new response object on each call, so callers do not share parse state.
        return new ModbusTCPResponse();
    }
}
