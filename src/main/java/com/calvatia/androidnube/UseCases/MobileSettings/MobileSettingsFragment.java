/*
 * Edits the mobile SIM settings shown in ManageActivity. On resume it shows a progress bar and
 * calls getSimInUsed on the view model; the entity LiveData observer then fills the spinner and
 * both sets of SIM fields, and the finish observer hides the bar. Saving asks for confirmation,
 * copies the fields back into the view model's entity and calls setData. Pressing back copies the
 * fields the same way and offers a discard dialog when the view model reports changes. The view
 * model is created in onActivityCreated, so every later callback relies on that having run.
 */
package com.calvatia.androidnube.UseCases.MobileSettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.MobileSettings.Entity.MobileSettingsEntity;
import com.calvatia.androidnube.databinding.FragmentMobileSettingsBinding;

import java.util.Objects;

public class MobileSettingsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IOnBackPressed {
    static final String TAG = MobileSettingsFragment.class.getSimpleName();
    private FragmentMobileSettingsBinding mobileSettingsBinding;
    private MobileSettingsViewModel mobileSettingsViewModel;

    private BooleanCallback callback = new BooleanCallback() {
        @Override
        public void callback(boolean result) {
            mobileSettingsBinding.llProgressBar.setVisibility(result ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Observer that listens for new values of MobileSettingsEntity (parsed)
     */
    private Observer<MobileSettingsEntity> setData = mobileSettingsEntity -> {
        // Runs for each value posted to the entity LiveData, including those posted by setEntity,
        // so the fields get rewritten with the values that were just read from them.
        Log.i(TAG, "New Value for MobileSettingsEntity (parsed): " + mobileSettingsEntity.toString());
        setUpUI(mobileSettingsEntity);
    };

    private Observer<Boolean> finish = isFinish -> {
        Log.i(TAG, "New Value for roleManagementEntity (parsed): " + isFinish);
        // Only a true value acts here: it hides the bar, and false leaves the bar as it is.
        if (isFinish){
            mobileSettingsBinding.llProgressBar.setVisibility(View.GONE);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mobileSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_settings, container, false);
        mobileSettingsBinding.mobileSettingsSimInUsedSpinner.setOnItemSelectedListener(this);

        // Spinner positions follow the order of mobile_array, and setEntity stores that position
        // as simUsed.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Objects.requireNonNull(getContext()),
                R.array.mobile_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mobileSettingsBinding.mobileSettingsSimInUsedSpinner.setAdapter(adapter);
        mobileSettingsBinding.mobileSettingsSaveActionButton.setOnClickListener(this);

        setValidators();

        return mobileSettingsBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.mobileSettings_saveAction_button) {
            showConfirmAlertRestore();
        }
    }

    public void showConfirmAlertRestore() {
        final CharSequence[] options = {getString(R.string.global_success_response), getString(R.string.global_cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        builder.setTitle(getString(R.string.resetCharger));
        // which is the index into options, so 0 is the confirm label and 1 is cancel. The choice
        // is matched by comparing the label text with the confirm string.
        builder.setItems(options, (dialog, which) -> {
            if (options[which].equals(getString(R.string.global_success_response))) {
                Toast.makeText(getContext(), getString(R.string.resetCharger), Toast.LENGTH_SHORT).show();
                applyChanges();
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void applyChanges(){
        // setEntity runs first so the entity held by the view model carries the edited values when
        // setData is called.
        this.setEntity();

        mobileSettingsViewModel.setData();
    }

    private void setEntity(){
        int simInUsed = mobileSettingsBinding.mobileSettingsSimInUsedSpinner.getSelectedItemPosition();

        String sim0Apn = mobileSettingsBinding.mobileSettingsSim0ApnInputEditText.getText().toString();
        String sim1Apn = mobileSettingsBinding.mobileSettingsSim1ApnInputEditText.getText().toString();
        String sim0User = mobileSettingsBinding.mobileSettingsSim0UserInputEditText.getText().toString();
        String sim1User = mobileSettingsBinding.mobileSettingsSim1UserInputEditText.getText().toString();
        String sim0Password = mobileSettingsBinding.mobileSettingsSim0PasswordInputEditText.getText().toString();
        String sim1Password = mobileSettingsBinding.mobileSettingsSim1PasswordInputEditText.getText().toString();
        String sim0Pin = mobileSettingsBinding.mobileSettingsSim0PinInputEditText.getText().toString();
        String sim1Pin = mobileSettingsBinding.mobileSettingsSim1PinInputEditText.getText().toString();

        // An empty PIN field becomes 0, and other text is parsed as an int. For example, "0123" is
        // stored as 123, and any non-digit text makes parseInt throw NumberFormatException.
        int sim0PinInt = Integer.parseInt(sim0Pin.isEmpty() ? "0" : sim0Pin);
        int sim1PinInt = Integer.parseInt(sim1Pin.isEmpty() ? "0" : sim1Pin);

        // simInUsed is the raw spinner position; picking the second entry stores 1.
        mobileSettingsViewModel.getMobileSettingsEntity().setSimUsed(simInUsed);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim0().setApn(sim0Apn);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim1().setApn(sim1Apn);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim0().setUser(sim0User);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim1().setUser(sim1User);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim0().setPassword(sim0Password);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim1().setPassword(sim1Password);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim0().setPin(sim0PinInt);
        mobileSettingsViewModel.getMobileSettingsEntity().getSim1().setPin(sim1PinInt);

        // postValue delivers later on the main thread, so setData and setUpUI run afterwards with
        // this same entity.
        mobileSettingsViewModel.getMobileSettingsEntityMutableLiveData().postValue(mobileSettingsViewModel.getMobileSettingsEntity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created here rather than in onCreateView, so onResume and
        // onBackPressed depend on onActivityCreated having run. Both observers follow the
        // fragment's own lifecycle.
        mobileSettingsViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(MobileSettingsViewModel.class);
        mobileSettingsViewModel.getMobileSettingsEntityMutableLiveData().observe(this, setData);
        mobileSettingsViewModel.getIsFinish().observe(this, finish);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The success callback is set again on every resume and leads to the connection screen;
        // its nbDevice argument is not used.
        mobileSettingsViewModel.setSuccessCallback(nbDevice -> getManageActivity().navigateToConnectionActivity());
        mobileSettingsBinding.llProgressBar.setVisibility(View.VISIBLE);
        // The bar shown above stays visible until the finish observer receives true or the
        // fragment stops.
        mobileSettingsViewModel.getSimInUsed();
    }

    @Override
    public void onStop() {
        super.onStop();
        mobileSettingsBinding.llProgressBar.setVisibility(View.GONE);
    }

    private void enableMobileData(boolean mobileData) {
        mobileSettingsBinding.mobileSettingsConfigCL.setVisibility(mobileData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Field values are copied into the entity before thereAreChanges is asked, so edits that
        // were never saved count as changes.
        this.setEntity();

        if (mobileSettingsViewModel.thereAreChanges()) {
            View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_discard_changes, null);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()), R.style.CustomBottomSheetDialogTheme);

            bottomSheetDialog.setContentView(dialogView);
            bottomSheetDialog.findViewById(R.id.discardChangesDialog_discardButton).setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
                // Discarding only pops this fragment; the edited entity is not sent.
                getManageActivity().getSupportFragmentManager().popBackStack();
            });

            bottomSheetDialog.findViewById(R.id.discardChangesDialog_cancelButton).setOnClickListener(view -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
        } else {
            getManageActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public ManageActivity getManageActivity() {
        return ((ManageActivity) getActivity());
    }

    private void setValidators() {

    }

    private void setUpUI(MobileSettingsEntity mobileSettingsEntity) {
        // getSimUsed is used directly as a spinner position, so it must be a valid index into
        // mobile_array.
        mobileSettingsBinding.mobileSettingsSimInUsedSpinner.setSelection(mobileSettingsEntity.getSimUsed());
        mobileSettingsBinding.mobileSettingsSim0ApnInputEditText.setText(mobileSettingsEntity.getSim0().getApn());
        mobileSettingsBinding.mobileSettingsSim0UserInputEditText.setText(mobileSettingsEntity.getSim0().getUser());
        mobileSettingsBinding.mobileSettingsSim0PasswordInputEditText.setText(mobileSettingsEntity.getSim0().getPassword());
        // PINs are shown through getPinText instead of the int value that setEntity stores.
        mobileSettingsBinding.mobileSettingsSim0PinInputEditText.setText(mobileSettingsEntity.getSim0().getPinText());
        mobileSettingsBinding.mobileSettingsSim1ApnInputEditText.setText(mobileSettingsEntity.getSim1().getApn());
        mobileSettingsBinding.mobileSettingsSim1UserInputEditText.setText(mobileSettingsEntity.getSim1().getUser());
        mobileSettingsBinding.mobileSettingsSim1PasswordInputEditText.setText(mobileSettingsEntity.getSim1().getPassword());
        mobileSettingsBinding.mobileSettingsSim1PinInputEditText.setText(mobileSettingsEntity.getSim1().getPinText());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
