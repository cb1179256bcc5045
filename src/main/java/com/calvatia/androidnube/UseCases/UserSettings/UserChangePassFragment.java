/*
 * Screen for changing the signed-in user's password through three password fields (old, new,
 * repeat) that rest on the LayoutUtils.PASSWORD_EMPTY placeholder. onCreate reads the stored User
 * once. onCreateView inflates the layout, attaches a validating CustomTextWatcher to each field
 * and wires the save button, whose enabled state follows the shared isError flag. onResume then
 * resets the fields and hides the button. Editing shows the button once any field differs from the
 * placeholder, and a click checks that new and repeat match before PatchService.changePass sends
 * the request, whose reply arrives through callback.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.PatchService;
import com.calvatia.androidnube.databinding.FragmentChangePasswordBinding;

public class UserChangePassFragment extends Fragment {

    private static final String TAG = UserChangePassFragment.class.getSimpleName();
    private ManageActivity manageActivity;
    private FragmentChangePasswordBinding changePassUserBinding;
    private User user;
    /**
     * One flag shared by all three watchers; the change callback set in onCreateView enables the
     * save button while it is false and disables it while it is true.
     */
    private ObservableBoolean isError = new ObservableBoolean(false);;

    // region Listeners
    private ApiResponseCallBack callback = (result, responseJson) -> {
        // -1 means the request succeeded.
        if (result == -1) {
            Log.i(TAG, responseJson.toString());
            Toast.makeText( getContext(), R.string.ChangePassword_succeeded, Toast.LENGTH_SHORT).show();
            // Success goes back through the activity. Any other result, whatever its code, shows
            // the same password error dialog instead of a message for that code.
            manageActivity.onBackPressed();
        } else
            // Change message of the error.
            showError(R.string.apiResponseError_register_password, null);
    };

    /**
     * Runs after a text change in any of the three fields; the save button stays hidden while all
     * three still hold the placeholder.
     */
    private CustomTextWatcher.ListenerTextChanged listenerTextChanged = () -> {
        // Open save button only when it's some changes on text.
        changePassUserBinding.changePasswordSaveActionButton.setVisibility(isChanged() ? View.VISIBLE : View.INVISIBLE);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        // Get parent activity for show modal window.
        manageActivity = (ManageActivity) getActivity();
        // Read only here, so resetPass sends this cached id and token on every attempt made while
        // the fragment lives.
        user = UserDB.readFromDB();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment returns the root and the framework attaches
        // it to the container.
        changePassUserBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        setValidatorsAndWatchers();

        // ObservableBoolean notifies only when its value actually changes, so the button's enabled
        // state flips on transitions of isError rather than on every validation.
        isError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableBoolean observableBoolean = (ObservableBoolean) sender;
                changePassUserBinding.changePasswordSaveActionButton.setEnabled(!observableBoolean.get());
            }
        });

        changePassUserBinding.changePasswordSaveActionButton.setOnClickListener(v -> {
            if (v.isEnabled()) {
                // Only new and repeat are compared here; the old password goes to the server as
                // typed. Example: new "abc1" and repeat "abc2" give the mismatch toast and no
                // request.
                if (isSameNewAndRepeatPassword())
                    resetPass();
                else
                    Toast.makeText(getContext(), getResources().getString(R.string.notMatch), Toast.LENGTH_LONG).show();
            }
        });

        return changePassUserBinding.getRoot();
    }

    private void resetPass() {
        PatchService patchService = new PatchService(getContext());

        patchService.changePass(user.getUserId(), changePassUserBinding.changePasswordOldPasswordEditText.getText().toString(),
                changePassUserBinding.changePasswordNewPasswordEditText.getText().toString(), user.getToken(), callback);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Setting the text also runs the watchers added in onCreateView, so the placeholders pass
        // through the validators and listenerTextChanged before the button is hidden explicitly
        // below.
        changePassUserBinding.changePasswordOldPasswordEditText.setText(LayoutUtils.PASSWORD_EMPTY);
        changePassUserBinding.changePasswordNewPasswordEditText.setText(LayoutUtils.PASSWORD_EMPTY);
        changePassUserBinding.changePasswordRepeatPasswordEditText.setText(LayoutUtils.PASSWORD_EMPTY);

        changePassUserBinding.changePasswordSaveActionButton.setVisibility(View.INVISIBLE);

    }

    /**
     * The message is a string resource id. The dialog is posted to the UI thread through the
     * activity and is skipped when the fragment has no activity; a null listener lets the button
     * just close it.
     */
    public void showError(int message, DialogInterface.OnClickListener listener) {

        ManageActivity mActivity = (ManageActivity) getActivity();

        if (mActivity != null) {

            mActivity.runOnUiThread(() -> {

                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.global_error_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.global_success_response, listener)
                        .show();

            });

        }

    }

    // region Private methods

    private boolean isSameNewAndRepeatPassword() {

        // True only when new is not the placeholder and equals repeat. Two untouched fields both
        // hold the placeholder and still give false.
        return !changePassUserBinding.changePasswordNewPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY)
                && changePassUserBinding.changePasswordNewPasswordEditText.getText().toString().
                equals(changePassUserBinding.changePasswordRepeatPasswordEditText.getText().toString());
    }

    /**
     * Focusing a field that holds the placeholder clears it for typing, and leaving it empty puts
     * the placeholder back. Example: focus, type nothing and leave, and the field holds the
     * placeholder again, so isChanged falls back to false.
     */
    private void helperPasswordEditText(EditText editText, boolean hasFocus) {

        if (hasFocus) {

            if (editText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY))
                editText.setText("");

        } else if (editText.getText().toString().isEmpty())
            editText.setText(LayoutUtils.PASSWORD_EMPTY);

    }

    /**
     * All three watchers get the same isError and listenerTextChanged, so an edit or validation
     * result in any field drives the one save button.
     */
    private void setValidatorsAndWatchers() {

        // Add listeners for validator input data.

        changePassUserBinding.changePasswordOldPasswordEditText.addTextChangedListener(
                new CustomTextWatcher(changePassUserBinding.changePasswordOldPasswordInputLayout,
                                        getContext(), LayoutUtils::checkPasswordValidator, isError, listenerTextChanged));

        changePassUserBinding.changePasswordNewPasswordEditText.addTextChangedListener(
                new CustomTextWatcher(changePassUserBinding.changePasswordNewPasswordInputLayout,
                                        getContext(), LayoutUtils::checkPasswordValidator, isError, listenerTextChanged));

        changePassUserBinding.changePasswordRepeatPasswordEditText.addTextChangedListener(
                new CustomTextWatcher(changePassUserBinding.changePasswordRepeatPasswordInputLayout,
                                        getContext(), LayoutUtils::checkPasswordValidator, isError, listenerTextChanged));


        // Listener for no clear password edit text.
        changePassUserBinding.changePasswordOldPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> helperPasswordEditText((EditText) v, hasFocus));
        changePassUserBinding.changePasswordNewPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> helperPasswordEditText((EditText) v, hasFocus));
        changePassUserBinding.changePasswordRepeatPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> helperPasswordEditText((EditText) v, hasFocus));
    }

    /**
     * True when any field holds something other than the placeholder. Example: focusing a
     * placeholder field sets it to "", which already counts as a change and shows the save button.
     */
    private boolean isChanged() {
        return  !changePassUserBinding.changePasswordOldPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY) ||
                !changePassUserBinding.changePasswordNewPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY) ||
                !changePassUserBinding.changePasswordRepeatPasswordEditText.getText().toString().equals(LayoutUtils.PASSWORD_EMPTY);
    }
    // endregion
}
