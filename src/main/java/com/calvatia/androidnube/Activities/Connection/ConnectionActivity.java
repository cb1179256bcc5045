package com.calvatia.androidnube.Activities.Connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Common.PreferencesUtil;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Models.Enumerations.DeviceConnectionType;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.Persistence.Room.Devices.Device;
import com.calvatia.androidnube.Persistence.Room.NbLab;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.FindDevices.FindDevicesFragment;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.Utils;
import com.calvatia.androidnube.UseCases.NewDevice.NewDeviceConfigurationFragment;
import com.calvatia.androidnube.UseCases.PINConfiguration.PINConfigurationFragment;

import java.util.List;

/**
 * This class contains methods to:
 * - Navigate between the views necessaries to make a connection.
 * - Navigate to ManageActivity to start the control panel.
 * - Open location, bluetooth and permission settings and request the location permission.
 */
public class ConnectionActivity extends AppCompatActivity {

    /**
     * Tag used for logging.
     */
    private static final String TAG = ConnectionActivity.class.getName();

    /**
     * Request code used to request the FINE_LOCATION permission.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1022;

    /**
     * Fragment added when app starts the connection activity.
     */
    private FindDevicesFragment findDevicesFragment;

    /**
     * The view model used to manage the connections made between device and app.
     */
    private ConnectionViewModel manager;

    /**
     * Class used to verify if a device has been saved previously and to save new ones.
     */
    private NbLab sNbLab;

    /**
     * Callback notified when a permission request result arrives, telling whether it was the location request.
     */
    private BooleanCallback refreshListCallback;

    /**
     * Callback to notify is needed to display or hide the progress dialog.
     */
    private BooleanCallback progressDialogShowCallback;

    /**
     * Firebase analytics instance
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Flow started when the activity is created. It initializes the view model and variables used to handle connection state.
     *
     * @param savedInstanceState = saved state of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_fragments);
        // Load repository used to load devices.
        sNbLab = NbLab.get(this);
        // Create and view model and set handlers to know when a connection has been made.
        manager = ViewModelProviders.of(this,
                RepositoryFactory.getInstance()).get(ConnectionViewModel.class);
        manager.isConnected().observe(this, this::onConnectionStateChanged);
        manager.setNewChargePointCallback(this::navigateToConfigureNewChargePoint);
        manager.setNewPassCodeCallback(this::navigateToPinCode);
        manager.setChargePointControlPanelCallback(this::navigateToManageActivityWith);
        // Set analytics to activity.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Declare fragment and add it to routing stack.
        findDevicesFragment = new FindDevicesFragment();
        setRootFragment(findDevicesFragment);
    }

    /**
     * Used to trigger onBackPressed method for the app. Route between fragments and activities back.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.connection_fragment);
        if (fragment instanceof IOnBackPressed) {
            ((IOnBackPressed) fragment).onBackPressed();
        } else if (fragment != null) {
            super.onBackPressed();
        }
        // If fragment list size is 1 that means the activity is about to be closed.
        if (fragmentList.size() == 1)
            finishAffinity();
    }

    /**
     * Called when the user answers a permission request. Notifies the refresh callback whether the
     * answer belongs to the location permission request.
     * @param requestCode = code of the answered request.
     * @param permissions = permission that the app has asked the user to set status.
     * @param grantResults = status of the permission ( granted or denied).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (refreshListCallback != null) {
            refreshListCallback.callback(requestCode == REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Sets the first fragment that will be added to the activity stack.
     * @param fragment = fragment initially added to the activity.
     */
    void setRootFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_bottom_to_top, 0);
        transaction.replace(R.id.connection_fragment, fragment);
        fragmentManager.popBackStackImmediate();
        transaction.commit();
    }

    /**
     * Adds a fragment to the activity stack.
     * @param fragmentSelected = fragment added to the activity.
     */
    public void showModalWith(Fragment fragmentSelected) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.connection_fragment, fragmentSelected, fragmentSelected.getClass().getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Called when connection flow has ended.
     * @param device = device object.
     */
    public void navigateToManageActivityWith(NBDevice device) {
        // Go to manageActivity
        Intent manageActivityIntent = new Intent(this, ManageActivity.class);
        manageActivityIntent.putExtra("DEVICE_NAME", device.getName());
        manageActivityIntent.putExtra("DEVICE_ADDRESS", device.getAddress());
        manageActivityIntent.putExtra("IS_ADMIN", device.getUserIsAdmin());
        startActivity(manageActivityIntent);
    }

    /**
     * Adds a fragment to the stack to start configure a new device.
     *
     * @param device = object representing the new device to be configured.
     */
    public void navigateToConfigureNewChargePoint(NBDevice device) {
        progressDialogShowCallback.callback(false);
        PreferencesUtil.putPreferenceString(this, "currentDeviceName", device.getName());
        showModalWith(new NewDeviceConfigurationFragment());
    }

    /**
     * Shows a modal to configure the PIN.
     * @param device = object representing the new device to be configured.
     */
    public void navigateToPinCode(NBDevice device) {
        progressDialogShowCallback.callback(false);
        showModalWith(new PINConfigurationFragment());
    }

    /**
     * Connects a device to the application.
     *
     * @param device = devices that wants to be connected.
     * @param connectionType = Bootloader type to handle proper flow to configure a device.
     */
    public void connect(NBDevice device, DeviceConnectionType connectionType) {
        device.setConnectionType(connectionType);
        Device newDevice = new Device(device.getName(), device.getAddress());
        // add device to local app DB
        if (sNbLab.getDevice(newDevice.getAddress()) == null && device.getPeripheral() != null)
            sNbLab.addDevice(newDevice);
        manager.connect(device);
    }

    /**
     * Handles connection status between a device and the app.
     * @param isConnected = true, device is connected to the app. False, otherwise.
     */
    private void onConnectionStateChanged(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(NBApplication.getAppContext(), this.getResources()
                    .getString(R.string.global_connectionFailed), Toast.LENGTH_LONG).show();
            progressDialogShowCallback.callback(false);
        }
    }

    /**
     * Starts intent to display location settings on mobile device.
     */
    public void onEnableLocationClicked() {
        Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(enableLocationIntent);
    }

    /**
     * Starts intent to ask the user to enable Bluetooth.
     */
    public void onEnableBluetoothClicked() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(enableBtIntent);
    }

    /**
     * Requests location permission and marks callback to verify status.
     */
    public void onGrantLocationPermissionClicked() {
        Utils.markLocationPermissionRequested(this);
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_ACCESS_FINE_LOCATION);
    }

    /**
     * Starts a new intent to display the app details settings on mobile device.
     */
    public void onPermissionSettingsClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Getter for the view model that manages the connection.
     * @return manager = a view model that manages the connection.
     */
    public ConnectionViewModel getViewModelConnection() {
        return manager;
    }

    /**
     * Setter for the boolean callback that handles the progress dialog display.
     *
     * @param progressDialogShowCallback = callback used to display or hide the dialog.
     */
    public void setProgressDialogCallback(BooleanCallback progressDialogShowCallback) {
        this.progressDialogShowCallback = progressDialogShowCallback;
        manager.setProgressDialogShowCallback(progressDialogShowCallback);
    }

    /**
     * Set the callback to verify if perform actions when the user responds to a permission request.
     * @param refreshListCallback = callback notified on a permission request result.
     */
    public void setRefreshListCallback(BooleanCallback refreshListCallback) {
        this.refreshListCallback = refreshListCallback;
    }

}
