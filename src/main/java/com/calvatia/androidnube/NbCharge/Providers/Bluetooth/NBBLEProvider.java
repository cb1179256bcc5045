/*
 * Bluetooth data provider that hands connection, listener setup, queue cancel and Modbus requests
 * to the shared BluetoothManager, and builds RTU or encrypted frames to read registers, log in and
 * add users. It also flashes a bootloader. getBootData turns an Intel HEX resource into matching
 * lists of address frames and data frames. executeBootloader then walks a chain of callbacks:
 * INIT, then WRITE, ADDRESS and DATA for each block, then GOTOINIT and GOTOADDRESS.
 * bootloaderRecovery resets indexBoot and loads bootData, and that chain reads and advances both.
 */
package com.calvatia.androidnube.NbCharge.Providers.Bluetooth;

import android.util.Log;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Bluetooth.Managers.BluetoothManager;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Models.BootData;
import com.calvatia.androidnube.Models.IntelHex;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.BootloaderRequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.ModbusRTURequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt.ModbusEncryptedFrame;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ReadDelegate;
import com.calvatia.androidnube.NbCharge.Providers.Data.NBDataProvider;
import com.calvatia.androidnube.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class NBBLEProvider extends NBDataProvider {

    private static final String TAG = NBBLEProvider.class.getName();
    /**
     * Stored by connect so reconnect can reuse it, and so the SuccessCallback adapter can report
     * it.
     */
    private NBDevice device;
    /**
     * Index of the current block in bootData's address and data lists. Only a DATA response
     * advances it.
     */
    private int indexBoot;

    @Override
    public void connect(NBDevice device, DeviceStatusListener listener) {
        this.device = device;

        reconnect(listener); // Connect
    }

    /* package */ void reconnect(DeviceStatusListener listener) {
        // With no stored device nothing is sent, and the listener is not called here.
        if (device != null)
            BluetoothManager.shared().connect(device.getPeripheral(), listener);
    }

    @Override
    public void disconnect(DeviceStatusListener listener) {
        BluetoothManager.shared().disconnect(listener);
    }

    @Override
    @Deprecated
    public void getData(ModbusRequest request, DataListener listener) {
        BluetoothManager.shared().getData(request, listener);
    }

    @Override
    @Deprecated
    public void getData(ModbusRequest request, SuccessCallback callback) {
        // Adapts the library callback and reports the stored device, not the library's argument. A
        // null callback makes the request fire-and-forget.
        BluetoothManager.shared().getData(request, (no.nordicsemi.android.ble.callback.SuccessCallback) device -> {
            if (callback != null)
                callback.onRequestCompleted(this.device);
        });
    }

    @Override
    public void getPEM(DataListener listener) {
        // Function 03 read of one holding register at the PEM address.
        getData(new ModbusRTURequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.PEM, 1), listener);
    }

    @Override
    public void requestXXTEAKey(DataListener listener) {
        // Reads two consecutive registers starting at ENCRYPT_KEY1.
        getData(new ModbusRTURequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.ENCRYPT_KEY1, 2), listener);
    }

    @Override
    public void loginUser(User user, long[] keys, byte[] command, DataListener listener) {
        getData(generateEncryptedFrame(ModbusFunctionCode.FCLOG, ModbusAddress.INIT_PARAMETERS, user, keys, command), listener);
    }

    @Override
    public void addUser(User user, long[] keys, byte[] command, DataListener listener) {
        getData(generateEncryptedFrame(ModbusFunctionCode.FCADDU, ModbusAddress.USER_MODE_CODE, user, keys, command), listener);
    }

    @Override
    public void isAdmin(DataListener listener) {
        getData(new ModbusRTURequest(Constants.slaveId, ModbusFunctionCode.FC03, ModbusAddress.ADMIN_USER_LIST_INIT, 1), listener);
    }

    @Override
    protected ModbusEncryptedFrame generateEncryptedFrame(ModbusFunctionCode functionCode, ModbusAddress address, User user, long[] keys, byte[] command) {
        // Without a user no frame is built, and null is returned and passed on to getData.
        return user != null ? getModbusEncryptedFrame(functionCode, address, user, keys, command) : null;
    }

    @Override
    protected ModbusEncryptedFrame getModbusEncryptedFrame(ModbusFunctionCode functionCode, ModbusAddress address, User user, long[] keys, byte[] command) {
        // The payload is one inner function-code byte, then the user data, then the command. For
        // example, 1 + 10 user bytes + 3 command bytes gives a 14-byte payload.
        byte[] code = {functionCode.byteRepresentation()};
        byte[] userInfo = user.getUserDataForDeviceFrame();
        byte[] data = new byte[code.length + userInfo.length + command.length];

        System.arraycopy(code, 0, data, 0, code.length);
        System.arraycopy(userInfo, 0, data, code.length, userInfo.length);
        System.arraycopy(command, 0, data, code.length + userInfo.length, command.length);

        // Both outer function codes are FENC, so the real function code travels only inside the
        // payload, which the frame builds with the given keys.
        return new ModbusEncryptedFrame(Constants.slaveId, ModbusFunctionCode.FENC, ModbusFunctionCode.FENC, address, data, keys);
    }

    @Override
    public void bootloaderRecovery(String ssid, SuccessCallback callback) {
        // Resets the block index so a later executeBootloader starts at the first block. bootData
        // is null if the HEX resource ends without an end record.
        indexBoot = 0;
        bootData = getBootData();

        byte[] initCommand = ("NubeApiCmd=0").getBytes(StandardCharsets.UTF_8);
        byte[] test1Command = ("NubeApiCmd=2").getBytes(StandardCharsets.UTF_8);
        byte[] test2Command = ("NubeApiCmd=3").getBytes(StandardCharsets.UTF_8);
        byte[] test3Command = ("NubeApiCmd=2").getBytes(StandardCharsets.UTF_8);

        // The four commands are queued back to back, and only the last one reports completion to
        // the caller.
        getData(new BootloaderRequest(initCommand), (SuccessCallback) null);
        getData(new BootloaderRequest(test1Command), (SuccessCallback) null);
        getData(new BootloaderRequest(test2Command), (SuccessCallback) null);
        getData(new BootloaderRequest(test3Command), callback);
    }

    @Override
    public void executeBootloader(SuccessCallback bootloaderSuccessCallback) {
        // Kept so the final GOTOADDRESS step can report to the caller.
        this.bootloaderSuccessCallback = bootloaderSuccessCallback;
        initBootLoader();
    }

    @Override
    public ModbusRequest getRequest(int slaveId, ModbusFunctionCode code, int[] values) {
        // The slaveId argument is not used, and slave 1 is always addressed, as in both overloads
        // below.
        return new ModbusRTURequest(1, code, values);
    }

    @Override
    public ModbusRequest getRequest(int slaveId, ModbusFunctionCode code, int address, int[] values) {
        return new ModbusRTURequest(1, code, address, values);
    }

    @Override
    public ModbusRequest getRequest(int slaveId, ModbusFunctionCode code, int address, int numberOfRegisters) {
        return new ModbusRTURequest(1, code, address, numberOfRegisters);
    }

    @Override
    public void setDeviceStatusListener(DeviceStatusListener listener) {
        BluetoothManager.shared().setDeviceStatusListener(listener);
    }

    public void initBootLoader() {
        // Sends the single byte 0x7F as the INIT step, and its completion moves on to the WRITE
        // step.
        byte[] initCommand = {0x7F};
        getData(new BootloaderRequest("INIT", initCommand), (SuccessCallback) device -> {
            Log.i(TAG, Integer.toString(indexBoot));
            writeCommandInit();
        });
    }

     public void writeCommandInit() {
        byte[] emptyData = {};

        Log.w(TAG, "-------------------------------------------------------------------------------");
        // Sends WRITE with no payload, then the address frame of the block at indexBoot.
        getData(new BootloaderRequest("WRITE", emptyData), (SuccessCallback) device -> {
            Log.i(TAG, Integer.toString(indexBoot));
            sendAddress((byte[]) bootData.getAddress().get(indexBoot));
        });
    }

     public void sendAddress(byte[] address) {
        getData(new BootloaderRequest("ADDRESS", address), (SuccessCallback) device -> {
            try {
                // Waits 5 ms on the callback thread before sending the block's data frame.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.i(TAG, Integer.toString(indexBoot));
            // Uses the same index as the address list, because getBootData adds to both lists
            // together.
            final byte toSend[]= (byte[]) bootData.getData().get(indexBoot);
            sendData(toSend);
        });
    }

     public void sendData(byte[] data) {
        // Waits for a response rather than mere completion, then moves to the next block. With 3
        // blocks, the third response makes indexBoot 3, and 3 >= 3 leads to GOTOINIT.
        getData(new BootloaderRequest("DATA", data), (DataListener) response -> {
            indexBoot++;
            try {
                // The 100 ms pause blocks the callback thread before the next request is queued.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.i(TAG, Integer.toString(indexBoot));
            Log.w(TAG, "indexBoot = " + indexBoot + ", bootData.getAddress().size() = " + bootData.getAddress().size());
            if(indexBoot >= bootData.getAddress().size()) {
                sendGoToCommand();
            } else {
                writeCommandInit();
            }
        });
    }

    private void sendGoToCommand() {
        byte[] emptyData = {};

        // GOTOINIT carries no payload, and its completion sends GOTOADDRESS.
        getData(new BootloaderRequest("GOTOINIT", emptyData), (SuccessCallback) device -> {
            Log.i(TAG, Integer.toString(indexBoot));
            sendGoToCommandAddress();
        });
    }

    @Override
    public void setReadDelegate(ReadDelegate readDelegate) {
        BluetoothManager.shared().setReadDelegate(readDelegate);
    }

    private void sendGoToCommandAddress() {
        byte[] emptyData = {};
        // The last step, whose completion goes to the callback given to executeBootloader.
        getData(new BootloaderRequest("GOTOADDRESS", emptyData), bootloaderSuccessCallback);
    }


    /**
     * Reads the bootloader Intel HEX resource and groups up to 9 lines per block,
     * producing one address frame and one data frame for each block.
     */
    public BootData getBootData() {

        // Raw resource holding the Intel HEX text, read line by line.
        InputStream in = NBApplication.getAppContext().getApplicationContext().getResources().openRawResource(R.raw.bootloaderac7);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;

        // Upper address set by each extended linear address record and added to later data line
        // addresses.
        int baseAddr = 0;
        boolean finish = false;
        List<byte[]> bootDataListAddress = new ArrayList<>();
        List<byte[]> bootDataList = new ArrayList<>();

        while (!finish) {
            /* Read data */
            List<Byte> bootBytes = new ArrayList<>();
            // Placeholder that is overwritten by the length byte once the block is complete.
            bootBytes.add((byte) 0x8F);

            Integer addressToSend = null;
            int endLoop = 0;
            // At most 9 lines per block. Address records and failed reads also count as lines.
            while (endLoop < 9) {
                try {
                    line = reader.readLine();

                    if (line != null) {
                        IntelHex ih;

                        ih = new IntelHex(line, baseAddr);
                        Log.i(TAG, ih.toString() );

                        if(ih.getIntelHexLineType().equals(IntelHex.IntelHexLineType.ADDRESS_LINEAL_EXTEND)) {
                            baseAddr = ih.getOffset();

                            Log.i(TAG, String.format( "",baseAddr));
                            // Data of the new segment starts the next block.
                            if (addressToSend != null) break;
                        } else {

                            // A non-address line with no data is taken as the end record. Data
                            // already gathered in this block is still sent, and the outer loop
                            // then stops.
                            if(ih.getData().length() == 0) {
                                finish = true;
                                break;
                            }

                            if (addressToSend == null) {
                                try {
                                    // Only the first data line sets the block address. For
                                    // example, address "0100" parses to 256, and baseAddr is added
                                    // to it. If parsing fails, baseAddr alone is used.
                                    addressToSend = Integer.parseInt(ih.getAddress(), 16) + baseAddr;
                                } catch (NumberFormatException ex) {
                                    addressToSend = baseAddr;
                                }
                            }
                            // Later lines add only their bytes, so the block is sent as one
                            // contiguous run starting at the first address.
                            bootBytes.addAll(ih.getDataByte());
                        }
                    } else {
                        Log.i(TAG, "Error" );
                        // Running out of lines before an end record discards every block built so
                        // far.
                        return null;
                    }
                } catch (IOException e) {
                    // A read error is only logged and still counts toward the 9 lines.
                    e.printStackTrace();
                }
                endLoop++;
            }
            // A block without data lines (only the end record or address records) sends nothing.
            if (addressToSend == null) continue;
            byte checkSum;

            // 4-byte big-endian absolute address followed by its checksum
            byte addressInteldHex[] = new byte[5];
            // Big-endian order. For example, 0x08000100 becomes 08 00 01 00.
            byte addressMsbLsb[] = ByteBuffer.allocate(4).putInt(addressToSend).array();
            checkSum = Utils.getCheckSum(addressMsbLsb);

            for(int i=0; i < addressMsbLsb.length; i++) {
                addressInteldHex[i] = addressMsbLsb[i];
            }

            addressInteldHex[4] = checkSum;

            // Added together with the data frame below, so both lists keep the same index per
            // block.
            bootDataListAddress.add(addressInteldHex.clone());
            // Stores the data byte count minus one. For example, 144 data bytes give size 145 and
            // a stored value of 143. The checksum is then taken over the length byte and the data.
            bootBytes.set(0, (byte) (bootBytes.size() - 2 & 0xFF));
            bootBytes.add(Utils.getCheckSum(bootBytes));

            byte byteBootSend[] = new byte[bootBytes.size()];
            for(int i = 0; i < bootBytes.size(); i++) {

                byteBootSend[i] = (byte) (bootBytes.get(i) & 0xFF);
            }
            bootDataList.add(byteBootSend);
        }
        // Each address frame is 5 bytes. Each data frame is a length byte, the data, and a
        // checksum.
        return new BootData(bootDataListAddress, bootDataList);

    }

    @Override
    public void cancelQueue() {
        // Drops every request still queued in the BluetoothManager, including any bootloader step
        // waiting there.
        BluetoothManager.shared().cancelAllQueue();
    }
}
