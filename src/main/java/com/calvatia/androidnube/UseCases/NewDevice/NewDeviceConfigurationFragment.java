/*
 * Screen for adding a device by typing a four-digit numeric code twice. onCreate fetches this
 * fragment's view model and the host activity's ConnectionViewModel, and registers
 * bluetoothResponse as that view model's reset-pass callback. onCreateView inflates the binding,
 * and onActivityCreated wires the fields and buttons on it. When both entries match, the code goes
 * to ConnectionViewModel.newCodeSubmitted, and errors come back through bluetoothResponse as a
 * dialog. Back press or disconnect pops the fragment and asks the connection view model to close
 * the view.
 */
package com.calvatia.androidnube.UseCases.NewDevice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Common.PreferencesUtil;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.BluetoothDelegate;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.databinding.FragmentNewDeviceBinding;

public class NewDeviceConfigurationFragment extends Fragment implements BluetoothDelegate, IOnBackPressed {

    private static final String TAG = NewDeviceConfigurationFragment.class.getSimpleName();
    public ConnectionViewModel delegate;
    private NewDeviceConfigurationViewModel newDeviceConfigurationViewModel;
    private FragmentNewDeviceBinding newDeviceBinding;
    private InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The view model is scoped to this fragment and built by the repository factory. It holds
        // the dataCompleted and inputType state that setUpUI and showPassword update.
        newDeviceConfigurationViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(NewDeviceConfigurationViewModel.class);
        // The host activity must be a ConnectionActivity, because getConnectionActivity casts
        // getActivity to that type.
        delegate = getConnectionActivity().getViewModelConnection();
        delegate.setResetPass(this::bluetoothResponse);
    }

    /**
     * Get the connection activity associated to this fragment
     *
     * @return Connection activity
     */
    private ConnectionActivity getConnectionActivity() {
        return (ConnectionActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        newDeviceBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_device, container, false);
        return newDeviceBinding.getRoot();
    }

    @Override
    public void onStop() {

        super.onStop();
        Utils.detachFragmentOnDestroy(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpUI runs here, after onCreateView, because every step in it reads views from
        // newDeviceBinding.
        setUpUI();
    }

    private void setUpUI() {
        // Moving focus to the dummy layout first keeps focus off both code fields when the screen
        // opens.
        newDeviceBinding.newDeviceDummyLay.requestFocus();
        newDeviceBinding.newDeviceConnectImage.setVisibility(View.VISIBLE);
        newDeviceBinding.newDeviceConnectImage.startAnimation(LayoutUtils.getAnimation(getActivity(), R.anim.fade_in));
        // The header text is the newDevice_add string followed directly by the stored
        // currentDeviceName preference.
        newDeviceBinding.newDeviceMainText.setText("" + getResources().getString(R.string.newDevice_add) + PreferencesUtil.getPreferenceString(getActivity(), "currentDeviceName"));
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        newDeviceBinding.newDeviceShowPassword.setOnClickListener(view -> showPassword());
        newDeviceBinding.newDeviceDevicePassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // dataCompleted is true only at exactly four characters, so both three and five
                // characters clear it.
                if (s.length() == 4) {
                    newDeviceConfigurationViewModel.dataCompleted.set(true);
                } else {
                    newDeviceConfigurationViewModel.dataCompleted.set(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Both code fields accept digits only and show them masked.
        newDeviceBinding.newDeviceDevicePassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        newDeviceBinding.newDeviceDevicePassword.setOnEditorActionListener((v, actionId, event) -> {
            // Next only hides the keyboard here. Returning false leaves the editor to run its
            // normal handling of the action as well.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                LayoutUtils.hideKeyboard(inputMethodManager, newDeviceBinding.newDeviceDevicePassword);
            }
            return false;
        });

        newDeviceBinding.newDeviceConfirmPass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        newDeviceBinding.newDeviceConfirmPass.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                LayoutUtils.hideKeyboard(inputMethodManager, newDeviceBinding.newDeviceConfirmPass);
            }
            return false;
        });
        newDeviceBinding.newDeviceAddCharger.setOnClickListener(view -> {
            // The two entries are compared first, and a mismatch only shows the notMatch toast.
            // With matching entries the submit still needs a delegate and at least four
            // characters. So "12" typed twice does nothing, while "1234" typed twice is passed to
            // newCodeSubmitted, whose result is only logged.
            if (isSameNewAndRepeatPassword()) {
                String newCode = newDeviceBinding.newDeviceDevicePassword.getEditableText().toString();
                if (delegate != null && 4 <= newCode.length()) {
                    delegate.newCodeSubmitted(newCode, success -> Log.i(TAG, "Callback received"));
                } else {
                    return;
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.notMatch), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showPassword() {
        // Toggles between two numeric input types. When the current value is 18, the view model's
        // starting value, it switches to the visible variation; otherwise it switches back to the
        // masked one. Only the first code field is changed, and the confirm field keeps its type.
        newDeviceConfigurationViewModel.getInputType().set(newDeviceConfigurationViewModel.getInputType().get() == 18 ?
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL : //Show the password
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        newDeviceBinding.newDeviceDevicePassword.setInputType(newDeviceConfigurationViewModel.getInputType().get());
        // The icon follows the new state: password_hide while the value is 18, password_show
        // otherwise.
        int image = (newDeviceConfigurationViewModel.getInputType().get() == 18 ? R.drawable.password_hide : R.drawable.password_show);
        newDeviceBinding.newDeviceShowPassword.setBackground(ContextCompat.getDrawable(getContext(), image));
    }

    /**
     * Closes the view that holds this fragment
     */
    public void closeView() {
        if (delegate == null) return;
        delegate.closeView();
    }

    /**
     * Finish the frame
     */
    public void finishFrame() {
        // Pops the back stack synchronously before closeView, so the fragment is removed before
        // the connection view model is told to close.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        closeView();
    }

    @Override
    public void onBackPressed() {
        finishFrame();
    }

    @Override
    public void bluetoothResponse(boolean error) {
        if (error) {
            // The positive button just dismisses the dialog, and any other button value is
            // ignored.
            DialogInterface.OnClickListener clickListener = (dialog, which) -> {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            };

            // The dialog is built inside runOnUiThread, so it is created on the main thread
            // whichever thread delivers the response. Nothing is shown when error is false.
            getActivity().runOnUiThread(() ->
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.global_bluetooth)
                            .setMessage(R.string.global_connectionFailed)
                            .setPositiveButton(R.string.global_close, clickListener)
                            .show());
        }
    }

    @Override
    public void bluetoothDisconnect() {
        finishFrame();
    }

    /*
     * These methods are used to check the code entries if they match or not
     * */
    private boolean isSameNewAndRepeatPassword() {
        // Compares the raw text of both fields, so two empty fields count as a match.
        String passVal = newDeviceBinding.newDeviceDevicePassword.getText().toString();
        String confPassVal = newDeviceBinding.newDeviceConfirmPass.getText().toString();
        return passVal.equals(confPassVal);

    }
}
