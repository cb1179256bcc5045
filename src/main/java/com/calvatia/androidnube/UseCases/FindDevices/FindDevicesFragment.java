/*
 * Device-finder screen that lists chargers found by a scanner (which depends on Bluetooth and
 * location permission) and by a TCP sweep of the phone's Wi-Fi subnet, then connects to the one
 * the user taps. onCreate obtains the view model and subscribes to the scanner state; each
 * emission runs startScan, which chooses among the permission, Bluetooth-off, no-devices and list
 * panels and restarts the scan. onResume clears earlier results and starts the subnet sweep, and
 * onStop stops both scans. The progress overlay is shared state: tapping a device or confirming a
 * restore shows it, the activity's callback can toggle it, and back navigation is refused while it
 * shows.
 */
package com.calvatia.androidnube.UseCases.FindDevices;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Adapter.FindDevicesListAdapter;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Models.Enumerations.DeviceConnectionType;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.Room.Devices.Device;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DiscoveredDevice;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.ScannerStateLiveData;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.Utils;
import com.calvatia.androidnube.databinding.FragmentFindDevicesBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Objects;

public class FindDevicesFragment extends Fragment implements FindDevicesListAdapter.OnDeviceListener,
        IOnBackPressed {
    private final static String TAG = FindDevicesFragment.class.getSimpleName();

    private FragmentFindDevicesBinding findDevicesBinding;

    private FindDevicesViewModel findDevicesViewModel;
    private FindDevicesListAdapter findDevicesListAdapter;

    private View noLocationView;
    private Button grantPermissionButton;
    private Button permissionSettingsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built through the factory returned by
        // RepositoryFactory.getInstance().
        findDevicesViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(FindDevicesViewModel.class);
        // Subscribed to the fragment's lifecycle rather than the view's, so emissions can arrive
        // whenever the fragment is started, and each one reruns startScan.
        findDevicesViewModel.getScannerState().observe(this, s -> startScan(s));
        findDevicesViewModel.getBundleLiveData().observe(this, logObservable);
        // This callback writes to findDevicesBinding, which is only assigned in onCreateView; the
        // activity must not call it before the view has been created.
        getConnectionActivity().setProgressDialogCallback( value -> {
            findDevicesBinding.llProgressBar.setVisibility(value ? View.VISIBLE : View.GONE);
        });

        // The activity can request a reload, but a false value does nothing.
        getConnectionActivity().setRefreshListCallback(enable -> {
            if (enable) {
                findDevicesViewModel.refresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        findDevicesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_devices, container, false);
        // Must run before setupListListener, which attaches listeners to the buttons and the
        // location view looked up here.
        setupView();
        setupListListener();
        return findDevicesBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides a leftover progress overlay, drops previous results and starts a new
        // subnet sweep; onStop stops that sweep again.
        findDevicesBinding.llProgressBar.setVisibility(View.GONE);
        clear();
        startTcpScan();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopScan();
    }

    @Override
    public void onBackPressed() {
        // While the overlay is on screen (a connection in progress), back presses are ignored
        // instead of popping the back stack.
        if (!findDevicesBinding.llProgressBar.isShown())
            getConnectionActivity().getSupportFragmentManager().popBackStack();
    }


    private void setupView() {
        noLocationView = findDevicesBinding.noDevices.findViewById(R.id.no_location);

        grantPermissionButton = findDevicesBinding.noLocationPermission
                .findViewById(R.id.action_grant_location_permission);

        permissionSettingsButton = findDevicesBinding.noLocationPermission
                .findViewById(R.id.action_permission_settings);

        findDevicesBinding.findDevicesDevicesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Turning off change animations lets rows updated in place by repeated scan results redraw
        // without the cross-fade a change animation would add.
        RecyclerView.ItemAnimator itemAnimator = findDevicesBinding.findDevicesDevicesList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter holds the view model's devices object, the same object that clear(),
        // startScan and the TCP observer change.
        findDevicesListAdapter = new FindDevicesListAdapter(this, findDevicesViewModel.getDevices());
        findDevicesListAdapter.setOnDeviceListener(this);
        findDevicesBinding.findDevicesDevicesList.setAdapter(findDevicesListAdapter);
    }

    private void setupListListener() {
        grantPermissionButton.setOnClickListener(view -> getConnectionActivity().onGrantLocationPermissionClicked());

        permissionSettingsButton.setOnClickListener(view -> getConnectionActivity().onPermissionSettingsClicked());

        findDevicesBinding.bluetoothOff.findViewById(R.id.action_enable_bluetooth)
                .setOnClickListener((view) -> getConnectionActivity().onEnableBluetoothClicked());


        noLocationView.findViewById(R.id.action_enable_location)
                .setOnClickListener(view -> getConnectionActivity().onEnableLocationClicked());

        findDevicesBinding.findDevicesDevicesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up shows the skip button and scrolling down hides it; a zero dy leaves
                // it as it is.
                if (dy < 0) {
                    findDevicesBinding.findDevicesSkipButton.setVisibility(View.VISIBLE);
                } else if (dy > 0) {
                    findDevicesBinding.findDevicesSkipButton.setVisibility(View.GONE);
                }
            }
        });

        findDevicesBinding.findDevicesReloadButton.setOnClickListener(view -> {
            // Reload restarts only the view model's scan; the subnet sweep is started only from
            // onResume.
            findDevicesViewModel.startScan();
        });

        findDevicesBinding.findDevicesSkipButton.setOnClickListener(x -> {
            findDevicesBinding.llProgressBar.setVisibility(View.GONE);
            // Skip bypasses discovery: the overlay is hidden and the manage screen opens with a
            // newly built NBDevice rather than a scanned one.
            getConnectionActivity().navigateToManageActivityWith(new NBDevice("", ""));
        });

        findDevicesBinding.findDevicesSearchDevice.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every keystroke; both handlers return false, so the SearchView
                // also does its default handling.
                findDevicesViewModel.filterByName(s);
                return false;
            }
        });
    }

    private void refreshView(boolean isEmpty) {
        findDevicesBinding.stateScanning.setVisibility(View.VISIBLE);

        // The count is the adapter's current item count with a singular or plural word: 1 gives
        // "1" plus the singular string, 0 or 3 give the plural string.
        findDevicesBinding.findDevicesSubTitle.setText(MessageFormat.format("{0} {1}", findDevicesListAdapter.getItemCount(),
                (findDevicesListAdapter.getItemCount() == 1) ? getResources().getString(R.string.deviceConfiguration_deviceFounded) :
                        getResources().getString(R.string.deviceConfiguration_devicesFounded)));

        //Show or hide the subtitle
        findDevicesBinding.findDevicesSubTitle.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        //Show or hide the list
        findDevicesBinding.findDevicesDevicesList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in a fixed order: location permission first, then Bluetooth, then whether the
     * scanner has records; each branch sets every panel it depends on, so the screen follows the
     * latest state.
     */
    private void startScan(ScannerStateLiveData scannerState) {
        if (Utils.isLocationPermissionsGranted(getConnectionActivity())) {
            findDevicesBinding.noLocationPermission.setVisibility(View.GONE);

            if (scannerState.isBluetoothEnabled()) {
                findDevicesBinding.bluetoothOff.setVisibility(View.GONE);
                findDevicesViewModel.startScan();

                //Refresh the subtitle and list visibility depending on whether the list is empty.
                refreshView(findDevicesListAdapter.isEmpty());

                if (!scannerState.hasRecords()) {
                    findDevicesBinding.noDevices.setVisibility(View.VISIBLE);
                    findDevicesBinding.findDevicesDevicesList.setVisibility(View.VISIBLE);
                    // The no-location hint shows only when location is required and also disabled;
                    // if it is not required, or it is enabled, the hint stays hidden but keeps its
                    // space.
                    if (!Utils.isLocationRequired(getConnectionActivity()) ||
                            Utils.isLocationEnabled(getConnectionActivity())) {
                        noLocationView.setVisibility(View.INVISIBLE);
                    } else {
                        noLocationView.setVisibility(View.VISIBLE);
                    }
                } else {
                    findDevicesBinding.noDevices.setVisibility(View.GONE);
                }
            } else {
                findDevicesBinding.bluetoothOff.setVisibility(View.VISIBLE);
                findDevicesBinding.findDevicesDevicesList.setVisibility(View.INVISIBLE);
                findDevicesBinding.noDevices.setVisibility(View.GONE);
                // With Bluetooth off, stale results are dropped so they are not shown as
                // reachable. Only the list is cleared: clear() would emit the scanner state
                // again and bring the screen back here without end.
                findDevicesViewModel.getDevices().clear();
            }
        } else {
            findDevicesBinding.noLocationPermission.setVisibility(View.VISIBLE);
            findDevicesBinding.bluetoothOff.setVisibility(View.GONE);
            findDevicesBinding.findDevicesDevicesList.setVisibility(View.INVISIBLE);
            findDevicesBinding.noDevices.setVisibility(View.GONE);
            // After a permanent denial the system will not ask again, so the grant button is
            // hidden and only the settings button is offered.
            final boolean deniedForever = Utils.isLocationPermissionDeniedForever(getConnectionActivity());
            grantPermissionButton.setVisibility(deniedForever ? View.GONE : View.VISIBLE);
            permissionSettingsButton.setVisibility(deniedForever ? View.VISIBLE : View.GONE);
        }
    }

    private void startTcpScan() {
        // Reads the phone's Wi-Fi address and keeps everything up to the last dot: text of the
        // form w.x.y.z gives the prefix "w.x.y.", to which the view model appends host numbers
        // between the bounds 2 and 255.
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        int ipAddr = wifiManager.getConnectionInfo().getIpAddress();
        String ipString = Formatter.formatIpAddress(ipAddr);
        String prefix = ipString.substring(0, ipString.lastIndexOf('.') + 1);
        findDevicesViewModel.startTCPScan(prefix, 2, 255);
        // Both observers are tied to the fragment's lifecycle and the same observer instances are
        // passed on every resume.
        findDevicesViewModel.getTcpScan().getIsFinish().observe(this, finish);
        findDevicesViewModel.getTcpScan().getIpListMutable().observe(this, ipList);
    }

    private void stopScan() {
        findDevicesViewModel.stopScan();
        findDevicesViewModel.stopTCPScan();
    }

    /**
     * The records are emptied before refresh so that the scanner state emitted next starts from an
     * empty list.
     */
    private void clear() {
        findDevicesViewModel.getDevices().clear();
        findDevicesViewModel.getScannerState().clearRecords();
        findDevicesViewModel.refresh();
    }

    private Observer<Boolean> finish = param -> {
        if (param) {
            findDevicesViewModel.getTcpScan().getIpList();
        }
    };

    private Observer<ArrayList<String>> ipList = param -> {
        // Reads the scan's own list instead of the emitted value and adds only its last entry, so
        // each emission is expected to add one address; an empty list adds nothing.
        ArrayList<String> list = findDevicesViewModel.getTcpScan().getIpList();
        if (list.size() == 0)
            return;

        String ip = list.get(list.size() - 1);
        // Every "/" in the entry is removed before the text is used as the device address.
        ip = ip.replace("/", "");

        findDevicesViewModel.getDevices().addTcpDevice(new Device(ip));
    };

    /**
     * Each bundle the view model emits is logged as a "Log_Scan" analytics event through the
     * activity.
     */
    private Observer<Bundle> logObservable = param -> getConnectionActivity().mFirebaseAnalytics
            .logEvent("Log_Scan", param);

    private ConnectionActivity getConnectionActivity() {
        // The host must be a ConnectionActivity, or the cast throws; getActivity() returns null
        // while the fragment is detached, and so does this method.
        return (ConnectionActivity) getActivity();
    }

    //region   onDeviceListener
    @Override
    public void onDeviceClick(DiscoveredDevice device) {
        // A device with neither a scan result nor an IP address has no route to connect through,
        // so only the out-of-range message is shown.
        if (device.getScanResult() == null && device.getIpAddress() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.outOfRange), Toast.LENGTH_LONG).show();
        } else {
            Log.d("Device selected", "Type normal " + device.toString());
            getActivity().runOnUiThread(() -> {
                findDevicesBinding.llProgressBar.setVisibility(View.VISIBLE);
                ((TextView) findDevicesBinding.llProgressBar.findViewById(R.id.pbText))
                        .setText(getResources().getString(R.string.global_loading));
            });

            // Both scans stop before connecting, so no further results reach the list while the
            // connection is being set up.
            findDevicesViewModel.stopScan();
            findDevicesViewModel.stopTCPScan();
            // Devices found by the subnet sweep are connected over TCP at their address on port
            // 502; all other devices are connected through an NBDevice built from the discovered
            // device.
            if (device.getIpAddress() != null) {
                NBDevice nbDevice = new NBDevice("NB Wall", device.getIpAddress());
                nbDevice.setTcpipAddress(device.getIpAddress());
                nbDevice.setTcpPort(502);
                getConnectionActivity().connect(nbDevice, DeviceConnectionType.NORMAL);
            } else {
                getConnectionActivity().connect(new NBDevice(device), DeviceConnectionType.NORMAL);
            }
        }
    }

    @Override
    public void onDeviceLongClick(DiscoveredDevice device) {
        // The restore connects to the device the shared provider holds.
        NBProvider.shared().setDevice(new NBDevice(device));
        showBootloaderModal();
    }
    //endregion

    public void showBootloaderModal() {
        // The restore button opens the confirmation dialog and closes the sheet; the cancel button
        // only closes the sheet.
        View viewModal = getLayoutInflater().inflate(R.layout.dialog_bootloader_menu, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()),
                R.style.CustomBottomSheetDialogTheme);

        bottomSheetDialog.setContentView(viewModal);
        bottomSheetDialog.findViewById(R.id.bootloaderDialog_restoreButton).setOnClickListener(view -> {
            showConfirmAlertBootloaderRestore();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.findViewById(R.id.bootloaderDialog_cancelButton).setOnClickListener(view -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    public void showConfirmAlertBootloaderRestore() {
        // The chosen entry is identified by its text, so the first item, the success string,
        // starts the restore and any other entry counts as cancel.
        final CharSequence[] items = {getString(R.string.global_success_response), getString(R.string.global_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.bootloader_message)
                .setItems(items, (dialogInterface, index) -> {
                    if (items[index].equals(getString(R.string.global_success_response))) {
                        Toast.makeText(getContext(), getString(R.string.resetCharger), Toast.LENGTH_SHORT).show();
                        // Connects in BOOTLOADER mode to the device that onDeviceLongClick stored
                        // in the shared provider.
                        getConnectionActivity().connect(NBProvider.shared().getDevice(),
                                DeviceConnectionType.BOOTLOADER);
                        getActivity().runOnUiThread(() -> {
                            findDevicesBinding.llProgressBar.setVisibility(View.VISIBLE);
                            ((TextView) findDevicesBinding.llProgressBar.findViewById(R.id.pbText))
                                    .setText(getResources().getString(R.string.pleaseWait));
                        });
                    } else {
                        // Cancelling clears the device that the long click stored, so the shared
                        // provider does not keep it.
                        NBProvider.shared().setDevice(null);
                    }
                    dialogInterface.dismiss();
                }).create().show();
    }
}
