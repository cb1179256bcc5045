/*
 * Implements the provider contract over TCP by handing all transport work to the shared TCPManager
 * singleton, so every request and status listener goes through that one manager. connect stores
 * the target device before asking TCPManager to connect, and that stored device is what completion
 * callbacks later report. PEM, key and admin-flag reads are plain FC03 register reads on
 * Constants.slaveId, while login and user registration are wrapped as FENC requests carrying a
 * function code, user data and key bytes. Read delegates, bootloader operations and queue
 * cancellation have empty bodies here.
 */
package com.calvatia.androidnube.NbCharge.Providers.TCP;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Request.ModbusTCPRequest;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ReadDelegate;
import com.calvatia.androidnube.NbCharge.Providers.Data.NBDataProvider;
import com.calvatia.androidnube.TCP.OldManager.TCPManager;

public class NBTCPProvider extends NBDataProvider {

    /**
     * Set by connect and read by reconnect and by the completion callback in getData; null until
     * connect is called.
     */
    private NBDevice device;
    private int indexBoot;

    private static final String TAG = NBTCPProvider.class.getName();

    public NBTCPProvider() {
    }

    @Override
    public void getData(ModbusRequest request, SuccessCallback onRequestCompleted) {
        // The cast fixes the lambda's type as SuccessCallback. Its own argument is ignored and the
        // field this.device is reported instead, so callers see the device given to connect, or
        // null if connect was never called.
        TCPManager.shared().getData(request, (SuccessCallback) device -> {
            if (onRequestCompleted != null) {
                onRequestCompleted.onRequestCompleted(this.device);
            }
        });
    }

    @Override
    public void getData(ModbusRequest request, DataListener callback) {
        TCPManager.shared().getData(request, callback);
    }

    @Override
    public void setReadDelegate(ReadDelegate delegate) {
        //do nothing for TCP
    }

    @Override
    public void setDeviceStatusListener(DeviceStatusListener listener) {
        TCPManager.shared().setDeviceStatusListener(listener);
    }

    @Override
    public void connect(NBDevice device, DeviceStatusListener listener) {
        // Stored before connecting so that reconnect and later completion callbacks have a device
        // to use.
        this.device = device;
        reconnect(listener);
    }

    void reconnect(DeviceStatusListener listener) {
        // Without a stored device nothing happens and the listener is not invoked from here.
        if (this.device != null) {
            TCPManager.shared().connect(device, listener);
        }
    }

    @Override
    public void disconnect(DeviceStatusListener listener) {
        TCPManager.shared().disconnect(listener);
    }

    @Override
    public void getPEM(DataListener callback) {
        // Reads one holding register (Modbus function 03) at the PEM address of the fixed slave
        // id.
        ModbusRequest request = new ModbusTCPRequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.PEM, 1);
        getData(request, callback);
    }

    @Override
    public void requestXXTEAKey(DataListener callback) {
        // Reads two consecutive registers starting at ENCRYPT_KEY1.
        ModbusRequest request = new ModbusTCPRequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.ENCRYPT_KEY1, 2);
        getData(request, callback);
    }

    @Override
    public void loginUser(final User user, long[] intKey, byte[] byteKey, DataListener callback) {
        ModbusRequest loginRequest = generateEncryptedFrame(ModbusFunctionCode.FCLOG, ModbusAddress.INIT_PARAMETERS, user, intKey, byteKey);
        getData(loginRequest, callback);
    }

    @Override
    public void addUser(final User user, long[] intKey, byte[] byteKey, DataListener callback) {
        ModbusRequest addUserRequest = generateEncryptedFrame(ModbusFunctionCode.FCADDU, ModbusAddress.USER_MODE_CODE, user, intKey, byteKey);
        getData(addUserRequest, callback);
    }

    @Override
    public void isAdmin(DataListener callback) {
        ModbusRequest getAdminFlag = new ModbusTCPRequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.ADMIN_USER_LIST_INIT, 1);
        getData(getAdminFlag, callback);
    }

    @Override
    protected ModbusRequest generateEncryptedFrame(ModbusFunctionCode functionCode,
                                 ModbusAddress address, User user, long[] intKey, byte[] byteKey) {
        ModbusRequest modbusRequest = null;
        // With a null user the null request is passed on to getData and TCPManager as is.
        if (user != null) {
            modbusRequest = getModbusEncryptedFrame(functionCode, address, user, intKey, byteKey);
        }
        return modbusRequest;
    }

    @Override
    protected ModbusRequest getModbusEncryptedFrame(ModbusFunctionCode functionCode,
                                                    ModbusAddress address, User user, long[] intKey, byte[] byteKey) {
        byte[] userInfo = user.getUserDataForDeviceFrame();
        // One leading byte for the inner function code, then user info, then key bytes; e.g. 10
        // bytes of user info and a 4-byte key give a 15-byte frame with the code at index 0, user
        // info at 1..10 and the key at 11..14. A null byteKey throws NullPointerException here.
        byte[] encryptedFrame = new byte[userInfo.length + byteKey.length + 1];

        //Function Code
        byte[] fc = new byte[]{(byte) functionCode.byteRepresentation()};
        System.arraycopy(fc, 0, encryptedFrame, 0, 1);

        //User Info
        System.arraycopy(userInfo, 0, encryptedFrame, 1, userInfo.length);

        //User PIN
        System.arraycopy(byteKey, 0, encryptedFrame, userInfo.length + 1, byteKey.length);
        // The outer function code is always FENC; the real operation travels as the frame's first
        // byte, and intKey goes with the frame into the request.
        return new ModbusTCPRequest(Constants.slaveId, ModbusFunctionCode.FENC, address, encryptedFrame, intKey);
    }

    @Override
    public ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int[] data) {
        return new ModbusTCPRequest(deviceID, fc, data);
    }

    @Override
    public ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int offset, int length) {
        return new ModbusTCPRequest(deviceID, fc, offset, length);
    }

    @Override
    public ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int address, int[] data) {
        return new ModbusTCPRequest(deviceID, fc, address, data);
    }

    @Override
    public void bootloaderRecovery(String path, SuccessCallback onRequestCompleted) {
    }

    @Override
    public void executeBootloader(SuccessCallback onRequestCompleted) {
    }

    @Override
    public void cancelQueue() {

    }
}
