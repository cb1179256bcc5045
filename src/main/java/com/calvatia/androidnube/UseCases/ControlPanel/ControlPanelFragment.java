/*
 * Screen that drives one NB charging device. It shows the selected connector's power, energy and
 * elapsed time, lets the user pick a connector and start or stop a charge, and opens charge and
 * user settings dialogs. onCreate builds the ViewModel and the status-to-button-text map, forwards
 * analytics bundles and requests the server version. onCreateView inflates the layout and wires
 * listeners, then onActivityCreated sets default values and observes the ViewModel's entity.
 * onResume and onPause request and stop device data, but only while a device address is set.
 * setDeviceData must therefore run before the fragment starts, because several lifecycle methods
 * dereference both strings.
 */
package com.calvatia.androidnube.UseCases.ControlPanel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Models.Version;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ChargeSettings.ChargeSettingsFragment;
import com.calvatia.androidnube.UseCases.ControlPanel.Entity.ControlPanelEntity;
import com.calvatia.androidnube.UseCases.UserSettings.UserSettingsFragment;
import com.calvatia.androidnube.databinding.FragmentControlPanelBinding;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;
import static com.calvatia.androidnube.UseCases.ControlPanel.ConnectorStatus.*;

public class ControlPanelFragment extends Fragment implements IOnBackPressed {

    private static final String TAG = ControlPanelFragment.class.getSimpleName();
    private FragmentControlPanelBinding controlPanelBinding;
    private ControlPanelViewModel controlPanelViewModel;
    /**
     * Set only through setDeviceData; setUpUI calls isEmpty on it, so it must not be null when the
     * activity is created.
     */
    private String deviceName;
    /**
     * An empty string means no device is connected. onResume, onPause and onBackPressed call
     * isEmpty on it, so null is not allowed there.
     */
    private String deviceAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment and built by the shared repository factory, so
        // it keeps its state across configuration changes while the fragment stays alive.
        controlPanelViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance())
                .get(ControlPanelViewModel.class);

        // Built in onCreate because getString needs an attached context. Some states share a
        // label: ABORTING and FINISHED, DISCONNECTED and UNAVAILABLE, ERROR and OUT_OF_ORDER.
        // CHARGER_STATUS_RESERVED has no entry, so the lookup in setData returns null for it.
        statusButtonText = new HashMap<>();
        statusButtonText.put(CHARGER_STATUS_IDLE, getString(R.string.controlPanelStart));
        statusButtonText.put(CHARGER_STATUS_PREPARING, getString(R.string.controlPanelPreparing));
        statusButtonText.put(CHARGER_STATUS_CONNECTED, getString(R.string.controlPanelConnected));
        statusButtonText.put(CHARGER_STATUS_CHARGING, getString(R.string.controlPanelStop));
        statusButtonText.put(CHARGER_STATUS_ABORTING, getString(R.string.controlPanelErrorPreparingStop));
        statusButtonText.put(CHARGER_STATUS_FINISHED, getString(R.string.controlPanelErrorPreparingStop));
        statusButtonText.put(CHARGER_STATUS_ERROR, getString(R.string.controlPanelErrorOnConnector));
        statusButtonText.put(CHARGER_STATUS_DISCONNECTED, getString(R.string.controlPanelNoAvailable));
        statusButtonText.put(CHARGER_STATUS_UNAVAILABLE, getString(R.string.controlPanelNoAvailable));
        statusButtonText.put(CHARGER_STATUS_OUT_OF_ORDER, getString(R.string.controlPanelErrorOnConnector));

        // Observed with the fragment itself as owner, because no view exists yet. Each bundle is
        // forwarded as a "Log_Time" analytics event.
        controlPanelViewModel.getBundleLiveData().observe(this, logObservable);
        // Starts the version request; its result arrives in versionCallback below.
        controlPanelViewModel.createVersionServer(getContext(), versionCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches the returned root.
        controlPanelBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_control_panel, container, false);
        setListeners();
        // Runs after setListeners, so the disabled states set here are the starting state when no
        // device address is set.
        setUI();

        return controlPanelBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        controlPanelViewModel.getVersion();
        // Repeated on each resume so the settings controls follow the activity's current admin
        // flag.
        checkIsAdmin();

        if (!deviceAddress.isEmpty()){
            // Asks the ViewModel for fresh device data; onPause stops the repeating task under the
            // same address check.
            controlPanelViewModel.getDataEntity();
            if (controlPanelViewModel.getControlPanelEntityMutableLiveData().getValue() != null) {
                // Restores the radio selection from the stored connector index: 0 selects radio 1
                // and any other index selects radio 2. When this changes the selection, the group
                // listener runs, updates the current connector and disables the start button until
                // the next status arrives.
                controlPanelBinding.controlPanelConnectorGroup.check(controlPanelViewModel.getControlPanelEntityMutableLiveData().getValue().getCurrentConnector() == 0 ? controlPanelBinding.controlPanelConnector1radio.getId() : controlPanelBinding.controlPanelConnector2radio.getId());
            }else{
                // No entity yet, so the first connector is the default.
                controlPanelBinding.controlPanelConnectorGroup.check(controlPanelBinding.controlPanelConnector1radio.getId());
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disconnects with a null callback, so no completion is reported when the fragment is
        // destroyed.
        NBProvider.shared().disconnect(null);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!deviceAddress.isEmpty()){
            controlPanelViewModel.stopRepeatingTask();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding exists and getViewLifecycleOwner is valid for
        // initObservers.
        setUpUI();
    }

    //region UI
    public void setDeviceData(String deviceName, String deviceAddress){
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    void setUI(){
        // When deviceName is non-null the label shows deviceAddress, otherwise "NB Device".
        // setUpUI replaces this text in onActivityCreated.
        controlPanelBinding.controlPanelDeviceName.setText(deviceName != null? deviceAddress : "NB Device");
        // With a null or empty address the start button, settings, dashboard and connector group
        // are all disabled.
        if(deviceAddress == null || deviceAddress.equals("")){
            //Not connected to any device
            controlPanelBinding.controlPanelStartButton.setEnabled(false);
            setChargePointSettingsButtonEnable(false);
            setDashboardZoneEnable(false);
            setConnectorGroupZoneEnable(false);
        }else {
            //Connected to device
            setChargePointSettingsButtonEnable(getManageActivity().isAdmin());
        }
    }
    //endregion

    //region Listeners
    private void setListeners(){
        // Flips the label and background between Start and Stop as soon as the button is pressed.
        // The next entity update from setData then overwrites the text from statusButtonText.
        controlPanelBinding.controlPanelStartButton.setOnClickListener((v) -> {
            if (controlPanelBinding.controlPanelStartButton.getText().equals(getString(R.string.controlPanelStart))){
                controlPanelBinding.controlPanelStartButton.setBackgroundResource(R.drawable.controlpanel_start_ghost_button_inverse);
                controlPanelBinding.controlPanelStartButton.setText(getString(R.string.controlPanelStop));
            } else {
                controlPanelBinding.controlPanelStartButton.setBackgroundResource(R.drawable.controlpanel_start_ghost_button);
                controlPanelBinding.controlPanelStartButton.setText(getString(R.string.controlPanelStart));
            }

            // The label toggles either way, but the ViewModel is told only while the view is
            // enabled.
            if (v.isEnabled()){
                controlPanelViewModel.startStopButtonPressed();
            }
        });

        // Ids that connectorByIdentifier does not know give null and are ignored. For a known
        // connector, the start button stays disabled until setData re-enables it for an IDLE or
        // CHARGING status.
        controlPanelBinding.controlPanelConnectorGroup.setOnCheckedChangeListener((group, checkedId) -> {
            ConnectorEnum ce = ConnectorEnum.connectorByIdentifier(checkedId);
            if (ce != null) {
                controlPanelViewModel.setCurrentConnector(ce);
                controlPanelBinding.controlPanelStartButton.setEnabled(false);
            }
        });

        controlPanelBinding.controlPanelChargeSettingsButton.setOnClickListener((v) -> showModalDialog(new ChargeSettingsFragment()));
        // The devices button runs the same disconnect-then-navigate path as the back key.
        controlPanelBinding.controlPanelDevicesButton.setOnClickListener(v -> onBackPressed());
        controlPanelBinding.controlPanelUserManagementLayout.setOnClickListener(v -> showModalDialog(new UserSettingsFragment()));

    }
    //endregion

    //region ChargePoint Dashboard UI Values
    private void setDashboardZoneEnable(boolean isEnable){
        // Enables or disables the power, energy and time readouts with their titles and separator
        // together.
        controlPanelBinding.controlPanelChargePowerTextView.setEnabled(isEnable);
        controlPanelBinding.controlPanelChargePowerTitle.setEnabled(isEnable);

        controlPanelBinding.controlPanelEnergyTextView.setEnabled(isEnable);
        controlPanelBinding.controlPanelEnergyText.setEnabled(isEnable);
        controlPanelBinding.controlPanelSeparator1.setEnabled(isEnable);

        controlPanelBinding.controlPanelTimeTextView.setEnabled(isEnable);
        controlPanelBinding.controlPanelTimeText.setEnabled(isEnable);
    }

    //region ChargePoint Connector Radio Group UI Values
    private void setConnectorGroupZoneEnable(boolean isEnable){
        // Covers all four radios, although setData only changes the visibility of the first two.
        controlPanelBinding.controlPanelConnectorGroup.setEnabled(isEnable);
        controlPanelBinding.controlPanelConnector1radio.setEnabled(isEnable);
        controlPanelBinding.controlPanelConnector2radio.setEnabled(isEnable);
        controlPanelBinding.controlPanelConnector3radio.setEnabled(isEnable);
        controlPanelBinding.controlPanelConnector4radio.setEnabled(isEnable);
    }
    /**
     * Enables or Disables ChargPointSettings Selectable
     * @param isEnable whether the settings controls are enabled
     */
    //region ChargePoint Settings Button UI Values
    private void setChargePointSettingsButtonEnable(boolean isEnable){
        controlPanelBinding.controlPanelChargeSettingsButton.setEnabled(isEnable);
        controlPanelBinding.controlPanelCustomImageButton.setEnabled(isEnable);
        controlPanelBinding.controlPanelAppCompatTextView.setEnabled(isEnable);
        controlPanelBinding.goImageButton.setEnabled(isEnable);
    }
    //endregion

    private void setUpUI(){
        // An empty deviceName shows the "not available" string instead.
        controlPanelBinding.controlPanelDeviceName.setText(deviceName.isEmpty() ? getResources().getString(R.string.controlPanelNoAvailable) : deviceName);
        controlPanelBinding.controlPanelStartButton.setText(getResources().getString(R.string.controlPanelStart));

        // Zero placeholders use the default locale, so a comma-decimal locale shows "0,0 kW"
        // rather than "0.0 kW".
        controlPanelBinding.controlPanelChargePowerTextView.setText(String.format(Locale.getDefault(), "%.1f", 0.0) + " kW");
        controlPanelBinding.controlPanelEnergyTextView.setText(String.format(Locale.getDefault(), "%.1f", 0.0) + " kWh");
        controlPanelBinding.controlPanelTimeTextView.setText("00:00:00");
        checkIsAdmin();

        initObservers();
    }
    //endregion

    //region Convenience
    private void initObservers(){
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. A
        // recreated view registers a new observer without stacking duplicates.
        controlPanelViewModel.getControlPanelEntityMutableLiveData().observe(getViewLifecycleOwner(), setData);
    }

    private boolean isEnableButton(ConnectorStatus value) {
        // The button is usable only when the connector can be started (IDLE) or stopped
        // (CHARGING); every other status, including null, disables it.
        return value == ConnectorStatus.CHARGER_STATUS_IDLE || value == ConnectorStatus.CHARGER_STATUS_CHARGING;
    }

    //endregion

    //region Modal
    private void showModalDialog(Fragment fragment){
        // The fragments passed from setListeners are new instances, so this check passes for every
        // shown call.
        if (!fragment.isAdded()){
            getManageActivity().showModalWith(fragment);
        }
    }
    //endregion

    ///////// DataBinding /////////
    private HashMap<ConnectorStatus, String> statusButtonText;
    /**
     * Live values appear only while the connector is CHARGING; any other status resets the
     * readouts to zero placeholders. Radios 1 and 2 are hidden when their connector reports
     * UNAVAILABLE, and radios 3 and 4 are left unchanged. The button text and enabled state both
     * come from the selected connector's status.
     */
    private final Observer<ControlPanelEntity> setData = new Observer<ControlPanelEntity>() {
        @Override
        public void onChanged(ControlPanelEntity controlPanelEntity) {
            Log.i(TAG, "New Value for controlPanelEntity (parsed): " + controlPanelEntity.toString());

            ConnectorStatus cs = controlPanelEntity.getConnectorStatus();
            if (cs == CHARGER_STATUS_CHARGING) {
                controlPanelBinding.controlPanelChargePowerTextView.setText(controlPanelEntity.getPower());
                controlPanelBinding.controlPanelEnergyTextView.setText(controlPanelEntity.getEnergy());
                controlPanelBinding.controlPanelTimeTextView.setText(controlPanelEntity.getTime());
            }else{
                controlPanelBinding.controlPanelChargePowerTextView.setText(String.format(Locale.getDefault(), "%.1f", 0.0) + " kW");
                controlPanelBinding.controlPanelEnergyTextView.setText(String.format(Locale.getDefault(), "%.1f", 0.0) + " kWh");
                controlPanelBinding.controlPanelTimeTextView.setText("00:00:00");
            }
            controlPanelBinding.controlPanelConnector1radio.setVisibility(controlPanelEntity.getConnector(0).getConnectorStatus() != CHARGER_STATUS_UNAVAILABLE ? View.VISIBLE : View.GONE);
            controlPanelBinding.controlPanelConnector2radio.setVisibility(controlPanelEntity.getConnector(1).getConnectorStatus() != CHARGER_STATUS_UNAVAILABLE ? View.VISIBLE : View.GONE);
            // For a status with no map entry, such as RESERVED, get returns null and the button
            // text is set to null.
            controlPanelBinding.controlPanelStartButton.setText(statusButtonText.get(controlPanelEntity.getConnectorStatus()));
            controlPanelBinding.controlPanelStartButton.setEnabled(isEnableButton(controlPanelEntity.getConnectorStatus()));
        }
    };

    private Observer<Bundle> logObservable = bundle -> {
        getManageActivity().mFirebaseAnalytics.logEvent("Log_Time",bundle);
    };

    //region Version
    public void alertDialogShowVersion(){
        // Admins and other users see different support messages in the same warning dialog.
        String message = getManageActivity().isAdmin() ? getString(R.string.softwareVersionSupportAdmin) : getString(R.string.softwareVersionSupport);
        new AlertDialog.Builder (Objects.requireNonNull(this.getContext()))
                .setTitle(getString(R.string.warning))
                .setMessage(message)
                .setPositiveButton(getString(R.string.acceptButton), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * On RESULT_OK the JSON response becomes a Version. A warning is shown only when the device
     * firmware string sorts at or after "0.0.0_0" and isLower reports it below the mandatory
     * version. Other result codes are only logged.
     */
    private ApiResponseCallBack versionCallback = ((resultCode, response) -> {
        if (resultCode == RESULT_OK){
            Log.i(TAG, response.toString());
            Version version = new Version((JSONObject) response);
            // This is a plain string comparison, not a version comparison. "1.4.2_0" passes
            // because '1' sorts after '0', while a string that is a prefix, such as "0.0", sorts
            // lower and skips the check.
            if(controlPanelViewModel.getControlPanelEntity().getVersionFirmware().compareTo("0.0.0_0")>=0)
                if(controlPanelViewModel.isLower(version.getMandatoryFwVersion()))
                    alertDialogShowVersion();
            Log.d(TAG, "JAT: "+ controlPanelViewModel.getControlPanelEntity().getVersionFirmware()+" " +version.getMandatoryFwVersion() +" "+resultCode);
        }else{
            Log.d(TAG, resultCode+"");
        }
    });
    //endregion

    private ManageActivity getManageActivity(){
        // The cast requires the host activity to be a ManageActivity; getActivity returns null
        // once the fragment is detached.
        return (ManageActivity) getActivity();
    }

    private void checkIsAdmin(){
        setChargePointSettingsButtonEnable(getManageActivity().isAdmin());
    }

    @Override
    public void onBackPressed() {
        try {

            // With a device connected, navigation waits for the disconnected callback, so the
            // devices view appears only after the link has closed. Without a device, it navigates
            // at once.
            if(!deviceAddress.isEmpty()){

                NBProvider.shared().disconnect(new DeviceStatus(){
                    @Override
                    public void disconnected() {
                        super.disconnected();
                        getManageActivity().onBackFindDevicesView();
                    }

                });

            }else{

                getManageActivity().onBackFindDevicesView();

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
