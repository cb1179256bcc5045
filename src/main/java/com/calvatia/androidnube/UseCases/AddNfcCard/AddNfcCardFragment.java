/*
 * Runs a two-step RFID card enrolment through AddNfcCardViewModel. Each step turns on the device's
 * add-user function, starts the feedback poll once that write completes, and branches on the
 * boolean the view model reports. Step one moves on to a confirmation step on false and retries on
 * true. The confirmation step shows progress and calls readNfcCard on true and retries on false.
 * The matched card's index comes back through the add-user-profile callback. Pausing stops the
 * poll, and stopping turns the add-user function off.
 */
package com.calvatia.androidnube.UseCases.AddNfcCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.databinding.FragmentAddNfcCardBinding;

public class AddNfcCardFragment extends Fragment implements IOnBackPressed {

    private FragmentAddNfcCardBinding addNfcCardBinding;
    private AddNfcCardViewModel addNfcCardViewModel;
    private static final String TAG = AddNfcCardFragment.class.getName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        addNfcCardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_nfc_card, container, false);
        return addNfcCardBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addNfcCardViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(AddNfcCardViewModel.class);
        // Delivers the matched user index to the target fragment as the INDEX extra with
        // RESULT_OK, so whoever shows this fragment must have set a target fragment.
        addNfcCardViewModel.setAddUserProfileCallback(userIndex -> {
            Intent data = new Intent();
            data.putExtra("INDEX", userIndex);
            getTargetFragment().onActivityResult(getTargetRequestCode(),
                    Activity.RESULT_OK, data);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending poll so no feedback reads run while paused; onResume restarts the
        // flow from step one.
        addNfcCardViewModel.stopRepeatingTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        createNfcCarUser();

    }

    void createNfcCarUser() {
        addNfcCardBinding.addNfcCardFeedback.setText(R.string.read_rfid);
        // The poll starts only after the enable write completes, so feedback is not read before
        // the add-user function is on.
        addNfcCardViewModel.enableAddUserFunction(new SuccessCallback() {
            @Override
            public void onRequestCompleted(NBDevice dev) {
                addNfcCardViewModel.runPeriodicTask();
            }

        }, new BooleanCallback() {
            @Override
            public void callback(boolean result) {

                // false advances to the confirmation step; true shows an error toast and re-runs
                // this step, which re-enables the function and restarts the poll.
                if (!result) {
                    Log.w(TAG, "Usuario creado");
                    confirmationNFCReader();
                } else {
                    Toast.makeText(getContext(), R.string.nfcCardReadError, Toast.LENGTH_LONG).show();
                    Log.w(TAG, "Usuario ya existe en la lista");
                    createNfcCarUser();
                }
            }
        });
    }

    void confirmationNFCReader() {
        // Posted with runOnUiThread, because this step is entered from the step-one callback
        // rather than from a lifecycle method.
        getActivity().runOnUiThread(() -> {
            addNfcCardBinding.addNfcCardFeedback.setText(R.string.verify_read_rfid);
        });

        addNfcCardViewModel.enableAddUserFunction(new SuccessCallback() {
            @Override
            public void onRequestCompleted(NBDevice dev) {
                addNfcCardViewModel.runPeriodicTask();
            }

        }, new BooleanCallback() {
            @Override
            public void callback(boolean result) {

                if (result) {
                    Log.w(TAG, "Usuario creado");
                    getActivity().runOnUiThread(() -> {
                        addNfcCardBinding.llProgressBar.setVisibility(View.VISIBLE);
                    });

                    // Reads the card and scans the user list; a match arrives through the callback
                    // set in onActivityCreated.
                    addNfcCardViewModel.readNfcCard();
                } else {
                    Toast.makeText(getContext(), R.string.nfcCardAuthorizeError, Toast.LENGTH_LONG).show();
                    confirmationNFCReader();
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Disabling clears the view model's boolean callback before its writes, so late feedback
        // no longer reaches either step; the progress bar is hidden once the final write
        // completes.
        addNfcCardViewModel.disableAddUserFunction(new SuccessCallback() {
            @Override
            public void onRequestCompleted(NBDevice dev) {

                addNfcCardBinding.llProgressBar.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onBackPressed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
