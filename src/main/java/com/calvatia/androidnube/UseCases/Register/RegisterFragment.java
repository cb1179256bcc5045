/*
 * Collects a new user's names, nickname, email and password, checks them, and sends them to the
 * register service through RegisterViewModel. Each field gets a live validator. The password
 * fields hold the PASSWORD_EMPTY placeholder whenever they are empty and unfocused, and the accept
 * button stays disabled until the terms checkbox is ticked. A tap on accept registers only if both
 * passwords match and are not the placeholder. The result callback dismisses the progress dialog,
 * then on code -1 shows a success toast and moves the host AccessActivity on; any other code opens
 * an error alert.
 */
package com.calvatia.androidnube.UseCases.Register;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.NewUser;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.databinding.FragmentRegisterBinding;

public class RegisterFragment extends Fragment {
    private static final String TAG = RegisterFragment.class.getSimpleName();
    private ProgressDialog progressDialog;
    private FragmentRegisterBinding registerBinding;
    private PrivacyDataFragment privacyDataFragment;
    private RegisterViewModel registerViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel comes from RepositoryFactory, which supplies its repository; the register
        // service must be created right after, because register uses it.
        registerViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance())
                .get(RegisterViewModel.class);
        registerViewModel.createRegisterService(getContext());
        // Created once per fragment instance and reused each time the privacy link is tapped.
        privacyDataFragment = new PrivacyDataFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_register, container, false);
        setValidatorsAndWatchers();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        registerBinding.registerPrivacyPolicyTextButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Starts disabled; only the terms checkbox listener set in setValidatorsAndWatchers
        // enables it.
        registerBinding.registerAcceptButton.setEnabled(false);
        setOnClickListenerButtons();
        return registerBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both password fields go back to the placeholder on every resume, so typed passwords do
        // not survive leaving the screen.
        registerBinding.registerNewPasswordEditText.setText(LayoutUtils.PASSWORD_EMPTY);
        registerBinding.registerRepeatPasswordEditText.setText(LayoutUtils.PASSWORD_EMPTY);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setOnClickListenerButtons() {
        registerBinding.registerAcceptButton.setOnClickListener(view -> {
            // Checked again here so a tap only counts while the terms are accepted.
            if (view.isEnabled()) {
                if (isSameNewAndRepeatPassword()) {
                    registerUser();
                }else{
                    Toast toast = Toast.makeText(getContext(),getResources().getString(R.string.notMatch), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        registerBinding.registerPrivacyPolicyTextButton.setOnClickListener(view -> {
            showModalDialog(privacyDataFragment);
        });
    }

    private void setValidatorsAndWatchers() {
        // Each watcher checks its field with the given LayoutUtils validator on every text change
        // and reports through the matching input layout.
        registerBinding.registerNameEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerNameInputLayout, getContext(), LayoutUtils::checkPersonalNameValidator));
        registerBinding.registerLastNameEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerLastNameInputLayout, getContext(), LayoutUtils::checkPersonalNameValidator));
        registerBinding.registerNicknameEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerNicknameInputLayout, getContext(), LayoutUtils::checkNickNameValidator));
        registerBinding.registerEmailEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerEmailInputLayout, getContext(), LayoutUtils::checkEmailValidator));
        registerBinding.registerNewPasswordEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerNewPasswordInputLayout, getContext(), LayoutUtils::checkPasswordValidator));
        registerBinding.registerRepeatPasswordEditText.addTextChangedListener(new CustomTextWatcher(registerBinding.registerRepeatPasswordInputLayout, getContext(), LayoutUtils::checkPasswordValidator));
        // Focus handling swaps the placeholder in and out; see helperPasswordEditText.
        registerBinding.registerNewPasswordEditText.setOnFocusChangeListener((view, hasFocus) -> helperPasswordEditText((EditText) view, hasFocus));
        registerBinding.registerRepeatPasswordEditText.setOnFocusChangeListener((view, hasFocus) -> helperPasswordEditText((EditText) view, hasFocus));
        registerBinding.registerAcceptCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            registerBinding.registerAcceptButton.setEnabled(isChecked);
        });
    }

    /**
     * Compares the raw text; two untouched fields both holding PASSWORD_EMPTY do not count as equal.
     */
    private boolean isSameNewAndRepeatPassword() {
        String newPassword = registerBinding.registerNewPasswordEditText.getText().toString();
        String repeatPassword = registerBinding.registerRepeatPasswordEditText.getText().toString();
        // For example, "abc1" in both fields passes, while "abc1" and "abc2" fail and the mismatch
        // toast is shown.
        return !newPassword.equals(LayoutUtils.PASSWORD_EMPTY) && newPassword.equals(repeatPassword);
    }

    /**
     * On focus, a field holding only the placeholder is cleared so the user types into an empty
     * field. On focus loss, an empty field gets the placeholder back. Text the user typed is never
     * changed.
     */
    private void helperPasswordEditText(EditText view, boolean hasFocus) {
        if (hasFocus) {
            if (view.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY)) {
                view.setText("");
            }
        } else {
            if (view.getText().toString().isEmpty()) {
                view.setText(LayoutUtils.PASSWORD_EMPTY);
            }
        }
    }

    private void registerUser() {
        // The progress dialog is created in onCreateView, so it exists whenever this runs from the
        // accept button.
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.pleaseWait));
            progressDialog.show();
        }
        // Argument order is nickname, name, last name, email, password; the password comes from
        // the first password field only, since the repeat field was just checked to match it.
        NewUser user = new NewUser(
                registerBinding.registerNicknameEditText.getText().toString(),
                registerBinding.registerNameEditText.getText().toString(),
                registerBinding.registerLastNameEditText.getText().toString(),
                registerBinding.registerEmailEditText.getText().toString(),
                registerBinding.registerNewPasswordEditText.getText().toString());

        registerViewModel.register(user, callback);
    }

    /**
     * Created with the fragment; it uses progressDialog and the host activity, so it must only run
     * after the view was created and while the fragment is attached.
     */
    private ApiResponseCallBack callback = ((code, response) -> {
        progressDialog.dismiss();
        // Code -1 is the success value; any other code is logged and handed to showError.
        if (code == -1) {
            Log.i(TAG, response.toString());
            Toast toast = Toast.makeText(getContext(), R.string.global_register_success, Toast.LENGTH_SHORT);
            toast.show();
            getAccessActivity().navigateToConnectionActivity();
        } else { // error
            Log.d(TAG, code + "");
            showError(code, null);
        }
    });

    /**
     * message is used as a string resource id for the alert text. okCustom may be null, and the OK
     * button then just closes the alert. The alert is built on the UI thread, so this can be
     * called from any thread.
     */
    public void showError(int message, DialogInterface.OnClickListener okCustom) {
        progressDialog.hide();
        getAccessActivity().runOnUiThread(() -> new AlertDialog.Builder(getContext()).setTitle(R.string.global_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.global_success_response, okCustom)
                .show());
    }

    private void showModalDialog(Fragment f) {
        getAccessActivity().showModalWith(f);
    }

    /**
     * The host must be an AccessActivity; any other host makes this cast throw.
     */
    private AccessActivity getAccessActivity() {
        return (AccessActivity) getActivity();
    }
}
