/*
 * Shows and edits a charger's general settings: name, firmware version, charge mode and maximum
 * current. The view model is taken from a fragment-scoped ViewModelProvider. Its LiveData drives
 * refreshData, which rereads the view model's entity, and its finish flag hides the progress
 * overlay. Mode changes, restart and restore each wait for a confirmation dialog before the
 * matching view model call. Name edits go through ChargePointNameChangesBootSheetDialog. When the
 * view model reports success, the fragment disconnects from the charger and opens the connection
 * screen.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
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
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.Firmware.FirmwareFragment;
import com.calvatia.androidnube.UseCases.GeneralSettings.Entity.GeneralSettingsEntity;
import com.calvatia.androidnube.databinding.FragmentGeneralSettingsBinding;

import java.util.Objects;

public class GeneralSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

  private static final String TAG = GeneralSettingsFragment.class.getName();

  private GeneralSettingsViewModel generalSettingsViewModel;
  private FragmentGeneralSettingsBinding generalSettingsBinding;
  private ChargePointNameChangesBootSheetDialog chargePointNameChangesBootSheetDialog;

  /**
   * Ignores the emitted value apart from logging it; refreshData reads the view model's entity
   * directly.
   */
  private Observer<GeneralSettingsEntity> setData = nbGeneralSettingsEntity -> {
    Log.i(TAG, "New Value for generalSettingsEntity (parsed): " + nbGeneralSettingsEntity.toString());
    refreshData();
  };

  private void refreshData() {
    generalSettingsBinding.generalSettingsDeviceName.setText(generalSettingsViewModel.getGeneralSettingsEntity().getDeviceName());
    generalSettingsBinding.firmwareVersion.setText(generalSettingsViewModel.getGeneralSettingsEntity().getVersionFirmware());

    setModeCharger(generalSettingsViewModel.getGeneralSettingsEntity().getModeCharger());
    setMaxPower(generalSettingsViewModel.getGeneralSettingsEntity().getAvailableCurrent(), generalSettingsViewModel.getGeneralSettingsEntity().getVoltage());
  }

  private void setMaxPower(int current, int voltage) {
    // The maximum is 64 when getDualAC() returns 1 and 32 otherwise.
    generalSettingsBinding.generalSettingsMaxVoltageSeekBar.setMax(generalSettingsViewModel.getGeneralSettingsEntity().getDualAC()==1?64:32);
    // SeekBar clamps progress to the max in force at that moment, so the max is set first.
    generalSettingsBinding.generalSettingsMaxVoltageSeekBar.setProgress(generalSettingsViewModel.getGeneralSettingsEntity().getAvailableCurrent());
    // The label shows the slider maximum, for example "64 A", not the chosen current.
    generalSettingsBinding.textViewMaxkW.setText(generalSettingsBinding.generalSettingsMaxVoltageSeekBar.getMax()+" A");
  }

  private void setModeCharger(ModeChargeEnum modeCharger) {
    // REMOTE checks the manual button; any other value, including null, checks the automatic one.
    generalSettingsBinding.generalSettingsModeChargeRadioGroup.check(modeCharger == ModeChargeEnum.REMOTE?
        R.id.generalSettings_manual_radioButton: R.id.generalSettings_automatic_radioButton);
  }

  private Observer<Boolean> finish = isFinished -> {
    // Only true hides the overlay; false leaves it as it is.
    if (isFinished) {
      generalSettingsBinding.llProgressBar.setVisibility(View.GONE);
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The same owner and factory are used in onActivityCreated, so both calls return this one
    // cached instance.
    generalSettingsViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(GeneralSettingsViewModel.class);
    // The view model calls back with a flag, and true enables the mode controls.
    generalSettingsViewModel.setDisableModeCharge(this::disableModeCharge);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    generalSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_general_settings, container, false);
    generalSettingsBinding.generalSettingsAutomaticRadioButton.setOnClickListener(this);
    generalSettingsBinding.generalSettingsManualRadioButton.setOnClickListener(this);
    generalSettingsBinding.generalSettingsResetChargerCL.setOnClickListener(this);
    generalSettingsBinding.generalSettingsRestoreChargerCL.setOnClickListener(this);
    generalSettingsBinding.generalSettingsMaxVoltageSeekBar.setOnSeekBarChangeListener(this);
    generalSettingsBinding.generalSettingsSoftwareVersionCL.setOnClickListener(this);

    // The save callback ignores null or empty names. Once the charger acknowledges, it updates the
    // entity and republishes it through the LiveData, which triggers setData and a refresh, then
    // hides the sheet and shows a toast.
    chargePointNameChangesBootSheetDialog = new ChargePointNameChangesBootSheetDialog(getContext(), null, generalSettingsViewModel.getGeneralSettingsEntity().getDeviceName())
        .setCallback(name-> {
      if (name != null && !name.isEmpty()) {
        generalSettingsViewModel.setNameOfCharger(name, ack -> {
          Log.i(TAG, getString(R.string.changePointNameSaved));
          generalSettingsViewModel.getGeneralSettingsEntity().setDeviceName(name);
          generalSettingsViewModel.getGeneralSettingsEntityMutableLiveData().setValue(generalSettingsViewModel.getGeneralSettingsEntity());
          chargePointNameChangesBootSheetDialog.hide();
          Toast.makeText(getContext(), R.string.changePointNameSaved, Toast.LENGTH_LONG).show();
        });
      }
    });

    generalSettingsBinding.generalSettingsDeviceNameEdit.setOnClickListener(v-> {
      // Reloads the current name each time, because the dialog copies its value into the field
      // only in onStart.
      chargePointNameChangesBootSheetDialog.setValue(generalSettingsViewModel.getGeneralSettingsEntity().getDeviceName()).show();
    });

    return generalSettingsBinding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The overlay stays visible until the finish observer sees true or the fragment stops.
    generalSettingsBinding.llProgressBar.setVisibility(View.VISIBLE);
    // The device name is taken from the host activity before getDataEntity is called.
    generalSettingsViewModel.getGeneralSettingsEntity().setDeviceName(getManageActivity().getDeviceName());
    generalSettingsViewModel.getDataEntity();
    // Re-registered on every resume. The callback's argument is unused, and navigation waits until
    // the provider reports disconnected().
    generalSettingsViewModel.setSuccessCallback((callback) -> {
      // Disconnect from the charger and return to the connection screen
      NBProvider.shared().disconnect(new DeviceStatus() {
        @Override
        public void disconnected() {
          getManageActivity().navigateToConnectionActivity();
        }
      });
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    generalSettingsBinding.llProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onActivityCreated runs after onCreateView, so the binding already exists when the observers
    // deliver any pending value. Tying them to the view lifecycle stops updates once the view is
    // destroyed.
    generalSettingsViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(GeneralSettingsViewModel.class);
    generalSettingsViewModel.getGeneralSettingsEntityMutableLiveData().observe(getViewLifecycleOwner(), setData);
    generalSettingsViewModel.getIsFinish().observe(getViewLifecycleOwner(), finish);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (seekBar.getId() == R.id.generalSettings_maxVoltageSeekBar) {
      // Progress ranges from 0 up to the current maximum of 32 or 64.
      generalSettingsViewModel.maxChargingVoltageChanged(seekBar.getProgress());
    }
  }

  final ManageActivity getManageActivity() {
    // Assumes the host activity is a ManageActivity; any other host makes the cast throw.
    return (ManageActivity)getActivity();
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View view) {
    // Radio clicks do not change the mode directly; they go through a confirmation whose boolean
    // result picks between applying and not applying the change.
    switch(view.getId()) {
      case R.id.generalSettings_automatic_radioButton:
        showConfirmAlertRestartWithBooleanCallback(this::enableAutomaticStartChargingMode);
        break;
      case R.id.generalSettings_manual_radioButton:
        showConfirmAlertRestartWithBooleanCallback(this::enableManualStartChargingMode);
        break;
      case R.id.generalSettings_resetChargerCL:
        showResetChargerModal();
        break;
      case R.id.generalSettings_restoreChargerCL:
        showRestoreChargerModal();
        break;
      case R.id.generalSettings_softwareVersionCL:
        showFirmwareUpdate();
        break;
    }
  }

  private void enableAutomaticStartChargingMode(boolean enabled) {
    Log.d(TAG, "Enable automatic start charging mode: " + enabled);
    if (enabled) {
      generalSettingsViewModel.changeModeCharger(ModeChargeEnum.AUTOMATIC);
    } else {
      // On refusal, getModeCharger is called on the view model instead of changeModeCharger.
      generalSettingsViewModel.getModeCharger();
    }
  }

  private void enableManualStartChargingMode(boolean enabled) {
    Log.d(TAG, "Enable manual start charging mode: " + enabled);
    if (enabled) {
      generalSettingsViewModel.changeModeCharger(ModeChargeEnum.REMOTE);
    } else {
      generalSettingsViewModel.getModeCharger();
    }
  }

  private void showFirmwareUpdate(){
    FirmwareFragment firmwareFragment = new FirmwareFragment();
    // Passes the firmware version text currently shown on screen, not a value from the entity.
    getManageActivity().showModalWith(firmwareFragment.setCurrentFirmwareVersion(generalSettingsBinding.firmwareVersion.getText().toString()));
  }

  private void disableModeCharge(boolean isEnable) {
    // Despite the method name, true enables the radio group and both buttons, and false disables
    // them.
    generalSettingsBinding.generalSettingsModeChargeRadioGroup.setEnabled(isEnable);
    generalSettingsBinding.generalSettingsAutomaticRadioButton.setEnabled(isEnable);
    generalSettingsBinding.generalSettingsManualRadioButton.setEnabled(isEnable);
  }

  private void showResetChargerModal() {
    View view = getLayoutInflater().inflate(R.layout.dialog_reset_charger, null);
    // requireNonNull throws if the fragment is no longer attached to an activity.
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(this.getActivity()), R.style.CustomBottomSheetDialogTheme);
    bottomSheetDialog.setContentView(view);

    // Confirm opens a second dialog and leaves this bottom sheet open underneath.
    bottomSheetDialog.findViewById(R.id.resetChargerDialog_confirmButton).setOnClickListener(v1 -> {
      showConfirmAlertRestart();
    });

    bottomSheetDialog.findViewById(R.id.resetChargerDialog_cancelButton).setOnClickListener(v1 -> {
      bottomSheetDialog.dismiss();
    });

    bottomSheetDialog.show();
  }

  private void showRestoreChargerModal() {
    View view = getLayoutInflater().inflate(R.layout.dialog_restore_charger, null);
    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(this.getActivity()), R.style.CustomBottomSheetDialogTheme);
    bottomSheetDialog.setContentView(view);

    bottomSheetDialog.findViewById(R.id.restoreChargerDialog_restoreFabricButton).setOnClickListener(v1 -> {
      showConfirmAlertRestore();
    });

    bottomSheetDialog.findViewById(R.id.restoreChargerDialog_cancelButton).setOnClickListener(v1 -> {
      bottomSheetDialog.dismiss();
    });

    bottomSheetDialog.show();
  }

  private void showConfirmAlertRestore() {
    final CharSequence[] modalWindowOptions = {getString(R.string.global_success_response), getString(R.string.global_cancel)};
    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
    builder.setTitle(getString(R.string.resetCharger));

    builder.setItems(modalWindowOptions, (dialog, item) -> {
      // The choice is matched by comparing labels, so index 0, the success label, triggers the
      // restore and anything else just dismisses.
      if (modalWindowOptions[item].equals(getString(R.string.global_success_response))) {
        Toast.makeText(getContext(),getString(R.string.resetCharger),Toast.LENGTH_SHORT).show();
        generalSettingsViewModel.restoreCharger();
      } else {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  private void showConfirmAlertRestart() {
    final CharSequence[] modalWindowOptions = {getString(R.string.global_success_response), getString(R.string.global_cancel)};
    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
    // The restart and restore prompts use the same title string.
    builder.setTitle(getString(R.string.resetCharger));

    builder.setItems(modalWindowOptions, (dialog, item) -> {
      if (modalWindowOptions[item].equals(getString(R.string.global_success_response))) {
        Toast.makeText(getContext(),getString(R.string.resetCharger),Toast.LENGTH_SHORT).show();
        generalSettingsViewModel.restartCharger();
      } else {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  /**
   * Choosing cancel reports false. Dismissing without choosing, with back or a touch outside,
   * fires the cancel listener instead, which re-checks the radio button matching the entity's
   * mode, because the tapped button is already shown as checked.
   */
  private void showConfirmAlertRestartWithBooleanCallback(BooleanCallback callback) {
    final CharSequence[] modalWindowOptions = {getString(R.string.global_success_response), getString(R.string.global_cancel)};
    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
    builder.setTitle(getString(R.string.resetCharger));
    builder.setItems(modalWindowOptions, (dialog, item) -> {
      if (modalWindowOptions[item].equals(getString(R.string.global_success_response))) {
        Toast.makeText(getContext(),getString(R.string.resetCharger),Toast.LENGTH_SHORT).show();
        callback.callback(true);
      } else {
        callback.callback(false);
        dialog.dismiss();
      }
    }).setOnCancelListener(dialog -> setModeCharger(generalSettingsViewModel.getGeneralSettingsEntity().getModeCharger()));
    builder.show();
  }
}
