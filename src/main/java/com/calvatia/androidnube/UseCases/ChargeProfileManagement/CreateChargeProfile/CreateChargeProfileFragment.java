/*
 * Two-step screen for creating a charge profile: limits and name first, then the authentication
 * choice. The step LiveData drives which panels are shown. At step 1, the save button either opens
 * the NFC card modal, whose result comes back through onActivityResult with a card index, or saves
 * directly. saveChargeProfile copies the inputs into a ChargeProfileRole and passes it to
 * CreateChargeProfileViewModel; on completion it shows a toast and leaves the screen. Validators
 * set isError, which disables the save button. Each resume reads the DUAL_AC register to choose a
 * 32 A or 64 A seek bar limit.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.CreateChargeProfile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.AddNfcCard.AddNfcCardFragment;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Modals.TimerPickerBottomSheetDialog;
import com.calvatia.androidnube.databinding.FragmentCreateChargeProfileBinding;

import java.util.Locale;
import java.util.Objects;

public class CreateChargeProfileFragment extends Fragment
  implements IOnBackPressed, SeekBar.OnSeekBarChangeListener {

  private FragmentCreateChargeProfileBinding createChargeProfileBinding;
  /**
   * Current wizard step; starts at 0 and moves up or down through the save button and
   * onBackPressed.
   */
  private MutableLiveData<Integer> step = new MutableLiveData<>(0);
  private CreateChargeProfileViewModel createChargeProfileViewModel;
  private ObservableBoolean isError = new ObservableBoolean();
  private int chargeProfileRoleIndex;
  private TimerPickerBottomSheetDialog timerBottomSheetDialog;
  private ChargeProfileRole newChargeProfileRole;
  /**
   * Hides the progress overlay; observes the view model's isFinish and is also called directly
   * after a save completes or fails.
   */
  private Observer<Boolean> finish = b -> {
    if (b) {
      createChargeProfileBinding.llProgressBar.setVisibility(View.GONE);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so onCreateView can fill the inputs from the role's initial values.
    newChargeProfileRole = new ChargeProfileRole();
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    createChargeProfileBinding =
      DataBindingUtil.inflate(
        inflater, R.layout.fragment_create_charge_profile, container, false);
    setListener();
    setValidators();
    // 32 is the default limit until handleDualAC reads the charger and may raise it to 64.
    createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.setMax(32);
    createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.setProgress(
      newChargeProfileRole.getPowerLimit());
    // The label shows the maximum, not the current progress, because onProgressChanged does
    // nothing.
    createChargeProfileBinding.createChargeProfileTextViewMaxkW.setText(
      createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.getMax() + " A");
    createChargeProfileBinding.createChargeProfileSessionsEditText.setText(
      String.valueOf(newChargeProfileRole.getSessionsLimit()));
    createChargeProfileBinding.createChargeProfileNameEditText.setText(
      newChargeProfileRole.getName());
    return createChargeProfileBinding.getRoot();
  }

  private void setListener() {
    step.observe(this, this::setStep);
    createChargeProfileBinding.createChargeProfileTimeNumberPickersPanel.setOnClickListener(
      view -> showTimerPickerModal());
    createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.setOnSeekBarChangeListener(
      this);
    createChargeProfileBinding.createChargeProfileNfcCardCheckbox.setOnClickListener(
      view ->
        createChargeProfileBinding.createChargeProfileSaveActionButton.setText(
          ((CheckBox) view).isChecked() ? R.string.continueLabel : R.string.createLabel));
    createChargeProfileBinding.createChargeProfileSaveActionButton.setOnClickListener(
      view -> {
        // Step 0 only advances to step 1; at step 1 the save either goes through the card modal or
        // runs with no card.
        if (step.getValue() == 1) {
          if (createChargeProfileBinding.createChargeProfileNfcCardCheckbox.isChecked()) {
            AddNfcCardFragment addNfcCardFragment = new AddNfcCardFragment();
            // Request code 1 is the one onActivityResult checks for the card index.
            addNfcCardFragment.setTargetFragment(this, 1);
            getManageActivity().showModalWith(addNfcCardFragment);
          } else {
            saveChargeProfile(null);
          }
        } else {
          this.step.setValue(this.step.getValue() + 1);
        }
      });
    // Keeps the save button disabled while any validator reports an error.
    isError.addOnPropertyChangedCallback(
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
          createChargeProfileBinding.createChargeProfileSaveActionButton.setEnabled(
            !((ObservableBoolean) observable).get());
        }
      });
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Expects the card modal to return an Intent whose extras carry the card index under "INDEX".
    if (requestCode == 1) {
      saveChargeProfile(data.getExtras().getInt("INDEX"));
    }
  }

  private void setValidators() {
    createChargeProfileBinding.createChargeProfileNameEditText.addTextChangedListener(
      new CustomTextWatcher(
        createChargeProfileBinding.createChargeProfileNameInputLayout,
        getContext(),
        LayoutUtils::checkPersonalNameValidator,
        isError));

    createChargeProfileBinding.createChargeProfileSessionsEditText.addTextChangedListener(
      new CustomTextWatcher(
        createChargeProfileBinding.createChargeProfileSessionsInputLayout,
        getContext(),
        LayoutUtils::checkNumSessionsValidator,
        isError));
  }

  /**
   * A null cardIndex means the profile is saved without an NFC card.
   */
  private void saveChargeProfile(Integer cardIndex) {
    createChargeProfileBinding.llProgressBar.setVisibility(View.VISIBLE);
    newChargeProfileRole.setName(
      createChargeProfileBinding.createChargeProfileNameEditText.getText().toString());
    newChargeProfileRole.setPowerLimit(
      createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.getProgress());
    // If the sessions text is not a number, the role keeps the sessions limit it already had.
    try {
      newChargeProfileRole.setSessionsLimit(
        Integer.parseInt(
          createChargeProfileBinding.createChargeProfileSessionsEditText
            .getText()
            .toString()));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    // chargeProfileRoleIndex is 0 unless setCreateAtPosition was called; the view model must
    // already be set up in onActivityCreated.
    createChargeProfileViewModel.saveChargeProfile(
      newChargeProfileRole,
      chargeProfileRoleIndex,
      cardIndex,
      new SuccessCallback() {
        @Override
        public void onRequestCompleted(NBDevice nbDevice) {
          try {
            // Only when the fragment is no longer added, two registers at
            // START_STOP_AC_CHARGE_CON1 are written, and the back stack is popped when the write
            // completes.
            if (!isAdded()) {
              NBProvider.shared()
                .getData(
                  NBProvider.shared()
                    .getRequest(
                      1,
                      ModbusFunctionCode.FC016,
                      ModbusAddress.START_STOP_AC_CHARGE_CON1.intRepresentation(),
                      new int[]{0x0004, 0x0004}),
                  (SuccessCallback) this::handleChargerAvailable);
            }
            // The toast, hiding the progress overlay and popping the fragment all run 500 ms after
            // completion, on the main thread, if the fragment still has its activity.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
              if (getActivity() == null) {
                return;
              }
              Toast.makeText(
                CreateChargeProfileFragment.this.getContext(),
                R.string.new_role_created,
                Toast.LENGTH_LONG).show();
              finish.onChanged(true);
              getActivity().getSupportFragmentManager().popBackStack();
            }, 500);
          } catch (Exception e) {
            finish.onChanged(true);
            e.printStackTrace();
          }
        }

        /**
         * Pops the back stack once the charger request completes
         *
         * @param response The device returned by the request
         */
        private void handleChargerAvailable(NBDevice response) {
          // The activity may be gone by the time the charger replies.
          if (getManageActivity() == null) {
            return;
          }
          getManageActivity().getSupportFragmentManager().popBackStack();
        }
      });
  }

  /**
   * Step 0 shows the data panels (Step1, the name, and Step2, the limits) and step 1 the panel
   * named Step3. Any other value hides them all.
   */
  private void setStep(Integer step) {
    createChargeProfileBinding.createChargeProfileSubTitle.setText(getStepText(step));
    createChargeProfileBinding.createChargeProfileStep1.setVisibility(
      step == 0 ? View.VISIBLE : View.GONE);
    createChargeProfileBinding.createChargeProfileStep2.setVisibility(
      step == 0 ? View.VISIBLE : View.GONE);
    createChargeProfileBinding.createChargeProfileStep3.setVisibility(
      step == 1 ? View.VISIBLE : View.GONE);
  }

  /**
   * Besides returning the subtitle, this sets the step counter text and, for steps 1 and 2, labels
   * the save button by the checkbox state; any other step returns "".
   */
  private String getStepText(int step) {
    switch (step) {
      case 0:
        createChargeProfileBinding.createChargeProfileSteps.setText("1");
        return getResources().getString(R.string.data);
      case 1:
        createChargeProfileBinding.createChargeProfileSteps.setText("2");
        createChargeProfileBinding.createChargeProfileSaveActionButton.setText(
          !createChargeProfileBinding.createChargeProfileNfcCardCheckbox.isChecked()
            ? R.string.createLabel
            : R.string.continueLabel);
        return getResources().getString(R.string.authenticationSystem);
      case 2:
        createChargeProfileBinding.createChargeProfileSteps.setText("3");
        createChargeProfileBinding.createChargeProfileSaveActionButton.setText(
          !createChargeProfileBinding.createChargeProfileNfcCardCheckbox.isChecked()
            ? R.string.createLabel
            : R.string.continueLabel);
        return getResources().getString(R.string.authenticationSystem);
    }
    return "";
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reread on every resume, so the seek bar limit follows the connected charger.
    getDualAC();
  }

  @Override
  public void onActivityCreated(Bundle savedInstance) {
    super.onActivityCreated(savedInstance);
    createChargeProfileViewModel =
      ViewModelProviders.of(this, RepositoryFactory.getInstance())
        .get(CreateChargeProfileViewModel.class);
    // Observed with the fragment as lifecycle owner, so the overlay is hidden only while the
    // fragment is active.
    createChargeProfileViewModel.getIsFinish().observe(this, finish);
  }

  /**
   * The progress is read only when saving, so these callbacks need no action.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  /**
   * Opens the picker with the current limit in seconds, capped at 64800 (18 hours).
   */
  public void showTimerPickerModal() {
    timerBottomSheetDialog =
      new TimerPickerBottomSheetDialog(
        Objects.requireNonNull(getContext()), newChargeProfileRole.getSecondsLimit(), 64800)
        .setCallback(
          param -> {
            newChargeProfileRole.setSecondsLimit(param);
            if (param > 0) {
              // With param 5400, minutes is 90, seconds is 90 % 60 = 30 and hours is 1, so the
              // pickers show "01" and "30"; leftover seconds under a minute are dropped.
              int minutes = param / 60;
              int seconds = minutes % 60;
              int hours = minutes / 60;
              createChargeProfileBinding.createChargeProfileHoursNumberPicker.setText(
                String.format(Locale.getDefault(), "%02d", hours));
              createChargeProfileBinding.createChargeProfileMinutesNumberPicker.setText(
                String.format(Locale.getDefault(), "%02d", seconds));
            }
            // A zero limit hides the time text and shows the feedback panel instead, leaving the
            // picker texts unchanged.
            createChargeProfileBinding.createChargeProfileTimeLimitTextPanel.setVisibility(
              param == 0 ? View.GONE : View.VISIBLE);
            createChargeProfileBinding.createChargeProfileTimeFeedbackTextPanel.setVisibility(
              param == 0 ? View.VISIBLE : View.GONE);
          });
    timerBottomSheetDialog.show();
  }

  @Override
  public void onBackPressed() {
    // Back first closes the open picker, then steps back through the wizard, and only at step 0
    // leaves the screen.
    if (timerBottomSheetDialog != null && timerBottomSheetDialog.isShowing()) {
      timerBottomSheetDialog.cancel();
    } else {
      if (this.step.getValue() > 0) {
        this.step.setValue(this.step.getValue() - 1);
      } else {
        this.getActivity().getSupportFragmentManager().popBackStack();
      }
    }
  }

  /**
   * Sets the index at which the charge profile role is created
   *
   * @param chargeProfileRolePosition the index of the charge profile role
   * @return this fragment
   */
  public Fragment setCreateAtPosition(int chargeProfileRolePosition) {
    this.chargeProfileRoleIndex = chargeProfileRolePosition;
    return this;
  }

  public interface AddUserProfileCallback {
    void addUserCallback(int index);
  }

  /**
   * Returns null when the fragment is detached, which handleChargerAvailable checks for.
   */
  ManageActivity getManageActivity() {
    return (ManageActivity) getActivity();
  }

  public void getDualAC() {
    // Reads one holding register at DUAL_AC from unit 1.
    NBProvider.shared()
      .getData(
        NBProvider.shared()
          .getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.DUAL_AC.intRepresentation(), 1),
        (DataListener) this::handleDualAC);
  }

  private void handleDualAC(ModbusResponse response) {
    if (!response.isFailed()) {
      // The last content value decides the limit: 1 gives 64 A; anything else gives 32 A. A failed
      // read leaves the current limit unchanged.
      createChargeProfileBinding.createChargeProfileMaxVoltageSeekBar.setMax(
        response.getContent()[response.getContent().length - 1].byteValue() == 1 ? 64 : 32);
      createChargeProfileBinding.createChargeProfileTextViewMaxkW.setText(
        response.getContent()[response.getContent().length - 1].byteValue() == 1
          ? "64 A"
          : "32 A");
    }
    // Called for its side effects, refreshing the step counter and save button label; the returned
    // text is discarded.
    getStepText(step.getValue());
  }
}
