/*
 * Declares the operations each transport provider offers for exchanging Modbus requests with a
 * device: connecting and disconnecting with a status listener, sending requests with a completion
 * or a data callback, building requests, user login and registration over encrypted frames, and
 * bootloader control. Callers get a concrete subclass from DataProvider and work only through this
 * type, so the same calling code serves TCP and Bluetooth. loginUser and addUser take the key
 * arrays as arguments, so the caller must already hold them.
 */
package com.calvatia.androidnube.NbCharge.Providers.Data;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Models.BootData;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ReadDelegate;

public abstract class NBDataProvider {

    protected BootData bootData;

    protected SuccessCallback bootloaderSuccessCallback;

    /**
     * Completion-only variant; the TCP subclass passes its connected device to the callback rather
     * than the response, while the DataListener overload below hands the callback on to the
     * transport.
     */
    public abstract void getData(ModbusRequest request, SuccessCallback onRequestCompleted);

    public abstract void getData(ModbusRequest request, DataListener callback);

    public abstract void setReadDelegate(ReadDelegate delegate);

    public abstract void setDeviceStatusListener(DeviceStatusListener listener);

    public abstract void connect(NBDevice device, DeviceStatusListener listener);

    public abstract void disconnect(DeviceStatusListener listener);

    public abstract void getPEM(final DataListener callback);

    public abstract void requestXXTEAKey(final DataListener callback);

    public abstract void loginUser(final User user, long[] intKey, byte[] byteKey, final DataListener callback);

    public abstract void addUser(final User user, long[] intKey, byte[] byteKey, final DataListener callback);

    public abstract void isAdmin(final DataListener callback);

    /**
     * In the TCP subclass this returns null for a null user and otherwise delegates to
     * getModbusEncryptedFrame, which builds the payload.
     */
    protected abstract ModbusRequest generateEncryptedFrame(ModbusFunctionCode functionCode, ModbusAddress address, User user, long[] intKey, byte[] byteKey);

    protected abstract ModbusRequest getModbusEncryptedFrame(ModbusFunctionCode functionCode, ModbusAddress address, User user, long[] intKey, byte[] byteKey);

    public abstract ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int[] data);

    public abstract ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int offset, int length);

    public abstract ModbusRequest getRequest(int deviceID, ModbusFunctionCode fc, int address, int[] data);

    public abstract void bootloaderRecovery(String path, SuccessCallback onRequestCompleted);

    public abstract void executeBootloader(SuccessCallback onRequestCompleted);

    public abstract void cancelQueue();
}
