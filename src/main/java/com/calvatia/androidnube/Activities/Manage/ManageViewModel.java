/*
 * Holds the connection state for the management screen and sends permission changes to the device
 * through the shared NBProvider. The constructor registers a disconnect listener that posts false
 * to mIsConnected, onCleared removes it, and connect posts true once the provider reports the
 * device ready. A permission update runs as a chain of nested callbacks: setPermissions writes up
 * to four 16-bit registers with FC016, then on success the user list version register is read with
 * FC03, and handleVersion writes that value plus one back with FC06. getEmailBody builds the
 * support mail text.
 */
package com.calvatia.androidnube.Activities.Manage;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repository;

import javax.inject.Inject;

public class ManageViewModel extends ViewModel {
    private static final String TAG = ManageViewModel.class.getSimpleName();
    private Repository repository;
    /**
     * postValue lets the provider callbacks run on any thread. Observers receive the value on the
     * main thread, and posts made in quick succession may deliver only the latest one.
     */
    private final MutableLiveData<Boolean> mIsConnected = new MutableLiveData<>();

    @Inject
    public ManageViewModel(Application application, Repository repository) {
        // A null repository leaves the field null.
        if (repository != null) {
            this.repository = repository;
        }
        NBProvider.shared().setDeviceStatusListener(new DeviceStatus() {
            @Override
            public void disconnected() {
                mIsConnected.postValue(false);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Removing the listener stops disconnect events from reaching a view model that is no
        // longer observed.
        NBProvider.shared().setDeviceStatusListener(null);
        super.onCleared();
    }

    LiveData<Boolean> isConnected() {
        return mIsConnected;
    }

    public void connect(final NBDevice device) {
        NBProvider.shared().connect(device, new DeviceStatus() {
            @Override
            public void ready() {
                Log.w(TAG, "READY " + device.getAddress());
                // The provider's current device is set only after it reports ready, just before
                // observers are told the device is connected.
                NBProvider.shared().setDevice(device);
                mIsConnected.postValue(true);
            }
        });
    }

    public void disconnect(DeviceStatus deviceStatus) {
        NBProvider.shared().disconnect(deviceStatus);
    }

    /**
     * The text is a greeting, blank lines for the user's message, a thank-you, and then the device
     * info block.
     */
    String getEmailBody() {
        StringBuilder sb = new StringBuilder();
        String line1 = "Hi Support";
        String line6 = "Thank you.";

        sb.append(line1).append("\n\n\n\n\n");
        sb.append(line6).append("\n\n");
        sb.append("-----------  Device info  -----------");
        getDeviceSuperInfo(sb);

        return sb.toString();
    }

    /**
     * Each value is appended in turn, so if an exception occurs, the lines written before it
     * remain in the builder and the error is only logged.
     */
    private StringBuilder getDeviceSuperInfo(StringBuilder sb) {
        try {
            sb.append("\n NB Android version: ")
                    .append("6-1.4.0");
            sb.append("\n OS Version: ")
                    .append(System.getProperty("os.version"))
                    .append("(")
                    .append(Build.VERSION.INCREMENTAL)
                    .append(")");
            // OS API Level
            sb.append("\n OS API Level: ")
                    .append(Build.VERSION.SDK_INT);
            // Device
            sb.append("\n Device: ")
                    .append(Build.DEVICE);
            // Model (and Product)
            sb.append("\n Model (and Product): ")
                    .append(Build.MODEL)
                    .append(" (")
                    .append(Build.PRODUCT)
                    .append(")");
            sb.append("\n BRAND: ")
                    .append(Build.BRAND);
            sb.append("\n DISPLAY: ")
                    .append(Build.DISPLAY);
            sb.append("\n BOARD: ")
                    .append(Build.BOARD);
            sb.append("\n HARDWARE: ")
                    .append(Build.HARDWARE);
            sb.append("\n Build ID: ")
                    .append(Build.ID);
            sb.append("\n MANUFACTURER: ")
                    .append(Build.MANUFACTURER);
            sb.append("\n SERIAL: ")
                    .append(Build.SERIAL);
        } catch (Exception e) {
            Log.e(TAG, "Error getting Device INFO");
        }

        return sb;
    }

    public void setPermissions(String string) {
        final int bytes = 2;
        int[]  permissions = new int[4];
        int index = 0;
        // Each 16-character group is parsed as a base-2 number; for example, "0100000010000000"
        // becomes 16384 + 128 = 16512. More than 64 characters overruns the four-slot array, and
        // fewer leaves the remaining slots at 0.
        for (int start = 0; start < string.length(); start += (bytes * Byte.SIZE), index++) {
            permissions[index] = Integer.parseInt(string.substring(start,start + (bytes * Byte.SIZE)), 2);
        }

        NBProvider.shared().getData(NBProvider.shared().getRequest(
                1,
                ModbusFunctionCode.FC016,
                ModbusAddress.ADMIN_USER_LIST_INIT.intRepresentation(),
                permissions), new DataListener() {
            @Override
            public void response(ModbusResponse response) {
                Log.i(TAG, "Set permissions = " + !(response.isFailed()));
                handleSetPermission(response);
            }
        });
    }

    void handleSetPermission(ModbusResponse response) {
        // A failed write ends the chain here, so the version is not incremented.
        if (!response.isFailed()) {
           NBProvider.shared().getData(NBProvider.shared().getRequest(
                    1,
                    ModbusFunctionCode.FC03,
                    ModbusAddress.USER_LIST_VERSION.intRepresentation(),
                    1), new DataListener() {
                @Override
                public void response(ModbusResponse response) {
                    handleVersion(response);
                }
            });
        }
    }

    void handleVersion(ModbusResponse response) {
        int VERSION_POSITION = 0;
        // At least two value entries are needed to form the 16-bit version.
        if (response.isFailed() || response.getValue() == null
                || response.getValue().length < VERSION_POSITION + 2) {
            Log.w(TAG, "Read version list failed");
            return;
        }
        // The high entry is shifted up 8 bits and added to the low entry, plus one. For example,
        // entries 1 and 5 give 256 + 5 + 1 = 262.
        int nextVersion = (response.getValue()[VERSION_POSITION] << Byte.SIZE)
                + response.getValue()[VERSION_POSITION + 1] + 1;
       NBProvider.shared().getData(NBProvider.shared().getRequest(
                1,
                ModbusFunctionCode.FC06,
                ModbusAddress.USER_LIST_VERSION.intRepresentation(),
                nextVersion), new DataListener() {
            @Override
            public void response(ModbusResponse response) {
                // The result of the final write is only logged; nothing is reported back to the
                // UI.
                Log.i(TAG, "Update version list = " + !(response.isFailed()));
            }
        });
    }
}
