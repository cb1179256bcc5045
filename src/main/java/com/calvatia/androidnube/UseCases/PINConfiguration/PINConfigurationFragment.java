/*
 * Lets the user enter a four-digit code on an on-screen keypad and sends it to the host activity's
 * ConnectionViewModel. onCreate takes that view model from the ConnectionActivity and registers
 * bluetoothResponse as its reset-pass callback. onCreateView inflates the binding and wires the
 * keypad, the close button and the main layout. Key presses edit the text in passcodeView, which
 * is the only place the code is kept; OK submits it at four digits and an error response clears
 * it. Back press, the close button and disconnect all go through finishFrame.
 */
package com.calvatia.androidnube.UseCases.PINConfiguration;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.BluetoothDelegate;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.databinding.FragmentPinBinding;

import java.util.Objects;

public class PINConfigurationFragment extends Fragment implements BluetoothDelegate, IOnBackPressed {

    /**
     * Class name Tag for debugs
     */
    private static final String TAG = PINConfigurationViewModel.class.getSimpleName();
    /**
     * Delegate for the view
     */
    public ConnectionViewModel delegate;
    /**
     * Binding for this view
     */
    private FragmentPinBinding pinBinding;
    /**
     * The close view button
     */
    private Button closeViewButton;
    /**
     * The view that represents the pass code inserted
     */
    private TextView passcodeView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        delegate = getConnectionActivity().getViewModelConnection();
        // Registers the method reference, so a response to the submitted code reaches
        // bluetoothResponse below.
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
        pinBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pin, container, false);
        // Wiring happens right after inflation because it looks views up in the new binding's
        // root.
        setupUIElements();
        return pinBinding.getRoot();
    }

    @Override
    public void onStop() {

        super.onStop();
        Utils.detachFragmentOnDestroy(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpUI();
    }

    @Override
    public void onBackPressed() {
        finishFrame();
    }

    /**
     * Finish the frame
     */
    public void finishFrame() {

        try {
            // If the fragment is detached, getActivity is null and requireNonNull throws. The
            // catch only logs it, so closeView still runs either way.
            Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
        } catch (NullPointerException e) {
            Log.e(TAG, "Error when try to return reconnect");
        }
        closeView();
    }

    /**
     * Submit the new code to the chargers
     *
     * @param newCode The new code to be send to the chargers
     */
    public void submitNewCode(String newCode) {
        if (delegate == null) return;
        // The result is only logged. Visible error feedback arrives separately through
        // bluetoothResponse.
        delegate.newCodeSubmitted(newCode, new BooleanCallback() {
            @Override
            public void callback(boolean result) {
                Log.d(TAG, "New code submit result:" + result);
            }
        });
    }

    /**
     * Closes the view that holds this fragment
     */
    public void closeView() {
        if (delegate == null) return;
        delegate.closeView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Setup the Ui elements
     */
    private void setupUIElements() {
        closeViewButton = pinBinding.getRoot().findViewById(R.id.closeButton);
        closeViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFrame();
            }
        });

        passcodeView = pinBinding.getRoot().findViewById(R.id.pin_UserPIN);
        RelativeLayout mainLayout = pinBinding.getRoot().findViewById(R.id.pin_MainLayout);
        // Giving the main layout a click listener makes taps on the background land here, where
        // they only log.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "do nothing");
            }
        });

        // Twelve keypad buttons share one handler that reads each button's label, so the label
        // decides the behavior. An empty label deletes, "ok" in any letter case submits, and
        // anything else is appended.
        int[] keyboardIds = {
                R.id.keyboard_button_0,
                R.id.keyboard_button_1,
                R.id.keyboard_button_2,
                R.id.keyboard_button_3,
                R.id.keyboard_button_4,
                R.id.keyboard_button_5,
                R.id.keyboard_button_6,
                R.id.keyboard_button_7,
                R.id.keyboard_button_8,
                R.id.keyboard_button_9,
                R.id.keyboard_button_10,
                R.id.keyboard_button_11
        };

        for (int i = 0; i < keyboardIds.length; i++) {
            int id = keyboardIds[i];
            Button keyboardButton = pinBinding.getRoot().findViewById(id);
            keyboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label is read at click time, so changing a button's text later changes
                    // what it sends.
                    keyboardButtonPressed("" + keyboardButton.getText());
                }
            });
        }

    }

    /**
     * Setup the UI
     */
    private void setUpUI() {
        // Colors the navigation bar mainBlue. requireNonNull throws if the fragment has no
        // activity.
        Objects.requireNonNull(this.getActivity()).getWindow().setNavigationBarColor(this.getActivity().getResources().getColor(R.color.mainBlue));
    }

    /**
     * Listener for button press on Keyboard
     *
     * @param buttonValue The button that has been pressed
     */
    private void keyboardButtonPressed(String buttonValue) {
        Log.d(TAG, "keyboard button pressed");

        // The length is taken before any edit, and both the delete and the OK branches use it.
        int length = passcodeView.getText().length();

        if (buttonValue.isEmpty() || "ok".equals(buttonValue.toLowerCase())) {

            // An empty value is the delete button
            if (buttonValue.isEmpty()) {

                if (length == 0) {

                    passcodeView.setText("");

                } else {
                    String pass = "" + passcodeView.getText();
                    // Drops the last character, e.g. "123" becomes "12". A single character leaves
                    // the field empty.
                    pass = pass.substring(0, length - 1);
                    if ((length - 1) == 0) {
                        passcodeView.setText("");
                    } else {
                        passcodeView.setText(pass);
                    }
                }
            }

            if ("ok".equals(buttonValue.toLowerCase())) {

                // OK is ignored unless there are exactly four characters, so "123" stays on screen
                // and nothing is sent.
                if (length == 4) {
                    submitNewCode("" + passcodeView.getText());
                }

            }

        } else {
            // Appending stops at four characters, so "1234" plus "5" stays "1234".
            if (4 > passcodeView.getText().length()) {
                passcodeView.setText(passcodeView.getText() + buttonValue);
            }
        }

    }

    @Override
    public void bluetoothResponse(boolean error) {
        // On error a toast is shown and the field is cleared so the user starts over. With no
        // error nothing changes.
        if (error) {
            Toast.makeText(getContext(), R.string.passwordError, Toast.LENGTH_LONG).show();
            passcodeView.setText("");
        }
    }

    @Override
    public void bluetoothDisconnect() {
        finishFrame();
    }
}
