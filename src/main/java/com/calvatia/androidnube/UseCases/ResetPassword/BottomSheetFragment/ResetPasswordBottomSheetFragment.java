/*
 * Runs a three-step password reset inside a bottom sheet: the user sends an email, then the
 * emailed code, then a new password typed twice. The accept button picks the step from whichever
 * input layout is visible and calls the matching ResetPasswordViewModel method. The matching step
 * callback then either advances through setStep or shows an error dialog. The step number lives in
 * the ViewModel, and the token returned by step two is kept in resetToken for step three. Tapping
 * outside the sheet opens a confirmation list instead of closing at once.
 */
package com.calvatia.androidnube.UseCases.ResetPassword.BottomSheetFragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ResetPassword.ResetPasswordViewModel;
import com.calvatia.androidnube.databinding.ResetPasswordBinding;

public class ResetPasswordBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = ResetPasswordBottomSheetFragment.class.getSimpleName();
    private ResetPasswordViewModel resetPasswordViewModel;
    private ResetPasswordBinding resetPasswordBinding;
    private ProgressDialog progressDialog;
    /**
     * Holds the token from the step-two response body. It is null until step two succeeds, and
     * step three sends whatever it holds.
     */
    private String resetToken;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((View)getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

        // Gives the bottom sheet dialog's outside-touch view its own click handler, so a tap
        // outside calls showAlertDialog rather than closing the sheet directly.
        getDialog().getWindow().getDecorView().findViewById(R.id.touch_outside).setOnClickListener(v -> showAlertDialog());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment and built by the RepositoryFactory instance.
        // CreateService must run before any reset request, because all three request methods use
        // the service it creates.
        resetPasswordViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(ResetPasswordViewModel.class);
        resetPasswordViewModel.CreateService(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resetPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.reset_password, container, false);
        // One progress dialog is created per view and reused: setStep sets its message and shows
        // it, and each step callback dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        setValidatorsAndWatchers();
        // The email layout is checked first, then the code layout. Step three sends only when both
        // are hidden and the two password fields match; otherwise the notMatch toast appears and
        // nothing is sent.
        resetPasswordBinding.resetPasswordAcceptButton.setOnClickListener(v -> {
            if (v.isEnabled()) {
                if (resetPasswordBinding.resetPasswordSend1EmailInputLayout.getVisibility() == View.VISIBLE)
                    resetPass();
                else if (resetPasswordBinding.resetPasswordSend2CodeInputLayout.getVisibility() == View.VISIBLE)
                    resetPassStepTwo();
                else if (isSameNewAndRepeatPassword())
                    resetPassStepThree();
                else
                    Toast.makeText(getContext(), getResources().getString(R.string.notMatch), Toast.LENGTH_LONG).show();
            }
        });
        return resetPasswordBinding.getRoot();
    }

    /**
     * Offers two items, the success-response text and the cancel text. Choosing the first closes
     * the whole bottom sheet, and choosing either closes the list.
     */
    void showAlertDialog() {
        // Possible values for option item
        final CharSequence[] items = {getContext().getString(R.string.global_success_response),
                getContext().getString(R.string.global_cancel)};
        // Create an AlertDialog Builder and initialize with builder context
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.cancel_operation);
        builder.setItems(items, (dialog, item) -> {
            // Matches the chosen item by its text, not its index.
            if (items[item].equals(getContext().getString(R.string.global_success_response)))
                dismiss();
            dialog.dismiss();// Dismiss the alert on click of any item in the list
        }).setOnCancelListener(dialog -> dialog.dismiss());// Dismiss the alert on clicking outside of the AlertDialog
        builder.show();// show the AlertDialog
    }

    /**
     * Binds each of the four edit texts to its own input layout and a LayoutUtils validator; both
     * password fields share checkPasswordValidator and the same focus handler.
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
     * Exact, case-sensitive comparison of the two password fields; two fields both holding the
     * PASSWORD_EMPTY placeholder do not count as equal.
     */
    private boolean isSameNewAndRepeatPassword() {
        return !resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY)
                && resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString().equals(resetPasswordBinding.resetPasswordRepeatPasswordEditText.getText().toString());
    }

    /**
     * Each setText here also fires the field's CustomTextWatcher, so its validator runs on the
     * placeholder or the cleared text too.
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
     * Stores the step in the ViewModel, then derives visibility from it. Step 1 shows only the
     * email layout, 2 only the code layout, and 3 only resetPasswordSend3; any other value hides
     * all three. The accept button reads these visibilities to choose its next request.
     */
    private void setStep(int step) {
        resetPasswordViewModel.setStep(step);
        resetPasswordBinding.resetPasswordSend1EmailInputLayout.setVisibility(resetPasswordViewModel.getStep() == 1 ? View.VISIBLE : View.GONE);
        resetPasswordBinding.resetPasswordSend2CodeInputLayout.setVisibility(resetPasswordViewModel.getStep() == 2 ? View.VISIBLE : View.GONE);
        resetPasswordBinding.resetPasswordSend3.setVisibility(resetPasswordViewModel.getStep() == 3 ? View.VISIBLE : View.GONE);

        // The message follows the layout just made visible, e.g. setStep(2) shows the code layout
        // and sets "Send Code...".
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
        // On failure the email step stays on screen, so the email can be sent again after the
        // error dialog.
        if (statusCode == -1)
            setStep(2);
        else {
            Log.d(TAG, statusCode + "");
            showError(statusCode, null);
        }
        // Runs after setStep in both branches, so on success the progress dialog that setStep
        // showed is closed again within this callback.
        progressDialog.dismiss();
    };

    private ApiResponseCallBack step2Callback = (statusCode, body) -> {
        if (statusCode == -1) {
            setStep(3);
            // The token is saved after the view switches to step three; it is read only when the
            // user presses accept.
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
            setStep(1);
            Toast.makeText(getAccessActivity().getApplicationContext(), "Reset password complete", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, statusCode + "");
            Toast.makeText(getAccessActivity().getApplicationContext(), "Reset password failure", Toast.LENGTH_SHORT).show();
            showError(statusCode, null);
        }
        // The sheet is dismissed whether step three succeeded or failed. The toasts use the
        // activity's application context rather than this sheet's.
        dismiss();
        progressDialog.dismiss();
    };

    private void resetPass() {
        resetPasswordViewModel.resetPass(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), step1Callback);
    }

    private void resetPassStepTwo() {
        // Reads the email field again even though its layout is hidden after step one, so the
        // step-one email travels with the code.
        resetPasswordViewModel.resetPassStepTwo(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), resetPasswordBinding.resetPasswordCodeEditText.getText().toString(), step2Callback);
    }

    private void resetPassStepThree() {
        // Only the new-password text is sent; the repeat field serves just the match check in the
        // click handler.
        resetPasswordViewModel.resetPassStepThree(resetPasswordBinding.resetPasswordEmailEditText.getText().toString(), resetPasswordBinding.resetPasswordNewPasswordEditText.getText().toString(), resetToken, step3Callback);
    }

    /**
     * Posts through the host activity's runOnUiThread, so callbacks can call it from any thread.
     * setMessage(int) takes message as a string resource id, and a null listener leaves the
     * positive button only closing the dialog.
     */
    public void showError(final int message, final DialogInterface.OnClickListener listener) {
        getAccessActivity().runOnUiThread(() -> new android.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.global_error_title)
                .setMessage(message)
                .setPositiveButton(R.string.global_success_response, listener)
                .show());
    }

    /**
     * The cast throws ClassCastException if the host activity is not an AccessActivity.
     */
    private AccessActivity getAccessActivity() {
        return (AccessActivity)getActivity();
    }

}
