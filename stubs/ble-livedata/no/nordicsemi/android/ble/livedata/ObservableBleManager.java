/*
 * Stand-in for Nordic's ble-livedata ObservableBleManager, which no registry here serves. Written
 * from the app's callers: a BleManager whose connection events feed a LiveData of ConnectionState.
 */
package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

public abstract class ObservableBleManager extends BleManager {

    private final MutableLiveData<ConnectionState> state =
            new MutableLiveData<>(new ConnectionState(ConnectionState.State.DISCONNECTED));

    public ObservableBleManager(@NonNull final Context context) {
        super(context);
        setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
                post(ConnectionState.State.CONNECTING);
            }

            @Override
            public void onDeviceConnected(@NonNull final BluetoothDevice device) {
                post(ConnectionState.State.INITIALIZING);
            }

            @Override
            public void onDeviceFailedToConnect(@NonNull final BluetoothDevice device, final int reason) {
                post(ConnectionState.State.DISCONNECTED);
            }

            @Override
            public void onDeviceReady(@NonNull final BluetoothDevice device) {
                post(ConnectionState.State.READY);
            }

            @Override
            public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
                post(ConnectionState.State.DISCONNECTING);
            }

            @Override
            public void onDeviceDisconnected(@NonNull final BluetoothDevice device, final int reason) {
                post(ConnectionState.State.DISCONNECTED);
            }
        });
    }

    private void post(final ConnectionState.State newState) {
        // Each state is delivered in turn on the main thread; posting from it would let a later
        // state replace one not yet delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.setValue(new ConnectionState(newState));
        } else {
            state.postValue(new ConnectionState(newState));
        }
    }

    public LiveData<ConnectionState> getState() {
        return state;
    }
}
