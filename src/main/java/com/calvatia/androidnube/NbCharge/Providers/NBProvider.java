package com.calvatia.androidnube.NbCharge.Providers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Enums.Interface;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ReadDelegate;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ScanDevicesCallback;
import com.calvatia.androidnube.NbCharge.Providers.Data.DataProvider;
import com.calvatia.androidnube.NbCharge.Providers.Data.NBDataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Singleton;

/**
 * Singleton class to interact with Device. It forwards requests to the selected data provider and manages connection.
 * Set interface to choose the communication means used by the data provider.
 */

@Singleton
public class NBProvider {
    /**
     * dataProvider is set only by builder() or setInterface(). Every forwarding method
     * dereferences it, so one of them must run first.
     */
    private static final String TAG = NBProvider.class.getName();
    private static NBProvider INSTANCE = null;
    private final Context context;
    private NBDataProvider dataProvider;
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private NBDevice device;
    private ScanSettings scanSettings;
    private Interface iFace = Interface.Bluetooth;

    /**
     * Constructor
     *
     * @param context used to build the data providers
     */
    protected NBProvider(Context context) {
        this.context = context;
        // Low-power scan that reports each matching advertisement at once. A report delay of 0
        // means results arrive through onScanResult rather than in batches.
        this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT).setReportDelay(0L).build();
    }

    /**
     * Set interface to interact with Device
     *
     * @param iface Interface
     * @return this instance of NBProvider
     */
    public NBProvider setInterface(Interface iface) {
        // A null interface keeps both the current interface and the current provider.
        if (iface != null) {
            iFace = iface;
            // Replaces the provider. A read delegate or listener set earlier stays with whichever
            // provider was current at that time.
            dataProvider = DataProvider.getProvider(iFace, context);
        }
        return this;
    }

    /**
     * Build NBProvider instance
     *
     * @return instance of NBProvider
     */
    public NBProvider builder() {
        // Builds the provider for the current interface, which is Bluetooth unless setInterface
        // changed it.
        dataProvider = DataProvider.getProvider(iFace, context);
        return this;
    }

    /**
     * Lazily creates the single instance with the application context, which outlives any
     * activity.
     */
    public static NBProvider shared() {
        if (INSTANCE == null) {
            INSTANCE = new NBProvider(NBApplication.getAppContext());
        }
        return INSTANCE;
    }

    /**
     * Set device to interact with
     *
     * @param device
     */
    public void setDevice(NBDevice device) {
        this.device = device;
    }

    /**
     * Get current device
     *
     * @return device
     */
    public NBDevice getDevice() {
        return device;
    }

    /**
     * Get request to send to device.
     *
     * @param instance   Address for the request
     * @param dataType   Modbus function code of the request
     * @param attributes Attributes to retrieve from Device
     * @return request to send
     */
    public ModbusRequest getRequest(int instance, ModbusFunctionCode dataType, int[] attributes) {
        return dataProvider.getRequest(instance, dataType, attributes);
    }

    /**
     * Get request to send to device for multiple arguments.
     *
     * @param args           Address for the request
     * @param dataType       Modbus function code of the request
     * @param startAttribute first attribute to get
     * @param number         number of attributes to get
     * @return request to send
     */
    public ModbusRequest getRequest(int args, ModbusFunctionCode dataType, int startAttribute, int number) {
        return dataProvider.getRequest(args, dataType, startAttribute, number);
    }

    /**
     * Get request to send to device for multiple arguments.
     *
     * @param args       Address for the request
     * @param dataType   Modbus function code of the request
     * @param startIndex start index of the request
     * @param content    values of the request
     * @return request to send
     */
    public ModbusRequest getRequest(int args, ModbusFunctionCode dataType, int startIndex, int[] content) {
        return dataProvider.getRequest(args, dataType, startIndex, content);
    }

    /**
     * Call device to perform action.
     *
     * @param request    data to get from Device
     * @param dataHandle DataListener to receive data from device
     */
    public void getData(ModbusRequest request, DataListener dataHandle) {
        dataProvider.getData(request, dataHandle);
    }

    /**
     * Call device to perform action.
     *
     * @param request         data to get from Device
     * @param successCallback SuccessCallback notified with the result
     */
    public void getData(ModbusRequest request, SuccessCallback successCallback) {
        dataProvider.getData(request, successCallback);
    }

    public void setReadDelegate(ReadDelegate readDelegate) {
        dataProvider.setReadDelegate(readDelegate);
    }

    /**
     * Perform scan of Devices.
     * When a device is found we execute a delegate to deal with it
     *
     * @param callback
     */
    public void scanDevices(ScanDevicesCallback callback) {
        // getDefaultAdapter is null on hardware without Bluetooth, which throws here.
        // getBluetoothLeScanner is null while Bluetooth is off, and no scan is started then.
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            Log.w(TAG, "Scanning unavailable: Bluetooth LE scanner is null");
            return;
        }

        UUID uuid = UUID.fromString(Constants.NB_BT_SERVICE);
        List<ScanFilter> filters = new ArrayList<>();
        ParcelUuid parcelUuid = new ParcelUuid(uuid);
        // Only advertisers of the NB service UUID are reported.
        filters.add(new ScanFilter.Builder().setServiceUuid(parcelUuid).build());

        // Each call replaces scanCallback, and stopScan stops only the instance stored here. Call
        // stopScan before scanning again.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                try {
                    BluetoothDevice device = result.getDevice();
                    Log.d(TAG, "onScanResult device= " + device + "onScanResult name= " + device.getName());
                    if (device != null) {
                        // Builds a new NBDevice for every advertisement, so the callback may
                        // receive the same device many times and must handle duplicates itself.
                        NBDevice newDevice = new NBDevice(device);
                        callback.addDevice(newDevice);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception in ble scan callback", e);
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                try {
                    Log.d(TAG, "On batch Scan = " + results.size());
                    for (ScanResult result : results) {
                        BluetoothDevice device = result.getDevice();
                        if (device != null) {
                            NBDevice newDevice = new NBDevice(device);
                            callback.addDevice(newDevice);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception in ble scan callback", e);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Failure is only logged. The ScanDevicesCallback is not told.
                Log.d(TAG, "Scan Failed");

            }
        };

        scanner.startScan(filters, scanSettings, scanCallback);
    }

    public void stopScan() {
        // Does nothing if no scan was ever started.
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }

    /**
     * Request connection to the device
     */
    public void connect(NBDevice nbDevice, DeviceStatusListener listener) {
        // Does not record nbDevice. Call setDevice as well, or setDeviceStatusListener and
        // disconnect will do nothing.
        dataProvider.connect(nbDevice, listener);
    }

    /**
     * Listener for device events
     *
     * @param listener DeviceStatusListener to receive events on
     */
    public void setDeviceStatusListener(DeviceStatusListener listener) {
        // Ignored until setDevice has stored a device. disconnect follows the same rule.
        if (device != null) {
            dataProvider.setDeviceStatusListener(listener);
        }
    }

    /**
     * Request disconnection of device
     */
    public void disconnect(DeviceStatusListener listener) {
        if (device != null) {
            dataProvider.disconnect(listener);
        }
    }

    public void getPEM(DataListener listener) {
        dataProvider.getPEM(listener);
    }

    /**
     * Request the XXTEA key from the device
     */
    public void requestXXTEAKey(DataListener listener) {
        dataProvider.requestXXTEAKey(listener);
    }

    public void loginUser(User user, long[] encryptKey, byte[] AESKey, DataListener listener) {
        dataProvider.loginUser(user, encryptKey, AESKey, listener);
    }

    public void addUser(User user, long[] encryptKey, byte[] AESKey, DataListener listener) {
        dataProvider.addUser(user, encryptKey, AESKey, listener);
    }

    public void isAdmin(DataListener listener) {
        dataProvider.isAdmin(listener);
    }

    public void bootloaderRecovery(String path, SuccessCallback callback) {
        dataProvider.bootloaderRecovery(path, callback);
    }

    public void executeBootloader(SuccessCallback callback) {
        dataProvider.executeBootloader(callback);
    }

    public void cancelQueue() {
        dataProvider.cancelQueue();
    }
}
