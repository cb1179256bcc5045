/*
 * A screen that shows whether dual power sharing and smart fleet management are enabled, and opens
 * a modal to configure each one. Each time the screen resumes, it shows a progress overlay and
 * asks the view model to read the device. When the view model publishes the entity to its
 * LiveData, the observer redraws the buttons, status texts and percentage. It then hides the
 * overlay half a second later. Back navigation pops the host activity's fragment back stack.
 */
package com.calvatia.androidnube.UseCases.EnergyMangement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.DualPowerSharing.DualPowerSharingFragment;
import com.calvatia.androidnube.UseCases.EnergyMangement.Entity.EnergyManagementEntity;
import com.calvatia.androidnube.UseCases.SmartFleet.SmartFleetConfigurationFragment;
import com.calvatia.androidnube.databinding.FragmentEnergyManagementBinding;

public class EnergyManagementFragment extends Fragment implements IOnBackPressed {
    private FragmentEnergyManagementBinding energyManagementBinding;
    private EnergyManagementViewModel energyManagementViewModel;

    /**
     * The observer ignores the value it is given and reads the entity back from the view model.
     * That is the same object the view model publishes.
     */
    private Observer<EnergyManagementEntity> setData = new Observer<EnergyManagementEntity>() {
        @Override
        public void onChanged(EnergyManagementEntity state) {
            refreshData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of with this fragment as owner returns the same stored instance on
        // every lookup. So the repeated lookup in onActivityCreated yields this one, and it
        // survives configuration changes.
        this.energyManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(EnergyManagementViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.energyManagementViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(EnergyManagementViewModel.class);
        // The fragment is the lifecycle owner, so updates reach setData only while it is at least
        // started. The observer is removed when the fragment is destroyed.
        this.energyManagementViewModel.getEntityManagementEntityMutableLiveData().observe(this, setData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.energyManagementBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_energy_management, container, false);

        // On click event to setup Dual Power Sharing Program
        this.energyManagementBinding.energyManagementDualPowerSharingButton.setOnClickListener(v -> {
            // Each click creates a new fragment and asks the hosting ManageActivity to show it as
            // a modal.
            getManageActivity().showModalWith(new DualPowerSharingFragment());
        });

        // On click event for Smart Fleet Configuration
        this.energyManagementBinding.energyManagementSmartFleetManagementButton.setOnClickListener(v -> {
            getManageActivity().showModalWith(new SmartFleetConfigurationFragment());
        });

        return this.energyManagementBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The overlay is shown before each fetch. refreshData hides it 500 ms after data arrives;
        // if no response comes, it stays visible.
        this.energyManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
        this.energyManagementViewModel.getData();
    }

    @Override
    public void onBackPressed() {
        // Popping the back stack of the activity's fragment manager removes whatever fragment
        // transaction was added last.
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    private void refreshData() {
        EnergyManagementEntity energyManagementEntity = this.energyManagementViewModel.getEnergyManagementEntity();

        // Dual Power Sharing Data
        Drawable backgroundButtonDualPowerSharingButton = getResources().getDrawable(
                energyManagementEntity.isActivatedDualPowerSharing() ? R.drawable.energy_management_button : R.drawable.energy_management_disable_button, null);
        this.energyManagementBinding.energyManagementDualPowerSharingButton.setBackground(backgroundButtonDualPowerSharingButton);
        // setText with a resource id picks the enabled or not-enabled string based on the flag.
        this.energyManagementBinding.energyManagementDualPowerSharingStatus.setText(energyManagementEntity.isActivatedDualPowerSharing() ? R.string.enabled : R.string.notEnabled);

        // INVISIBLE, unlike GONE, keeps the percentage view's space, so the layout does not shift
        // when the feature is toggled.
        int visibilityPercentageDualPowerSharing = energyManagementEntity.isActivatedDualPowerSharing() ? View.VISIBLE : View.INVISIBLE;
        this.energyManagementBinding.energyManagementDualPowerSharingPercentage.setVisibility(visibilityPercentageDualPowerSharing);
        // The second figure is the complement to 100. For example, a progress of 70 gives 30 and
        // the text "70 % 30 %".
        int acConsumptionValue = 100 - energyManagementEntity.getProgressDualPowerSharing();
        String formattedProgressText = energyManagementEntity.getProgressDualPowerSharing() + " % " + acConsumptionValue + " %";
        this.energyManagementBinding.energyManagementDualPowerSharingPercentage.setText(formattedProgressText);

        // Smart Fleet Management
        Drawable backgroundButtonSmartFleetButton = getResources().getDrawable(
                energyManagementEntity.isActivatedSmartFleetManagement() ? R.drawable.energy_management_button : R.drawable.energy_management_disable_button, null);
        this.energyManagementBinding.energyManagementSmartFleetManagementButton.setBackground(backgroundButtonSmartFleetButton);
        this.energyManagementBinding.energyManagementSmartFleetManagementStatus.setText(energyManagementEntity.isActivatedSmartFleetManagement() ? R.string.enabled : R.string.notEnabled);

        // The overlay is hidden on the main looper 500 ms after the redraw.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            this.energyManagementBinding.llProgressBar.setVisibility(View.GONE);
        }, 500);
    }

    private ManageActivity getManageActivity() {
        // The cast assumes the fragment is attached to a ManageActivity; any other host throws
        // ClassCastException. Before attachment, getActivity returns null.
        return (ManageActivity) getActivity();
    }
}
