/*
 * Builds an encrypted request frame once, in the constructor. The payload bytes go through the
 * XXTEAModule chain with the given key and are placed behind an eight-byte prefix made from the
 * header and function code. The whole frame is then stored in an EncryptRequest. Later calls only
 * read that stored frame back: getContent rebuilds a byte array from it on each call, and
 * getResponseModel hands out a new ModbusTCPResponse each time.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.Request;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt.XXTEAModule;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request.EncryptRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusTCPHeader;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Response.ModbusTCPResponse;

import java.util.ArrayList;
import java.util.List;

public class ModbusTCPEncryptedFrame implements ModbusRequest
{
    private final ModbusTCPHeader modbusTCPHeader;
    private final ModbusFunctionCode functionCode;
    private final ModbusAddress encAddress;
    private final ModbusData modbusData;

    public ModbusTCPEncryptedFrame(int ID, ModbusFunctionCode functionCode, ModbusAddress address, byte[] req, long[] key)
    {
        modbusTCPHeader = new ModbusTCPHeader(0x01, 0x00, 0x00, ID);
        this.functionCode = functionCode;
        this.encAddress = address;
        modbusData = new EncryptRequest();

        // The XXTEAModule calls run in this order, each feeding the next, and end in the byte
        // array that becomes the frame's data.
        long[] dataToSend = XXTEAModule.checkDataSizeAndFillIt(req);

        long[] encData = XXTEAModule.encrypt(
                XXTEAModule.prepareOutputData(dataToSend, dataToSend.length), key);

        encData = XXTEAModule.transformOutputEncrypted(XXTEAModule.transformOutputTo32Bit(encData));

        int[] cp = XXTEAModule.transformArrayToInt(encData);

        byte[] intAsByte = XXTEAModule.transformArrayToByte(cp.clone());

        // The prefix is built from the header getters and ends with the unit ID and the function
        // code byte; it is eight bytes long, which matches the copy below.
        byte[] modbusPartContent = new byte[]{(byte)0x00,(byte) (modbusTCPHeader.getTransitionID() & 0xFF),(byte)(0x00),(byte)
                (modbusTCPHeader.getProtocolID() & 0xFF),(byte)(modbusTCPHeader.getLength() & 0xFF),(byte)(modbusTCPHeader.getLength() & 0xFF),
                (byte)(modbusTCPHeader.getUnitID()), getFunctionCode().byteRepresentation()};

        // Two bytes beyond the prefix and payload are allocated and never written, so the frame
        // ends in two zero bytes. The payload is copied to one past the header content length,
        // which meets the end of the prefix only when that content is seven bytes.
        byte[] output = new byte[8+intAsByte.length + 2];

        //Filling modbus header to output array.
        System.arraycopy(modbusPartContent, 0, output, 0, 8);

        //Adding data portion of message
        System.arraycopy(intAsByte, 0, output, 1 + modbusTCPHeader.getContent().length, intAsByte.length);

        List<Byte> data = new ArrayList<>();
        for (int i=0; i<output.length; i++)
            data.add(output[i]);

        modbusData.setData(data);
    }

    @Override
    public byte[] getContent()
    {
        List<Byte> data = modbusData.getData();
        byte[] bytes = new byte[data.size()];
        for (int i=0; i<data.size(); i++)
            bytes[i] = data.get(i);
        return bytes;
    }

    @Override
    public ModbusFunctionCode getFunctionCode()
    {
        return functionCode;
    }

    @Override
    public int getAddress()
    {
        return this.encAddress.intRepresentation();
    }

    @Override
    public int getLongRequest()
    {
        return 0;
    }

    @Override
    public int getID()
    {
        return this.modbusTCPHeader.getUnitID();
    }

    @Override
    public ModbusHeader getModbusHeader()
    {
        return this.modbusTCPHeader;
    }

    @Override
    public ModbusResponse getResponseModel()
    {
        return new ModbusTCPResponse();
    }
}
