/*
 * Edits the OCPP connection settings: an enable switch, a server reached by domain or by IP
 * address, server and local ports, and a secure socket switch. The view model loads the settings
 * on resume, and its live data pushes each value into the form through setData, which also hides
 * the loading bar. Saving goes through a confirm dialog, the field error checks and setEntity,
 * which copies the form into the view model's entity before disableOcpp is called. A restart
 * signal then shows a please-wait bar. Back navigation compares the edited entity with the
 * original and offers to discard the changes when they differ.
 */
package com.calvatia.androidnube.UseCases.ConfigureOcpp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.AccessOcpp;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.ConfigureOcppEntity;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.databinding.ConfigureOcppFragmentBinding;

import java.util.Objects;

public class ConfigureOcppFragment extends Fragment implements View.OnClickListener, IOnBackPressed {
    private final static String TAG = ConfigureOcppFragment.class.getName();
    private ConfigureOcppViewModel configureOcppViewModel;
    private ConfigureOcppFragmentBinding configureOcppFragmentBinding;

    /**
     * Runs on every entity posted to the view model's live data, including the one that setEntity
     * posts, and redraws all fields from it.
     */
    private final Observer<ConfigureOcppEntity> setData = configureOcppEntity -> {
        Log.i(TAG, "New Value for configureOcppEntity (parsed): " + configureOcppEntity.toString());
        setUpUI(configureOcppEntity);
    };

    /**
     * The Boolean value is ignored: any emission, true or false, shows the please-wait bar.
     */
    private final Observer<Boolean> restartCharge = restartRequested -> restart();


    //<editor-fold desc="Overrides">
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the repository factory. The later lookup in onActivityCreated reuses this
        // instance.
        this.configureOcppViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(ConfigureOcppViewModel.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.configureOcppFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.configure_ocpp_fragment, container, false);
        // Global Listeners
        this.configureOcppFragmentBinding.configureOcppSaveActionButton.setOnClickListener(this);
        // Specific Listeners
        this.configureOcppFragmentBinding.configureOcppIpAddressRadioButton.setOnClickListener(this);
        this.configureOcppFragmentBinding.configureOcppDomainRadioButton.setOnClickListener(this);

        setValidators();
        return configureOcppFragmentBinding.getRoot();
    }


    @Override
    public void onClick(View v) {
        // The domain and IP radio buttons only swap which input is visible. The save button opens
        // the confirm dialog rather than saving directly.
        switch (v.getId()){
            case R.id.configureOcpp_domain_radioButton:
                enableDomain(true);
                break;
            case R.id.configureOcpp_ipAddress_radioButton:
                enableDomain(false);
                break;
            case R.id.configureOcpp_saveAction_button:
                showConfirmAlertRestore();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreate already stored a view model of this class for this fragment, so this lookup
        // without a factory returns that same instance.
        this.configureOcppViewModel = ViewModelProviders.of(this).get(ConfigureOcppViewModel.class);
        // The observers are tied to the view lifecycle, so they are removed with each destroyed
        // view and are not registered twice when the view is recreated.
        this.configureOcppViewModel.getConfigureOcppEntityMutableLiveData().observe(getViewLifecycleOwner(), setData);
        this.configureOcppViewModel.getRestartChargeMutable().observe(getViewLifecycleOwner(), restartCharge);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The bar stays visible until setUpUI receives the loaded entity and hides it.
        this.configureOcppFragmentBinding.llProgressBar.setVisibility(View.VISIBLE);
        this.configureOcppViewModel.getOcppEnabled();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides any pending loading or please-wait bar when the fragment stops. onResume shows it
        // again.
        this.configureOcppFragmentBinding.llProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        boolean changed;
        try {
            // Writes the form into the view model's entity, so the comparison below sets the edits
            // against the original copy. An empty port, for example "", throws here and counts as
            // a change.
            setEntity();
            changed = !this.configureOcppViewModel.getConfigureOcppEntity().equals(this.configureOcppViewModel.getConfigureOcppEntityOriginal());
        } catch (NumberFormatException e) {
            changed = true;
        }
        if(changed){
            final BottomSheetDialog bottomSheetDialog;
            View view = getLayoutInflater().inflate(R.layout.dialog_discard_changes, null);

            bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()), R.style.CustomBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);

            // Discarding only pops the back stack. Values that setEntity already wrote into the
            // view model's entity stay there.
            bottomSheetDialog.findViewById(R.id.discardChangesDialog_discardButton).setOnClickListener((view1) -> {
                bottomSheetDialog.dismiss();
                getManageActivity().getSupportFragmentManager().popBackStack();
            });
            // Cancel keeps the user on this screen with the form as edited.
            bottomSheetDialog.findViewById(R.id.discardChangesDialog_cancelButton).setOnClickListener((view1) -> bottomSheetDialog.dismiss());

            bottomSheetDialog.show();
        }else {
            getManageActivity().getSupportFragmentManager().popBackStack();
        }
    }
    //</editor-fold>


    private ManageActivity getManageActivity() {
        return (ManageActivity) getActivity();
    }


    /**
     * Shows exactly one of the two inputs, the domain panel or the IP address field.
     */
    void enableDomain(boolean serverAsDoman) {
        configureOcppFragmentBinding.configureOcppDomainPanel.setVisibility(serverAsDoman ? View.VISIBLE : View.GONE);
        configureOcppFragmentBinding.configureOcppIpAddressLayout.setVisibility(serverAsDoman ? View.GONE : View.VISIBLE);
    }


    public void applyChanges() {
        // someMistake returns true only when no checked field has an error, so any error ends the
        // save here without a message.
        if (!someMistake()) {
            return;
        }
        try {
            // A port that does not parse also ends the save without a message.
            setEntity();
        } catch (NumberFormatException e) {
            return;
        }
        // Reached only after the entity holds the new values. The bar is hidden again when setUpUI
        // runs or the fragment stops.
        configureOcppViewModel.disableOcpp();
        configureOcppFragmentBinding.llProgressBar.setVisibility(View.VISIBLE);
    }


    public void showConfirmAlertRestore() {
        // Item 0 confirms and item 1 cancels. The click handler tells them apart by comparing the
        // chosen text with the confirm string.
        final CharSequence[] dialogList={getString(R.string.global_success_response), getString(R.string.global_cancel)};
        final AlertDialog.Builder builderDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));

        builderDialog.setTitle(getString(R.string.resetCharger));
        builderDialog.setItems(dialogList, (dialogInterface, i) -> {
            if (dialogList[i].equals(getString(R.string.global_success_response))) {
                // The toast is shown before applyChanges validates, so it appears even when the
                // save stops on an error.
                Toast.makeText(getContext(), getString(R.string.resetCharger), Toast.LENGTH_SHORT).show();
                applyChanges();
            }else {
                dialogInterface.dismiss();

            }
        });
        builderDialog.show();
    }


    private void restart() {
        // Reuses the loading bar, replacing its text with the please-wait message.
        TextView textView = configureOcppFragmentBinding.llProgressBar.findViewById(R.id.pbText);
        textView.setText(R.string.pleaseWait);
        configureOcppFragmentBinding.llProgressBar.setVisibility(View.VISIBLE);
    }


    private void setEntity(){
        String domain = configureOcppFragmentBinding.configureOcppDomainInputEditText.getText().toString();
        String subDomain = configureOcppFragmentBinding.configureOcppSubDomainInputEditText.getText().toString();
        boolean ocppEnabled = configureOcppFragmentBinding.configureOcppSwitch.isChecked();
        // Any state other than the domain button being checked, including neither button checked,
        // maps to IP.
        AccessOcpp accessOcpp = configureOcppFragmentBinding.configureOcppDomainRadioButton.isChecked() ? AccessOcpp.DOMAIN : AccessOcpp.IP;
        // The address is stored exactly as typed. Its format is checked by the text watcher,
        // which shows errors, and those errors are checked before saving.
        IpAddress ipAddress = new IpAddress(configureOcppFragmentBinding.configureOcppIpAddressInputEditText.getText().toString());
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text. Both ports
        // are parsed before any setter below runs, so a throw leaves the entity untouched for the
        // callers that catch it.
        int serverPort = Integer.parseInt(configureOcppFragmentBinding.configureOcppServerPortInputEditText.getText().toString());
        int localServerPort = Integer.parseInt(configureOcppFragmentBinding.configureOcppServerLocalPortInputEditText.getText().toString());
        boolean secureSocketEnabled = configureOcppFragmentBinding.configureOcppSecureSocketSwitch.isChecked();

        this.configureOcppViewModel.getConfigureOcppEntity().setAccessOcpp(accessOcpp);
        this.configureOcppViewModel.getConfigureOcppEntity().setDomain(domain);
        this.configureOcppViewModel.getConfigureOcppEntity().setSubDomain(subDomain);
        this.configureOcppViewModel.getConfigureOcppEntity().setOcppEnable(ocppEnabled);
        this.configureOcppViewModel.getConfigureOcppEntity().setIpAddress(ipAddress);
        this.configureOcppViewModel.getConfigureOcppEntity().setServerPort(serverPort);
        this.configureOcppViewModel.getConfigureOcppEntity().setLocalServerPort(localServerPort);
        this.configureOcppViewModel.getConfigureOcppEntity().setSecureSocket(secureSocketEnabled);
        // setValue dispatches at once to the started observer, so setData redraws the form from
        // these same values and hides the progress bar.
        this.configureOcppViewModel.getConfigureOcppEntityMutableLiveData().setValue(this.configureOcppViewModel.getConfigureOcppEntity());
    }


    private void setUpUI(ConfigureOcppEntity configureOcppEntity) {
        configureOcppFragmentBinding.configureOcppSwitch.setChecked(configureOcppEntity.isOcppEnable());
        // getIndex picks which radio group child to check. The access-based checks just below then
        // check the domain or IP button, so the final choice follows getAccessOcpp.
        RadioButton radioButton = (RadioButton) configureOcppFragmentBinding.configureOcppServerAccessRadioGroup.getChildAt(configureOcppEntity.getIndex());
        radioButton.setChecked(true);
        enableDomain(configureOcppEntity.getAccessOcpp() == AccessOcpp.DOMAIN);
        if (configureOcppEntity.getAccessOcpp() == AccessOcpp.DOMAIN) {
            configureOcppFragmentBinding.configureOcppDomainRadioButton.setChecked(true);
        } else {
            configureOcppFragmentBinding.configureOcppIpAddressRadioButton.setChecked(true);
        }
        // A null IP address would throw here, because its toString is called directly.
        configureOcppFragmentBinding.configureOcppIpAddressInputEditText.setText(configureOcppEntity.getIpAddress().toString());
        configureOcppFragmentBinding.configureOcppDomainInputEditText.setText(configureOcppEntity.getDomain());
        configureOcppFragmentBinding.configureOcppSubDomainInputEditText.setText(configureOcppEntity.getSubDomain());
        configureOcppFragmentBinding.configureOcppServerPortInputEditText.setText(String.valueOf(configureOcppEntity.getServerPort()));
        configureOcppFragmentBinding.configureOcppServerLocalPortInputEditText.setText(String.valueOf(configureOcppEntity.getLocalServerPort()));
        configureOcppFragmentBinding.configureOcppSecureSocketSwitch.setChecked(configureOcppEntity.isSecureSocket());
        configureOcppFragmentBinding.llProgressBar.setVisibility(View.GONE); /* Once set the data then stop the progress bar */
    }


    private void setValidators() {
        // Watchers validate the IP address and both ports as the user types. The domain and
        // subdomain fields get no validator.
        configureOcppFragmentBinding.configureOcppIpAddressInputEditText
        .addTextChangedListener(new CustomTextWatcher(configureOcppFragmentBinding.configureOcppIpAddressInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        configureOcppFragmentBinding.configureOcppServerPortInputEditText
        .addTextChangedListener(new CustomTextWatcher(configureOcppFragmentBinding.configureOcppServerPortInputLayout, getContext(), LayoutUtils::checkPortValidator));
        configureOcppFragmentBinding.configureOcppServerLocalPortInputEditText
        .addTextChangedListener(new CustomTextWatcher(configureOcppFragmentBinding.configureOcppServerLocalPortInputLayout, getContext(), LayoutUtils::checkPortValidator));
    }

    private boolean someMistake(){
        // The IP layout's error is skipped when the domain button is checked, because that field
        // is hidden then. Errors are read from both the edit texts and their input layouts.
        return configureOcppFragmentBinding.configureOcppIpAddressInputEditText.getError() == null
        && (configureOcppFragmentBinding.configureOcppDomainRadioButton.isChecked()
            || configureOcppFragmentBinding.configureOcppIpAddressInputLayout.getError() == null)
        && configureOcppFragmentBinding.configureOcppServerPortInputLayout.getError() == null
        && configureOcppFragmentBinding.configureOcppServerLocalPortInputLayout.getError() == null
        && configureOcppFragmentBinding.configureOcppDomainInputEditText.getError() == null
        && configureOcppFragmentBinding.configureOcppSubDomainInputEditText.getError() == null
        && configureOcppFragmentBinding.configureOcppServerPortInputEditText.getError() == null;
    }
}
