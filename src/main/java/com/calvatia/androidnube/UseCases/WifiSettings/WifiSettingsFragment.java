/*
 * Edits a device's Wi-Fi client and hotspot settings through a view model that holds one shared
 * settings entity. Whenever the entity's LiveData emits, setUpUI copies it into the widgets.
 * setEntity goes the other way: it reads every widget back into that entity and republishes it,
 * which runs setUpUI again. Saving, after a confirmation dialog, runs setEntity and then
 * initSetData; going back runs setEntity and asks the view model whether anything changed before
 * leaving. A progress overlay is shown on each resume and hidden when the view model reports
 * finished or the fragment stops.
 */
package com.calvatia.androidnube.UseCases.WifiSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.WifiSettings.Entity.WifiSettingsEntity;
import com.calvatia.androidnube.UseCases.WifiSettings.Enums.TypeNetwork;
import com.calvatia.androidnube.databinding.FragmentWifiSettingsBinding;

import java.util.Objects;

public class WifiSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, IOnBackPressed {
    private static final String TAG = WifiSettingsFragment.class.getSimpleName();
    private WifiSettingsViewModel wifiSettingsViewModel;
    private FragmentWifiSettingsBinding wifiSettingsBinding;

    /**
     * Observers are tied to the fragment, not its view; LiveData delivers only to a started owner,
     * and by then onCreateView has created the binding that setUpUI writes to.
     */
    private Observer<WifiSettingsEntity> setData = wifiSettingsEntity -> {
        Log.i(TAG, "New Value for WifiSettingsEntity (parsed): " + wifiSettingsEntity.toString());
        setUpUI(wifiSettingsEntity);
    };

    /**
     * Only true hides the overlay; false leaves it as it is.
     */
    private Observer<Boolean> finish = aBoolean -> {
        Log.i(TAG, "New Value for WifiSettingsEntity (parsed): " + aBoolean);
        if (aBoolean) {
            wifiSettingsBinding.llProgressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, with the repository factory building the instance.
        wifiSettingsViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(WifiSettingsViewModel.class);
        wifiSettingsViewModel.getWifiSettingsEntityMutableLiveData().observe(this, setData);
        wifiSettingsViewModel.getIsFinish().observe(this, finish);
        wifiSettingsViewModel.setCountryCodeISO();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wifiSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wifi_settings, container, false);
        return wifiSettingsBinding.getRoot();
    }

    /**
     * The broadcast switches are registered too, but onCheckedChanged acts only on the two enable
     * switches; the broadcast states are read later by setEntity.
     */
    void setListener() {
        wifiSettingsBinding.wifiSettingsCustomerEnabledSwitch.setOnCheckedChangeListener(this);
        wifiSettingsBinding.wifiSettingsBroadcastChannelSwitch.setOnCheckedChangeListener(this);
        wifiSettingsBinding.wifiSettingsCustomerBroadcastChannelSwitch.setOnCheckedChangeListener(this);
        wifiSettingsBinding.wifiSettingsHotspotEnabledSwitch.setOnCheckedChangeListener(this);
        wifiSettingsBinding.wifiSettingsSaveActionButton.setOnClickListener(this);
        wifiSettingsBinding.wifiSettingsHotspotRadioButton.setOnClickListener(this);
        wifiSettingsBinding.wifiSettingsCustomerRadioButton.setOnClickListener(this);
    }

    /**
     * Two positions: 0 means enterprise and 1 normal, matching setEntity's mapping. A change is
     * written straight into the entity, before any save, and choosing enterprise shows the
     * user-name field.
     */
    void setWifiSettingsTypeInputNumberPicker() {
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setDisplayedValues(getResources().getStringArray(R.array.wifi_type));
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setMinValue(0);
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setMaxValue(1);
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setWrapSelectorWheel(true);
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setOnValueChangedListener((numberPicker, i, i1) -> {
            wifiSettingsViewModel.getWifiSettingsEntity().setTypeNetwork(i1 == 0 ? TypeNetwork.ENTERPRISE : TypeNetwork.NORMAL);
            setEnabledUserField(i1 == 0);
        });
    }

    /**
     * Positions are indices into the view model's country list, so the maximum is its length minus
     * one; five countries give positions 0 to 4, and an empty list would give a maximum of -1.
     */
    void setCountryCodePicker() {
        wifiSettingsBinding.countryCodePicker.setDisplayedValues(wifiSettingsViewModel.getCountries());
        wifiSettingsBinding.countryCodePicker.setMinValue(0);
        wifiSettingsBinding.countryCodePicker.setMaxValue(wifiSettingsViewModel.getCountries().length - 1);
        wifiSettingsBinding.countryCodePicker.setWrapSelectorWheel(true);
        wifiSettingsBinding.countryCodePicker.setOnValueChangedListener((numberPicker, i, i1) -> wifiSettingsViewModel.setCountryCodeByIndex(i1));
    }


    /**
     * Runs after onCreateView, so the binding that the pickers and listeners are set on already
     * exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWifiSettingsTypeInputNumberPicker();
        setCountryCodePicker();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume; the callback casts the host to ManageActivity, so this
        // fragment must be hosted there.
        wifiSettingsViewModel.setSuccessCallback(offlineDevice -> getManageActivity().navigateToConnectionActivity());
        // The overlay stays until isFinish emits true or the fragment stops.
        wifiSettingsBinding.llProgressBar.setVisibility(View.VISIBLE);
        wifiSettingsViewModel.getClientEnabled();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the overlay shown in onResume even if isFinish never emitted true.
        wifiSettingsBinding.llProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the two enable switches change visibility here; any other switch routed to this
        // listener does nothing.
        int id = compoundButton.getId();
        if (id == R.id.wifiSettings_customerEnabledSwitch) {
            enableWifi(b);
        } else if (id == R.id.wifiSettings_hotspotEnabledSwitch) {
            enabledHotspotSettings(b);
        }
    }

    private void enableWifi(boolean b) {
        wifiSettingsBinding.wifiSettingsCustomerLayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Save only opens the confirmation dialog; the two radio buttons each show one of the
        // hotspot and customer sections and hide the other.
        if (id == R.id.wifiSettings_saveAction_button) {
            showConfirmAlertRestore();
        } else if (id == R.id.wifiSettings_hotspot_radioButton) {
            wifiSettingsBinding.wifiSettingsHotspotCL.setVisibility(View.VISIBLE);
            wifiSettingsBinding.wifiSettingsCustomerCL.setVisibility(View.GONE);
        } else if (id == R.id.wifiSettings_customer_radioButton) {
            wifiSettingsBinding.wifiSettingsHotspotCL.setVisibility(View.GONE);
            wifiSettingsBinding.wifiSettingsCustomerCL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads every widget, brings section visibility in line with what was read, then writes all
     * values into the shared entity. The final setValue fires the setData observer, which writes
     * the same values back into the widgets. setValue must run on the main thread, which is where
     * the click and back handlers that call this run.
     */
    private void setEntity() {
        boolean enableWifiClient = wifiSettingsBinding.wifiSettingsCustomerEnabledSwitch.isChecked();
        // Picker index 1 is a normal network, anything else is enterprise
        TypeNetwork typeNetWork = wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.getValue() == 1 ? TypeNetwork.NORMAL : TypeNetwork.ENTERPRISE;
        boolean broadcastSSIDClient = wifiSettingsBinding.wifiSettingsCustomerBroadcastChannelSwitch.isChecked();
        String ssid = wifiSettingsBinding.wifiSettingsSsidInputEditText.getText().toString();
        String user = wifiSettingsBinding.wifiSettingsUserInputEditText.getText().toString();
        String password = wifiSettingsBinding.wifiSettingsCustomerPasswordInputEditText.getText().toString();
        boolean typeIp = wifiSettingsBinding.wifiSettingsDhcpEnabledSwitch.isChecked();
        IpAddress ipAddress = new IpAddress(wifiSettingsBinding.wifiSettingsIpAddressInputEditText.getText().toString());
        IpAddress mask = new IpAddress(wifiSettingsBinding.wifiSettingsNetworkMaskInputEditText.getText().toString());
        IpAddress router = new IpAddress(wifiSettingsBinding.wifiSettingsRouterInputEditText.getText().toString());
        boolean isHotspotEnabled = wifiSettingsBinding.wifiSettingsHotspotEnabledSwitch.isChecked();
        boolean broadcastSSIDHotspot = wifiSettingsBinding.wifiSettingsBroadcastChannelSwitch.isChecked();
        String hotspotPassword = wifiSettingsBinding.wifiSettingsPasswordInputEditText.getText().toString();
        String channelHotspot = wifiSettingsBinding.wifiSettingsChannelInputEditText.getText().toString();
        // A negative index means the entity's code has no position in the country list; the
        // country is then left untouched below.
        Integer newCountryCode = wifiSettingsViewModel.getCountryCodeIndex(wifiSettingsViewModel.getWifiSettingsEntity().getCode());

        // Visibility is synced to the values just read, so the screen matches what is about to be
        // stored.
        setEnabledUserField(typeNetWork.equals(TypeNetwork.ENTERPRISE));
        enabledHotspotSettings(isHotspotEnabled);
        enableWifi(enableWifiClient);

        //Set data object
        wifiSettingsViewModel.getWifiSettingsEntity().setClientEnabled(enableWifiClient);
        wifiSettingsViewModel.getWifiSettingsEntity().setTypeNetwork(typeNetWork);
        wifiSettingsViewModel.getWifiSettingsEntity().setBroadcastSSIDClient(broadcastSSIDClient);
        wifiSettingsViewModel.getWifiSettingsEntity().setSSID(ssid);
        wifiSettingsViewModel.getWifiSettingsEntity().setUserName(user);
        wifiSettingsViewModel.getWifiSettingsEntity().setPassword(password);
        wifiSettingsViewModel.getWifiSettingsEntity().setDhcpEnabled(typeIp);
        wifiSettingsViewModel.getWifiSettingsEntity().setIpAddress(ipAddress);
        wifiSettingsViewModel.getWifiSettingsEntity().setMask(mask);
        wifiSettingsViewModel.getWifiSettingsEntity().setGateway(router);
        wifiSettingsViewModel.getWifiSettingsEntity().setHotspotEnabled(isHotspotEnabled);
        wifiSettingsViewModel.getWifiSettingsEntity().setBroadcastSSIDHotspot(broadcastSSIDHotspot);
        wifiSettingsViewModel.getWifiSettingsEntity().setChannelHotspot(channelHotspot);
        wifiSettingsViewModel.getWifiSettingsEntity().setPasswordHotspot(hotspotPassword);

        if (newCountryCode > -1) {
            wifiSettingsViewModel.setCountryCodeByIndex(newCountryCode);
            Log.i(TAG, "SetEntity ccode: " + Integer.toString(newCountryCode));
        }

        // Republishing runs setUpUI through the setData observer while the fragment is started.
        wifiSettingsViewModel.getWifiSettingsEntityMutableLiveData().setValue(wifiSettingsViewModel.getWifiSettingsEntity());
    }


    /**
     * Copies each field of the entity into its widget. Setting the enable switches fires
     * onCheckedChanged only when their checked state actually changes, so the explicit calls at
     * the end also cover the case where no callback fires.
     */
    private void setUpUI(WifiSettingsEntity wifiSettingsEntity) {
        wifiSettingsBinding.wifiSettingsCustomerEnabledSwitch.setChecked(wifiSettingsEntity.isClientEnabled());
        // The stored type number is used directly as the picker position, so it must be 0 or 1.
        wifiSettingsBinding.wifiSettingsTypeInputNumberPicker.setValue(wifiSettingsEntity.getTypeNetWork());
        wifiSettingsBinding.wifiSettingsCustomerBroadcastChannelSwitch.setChecked(wifiSettingsEntity.isBroadcastSSIDClient());
        wifiSettingsBinding.wifiSettingsSsidInputEditText.setText(wifiSettingsEntity.getSSID());
        wifiSettingsBinding.wifiSettingsUserInputEditText.setText(wifiSettingsEntity.getUserName());
        wifiSettingsBinding.wifiSettingsCustomerPasswordInputEditText.setText(wifiSettingsEntity.getPassword());
        wifiSettingsBinding.wifiSettingsDhcpEnabledSwitch.setChecked(wifiSettingsEntity.isDhcpEnabled());
        wifiSettingsBinding.wifiSettingsIpAddressInputEditText.setText(wifiSettingsEntity.getIpAddress().toString());
        wifiSettingsBinding.wifiSettingsNetworkMaskInputEditText.setText(wifiSettingsEntity.getMask().toString());
        wifiSettingsBinding.wifiSettingsRouterInputEditText.setText(wifiSettingsEntity.getGateway().toString());
        wifiSettingsBinding.wifiSettingsHotspotEnabledSwitch.setChecked(wifiSettingsEntity.isHotspotEnabled());
        wifiSettingsBinding.wifiSettingsChannelInputEditText.setText(wifiSettingsEntity.getChannelHotspot());
        wifiSettingsBinding.wifiSettingsBroadcastChannelSwitch.setChecked(wifiSettingsEntity.isBroadcastSSIDHotspot());
        wifiSettingsBinding.wifiSettingsPasswordInputEditText.setText(wifiSettingsEntity.getPasswordHotspot());

        // The country picker moves only when the code has an index; otherwise it keeps its last
        // position.
        if (wifiSettingsViewModel.getCountryCodeIndex(wifiSettingsEntity.getCode()) > -1) {
            Log.i(TAG, "setUpUI ccode: " + wifiSettingsEntity.getCode().toString());
            wifiSettingsBinding.countryCodePicker.setValue(wifiSettingsViewModel.getCountryCodeIndex(wifiSettingsEntity.getCode()));
        }

        // User-field visibility follows the network type, as the type picker above does.
        setEnabledUserField(wifiSettingsEntity.getTypeNetWork() == TypeNetwork.ENTERPRISE.value());
        enabledHotspotSettings(wifiSettingsEntity.isHotspotEnabled());
        enableWifi(wifiSettingsEntity.isClientEnabled());
    }

    /**
     * The widgets are written into the entity first, so initSetData works on the values on screen.
     */
    public void applyChanges() {
        setEntity();
        wifiSettingsViewModel.initSetData();
    }

    private void enabledHotspotSettings(boolean b) {
        wifiSettingsBinding.wifiSettingsHotspotSettingsCL.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Enterprise shows the user-name field; otherwise it is hidden and its containers disabled.
     */
    private void setEnabledUserField(boolean enabled) {
        wifiSettingsBinding.wifiSettingsUserInputEditText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        wifiSettingsBinding.wifiSettingsUserCL.setEnabled(enabled);
        wifiSettingsBinding.wifiSettingsUserInputLayout.setEnabled(enabled);
    }

    public void showConfirmAlertRestore() {
        // The chosen item is recognised by comparing its label with the confirm string, so the
        // confirm and cancel labels must differ.
        final CharSequence[] options = {getString(R.string.global_success_response), getString(R.string.global_cancel)};
        // requireNonNull throws if the fragment is no longer attached to a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setTitle(getString(R.string.resetCharger));
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(getString(R.string.global_success_response))) {
                Toast.makeText(getContext(), getString(R.string.resetCharger), Toast.LENGTH_SHORT).show();
                applyChanges();
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Runs first so thereAreChanges compares the values now on screen; it also republishes the
        // entity, refreshing the widgets.
        setEntity();
        if (wifiSettingsViewModel.thereAreChanges()) {
            //dialog
            View view = getLayoutInflater().inflate(R.layout.dialog_discard_changes, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()), R.style.CustomBottomSheetDialogTheme);
            dialog.setContentView(view);
            dialog.findViewById(R.id.discardChangesDialog_discardButton).setOnClickListener(view1 -> {
                dialog.dismiss();
                // Discarding leaves without saving by popping this fragment off the host's back
                // stack; cancel only closes the sheet and stays.
                getManageActivity().getSupportFragmentManager().popBackStack();
            });
            dialog.findViewById(R.id.discardChangesDialog_cancelButton).setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            dialog.show();
        } else {
            //back
            Log.i(TAG, "Ethernet there are not changes");
            getManageActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private ManageActivity getManageActivity() {
        // The cast fails with ClassCastException for a host other than ManageActivity, and the
        // result is null once the fragment is detached.
        return ((ManageActivity) getActivity());
    }
}
