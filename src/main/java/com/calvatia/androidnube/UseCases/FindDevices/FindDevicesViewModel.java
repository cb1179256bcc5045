/*
 * ViewModel for the device search screen. BLE results flow from scanCallback into devicesLiveData
 * and scannerStateLiveData. A receiver registered in the constructor keeps the scanner state in
 * step with the adapter and the location mode, and a TCPScan sweeps a range of addresses.
 * onCleared stops both scans and unregisters the receiver, so the receiver lives only as long as
 * the ViewModel. Each scan start posts a Bundle for logging.
 */
package com.calvatia.androidnube.UseCases.FindDevices;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.ParcelUuid;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.NbCharge.Providers.TCP.TCPScan;
import com.calvatia.androidnube.Repository.Repositories.ConnectionRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DevicesLiveData;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.ScannerStateLiveData;

import java.util.Collections;
import java.util.UUID;

/**
 * Scans for chargers over BLE (advertisers of the NB UART service, keeping each scan result and
 * so its RSSI) and over TCP (hosts of the Wi-Fi subnet that accept port 502), and follows the
 * Bluetooth and location state the scan depends on.
 */
@SuppressLint("MissingPermission")
public class FindDevicesViewModel extends ViewModel {

    private final Application application;
    /**
     * Set only when a Repository is passed; it is cast to ConnectionRepository, so any other
     * Repository type throws ClassCastException here.
     */
    public ConnectionRepository repository;
    private final DevicesLiveData devicesLiveData = new DevicesLiveData();
    private final ScannerStateLiveData scannerStateLiveData;
    private final MutableLiveData<Bundle> bundleMutableLiveData = new MutableLiveData<>();
    private TCPScan tcpScan;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Every advertisement is passed on, including repeats from a device already seen, and
            // each one also marks that a record was found.
            devicesLiveData.deviceDiscovered(result);
            scannerStateLiveData.recordFound();
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed start only clears the scanning flag, so a later startScan can try again.
            scannerStateLiveData.scanningStopped();
        }
    };

    /**
     * Bluetooth turned on or off, or location switched: the screen re-checks what it shows.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // Falls back to STATE_OFF if the extra is missing; STATE_TURNING_ON matches
                // neither branch and changes nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_ON) {
                    scannerStateLiveData.bluetoothEnabled();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                    // The scan is stopped before the state turns disabled, because stopScan only
                    // calls the scanner while the state still says scanning.
                    stopScan();
                    scannerStateLiveData.bluetoothDisabled();
                }
            } else {
                // The only other action in the filter is the location mode change.
                scannerStateLiveData.refresh();
            }
        }
    };

    public FindDevicesViewModel(Application application, Repository repository) {
        this.application = application;
        if (repository != null) {
            this.repository = (ConnectionRepository) repository;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Starts as enabled only if a Bluetooth adapter exists and is already on at construction
        // time.
        scannerStateLiveData = new ScannerStateLiveData(adapter != null && adapter.isEnabled());
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        // Registered on the Application context, so it must be unregistered in onCleared or it
        // stays registered after the ViewModel is gone.
        application.registerReceiver(stateReceiver, filter);
    }

    @Override
    protected void onCleared() {
        stopScan();
        stopTCPScan();
        application.unregisterReceiver(stateReceiver);
    }

    public ScannerStateLiveData getScannerState() {
        return scannerStateLiveData;
    }

    public DevicesLiveData getDevices() {
        return devicesLiveData;
    }

    /**
     * One Bundle for the Log_Scan event each time a scan starts.
     */
    public LiveData<Bundle> getBundleLiveData() {
        return bundleMutableLiveData;
    }

    public void refresh() {
        scannerStateLiveData.refresh();
    }

    public void filterByName(String name) {
        devicesLiveData.filterByName(name);
    }

    /**
     * Does nothing while a scan runs, as each state emission the screen observes calls it again.
     */
    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns without doing anything if there is no adapter or Bluetooth is off.
        if (scannerStateLiveData.isScanning() || adapter == null || !adapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Only devices that advertise the NB_BT_SERVICE UUID are reported.
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceUuid(new ParcelUuid(UUID.fromString(Constants.NB_BT_SERVICE))).build();
        // Low-latency mode with a report delay of 0 gives one callback per advertisement as it
        // arrives, instead of batched results.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0L).build();
        scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
        logScan("Bluetooth", null);
        // Marked as scanning only after startScan returns, which is the flag the guard above
        // checks.
        scannerStateLiveData.scanningStarted();
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getBluetoothLeScanner returns null while Bluetooth is off, so the stop call is skipped
        // then; the state is reset in either case.
        if (scannerStateLiveData.isScanning() && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scannerStateLiveData.scanningStopped();
    }

    /**
     * Sweeps prefix+lower .. prefix+upper for port 502; a sweep still running is cancelled first.
     */
    public void startTCPScan(String prefix, int lower, int upper) {
        stopTCPScan();
        // A new TCPScan is built for every sweep, after the previous one was cancelled just above.
        tcpScan = new TCPScan(prefix, lower, upper);
        tcpScan.executeOnExecutor(TCPScan.THREAD_POOL_EXECUTOR);
        logScan("Network", prefix);
    }

    public void stopTCPScan() {
        if (tcpScan != null) {
            // The reference is kept after cancelling, so getTcpScan still returns the last sweep.
            tcpScan.cancel(true);
        }
    }

    public TCPScan getTcpScan() {
        return tcpScan;
    }

    private void logScan(String interfaceName, String subnet) {
        Bundle bundle = new Bundle();
        bundle.putString("Interface", interfaceName);
        if (subnet != null) bundle.putString("Subnet", subnet);
        // postValue may be called off the main thread; if two posts arrive before the main thread
        // runs, observers see only the last Bundle.
        bundleMutableLiveData.postValue(bundle);
    }
}
