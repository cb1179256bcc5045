/*
 * Drives the login screen: text watchers on the email and password fields feed a shared error flag
 * that enables or disables the login button, and a click sends the credentials through
 * LoginViewModel to the login service. The service answers through the callback field, which hides
 * the progress dialog and then either moves on to the connection screen or shows an error dialog.
 * onCreate must hand that callback to the view model before any click can reach login. onStop and
 * onDestroyView tear down the dialog, the flag listener and pending requests.
 */
package com.calvatia.androidnube.UseCases.Login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.VolleySingleton;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.Service.Users.LoginService;
import com.calvatia.androidnube.databinding.FragmentLoginBinding;

public class LoginFragment extends Fragment {
    private static final String TAG = LoginFragment.class.getSimpleName();
    private FragmentLoginBinding loginBinding;
    private LoginViewModel loginViewModel;
    private ProgressDialog progressDialog;
    private ObservableBoolean error = new ObservableBoolean(false);
    private Observable.OnPropertyChangedCallback errorCallback;

    /**
     * Receives the service result. A code of -1 leads to the connection screen; any other code is
     * passed to showError as a string resource id, so it must name a valid string or getString
     * throws Resources.NotFoundException.
     */
    private ApiResponseCallBack callback = (code, response) -> {
        progressDialog.hide();

        if(code == -1) {
            Log.i(TAG,response.toString());
            getAccessActivity().navigateToConnectionActivity();
        } else {
            Log.d(TAG, "" + code);
            showError(code, null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RepositoryFactory acts as the ViewModelProvider factory. The callback is handed over
        // here, before onCreateView, so loginService already exists by the time the login button
        // can be pressed.
        loginViewModel = new ViewModelProvider(this, RepositoryFactory.getInstance()).get(LoginViewModel.class);
        loginViewModel.createLoginServer(getContext(), callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        setValidators();

        // Progress dialog
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);

        // Disable Buttons when error occurs
        errorCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                loginBinding.loginLoginButton.setEnabled(!((ObservableBoolean)observable).get());
            }
        };
        error.addOnPropertyChangedCallback(errorCallback);

        setOnClickListenerButtons();

        return loginBinding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.hide();
        }

        Utils.detachFragmentOnDestroy(this);
        // Cancels any queued Volley requests tagged with LoginService's simple name, so their
        // responses are not delivered to callback after the screen has stopped.
        VolleySingleton.getInstance(getContext()).getRequestQueue().cancelAll(LoginService.class.getSimpleName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps the error flag, which outlives the view, from calling into a
        // binding whose view is gone. Unlike hide in onStop, dismiss releases the dialog window.
        error.removeOnPropertyChangedCallback(errorCallback);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Just use this -if needed- to set on-click listeners for buttons
     */
    private void setOnClickListenerButtons() {
        loginBinding.loginLoginButton.setOnClickListener(view -> {
            // A disabled button normally gets no clicks, but this check still keeps a flagged form
            // from reaching login.
            if(view.isEnabled()) {
                login(loginBinding.loginUserEditText.getText().toString(), loginBinding.loginPasswordEditText.getText().toString());
            }
        });

        loginBinding.loginResetPassButton.setOnClickListener(view -> {
            getAccessActivity().showResetPasswordBottomSheetFragment();
        });
    }

    /**
     * Both watchers receive the same error flag, so either field's validator result can disable
     * the login button through errorCallback.
     */
    private void setValidators() {
        loginBinding.loginUserEditText.addTextChangedListener(
                new CustomTextWatcher(
                        loginBinding.loginUserInputLayout,
                        getContext(),
                        LayoutUtils::checkEmailValidator,
                        error));

        loginBinding.loginPasswordEditText.addTextChangedListener(
                new CustomTextWatcher(
                        loginBinding.loginPasswordInputLayout,
                        getContext(),
                        LayoutUtils::checkPasswordValidator,
                        error));
    }

    private void login(String email, String password) {
        // The dialog is created in onCreateView, so this null check only matters if login runs
        // before the view exists.
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.pleaseWait));
            progressDialog.show();
        }

        loginViewModel.login(email, password);
    }

    public void showError(int errorId, DialogInterface.OnClickListener listener) {
        // Both tasks go to the UI thread in order, so the spinner is hidden before the dialog
        // appears. A null listener leaves the OK button to simply close the dialog.
        getAccessActivity().runOnUiThread(() -> progressDialog.hide());

        getAccessActivity().runOnUiThread(() -> new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.global_error_title))
                .setMessage(getResources().getString(errorId))
                .setPositiveButton(getResources().getString(R.string.global_success_response), listener)
                .show()
        );
    }

    private AccessActivity getAccessActivity() {
        return (AccessActivity)getActivity();
    }

}
