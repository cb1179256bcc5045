/*
 * Edit form for the stored user's name, last name, nickname and email. onCreate loads the stored
 * User and onCreateView fills the fields from it. It then wires the save button and attaches
 * validators to name, last name and email, all reporting into one isError flag that enables or
 * disables the button. Saving shows a progress overlay and sends the form through
 * PatchService.patchUser. callback stores the form on success, opens a token-refresh sheet on an
 * authentication error and saves again after a successful refresh, and otherwise shows an error
 * dialog.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.PatchService;
import com.calvatia.androidnube.UseCases.RefreshToken.RefreshTokenBottomSheetDialog;
import com.calvatia.androidnube.databinding.FragmentUserDataBinding;

import java.util.Objects;

public class UserDetailsFragment extends Fragment implements IOnBackPressed {

    private static final String TAG = UserDetailsFragment.class.getSimpleName();
    private FragmentUserDataBinding userDetailsBinding;
    private ManageActivity manageActivity;
    private User user;
    private ObservableBoolean isError = new ObservableBoolean();
    /**
     * Kept so onBackPressed can cancel the sheet while it shows; it stays null until the first
     * authentication error.
     */
    private RefreshTokenBottomSheetDialog refreshTokenBottomSheetDialog;

    // region Listeners

    private ApiResponseCallBack callback = (code, responseJson) -> {

        // -1 means the request succeeded.
        if (code == -1) {

            Log.i(TAG, responseJson.toString());

            // getUserDataUI copies the four fields into the cached user that saveUserInServer just
            // reloaded, so the stored record keeps its id and token and takes the form values.
            setUserDB(getUserDataUI());

            Toast.makeText( getContext(), R.string.global_update_success, Toast.LENGTH_LONG).show();
            userDetailsBinding.llProgressBar.setVisibility(View.GONE);

            manageActivity.onBackPressed();

        } else {

            // Error codes arrive as string resource ids. The authentication id opens the refresh
            // sheet and leaves the overlay showing; any other id becomes the dialog message after
            // the overlay is hidden.
            if (code == R.string.apiResponseError_authentication) {
                showRefreshTokenModal();
            } else {

                Log.d(TAG, code + "");
                userDetailsBinding.llProgressBar.setVisibility(View.GONE);
                showError(code, null);

            }

        }

    };

    /**
     * On a successful refresh the save runs again, which reloads the stored user and so sends the
     * token stored at that moment. A failed refresh or a cancel hides the overlay. requireNonNull
     * throws if the fragment has no context.
     */
    public void showRefreshTokenModal() {

        refreshTokenBottomSheetDialog = new RefreshTokenBottomSheetDialog(
                Objects.requireNonNull(getContext()), userDetailsBinding.getRoot())
                .setCallback(success -> {

                    if (success)
                        saveUserInServer();
                    else {
                        Toast.makeText(getContext(), R.string.apiResponseError_login, Toast.LENGTH_LONG).show();

                        userDetailsBinding.llProgressBar.setVisibility(View.GONE);
                    }

                }).setCancelCallback(value -> userDetailsBinding.llProgressBar.setVisibility(View.GONE));

        refreshTokenBottomSheetDialog.show();

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open refresh sheet, and only otherwise pops the fragment back
        // stack.
        if (refreshTokenBottomSheetDialog != null && refreshTokenBottomSheetDialog.isShowing())
            refreshTokenBottomSheetDialog.cancel();
        else
            manageActivity.getSupportFragmentManager().popBackStack();

    }
    // endregion
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        manageActivity = (ManageActivity) getActivity();
        // Must be loaded before onCreateView, because setUserDataUI reads it.
        user = getStoredUser();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        userDetailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_data, container, false);

        // The fields are filled before setValidators runs, so the prefilled values are not
        // validated until the user edits them.
        setUserDataUI();

        isError.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableBoolean observableBoolean = (ObservableBoolean) sender;
                userDetailsBinding.userDataSaveActionButton.setEnabled(!observableBoolean.get());
            }
        });

        userDetailsBinding.userDataSaveActionButton.setOnClickListener(v -> {

            if (v.isEnabled()) {
                userDetailsBinding.llProgressBar.setVisibility(View.VISIBLE);

                saveUserInServer();
            }

        });

        setValidators();

        return userDetailsBinding.getRoot();

    }

    /**
     * Nickname gets no validator, so any text in it is sent. The three watchers share isError, so
     * any one of them can disable the save button.
     */
    private void setValidators() {

        // Add listeners for validator input data.

        userDetailsBinding.userDataNameEditText.addTextChangedListener(
                new CustomTextWatcher(userDetailsBinding.userDataNameInputLayout,
                        getContext(), LayoutUtils::checkPersonalNameValidator, isError));

        userDetailsBinding.userDataLastNameEditText.addTextChangedListener(
                new CustomTextWatcher(userDetailsBinding.userDataLastNameInputLayout,
                        getContext(), LayoutUtils::checkPersonalNameValidator, isError));

        userDetailsBinding.userDataEmailEditText.addTextChangedListener(
                new CustomTextWatcher(userDetailsBinding.userDataEmailInputLayout,
                        getContext(), LayoutUtils::checkEmailValidator, isError));

    }

    /**
     * The message is a string resource id. The dialog runs on the UI thread through the activity
     * and is skipped once the fragment has no activity.
     */
    private void showError(int message, DialogInterface.OnClickListener listener) {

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

    private void setUserDataUI() {

        userDetailsBinding.userDataNameEditText.setText( user.getName() == null ? "" : user.getName());
        userDetailsBinding.userDataLastNameEditText.setText( user.getLastName() == null ? "" : user.getLastName());
        userDetailsBinding.userDataNicknameEditText.setText( user.getNickName() == null ? "" : user.getNickName());
        userDetailsBinding.userDataEmailEditText.setText( user.getEmail() != null ? user.getEmail() : "");

    }

    /**
     * Changes and returns the cached user itself, not a copy. It is called only after a successful
     * save, so the form reaches the stored record only once the server accepted it.
     */
    private User getUserDataUI() {

        user.setName(userDetailsBinding.userDataNameEditText.getText().toString());
        user.setLastName(userDetailsBinding.userDataLastNameEditText.getText().toString());
        user.setNickName(userDetailsBinding.userDataNicknameEditText.getText().toString());
        user.setEmail(userDetailsBinding.userDataEmailEditText.getText().toString());

        return user;

    }

    private User getStoredUser() {
        return UserDB.readFromDB();
    }

    private void setUserDB(User user) {
        UserDB.saveToDB(user);
    }

    // region Public Methods

    public void saveUserInServer() {

        // Reads the stored user on each call into the cached one, so a retry uses the id and token
        // stored at that moment, and a success stores that token back with the form.
        user = getStoredUser();
        // Shown here as well as in the click handler, because the refresh sheet calls this method
        // directly.
        userDetailsBinding.llProgressBar.setVisibility(View.VISIBLE);

        PatchService patchService = new PatchService(getContext());
        patchService.patchUser(user.getUserId(), userDetailsBinding.userDataNameEditText.getText().toString(),
                userDetailsBinding.userDataLastNameEditText.getText().toString(),
                userDetailsBinding.userDataNicknameEditText.getText().toString(),
                userDetailsBinding.userDataEmailEditText.getText().toString(), user.getToken(), callback);

    }

    // endregion

}
