/*
 * Keeps one app-wide BLE link, built on the Nordic ObservableBleManager, that sends Modbus request
 * bytes to a device and turns its replies into ModbusResponse objects. Connection state changes
 * from the library's observable state go to whichever DeviceStatusListener was last set through
 * connect, disconnect or setDeviceStatusListener. On connect, the GATT callback finds the
 * service's write and notify characteristics, enables notifications and wires both characteristics
 * to two callbacks. Each getData call enqueues a write and, just before it runs, sets the shared
 * listener and response fields. Replies that arrive through either callback fill that response and
 * hand it to the listener.
 */
package com.calvatia.androidnube.Bluetooth.Managers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.ReadDataCallback;
import com.calvatia.androidnube.Bluetooth.callback.WriteDataCallback;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.BootloaderRequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.BootloaderResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.ModbusRTUResponse;
import com.calvatia.androidnube.NbCharge.Providers.Callbacks.ReadDelegate;

import java.util.UUID;

import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.livedata.ObservableBleManager;

@SuppressLint("MissingPermission")
public class BluetoothManager extends ObservableBleManager {

    private static final String TAG = BluetoothManager.class.getName();
    private static BluetoothManager INSTANCE;
    /**
     * Creates the single instance with the application context on the first call, so every caller
     * shares the same connection, listeners and pending response.
     */
    public static BluetoothManager shared() {
        if(INSTANCE == null) {
            INSTANCE = new BluetoothManager(NBApplication.getAppContext());
        }
        return INSTANCE;
    }

    private DataListener listener;
    private DeviceStatusListener deviceStatusListener;
    private ReadDelegate readDelegate;

    private BluetoothManager(@NonNull final Context context) {
        super(context);
        // observeForever has no lifecycle owner, so this observer stays registered for the
        // singleton's whole life; each state is passed on only when a status listener is set, and
        // any other state is ignored.
        getState().observeForever(state -> {
            switch (state.getState()) {
                case CONNECTING:
                    if (deviceStatusListener != null) {
                        deviceStatusListener.connecting();
                    }
                    break;
                case INITIALIZING:
                    if (deviceStatusListener != null) {
                        deviceStatusListener.initializing();
                    }
                    break;
                case DISCONNECTED:
                    if (deviceStatusListener != null) {
                        deviceStatusListener.disconnected();
                    }
                    break;
                case DISCONNECTING:
                    if (deviceStatusListener != null) {
                        deviceStatusListener.disconnecting();
                    }
                    break;
                case READY:
                    if (deviceStatusListener != null) {
                        deviceStatusListener.ready();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    //Service and characteristic
    private static final UUID SERVICE_UUID = UUID.fromString(Constants.NB_BT_SERVICE);
    private static final UUID WRITE_CHAR = UUID.fromString(Constants.NB_BT_WT_CHARACTERISTIC);
    private static final UUID NOTIFY_CHAR = UUID.fromString(Constants.NB_BT_RD_CHARACTERISTIC);

    private BluetoothGattCharacteristic writeCharacteristic, readCharacteristic;

    /**
     * Clearing the listener first means replies to requests still in flight are no longer
     * delivered once the queue is cancelled.
     */
    public void cancelAllQueue() {
        listener = null;
        super.cancelQueue();
    }

    public void connect(BluetoothDevice device, DeviceStatusListener listener) {
        setDeviceStatusListener(listener);
        // Retries the connection up to 20 times with 100 ms between attempts, uses a direct
        // connect rather than auto connect, and gives up after 5000 ms.
        super.connect(device)
                .retry(20, 100)
                .useAutoConnect(false)
                .timeout(5000)
                .fail((device1, status) -> {
                    // Reports failure to the listener passed to this call rather than to the
                    // field, though the two are the same right after setDeviceStatusListener.
                    listener.disconnected();
                })
                .enqueue();

    }

    public void setDeviceStatusListener(DeviceStatusListener deviceStatusListener) {
        this.deviceStatusListener = deviceStatusListener;
    }

    /**
     * Replaces the status listener before disconnecting so the DISCONNECTING and DISCONNECTED
     * states reach the new one.
     */
    public void disconnect(DeviceStatusListener deviceStatusListener) {
        this.deviceStatusListener = deviceStatusListener;
        super.disconnect().enqueue();
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new managerGattCallback();
    }

    @Override
    public void log(int priority, @NonNull final String message) {
        if (priority == Log.ERROR) {
            // Only error-level messages are printed.
            Log.println(priority, "BluetoothProvider", message);
        }
    }

    private class managerGattCallback extends BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // The characteristic fields are assigned only when the service exists;
            // onDeviceDisconnected resets them, so a missing service leaves both null on a fresh
            // connection.
            final BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service != null) {
                writeCharacteristic = service.getCharacteristic(WRITE_CHAR);
                readCharacteristic = service.getCharacteristic(NOTIFY_CHAR);
            }

            boolean writeRequest = false;
            boolean notifyRequest = false;
            if (readCharacteristic != null) {
                notifyRequest = (readCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY ) != 0;
            }
            if (writeCharacteristic != null) {
                final int rxProperties = writeCharacteristic.getProperties();
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE ) != 0;
                // The default write type requests a write with response, so each write completes
                // only after the device acknowledges it.
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT );
            }

            // The device is accepted only if both characteristics exist, the notify one supports
            // notifications and the write one supports plain writes; otherwise the library treats
            // the required service as unsupported.
            return readCharacteristic != null && writeCharacteristic != null && notifyRequest && writeRequest;
        }

        @Override
        protected void initialize() {
            // Enables notifications in an atomic queue so that no other request is interleaved
            // with it during initialization.
            beginAtomicRequestQueue()
                    .add(enableNotifications(readCharacteristic))
                    .done(device -> log(Log.INFO, "Target initialized"))
                    .enqueue();
            // Every notification from the device goes to mReadCallback, which feeds both the read
            // delegate and the current listener.
            setNotificationCallback(readCharacteristic).with(mReadCallback);
            // Reads the write characteristic once and routes its value through mWriteCallback,
            // which accepts it only if it is exactly one byte long.
            readCharacteristic(writeCharacteristic).with(mWriteCallback).enqueue();
        }

        @Override
        protected void onDeviceDisconnected() {
            writeCharacteristic = null;
            readCharacteristic = null;
        }
    }

    public void setReadDelegate(ReadDelegate readDelegate) {
        this.readDelegate = readDelegate;
    }

    /**
     * The listener and response are set in before, when the write is about to run rather than when
     * it is enqueued, so a queued request does not overwrite the state of the one in flight. A
     * failed write clears the listener so that later notifications are not delivered for it.
     * Exceptions thrown while building the request are printed and swallowed.
     */
    public void getData(ModbusRequest request, DataListener callback) {
        try {
            writeCharacteristic(writeCharacteristic, request.getContent()).fail((device1, status) -> {
                log(Log.WARN, "Fail data received: " + status);
                listener = null;
            }).before(device2 -> {
                listener = callback;
                response = request.getResponseModel().setDataRequest(request);
            }).invalid(() -> {
                log(Log.WARN, "Invalid request: ");
            }).with(mWriteCallback).enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response model of the request currently in flight, filled by whichever callback receives its
     * reply and shared by both getData overloads.
     */
    private ModbusResponse response;

    /**
     * Completion is reported through the library's SuccessCallback when the write finishes. The
     * listener is cleared, so notifications are not turned into responses for this request. The
     * response model is first chosen here by request type and then replaced in before by the
     * request's own model.
     */
    public void getData(ModbusRequest request, SuccessCallback callback) {
        listener = null;
        if (request instanceof BootloaderRequest) {
            response = new BootloaderResponse().setDataRequest(request);
        } else {
            response = new ModbusRTUResponse().setDataRequest(request);
        }
        try {
            writeCharacteristic(writeCharacteristic, request.getContent())
                    .done(device3 -> {
                        callback.onRequestCompleted(device3);
                    }).before(device2 -> {
                        listener = null;
                        response = request.getResponseModel().setDataRequest(request);
                    }).fail((device1, status) -> {
                        log(Log.WARN, "Fail data received: " + status);
                        listener = null;
                    }).invalid(() -> {
                        log(Log.WARN, "Invalid request: ");
                    }).with(mWriteCallback).enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The read delegate gets every raw notification whether or not a request is pending; the
     * listener gets it only as the parsed response of the current request.
     */
    private final ReadDataCallback mReadCallback = new ReadDataCallback() {
        @Override
        public void onReadStateChanged(@NonNull final BluetoothDevice device, final Data data) {
            try {
                if(readDelegate != null) {
                    readDelegate.read(data.getValue());
                }
                if (listener != null && data != null) {
                    listener.response(response.setDataResponse(data.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInvalidDataReceived(@NonNull final BluetoothDevice device,
                                     @NonNull final Data data) {
            log(Log.WARN, "Invalid data received: " + data);
        }
    };

    /**
     * Reached only for one-byte values, whether sent by a write or read from the write
     * characteristic, which are parsed into the current response and handed to the listener.
     */
    private final WriteDataCallback mWriteCallback = new WriteDataCallback() {
        @Override
        public void onWriteStateChanged(@NonNull BluetoothDevice device, @Nullable Data data) {
            if (listener != null && data != null) {
                listener.response(response.setDataResponse(data.getValue()));
            }
        }
    };
}
