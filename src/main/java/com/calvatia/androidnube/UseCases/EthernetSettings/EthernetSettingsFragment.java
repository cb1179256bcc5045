/*
 * Shows and edits the Ethernet settings of a primary and a secondary network interface, reached
 * through the manage activity's fragment back stack. On each resume it shows a progress overlay
 * and asks the view model for the IP address mode. The fragment observes two LiveData values from
 * the view model: one writes the loaded entity into the switches and text fields, and the other
 * hides the overlay once it reports true. The save button and the back action both copy every form
 * field into the view model's shared entity. Save then passes the entity to setData, while back
 * publishes it again and then either leaves the screen or asks in a bottom sheet whether to
 * discard the changes.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.EthernetSettings.Entity.EthernetSettingsEntity;
import com.calvatia.androidnube.UseCases.EthernetSettings.Enums.IP_ADDRESS_MODE;
import com.calvatia.androidnube.databinding.FragmentEthernetSettingsBinding;

import java.util.Objects;

public class EthernetSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IOnBackPressed {
    /**
     * Used as the log tag; getName gives the fully qualified class name.
     */
    private final static String TAG = EthernetSettingsFragment.class.getName();

    /**
     * Set in onCreateView. The observers registered in onCreate use the fragment as lifecycle
     * owner, so LiveData calls them only while the fragment is started, which is after this
     * binding exists.
     */
    private FragmentEthernetSettingsBinding fragmentEthernetSettingsBinding;
    private EthernetSettingsViewModel ethernetSettingsViewModel;
    /**
     * Kept in a field so that onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * The delivered entity is only logged. refreshData reads the entity again through
     * getEthernetSettingsEntity, so the form shows whatever the view model holds at that moment.
     */
    private Observer<EthernetSettingsEntity> setData = ethernetSettingsEntity -> {
        Log.i(TAG, "New Value for ethernetSettingsEntity (parsed): " + ethernetSettingsEntity.toString());
        refreshData();
    };
    /**
     * Only a true value changes the overlay. A false value leaves the overlay as it is, so it
     * stays up until completion is reported or onStop runs.
     */
    private Observer<Boolean> finish = isFinished -> {
        Log.i(TAG, "New Value for ethernetSettingsEntity (parsed): " + isFinished);
        if (isFinished) fragmentEthernetSettingsBinding.llProgressBar.setVisibility(View.GONE);
    };

    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void callback(boolean ack) {
            fragmentEthernetSettingsBinding.llProgressBar.setVisibility(ack ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them
     * after process death or a configuration change.
     */
    public EthernetSettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built by the RepositoryFactory instance.
        // It survives configuration changes but ends when the fragment is destroyed for good.
        ethernetSettingsViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(EthernetSettingsViewModel.class);
        ethernetSettingsViewModel.getEthernetSettingsEntityMutableLiveData().observe(this, setData);
        ethernetSettingsViewModel.getIsFinish().observe(this, finish);

        // The view model reports save results through this callback, which turns them into a
        // toast.
        ethernetSettingsViewModel.setGuiCallback(ack -> feedbackSaveChanges(ack));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        fragmentEthernetSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ethernet_settings, container, false);
        fragmentEthernetSettingsBinding.ethernetSettingsSaveActionButton.setOnClickListener(this);
        fragmentEthernetSettingsBinding.ethernetSettingsEnableDHCPSwitch.setOnCheckedChangeListener(this);
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableDHCPSwitch.setOnCheckedChangeListener(this);
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableGatewaySwitch.setOnCheckedChangeListener(this);

        // The save button shows only while scrollY <= content height - getMaxScrollAmount(). For
        // example, with 2000 px of content and a max scroll amount of 600, the button is visible
        // up to scrollY 1400 and hidden below that point.
        scrollChangedListener = () -> {
            if (fragmentEthernetSettingsBinding.ethernetSettingsScrollView.getScrollY() <= (fragmentEthernetSettingsBinding.ethernetSettingsScrollView.getChildAt(0).getMeasuredHeight() - fragmentEthernetSettingsBinding.ethernetSettingsScrollView.getMaxScrollAmount())) {
                fragmentEthernetSettingsBinding.ethernetSettingsSaveActionButton.setVisibility(View.VISIBLE);
            } else {
                fragmentEthernetSettingsBinding.ethernetSettingsSaveActionButton.setVisibility(View.GONE);
            }
        };
        fragmentEthernetSettingsBinding.ethernetSettingsScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        // The validators are attached before any data arrives, so the text that setUpUI later
        // writes is checked as well.
        setValidators();

        return fragmentEthernetSettingsBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay appears on every resume, including a return from another screen, and stays
        // until the finish observer sees true or the fragment stops.
        fragmentEthernetSettingsBinding.llProgressBar.setVisibility(View.VISIBLE);
        ethernetSettingsViewModel.getIpAddressMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the overlay when the fragment leaves the screen, so an unfinished load does not
        // leave it showing. onResume shows it again and starts a new load.
        fragmentEthernetSettingsBinding.llProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The tree observer can outlive this view hierarchy, so the listener is removed here.
        // Without this it could fire and act on a binding whose views are gone.
        fragmentEthernetSettingsBinding.ethernetSettingsScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Copies the form into the shared entity using the same sequence as the save button. Each
        // text field is wrapped in a new IpAddress built from its raw text. Each DHCP switch maps
        // to DHCP when checked and to STATIC when not.
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setIpAddressMode(fragmentEthernetSettingsBinding.ethernetSettingsEnableDHCPSwitch.isChecked() ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
        IpAddress ipAddress = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsIpAddressInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setIpAddress(ipAddress);
        IpAddress networkMask = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsNetworkMaskInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setNetworkMask(networkMask);
        IpAddress gateway = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsRouterInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setGateway(gateway);

        ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setIpAddressMode(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableDHCPSwitch.isChecked() ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
        IpAddress ipAddressSecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setIpAddress(ipAddressSecondary);
        IpAddress networkMaskSecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setNetworkMask(networkMaskSecondary);
        // The secondary gateway text is stored even when its switch is off. The enable flag is
        // kept separately.
        ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setEnableGateway(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableGatewaySwitch.isChecked());
        IpAddress gatewaySecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setGateway(gatewaySecondary);
        // Both DNS fields are stored on the primary interface, not the secondary one.
        IpAddress primaryDns = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsDnsInputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setPrimaryDns(primaryDns);
        IpAddress secondaryDns = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsDns2InputEditText.getText().toString());
        ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setSecondaryDns(secondaryDns);
        // Publishing the entity again runs the setData observer, which writes the same values back
        // through refreshData. Only after that does thereAreChanges decide whether the user must
        // confirm leaving.
        ethernetSettingsViewModel.getEthernetSettingsEntityMutableLiveData().setValue(ethernetSettingsViewModel.getEthernetSettingsEntity());

        if (ethernetSettingsViewModel.thereAreChanges()) {
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_discard_changes, null);

            // requireNonNull throws if the fragment is no longer attached to an activity when back
            // is handled.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()), R.style.CustomBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(dialogView);
            // Discard closes the sheet first and then pops this fragment off the manage activity's
            // back stack.
            bottomSheetDialog.findViewById(R.id.discardChangesDialog_discardButton).setOnClickListener(view -> {
                bottomSheetDialog.dismiss(); getManageActivity().getSupportFragmentManager().popBackStack();
            });
            // Cancel only closes the sheet, so the user stays on the form with their edits kept.
            bottomSheetDialog.findViewById(R.id.discardChangesDialog_cancelButton).setOnClickListener(view -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
        } else {
            Log.i(TAG, "Ethernet there are not changes");
            // With nothing to confirm, the fragment pops itself straight away.
            getManageActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the save button registers this fragment as its click listener in onCreateView, so
        // the switch handles that one id.
        switch (view.getId()) {
            case R.id.ethernetSettings_saveAction_button:
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setIpAddressMode(fragmentEthernetSettingsBinding.ethernetSettingsEnableDHCPSwitch.isChecked() ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
                IpAddress ipAddress = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsIpAddressInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setIpAddress(ipAddress);
                IpAddress networkMask = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsNetworkMaskInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setNetworkMask(networkMask);
                IpAddress gateway = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsRouterInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setGateway(gateway);

                ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setIpAddressMode(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableDHCPSwitch.isChecked() ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
                IpAddress ipAddressSecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setIpAddress(ipAddressSecondary);
                IpAddress networkMaskSecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setNetworkMask(networkMaskSecondary);
                ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setEnableGateway(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableGatewaySwitch.isChecked());
                IpAddress gatewaySecondary = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().setGateway(gatewaySecondary);
                IpAddress primaryDns = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsDnsInputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setPrimaryDns(primaryDns);
                IpAddress secondaryDns = new IpAddress(fragmentEthernetSettingsBinding.ethernetSettingsDns2InputEditText.getText().toString());
                ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().setSecondaryDns(secondaryDns);
                // Unlike the back path, this does not set the LiveData value here. It hands the
                // updated entity to the view model's setData.
                ethernetSettingsViewModel.setData(ethernetSettingsViewModel.getEthernetSettingsEntity());
                break;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
        // These three switches are the ones given this listener in onCreateView. The listener also
        // runs when refreshData changes their checked state in code.
        switch (compoundButton.getId()) {
            case R.id.ethernetSettings_enableDHCPSwitch:
                // When the primary DHCP switch changes, the layout switches between the DHCP and
                // static sections.
                enablePrimaryInterfaceLayout(isChecked);
                break;
            case R.id.ethernetSettings_secondary_enableDHCPSwitch:
                // For the secondary interface, DHCP disables the address and mask fields instead
                // of hiding them.
                enableSecondaryInterfaceLayout(isChecked);
                break;
            case R.id.ethernetSettings_secondary_enableGatewaySwitch:
                // The secondary gateway switch only enables or disables the router field. Its text
                // stays and is still saved.
                this.fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.setEnabled(isChecked);
                break;
        }
    }

    /**
     * setChecked calls onCheckedChanged only when the state actually changes. setUpUI therefore
     * applies the layouts again from the entity, so the sections match the mode even when a switch
     * was already in the right state.
     */
    private void refreshData() {
        fragmentEthernetSettingsBinding.ethernetSettingsEnableDHCPSwitch.setChecked(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.DHCP);
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableDHCPSwitch.setChecked(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.DHCP);
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryEnableGatewaySwitch.setChecked(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().isEnableGateway());
        setUpUI();
    }

    /**
     * Each field gets the toString form of the matching IpAddress. Every setText also triggers
     * that field's CustomTextWatcher.
     */
    private void setUpUI() {
        // The address assigned by DHCP is shown only for the primary interface.
        fragmentEthernetSettingsBinding.ethernetSettingsIpAddressDhcpAssignedInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getIpAddressDhcpAssigned().toString());
        fragmentEthernetSettingsBinding.ethernetSettingsIpAddressInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getIpAddress().toString());
        fragmentEthernetSettingsBinding.ethernetSettingsNetworkMaskInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getNetworkMask().toString());
        fragmentEthernetSettingsBinding.ethernetSettingsRouterInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getGateway().toString());
        enablePrimaryInterfaceLayout(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.DHCP);

        enableSecondaryInterfaceLayout(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.DHCP);
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().getIpAddress().toString());
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().getNetworkMask().toString());
        // The router field's enabled state comes straight from the entity, which covers the case
        // where the gateway switch did not change and its listener did not run.
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.setEnabled(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().isEnableGateway());
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getSecondaryInterface().getGateway().toString());

        fragmentEthernetSettingsBinding.ethernetSettingsDnsInputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getPrimaryDns().toString());
        fragmentEthernetSettingsBinding.ethernetSettingsDns2InputEditText.setText(ethernetSettingsViewModel.getEthernetSettingsEntity().getPrimaryInterface().getSecondaryDns().toString());

    }

    /**
     * Gives each editable address field a CustomTextWatcher that flags errors on its input layout.
     * Masks use the subnet-mask check. Addresses, routers and both DNS fields use the IP address
     * check.
     */
    private void setValidators() {
        fragmentEthernetSettingsBinding.ethernetSettingsIpAddressInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsIpAddressInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsNetworkMaskInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsNetworkMaskInputLayout, getContext(), LayoutUtils::checkSubnetMaskValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsRouterInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsRouterInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputLayout, getContext(), LayoutUtils::checkSubnetMaskValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsSecondaryRouterInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsDnsInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsDnsInputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
        fragmentEthernetSettingsBinding.ethernetSettingsDns2InputEditText.addTextChangedListener(new CustomTextWatcher(fragmentEthernetSettingsBinding.ethernetSettingsDns2InputLayout, getContext(), LayoutUtils::checkIpAddressValidator));
    }

    /**
     * The primary interface swaps two containers: DHCP shows the enabled section and hides the
     * static one, and static does the reverse.
     */
    private void enablePrimaryInterfaceLayout(boolean enableDhcp) {
        this.fragmentEthernetSettingsBinding.ethernetSettingsDchpDisabledCL.setVisibility(enableDhcp ? View.GONE : View.VISIBLE);
        this.fragmentEthernetSettingsBinding.ethernetSettingsDchpEnabledCL.setVisibility(enableDhcp ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the address and mask fields are toggled here. The secondary router field is controlled
     * by the gateway switch instead.
     */
    private void enableSecondaryInterfaceLayout(boolean enableDhcp) {
        this.fragmentEthernetSettingsBinding.ethernetSettingsSecondaryIpAddressInputEditText.setEnabled(!(enableDhcp));
        this.fragmentEthernetSettingsBinding.ethernetSettingsSecondaryNetworkMaskInputEditText.setEnabled(!(enableDhcp));
    }

    private ManageActivity getManageActivity() {
        // The cast assumes the host activity is a ManageActivity. Any other host throws
        // ClassCastException when this is called.
        return ((ManageActivity) getActivity());
    }

    private void feedbackSaveChanges(boolean success) {
        // A success shows the saveChanges string and a failure shows global_discard_changes, both
        // as long toasts.
        Toast.makeText(getContext(), success ? R.string.saveChanges : R.string.global_discard_changes, Toast.LENGTH_LONG).show();
    }
}
