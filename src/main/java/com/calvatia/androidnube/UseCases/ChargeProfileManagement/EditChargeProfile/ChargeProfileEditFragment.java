/*
 * Screen for editing one charge profile: it shows values loaded through
 * ChargeProfileEditViewModel, validates the name and session fields, and writes the profile back
 * to the charger as an ordered chain of Modbus register writes. onActivityCreated builds the view
 * model and observes its entity, then onResume requests the profile, and each entity update calls
 * refresh to fill the views. The save button copies the form into the ChargeProfileRole and writes
 * it without a user link. The scan link copies the form and opens AddNfcCardFragment; that
 * fragment's result re-runs the write with the returned user index and then leaves the screen. The
 * time limit lives on the view model's entity, where the timer picker sets it and the write reads
 * it.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.EditChargeProfile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Common.Utils;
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
import com.calvatia.androidnube.databinding.FragmentChargeProfileEditBinding;

import java.util.Locale;
import java.util.Objects;

public class ChargeProfileEditFragment extends Fragment {

    /*******************************************************************************
     * Private members.
     *******************************************************************************/
    private FragmentChargeProfileEditBinding chargeProfileEditBinding;
    private TimerPickerBottomSheetDialog timerPickerBottomSheetDialog;
    /**
     * One flag shared by both field validators; its changes drive the save button's enabled state,
     * and it also stops the card scanner from opening.
     */
    private ObservableBoolean isError = new ObservableBoolean();
    /**
     * Null until onActivityCreated, which the lifecycle runs before onResume, where this field is
     * first used.
     */
    ChargeProfileEditViewModel chargeProfileEditViewModel;
    private ChargeProfileRole chargeProfile;

    /**
     * The emitted entity is ignored; refresh reads the view model's current entity instead.
     */
    private Observer<ChargeProfileEditEntity> setData =
            chargeProfileEditEntity -> refresh();

    /**
     * The given profile is changed in place by save and scan, and its index picks the register
     * slots that are written.
     */
    public ChargeProfileEditFragment(ChargeProfileRole chargeProfile) {
        this.chargeProfile = chargeProfile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chargeProfileEditBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_charge_profile_edit, container, false);
        setListener();
        setValidators();

        return chargeProfileEditBinding.getRoot();
    }

    private void setValidators() {
        // Both watchers are handed the same isError flag to report into.
        chargeProfileEditBinding.chargeProfileEditNameEditText.addTextChangedListener(new CustomTextWatcher(chargeProfileEditBinding.chargeProfileEditNameInputLayout, getContext(),
                LayoutUtils::checkPersonalNameValidator, isError));

        chargeProfileEditBinding.chargeProfileEditSessionsEditText.addTextChangedListener(new CustomTextWatcher(chargeProfileEditBinding.chargeProfileEditSessionsInputLayout, getContext(),
                LayoutUtils::checkNumSessionsValidator, isError));
    }

    private void setListener() {


        /*******************************************************************************
         * Enables the save button only while there are no validation errors.
         *******************************************************************************/
        isError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // ObservableBoolean notifies only when its value actually changes, so the button
                // keeps its layout state until the flag first flips.
                chargeProfileEditBinding.chargeProfileEditSaveActionButton.setEnabled(!((ObservableBoolean) observable).get());
            }
        });

        chargeProfileEditBinding.chargeProfileEditTimeNumberPickersPanel.setOnClickListener(v -> {
            showTimerPickerModal();
        });

        chargeProfileEditBinding.chargeProfileEditScanNewRfidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanNewNfcCard();
            }
        });

        chargeProfileEditBinding.chargeProfileEditSaveActionButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the form into the profile before writing, so the register values match
                // what is on screen when the button is pressed.
                chargeProfile.setName(chargeProfileEditBinding.chargeProfileEditNameEditText.getText().toString());
                chargeProfile.setPowerLimit(chargeProfileEditBinding.chargeProfileEditMaxVoltageSeekBar.getProgress());
                // The time limit comes from the view model's entity, since the timer picker stores
                // it there rather than in a view.
                chargeProfile.setSecondsLimit(chargeProfileEditViewModel.getChargeProfileEditEntity().getSecondsLimit());
                // parseInt accepts only an integer string; empty or non-numeric session text
                // throws NumberFormatException here.
                chargeProfile.setSessionsLimit(Integer.parseInt(chargeProfileEditBinding.chargeProfileEditSessionsEditText.getText().toString()));
                // A null user index makes the write chain stop after the session limit; on success
                // the screen stays open.
                saveChargeProfile(chargeProfile,chargeProfile.getIndex(), null, new SuccessCallback() {

                    @Override
                    public void onRequestCompleted(NBDevice device) {
                        Log.i("ChargeProfileEdit", chargeProfileEditViewModel.getChargeProfileEditEntity().toString());
                        Toast.makeText(getContext(), R.string.saveChanges, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one given to setTargetFragment in scanNewNfcCard.
        if (requestCode == 1) {
            // Bundle.getInt yields 0 when INDEX is missing, and the autoboxed result is never
            // null, so this path always includes the user-link write.
            Integer userElementIndex = data.getExtras().getInt("INDEX");
            saveChargeProfile(chargeProfile,chargeProfile.getIndex(), userElementIndex, new SuccessCallback() {
                @Override
                public void onRequestCompleted(NBDevice device) {
                    Log.i("ChargeProfileEdit", chargeProfileEditViewModel.getChargeProfileEditEntity().toString());
                    Toast.makeText(getContext(), R.string.saveChanges, Toast.LENGTH_LONG).show();

                    // Leaves the edit screen only after the final write reports success.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
        }
    }

    private void scanNewNfcCard() {
        // Scanning is refused while a validation error is flagged.
        if (isError.get()) {
            return;
        }
        // The form is stored now because onActivityResult writes chargeProfile later, after the
        // scan modal closes.
        chargeProfile.setName(chargeProfileEditBinding.chargeProfileEditNameEditText.getText().toString());
        chargeProfile.setPowerLimit(chargeProfileEditBinding.chargeProfileEditMaxVoltageSeekBar.getProgress());
        chargeProfile.setSecondsLimit(chargeProfileEditViewModel.getChargeProfileEditEntity().getSecondsLimit());
        chargeProfile.setSessionsLimit(Integer.parseInt(chargeProfileEditBinding.chargeProfileEditSessionsEditText.getText().toString()));

        AddNfcCardFragment addNfcCardFragment = new AddNfcCardFragment();
        // Request code 1 routes the scan result back to onActivityResult on this fragment.
        addNfcCardFragment.setTargetFragment(this, 1);
        getManageActivity().showModalWith(addNfcCardFragment);
    }

    private ManageActivity getManageActivity() {
        return (ManageActivity) getActivity();
    }

    /**
     * Same write chain as CreateChargeProfileViewModel, except that power is scaled to watts and
     * the time limit is read from this screen's view model entity. Each write starts from the
     * previous write's response, whose content is not checked, and only the last write carries
     * successCallback.
     */
    public void saveChargeProfile(ChargeProfileRole chargeProfileRole, int index, Integer userElementIndex, SuccessCallback successCallback) {
        // Twenty zeroed name registers; the converted name must fit in them, or arraycopy throws
        // before anything is sent.
        int nameVector[] = new int[20];

        byte nameDevice[] = chargeProfileRole.getName().trim().getBytes();
        System.arraycopy(Utils.byteToInt(nameDevice), 0, nameVector, 0, Utils.byteToInt(nameDevice).length);

        // Each profile has a 21-register slot and the name begins one register in, so index 1
        // writes from PROFILE_NAMES_LIST_INIT + 22.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,
                ModbusAddress.PROFILE_NAMES_LIST_INIT.intRepresentation() + index * 21 + 1,
                nameVector), new DataListener() {

            @Override
            public void response(ModbusResponse response) {
                // Example: a seek bar progress of 7 goes out as 7000.
                NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.LIMIT_POWER_PROFILE_LIST_INIT.intRepresentation() + index,
                        // The seek bar shows kW; the register holds W, as the view model reads it.
                        chargeProfileRole.getPowerLimit() * 1000), new DataListener() {
                    @Override
                    public void response(ModbusResponse response) {
                        // chargeProfileRole's own seconds value is not used here; the view model
                        // entity holds the picker's latest choice.
                        NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                ModbusFunctionCode.FC06,
                                ModbusAddress.LIMIT_SECONDS_PROFILE_LIST_INIT.intRepresentation() + index,
                                chargeProfileEditViewModel.getChargeProfileEditEntity().getSecondsLimit()
                        ), new DataListener() {
                            @Override
                            public void response(ModbusResponse response) {
                                // Only the card-scan path passes a user index, which adds a fifth
                                // write after the session limit.
                                if (userElementIndex != null) {
                                    NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                            ModbusFunctionCode.FC06,
                                            ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + index,
                                            chargeProfileRole.getSessionsLimit()
                                    ), new DataListener() {
                                        @Override
                                        public void response(ModbusResponse response) {
                                            // Links the scanned user to this profile using a
                                            // 1-based number, so index 0 is written as 1.
                                            NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                                    ModbusFunctionCode.FC06,
                                                    ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + userElementIndex,
                                                    index + 1
                                            ), successCallback);
                                        }
                                    });
                                } else {
                                    NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                            ModbusFunctionCode.FC06,
                                            ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + index,
                                            chargeProfileRole.getSessionsLimit()
                                    ), successCallback);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title comes from the passed-in profile, so it shows before the device data arrives.
        chargeProfileEditBinding.chargeProfileEditTitle.setText(chargeProfile.getName());
        // The views fill in through setData once the observed entity live data gets a value.
        chargeProfileEditViewModel.getChargeProfile(chargeProfile);
    }

    /**
     * Updates the view with the current charge profile data.
     */
    void refresh() {
        // The maximum must be set before the progress, because SeekBar clamps progress to its
        // current max; otherwise a progress of 11 under an old max of 7 would show as 7.
        int max = chargeProfileEditViewModel.getChargeProfileEditEntity().getMaxPower();
        int progress = chargeProfileEditViewModel.getChargeProfileEditEntity().getPowerLimit();
        chargeProfileEditBinding.chargeProfileEditMaxVoltageSeekBar.setMax(max);
        chargeProfileEditBinding.chargeProfileEditMaxVoltageSeekBar.setProgress(progress);

        chargeProfileEditBinding.chargeProfileEditTextViewMaxkW.setText(max + " kW");
        chargeProfileEditBinding.chargeProfileEditSessionsEditText.setText(String.valueOf(chargeProfileEditViewModel.getChargeProfileEditEntity().getSessionsLimit()));
        chargeProfileEditBinding.chargeProfileEditNameEditText.setText(chargeProfileEditViewModel.getChargeProfileEditEntity().getName());
        // Splits seconds into hours and minutes and drops leftover seconds: 5430 s is 90 minutes,
        // shown as 01 and 30.
        int totalMinutes = chargeProfileEditViewModel.getChargeProfileEditEntity().getSecondsLimit() / 60;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;

        chargeProfileEditBinding.chargeProfileEditHoursNumberPicker.setText(String.format(Locale.getDefault(), "%02d", hours));
        chargeProfileEditBinding.chargeProfileEditMinutesNumberPicker.setText(String.format(Locale.getDefault(), "%02d", minutes));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chargeProfileEditViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(ChargeProfileEditViewModel.class);
        // With the fragment as lifecycle owner, updates stop once the fragment is destroyed.
        chargeProfileEditViewModel.getChargeProfileEditEntityMutableLiveData().observe(this, setData);
    }

    /**
     * Opens the picker at the entity's current time limit. The chosen value goes back to the
     * entity, not to chargeProfile, until a save reads it.
     */
    public void showTimerPickerModal() {
        timerPickerBottomSheetDialog = new TimerPickerBottomSheetDialog(
                Objects.requireNonNull(getContext()),
                chargeProfileEditViewModel.getChargeProfileEditEntity().getSecondsLimit(),
                64800
        );

        timerPickerBottomSheetDialog.setCallback(totalSeconds -> {
            chargeProfileEditViewModel.getChargeProfileEditEntity().setSecondsLimit(totalSeconds);
            // A zero choice leaves the old digits in place, and the panels below hide them and
            // show the feedback text instead. For 3660 s the pickers show 01 and 01.
            if (totalSeconds > 0) {
                int totalMinutes = totalSeconds / 60;
                int minutes = totalMinutes % 60;
                int hours = totalMinutes / 60;

                chargeProfileEditBinding.chargeProfileEditHoursNumberPicker.setText(String.format(Locale.getDefault(), "%02d", hours));
                chargeProfileEditBinding.chargeProfileEditMinutesNumberPicker.setText(String.format(Locale.getDefault(), "%02d", minutes));

            }

            // The two panels are mutually exclusive: exactly one is visible for any value.
            chargeProfileEditBinding.chargeProfileEditTimeLimitTextPanel.setVisibility(totalSeconds == 0 ? View.GONE : View.VISIBLE);
            chargeProfileEditBinding.chargeProfileEditTimeFeedbackTextPanel.setVisibility(totalSeconds == 0 ? View.VISIBLE : View.GONE);
        });
        timerPickerBottomSheetDialog.show();
    }
}
