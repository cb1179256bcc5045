/*
 * Runs the same three-step password reset as a full-screen fragment: email, then emailed code,
 * then a new password typed twice. The accept button's branch is chosen from the visible input
 * layout, and each request goes through ResetPasswordViewModel with a step callback. A successful
 * callback advances with setStep, which keeps the step number in the ViewModel. The token from
 * step two is kept in resetToken for step three, and a successful step three leaves the screen
 * through the host activity.
 */
package com.calvatia.androidnube.UseCases.ResetPassword;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.databinding.ResetPasswordBinding;

public class ResetPasswordFragment extends Fragment {

    private static final String TAG = ResetPasswordFragment.class.getSimpleName();
    private ResetPasswordViewModel resetPasswordViewModel;
    private ResetPasswordBinding resetPasswordBinding;
    private ProgressDialog progressDialog;
    /**
     * Null until step two succeeds; it is filled from that response body and sent with step three.
     */
    private String resetToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gets the fragment-scoped ViewModel through the RepositoryFactory and then gives it a
        // service, which must exist before any of the three requests is sent.
        resetPasswordViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(ResetPasswordViewModel.class);
        resetPasswordViewModel.CreateService(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.reset_password, container, false);
        // One progress dialog per view: setStep sets its message and shows it, and each step
        // callback ends by dismissing it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        setValidatorsAndWatchers();
        // The order matters. The email layout is checked first, then the code layout. Step three
        // is the fallback and sends only when both password fields hold identical text that is not the placeholder.
        resetPasswordBinding.resetPasswordAcceptButton.setOnClickListener(v -> {
            if (v.isEnabled()) {
                if (resetPasswordBinding.resetPasswordSend1EmailInputLayout.getVisibility() == View.VISIBLE)
                    resetPass();
                else if (resetPasswordBinding.resetPasswordSend2CodeInputLayout.getVisibility() == View.VISIBLE)
                    resetPassStepTwo();
                else if (isSameNewAndRepeatPassword() && !resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY))
                    resetPassStepThree();
                else
                    Toast.makeText(getContext(), getResources().getString(R.string.notMatch), Toast.LENGTH_LONG).show();
            }
        });
        return resetPasswordBinding.getRoot();
    }

    /**
     * Wires a CustomTextWatcher with a LayoutUtils validator to each of the four fields, each
     * reporting into its own input layout. Both password fields also get the same focus handler.
     */
    private void setValidatorsAndWatchers() {
        //set up internal listeners to check fields values, while changins in editText
        resetPasswordBinding.resetPasswordEmailEditText.addTextChangedListener(new CustomTextWatcher(resetPasswordBinding.resetPasswordSend1EmailInputLayout, getContext(), LayoutUtils::checkEmailValidator));
        resetPasswordBinding.resetPasswordCodeEditText.addTextChangedListener(new CustomTextWatcher(resetPasswordBinding.resetPasswordSend2CodeInputLayout, getContext(), LayoutUtils::checkResetCodeValidator));
        resetPasswordBinding.resetPasswordNewPasswordEditText.addTextChangedListener(new CustomTextWatcher(resetPasswordBinding.resetPasswordNewPasswordInputLayout, getContext(), LayoutUtils::checkPasswordValidator));
        resetPasswordBinding.resetPasswordRepeatPasswordEditText.addTextChangedListener(new CustomTextWatcher(resetPasswordBinding.resetPasswordRepeatPasswordInputLayout, getContext(), LayoutUtils::checkPasswordValidator));

        //Add listeners when fields lost focus to check if field is empty
        resetPasswordBinding.resetPasswordNewPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> helperPasswordEditText((EditText)v, hasFocus));
        resetPasswordBinding.resetPasswordRepeatPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> helperPasswordEditText((EditText)v, hasFocus));
    }

    /**
     * Plain case-sensitive equality, so it is true when both fields hold PASSWORD_EMPTY; the
     * accept handler excludes that case with its own check on the new-password field.
     */
    private boolean isSameNewAndRepeatPassword() {
        return resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString().equals(resetPasswordBinding.resetPasswordRepeatPasswordEditText.getText().toString());
    }

    /**
     * Each setText here also triggers the field's CustomTextWatcher, so its validator runs on the
     * placeholder or the cleared text as well.
     */
    private void helperPasswordEditText(EditText v, boolean hasFocus) {
        if (hasFocus) {// if gain focus
            //If textField is empty and is password we delete simulator
            // this if will let us still using Auto Fill on the same field
            if (v.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY))
                v.setText("");
        } else {// if lose focus
            //if still empty, we add simulator again
            if (v.getText().toString().isEmpty())
                v.setText(LayoutUtils.PASSWORD_EMPTY);
        }
    }


    /**
     * Exactly one of the email layout, the code layout and resetPasswordSend3 is visible for steps
     * 1 to 3, and none for any other value. The accept handler depends on this, because it reads
     * visibility rather than the step number.
     */
    private void setStep(int step) {
        resetPasswordViewModel.setStep(step);
        resetPasswordBinding.resetPasswordSend1EmailInputLayout.setVisibility(resetPasswordViewModel.getStep() == 1 ? View.VISIBLE : View.GONE);
        resetPasswordBinding.resetPasswordSend2CodeInputLayout.setVisibility(resetPasswordViewModel.getStep() == 2 ? View.VISIBLE : View.GONE);
        resetPasswordBinding.resetPasswordSend3.setVisibility(resetPasswordViewModel.getStep() == 3 ? View.VISIBLE : View.GONE);

        // The message follows the now-visible layout, e.g. setStep(3) hides both input layouts and
        // lands on "Send new password...".
        if (resetPasswordBinding.resetPasswordSend1EmailInputLayout.getVisibility() == View.VISIBLE)
            progressDialog.setMessage("Send Email..."); // Setting Message
        else if (resetPasswordBinding.resetPasswordSend2CodeInputLayout.getVisibility() == View.VISIBLE)
            progressDialog.setMessage("Send Code..."); // Setting Message
        else
            progressDialog.setMessage("Send new password..."); // Setting Message

        progressDialog.show();// Display Progress Dialog
    }

    // A status code of -1 means the request succeeded
    private ApiResponseCallBack step1Callback = (statusCode, body) -> {
        // On failure step one stays on screen and the error dialog shows, so the email can be sent
        // again.
        if (statusCode == -1)
            setStep(2);
        else {
            Log.d(TAG, statusCode + "");
            showError(statusCode, null);
        }
        // Runs after setStep, so on success the progress dialog that setStep showed is closed
        // within the same callback.
        progressDialog.dismiss();
    };

    private ApiResponseCallBack step2Callback = (statusCode, body) -> {
        if (statusCode == -1) {
            setStep(3);
            // Stored after the view has switched to step three; step three reads it only at click
            // time.
            resetToken = body.toString();
        } else {
            Log.d(TAG, statusCode + "");
            showError(statusCode, null);
        }
        progressDialog.dismiss();
    };

    private ApiResponseCallBack step3Callback = (statusCode, body) -> {
        if (statusCode == -1) {
            Log.i(TAG, body.toString());
            // Returns to step 1 before leaving, then onBackPressed hands navigation to the host
            // activity. On failure the fragment stays on step three so the user can retry.
            setStep(1);
            Toast.makeText(getAccessActivity().getApplicationContext(), "Reset password complete", Toast.LENGTH_SHORT).show();
            getAccessActivity().onBackPressed();
        } else {
            Log.d(TAG, statusCode + "");
            Toast.makeText(getAccessActivity().getApplicationContext(), "Reset password failure", Toast.LENGTH_SHORT).show();
            showError(statusCode, null);
        }
        progressDialog.dismiss();
    };

    private void resetPass() {
        resetPasswordViewModel.resetPass(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), step1Callback);
    }

    private void resetPassStepTwo() {
        // Sends the email text again, read from its field even though that layout is hidden after
        // step one.
        resetPasswordViewModel.resetPassStepTwo(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), resetPasswordBinding.resetPasswordCodeEditText.getText().toString(), step2Callback);
    }

    private void resetPassStepThree() {
        // Only the new-password text is sent; the repeat field is used just for the match check.
        resetPasswordViewModel.resetPassStepThree(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString(), resetToken, step3Callback);
    }

    /**
     * Posts through the host activity's runOnUiThread. setMessage(int) treats message as a string
     * resource id, and a null listener leaves the positive button only closing the dialog.
     */
    public void showError(final int message, final DialogInterface.OnClickListener listener) {
        getAccessActivity().runOnUiThread(() -> new AlertDialog.Builder(getContext())
                .setTitle(R.string.global_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.global_success_response, listener)
                .show());
    }

    /**
     * Throws ClassCastException if the host is another activity type.
     */
    private AccessActivity getAccessActivity() {
        return (AccessActivity)getActivity();
    }
}
