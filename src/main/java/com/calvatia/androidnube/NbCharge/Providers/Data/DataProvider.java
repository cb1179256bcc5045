/*
 * Hands out a transport-specific NBDataProvider: the Bluetooth interface value maps to an
 * NBBLEProvider and every other value to an NBTCPProvider. Each one is created on first request
 * and kept in a static field, so all callers share one instance and its connection state.
 */
package com.calvatia.androidnube.NbCharge.Providers.Data;

import android.content.Context;

import com.calvatia.androidnube.NbCharge.Enums.Interface;
import com.calvatia.androidnube.NbCharge.Providers.Bluetooth.NBBLEProvider;
import com.calvatia.androidnube.NbCharge.Providers.TCP.NBTCPProvider;

public class DataProvider {

    private static  NBTCPProvider TCP;
    private static NBBLEProvider BLE;

    public static NBDataProvider getProvider(Interface communication_type, Context context) {
        // A null interface throws NullPointerException at this equals call.
        if (communication_type.equals(Interface.Bluetooth)) {
            return getBluetoothManager();
        } else {
            return getTcpManager();
        }
    }

    private static NBTCPProvider getTcpManager() {
        if (TCP == null) {
            TCP = new NBTCPProvider();
        }
        return TCP;
    }

    private static NBBLEProvider getBluetoothManager() {
        if (BLE == null) {
            BLE = new NBBLEProvider();
        }
        return BLE;
    }

}
