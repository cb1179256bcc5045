/*
 * A menu screen of five buttons, each opening a different settings screen as a modal through the
 * hosting ManageActivity. The layout is inflated with data binding in onCreateView, and the click
 * listeners are attached later in onActivityCreated, once the host activity is available.
 */
package com.calvatia.androidnube.UseCases.ChargeSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.ChargeProfileManagementFragment;
import com.calvatia.androidnube.UseCases.Connectivity.ConnectivityFragment;
import com.calvatia.androidnube.UseCases.EnergyMangement.EnergyManagementFragment;
import com.calvatia.androidnube.UseCases.GeneralSettings.GeneralSettingsFragment;
import com.calvatia.androidnube.UseCases.RoleManagement.RoleManagementFragment;
import com.calvatia.androidnube.databinding.ChargeSettingsFragmentBinding;

public class ChargeSettingsFragment extends Fragment {

    /**
     * Set in onCreateView. onActivityCreated reads it, so the view must be created before that
     * callback runs.
     */
    private ChargeSettingsFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.charge_settings_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * Casts the host activity. It returns null once the fragment is detached, and it throws
     * ClassCastException if the host is not a ManageActivity.
     */
    ManageActivity getManagementActivity(){
        return (ManageActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each listener builds a new fragment on every click, so no screen state carries over from
        // one opening to the next.
        this.binding.chargeSettingsGeneralButton.setOnClickListener(view -> getManagementActivity().showModalWith(new GeneralSettingsFragment()));

        this.binding.chargeSettingsConnectivityButton.setOnClickListener(view -> getManagementActivity().showModalWith(new ConnectivityFragment()));

        this.binding.chargeSettingsRoleManagementButton.setOnClickListener(view -> getManagementActivity().showModalWith(new RoleManagementFragment()));

        this.binding.chargeSettingsChargeProfileRoleManagementButton.setOnClickListener(view -> getManagementActivity().showModalWith(new ChargeProfileManagementFragment()));

        this.binding.chargeSettingsChargeProfileEnergyManagementButton.setOnClickListener(view -> getManagementActivity().showModalWith(new EnergyManagementFragment()));

    }
}
