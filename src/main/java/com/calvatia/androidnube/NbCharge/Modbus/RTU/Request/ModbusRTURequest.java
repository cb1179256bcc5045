package com.calvatia.androidnube.NbCharge.Modbus.RTU.Request;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.Models.NBModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.ModbusRTUResponse;

import java.util.ArrayList;

/**
 * Modbus RTU Implementation
 * 
 * 
 */
public class ModbusRTURequest extends NBModbusRequest implements ModbusRequest {

    /**
     * Each call returns a fresh response object for the reply to this request.
     */
    @SuppressWarnings("unchecked")
    public ModbusResponse getResponseModel() {
        return new ModbusRTUResponse();
    }

    /**
     * Read Holding Register
     *
     * @param slaveId Slave Address
     * @param address Starting Address
     * @param quantity Requested No of Registers
     */
    @SuppressWarnings("unchecked")
    public ModbusRTURequest(int slaveId, ModbusFunctionCode code, ModbusAddress address, int quantity) {
        // Frame is six bytes before the CRC: slave id, function code, start address high then low,
        // quantity high then low. Address 0x1234 with quantity 10 gives 12 34 00 0A after the
        // first two bytes.
        super(slaveId, code, address.intRepresentation(), quantity);
        message[0] = slaveId;
        message[1] = (byte)code.byteRepresentation();
        message[2] = (byte)((address.intRepresentation() & 0xff00) >> 8); //MSB
        message[3] = (byte)(address.intRepresentation() & 0x00ff); //LSB
        message[4] = (byte)((quantity & 0xff00) >> 8); //Quantity MSB
        message[5] = (byte)(quantity & 0x00ff); //Quantity LSB

    }

    /**
     * Read Holding Register
     *
     * @param slaveId Slave Address
     * @param address Starting Address
     * @param quantity Requested No of Registers
     */
    @SuppressWarnings("unchecked")
    public ModbusRTURequest(int slaveId, ModbusFunctionCode code, int address, int quantity) {
        // Same layout as the ModbusAddress form, with the address given as a plain int; only its
        // low 16 bits are sent.
        super(slaveId, code, address, quantity);
        message[0] = slaveId;
        message[1] = (byte)code.byteRepresentation();
        message[2] = (byte)((address & 0xff00) >> 8); //MSB
        message[3] = (byte)(address & 0x00ff); //LSB
        message[4] = (byte)((quantity & 0xff00) >> 8); //Quantity MSB
        message[5] = (byte)(quantity & 0x00ff); //Quantity LSB


    }

    /**
     * Write Multiple Register
     * @param slaveId Slave id
     * @param code Function Code
     * @param startAddress Message start address
     * @param values Register values
     */
    public ModbusRTURequest(int slaveId,
                            ModbusFunctionCode code,
                            int startAddress,
                            int[] values)
    {
        super(slaveId, code, startAddress, values);
        int index = 0;

        // Frame: slave id, function code, start address (2 bytes), register count (2 bytes), byte
        // count, then two bytes per value, high byte first. Values {0x0102, 0x0304} give 00 02 04
        // 01 02 03 04 after the address.
        ArrayList<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) slaveId);
        bytes.add((byte) code.byteRepresentation());
        bytes.add((byte) ((startAddress & 0xff00) >> 8));//starting address - MSB
        bytes.add((byte) (startAddress & 0x00ff));//starting address - LSB
        bytes.add((byte)((values.length & 0xff00) >> 8));//quantity of outputs - MSB
        bytes.add((byte)(values.length & 0x00ff));//quantity of outputs - LSB
        bytes.add((byte)(values.length*2));//byte count

        // Writing Data
        for(int value : values)
        {
            bytes.add((byte)((value & 0xff00) >> 8));
            bytes.add((byte)(value & 0x00ff));
        }

        message = new int[bytes.size()];

        // Unboxing a Byte into int sign-extends, so 0xFF is held as -1; getContent casts back to
        // byte, restoring the sent value.
        for(index=0; index < bytes.size(); index++)
            message[index] = (int)bytes.get(index);

        // Two extra bytes are reserved at the end for the CRC written by getContent.
        content = new byte[bytes.size() + 2 ];


    }

    /**
     * Write Multiple Register
     * @param slaveId Slave id
     * @param code Function Code
     * @param startAddress Message start address
     * @param values Register values
     */
    public ModbusRTURequest(int slaveId,
                            ModbusFunctionCode code,
                            ModbusAddress startAddress,
                            int[] values)
    {
        // Same frame as the int-address form, with the address taken from the ModbusAddress.
        super(slaveId, code, startAddress.intRepresentation(), values);
        int index = 0;

        ArrayList<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) slaveId);
        bytes.add((byte) code.byteRepresentation());
        bytes.add((byte) ((startAddress.intRepresentation() & 0xff00) >> 8));//starting address - MSB
        bytes.add((byte) (startAddress.intRepresentation() & 0x00ff));//starting address - LSB
        bytes.add((byte)((values.length & 0xff00) >> 8));//quantity of outputs - MSB
        bytes.add((byte)(values.length & 0x00ff));//quantity of outputs - LSB
        bytes.add((byte)(values.length*2));//byte count

        // Writing Data
        for(int value : values)
        {
            bytes.add((byte)((value & 0xff00) >> 8));
            bytes.add((byte)(value & 0x00ff));
        }

        message = new int[bytes.size()];

        for(index=0; index < bytes.size(); index++)
            message[index] = (int)bytes.get(index);

        content = new byte[bytes.size() + 2 ];


    }


    /**
     * Write Multiple Coils Request
     * @param slaveId Slave ID
     * @param code Function Code
     * @param values Coil values
     */
    public ModbusRTURequest(int slaveId,
                            ModbusFunctionCode code,
                            int [] values)
    {

        super( slaveId, code, values);

        ArrayList<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) slaveId);
        bytes.add((byte) code.byteRepresentation());
        bytes.add((byte) values.length); //No of bytes to follow


        //Setting Coil Values
        for(int value : values)
        {
            // Each value is written as two bytes, high byte first.
            bytes.add((byte)((0xff00 & value) >> 8));
            bytes.add((byte)(value & 0x00ff));
        }

        int index = 0;

        message = new int[bytes.size()];
        for(index = 0; index < bytes.size(); index++)
            message[index] = (int)bytes.get(index);

        //Reserving Bytes for CRC16
        content = new byte[bytes.size() + 2 ];

    }

    /**
     * CRC goes low byte first, then high byte, as Modbus RTU sends it. The message is cloned so
     * the CRC routine works on a copy.
     */
    @Override
    public void setExtra(){

        int [] tmp = message.clone();
        int CRC = Utils.getCRC(tmp);
        extra[0] = (byte)(CRC & 0x00ff);
        extra[1] = (byte)((CRC & 0xff00) >> 8);

    }


    /**
     * Rebuilds the frame on every call: message bytes first, then the current CRC in the last two
     * slots. Requires content to be exactly two bytes longer than message; the same array is
     * returned each time.
     */
    public byte[] getContent(){

        int index = 0;
        for(int tmp : message)
        {
            content[index] = (byte)tmp;
            index++;
        }

        setExtra();
        content[content.length - 2] = (byte)extra[0];
        content[content.length - 1] = (byte)extra[1];

        return content;

    }

    @Override
    public ModbusFunctionCode getFunctionCode() {
        return functionCode;
    }

    /**
     * Returns the first stored address.
     */
    @Override
    public int getAddress() {
        return address[0];
    }

    @Override
    public int getID() {
        return slaveId;
    }

    @Override
    public int getLongRequest() {
        return 0;
    }


}
