/*
 * Builds an encrypted Modbus RTU request frame: the payload bytes are enciphered through
 * XXTEAModule, prefixed with the slave id and function code, and followed by a two-byte CRC.
 * getContent drives the XXTEAModule calls in the order that module's shared static sizes require.
 * The remaining overrides report the id, function code, address and response model to the request
 * interface.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.ModbusRTUResponse;

public class ModbusEncryptedFrame implements ModbusRequest {
    private final int slaveId;
    private final ModbusFunctionCode functionCode;
    private final ModbusFunctionCode encFunctionCode;
    private final ModbusAddress encAddress;
    private final byte[] content;
    private long[] keys;

    /**
     * content is the plaintext payload and keys the cipher key; MX indexes keys with (p & 3) ^ e,
     * so keys needs at least four entries.
     */
    public ModbusEncryptedFrame(int slaveId, ModbusFunctionCode functionCode,
                                ModbusFunctionCode encryptedFunctionModbus,
                                ModbusAddress encryptedAddressModbus, byte[] content, long[] keys) {
        this.slaveId = slaveId;
        this.functionCode = functionCode;
        this.encFunctionCode = encryptedFunctionModbus;
        this.encAddress = encryptedAddressModbus;
        this.content = content;
        this.keys = keys; }

    @Override
    public byte[] getContent() {
        // Pads content with zero bytes to a multiple of four and sets XXTEAModule's sizes; it must
        // run before the pack, encrypt and unpack steps below, which read them.
        long[] input = XXTEAModule.checkDataSizeAndFillIt(content);
        long[] encrypt = XXTEAModule.encrypt(XXTEAModule.prepareOutputData(input, input.length), keys);
        encrypt = XXTEAModule.transformOutputEncrypted(XXTEAModule.transformOutputTo32Bit(encrypt));
        int[] encryptedData = XXTEAModule.transformArrayToInt(encrypt).clone();
        byte[] encryptedJustBytes = XXTEAModule.transformArrayToByte(encryptedData);
        byte[] headerAddFunction = new byte[]{(byte) slaveId, functionCode.byteRepresentation()};
        // Frame size is the payload plus two header bytes plus two CRC bytes; a 5-byte payload
        // padded to 8 gives 12.
        byte[] response = new byte[encryptedData.length + headerAddFunction.length + 2];
        // Int mirror of the frame without the CRC, used as the CRC input.
        int[] encryptedFrameResponseWithAddress = new int[2 + encryptedJustBytes.length];
        System.arraycopy(new int[]{slaveId, functionCode.byteRepresentation()}, 0, encryptedFrameResponseWithAddress, 0,
                headerAddFunction.length);
        System.arraycopy(encryptedData, 0, encryptedFrameResponseWithAddress, 2, encryptedJustBytes.length);
        System.arraycopy(headerAddFunction, 0, response, 0, headerAddFunction.length);
        System.arraycopy(encryptedJustBytes, 0, response, headerAddFunction.length, encryptedJustBytes.length);
        int aux = Utils.getCRC(encryptedFrameResponseWithAddress.clone());

        // The CRC is written low byte first, then high byte, so 0x1234 becomes 0x34 then 0x12.
        response[headerAddFunction.length + encryptedJustBytes.length] = (byte) (aux & 0x00FF);
        response[1 + headerAddFunction.length + encryptedJustBytes.length] = (byte) ((aux & 0xFF00) >> 8);
        Utils.showEncrypteFrame(encryptedFrameResponseWithAddress.clone());

        return response;
    }

    @Override
    public ModbusFunctionCode getFunctionCode() { return functionCode; }

    @Override
    public int getAddress() {
        return encAddress.intRepresentation(); }

    @Override
    public int getID() { return slaveId; }

    @Override
    public ModbusResponse getResponseModel() {
        return new ModbusRTUResponse(); }

    @Override
    public int getLongRequest() {
        return 0; }

    @Override
    public ModbusHeader getModbusHeader() {
        return null; }
}
