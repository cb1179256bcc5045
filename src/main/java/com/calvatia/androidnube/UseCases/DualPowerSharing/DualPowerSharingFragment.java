/*
 * Shows and edits the dual power sharing settings of a device: a switch that turns the feature on
 * and shows or hides the distribution card, a seek bar that splits 100 % between two labels, and a
 * save button. Data flows one way from the view model: onResume shows the progress overlay and
 * asks the view model to read. Each time the view model posts its entity, refreshData fills every
 * view, hides the overlay and shows the save button only while the entity differs from its backup.
 * Edits go back to the view model, which posts the entity again, so the views are redrawn after
 * each edit.
 */
package com.calvatia.androidnube.UseCases.DualPowerSharing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.DualPowerSharing.Entity.DualPowerSharingEntity;
import com.calvatia.androidnube.databinding.FragmentDualPowerSharingBinding;

import java.util.Objects;

/**
 * Definiciones del fragmento de Configuracion del DualPowerSharing
 */


public class DualPowerSharingFragment extends Fragment implements IOnBackPressed, SeekBar.OnSeekBarChangeListener {

    private final String TAG = DualPowerSharingFragment.class.getSimpleName();
    private FragmentDualPowerSharingBinding dualPowerSharingBinding;
    private DualPowerSharingViewModel dualPowerSharingViewModel;

    /**
     * The posted value is ignored because it is the same object that refreshData reads through
     * getDualPowerSharingEntity.
     */
    private Observer<DualPowerSharingEntity> setData = dualPowerSharingEntity -> {
        refreshData();
    };

    public DualPowerSharingFragment() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository factory builds the view model with its repository, and the callback set
        // next is how save results reach the user as a toast.
        dualPowerSharingViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance())
                .get(DualPowerSharingViewModel.class);

        dualPowerSharingViewModel.setCallback(this::showMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        dualPowerSharingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_power_sharing, container, false);
        dualPowerSharingBinding.dualPowerSharingDistributionModeSeekBar.setOnSeekBarChangeListener(this);

        // setChecked in refreshData also triggers this listener when the state actually changes,
        // which posts the entity once more; a second setChecked with the same state does not fire
        // it.
        dualPowerSharingBinding.
                switchDualPowerSharingActivated.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dualPowerSharingViewModel.activatedDualPowerSharing(isChecked);
            dualPowerSharingBinding.dualPowerSharingDistributionModeCardView
                    .setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });

        dualPowerSharingBinding.dualPowerSharingSaveActionButton.setOnClickListener(view -> saveData());
        return dualPowerSharingBinding.getRoot();
    }

    private void showMessage(Boolean saved){

        Toast.makeText(getContext(), saved ? R.string.saved : R.string.global_error_title, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same owner returns the instance already created in onCreate, so the callback set
        // there stays in place.
        dualPowerSharingViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance())
                .get(DualPowerSharingViewModel.class);

        // Observing with the view lifecycle owner ties the observer to this view, so it stops when
        // the view is destroyed.
        dualPowerSharingViewModel.getDualPowerSharingEntityMutableLiveData()
                .observe(getViewLifecycleOwner(), setData);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The overlay stays visible until refreshData hides it after the read answer has been
        // posted.
        dualPowerSharingBinding.llProgressBar.setVisibility(View.VISIBLE);
        dualPowerSharingViewModel.getData();
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits a bottom sheet lets the user either discard them and leave or cancel
        // and stay; without edits the fragment is popped at once.
        if(dualPowerSharingViewModel.thereAreChanges()) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_discard_changes, null);

            BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()),
                    R.style.CustomBottomSheetDialogTheme);
            dialog.setContentView(dialogView);

            dialog.findViewById(R.id.discardChangesDialog_discardButton).setOnClickListener(v -> {
                dialog.dismiss();
                getManageActivity().getSupportFragmentManager().popBackStack();
            });

            dialog.findViewById(R.id.discardChangesDialog_cancelButton).setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } else{
            getManageActivity().getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Assumes the host activity is a ManageActivity; any other host makes the cast throw.
     */
    private ManageActivity getManageActivity() {
        return (ManageActivity) getActivity();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The two labels always add up to 100, e.g. progress 30 shows "30 %" and "70 %".
        dualPowerSharingBinding.textViewMinkW.setText(progress + " %");
        dualPowerSharingBinding.textViewMaxkW.setText(100 - progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only a finished user drag updates the view model; programmatic setProgress calls in
        // refreshData update the labels here but never reach this method.
        if(seekBar.getId() == R.id.dualPowerSharing_distributionMode_SeekBar)
            dualPowerSharingViewModel.maxChargingVoltageChanged(seekBar.getProgress());

    }

    private void refreshData() {

        DualPowerSharingEntity dualPowerSharingEntity = dualPowerSharingViewModel.getDualPowerSharingEntity();
                // Product type 0 selects the city light image and any other value the wall image.
                dualPowerSharingBinding.dualPowerSharingDeviceImage.setImageDrawable(
                        getResources().getDrawable(dualPowerSharingEntity.getProductType() == 0 ?
                                R.drawable.ic_city_ligth_item_list : R.drawable.ic_wall, null));

        int progress = dualPowerSharingEntity.getProgress();
        dualPowerSharingBinding.switchDualPowerSharingActivated.setChecked(dualPowerSharingEntity.isActivated());
        dualPowerSharingBinding.dualPowerSharingDistributionModeCardView
                .setVisibility(dualPowerSharingEntity.isActivated() ? View.VISIBLE : View.INVISIBLE);

        dualPowerSharingBinding.dualPowerSharingDistributionModeSeekBar
                .setProgress(progress);

        dualPowerSharingBinding.textViewMinkW.setText(progress + " %");
        dualPowerSharingBinding.textViewMaxkW.setText(100 - progress + " %");
        // The save button is shown only while thereAreChanges reports a difference from the last
        // read or saved state.
        dualPowerSharingBinding.dualPowerSharingSaveActionButton
                .setVisibility(!dualPowerSharingViewModel.thereAreChanges() ? View.INVISIBLE : View.VISIBLE);

        dualPowerSharingBinding.llProgressBar.setVisibility(View.GONE);

    }

    /**
     * The outcome arrives later through the callback set in onCreate and is shown by showMessage.
     */
    private void saveData(){

        dualPowerSharingViewModel.saveData();
    }


}
