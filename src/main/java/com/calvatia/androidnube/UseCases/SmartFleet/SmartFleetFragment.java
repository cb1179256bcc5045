/*
 * Shows and edits a smart fleet configuration fetched over the network. Each resume logs in
 * against the address given at construction and keeps the token from the login reply. That token
 * is used to fetch the configuration, whose reply fills the hired potency, limit type and slave
 * count fields. Leaving the hired potency field with a valid value writes it into the view model's
 * configuration and sends it back, and the same configuration callback renders the reply. A
 * progress overlay shown at resume is hidden on login failure, or shortly after the configuration
 * reply. The charges card opens a charger management modal with the current token and view model.
 */
package com.calvatia.androidnube.UseCases.SmartFleet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.Models.SFM.SmartFleetConfiguration;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.databinding.FragmentSmartFleetManagementBinding;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartFleetFragment extends Fragment implements IOnBackPressed {
    private SmartFleetViewModel smartFleetViewModel;
    private FragmentSmartFleetManagementBinding fragmentSmartFleetManagementBinding;
    /**
     * Last charges reply, stored by getChargesCallback before it is passed to goToListOfCharges.
     */
    JSONObject listChargesJson;
    private final String TAG = SmartFleetFragment.class.getSimpleName();
    /**
     * Session token from the last successful login. It is null until loginCallback runs and is
     * passed to every later request and to the charger modal, so clicking the card before login
     * hands the modal a null token.
     */
    private String token;
    private int numOfCharges;
    private String ipSMF;

    /**
     * The server address is kept here and copied into the view model on every resume, because
     * every view model request reads it from there.
     */
    public SmartFleetFragment(String ipSMF) {

        this.ipSMF = ipSMF;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built through the repository factory.
        // createLoginServer must run here, before login in onResume, because login uses the
        // service and callback it stores.
        smartFleetViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(SmartFleetViewModel.class);
        smartFleetViewModel.createLoginServer(this.getContext(), loginCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentSmartFleetManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_smart_fleet_management, container, false);
        // The modal gets the current token and this same view model instance, so both screens
        // share its configuration.
        fragmentSmartFleetManagementBinding.smartFleetManagementCardChargesCardView.setOnClickListener(view -> {
            getManageActivity().showModalWith(new ChargersManagementFragment(token, smartFleetViewModel));
        });
        // The watcher only validates while the user types; saving happens on focus loss below.
        fragmentSmartFleetManagementBinding.editTextHiredPotency.addTextChangedListener(
                new CustomTextWatcher(fragmentSmartFleetManagementBinding.inputLayoutHiredPotency, this.getContext(),
                        LayoutUtils::checkHiredPotencySMFValidator, new ObservableBoolean(false)));

        fragmentSmartFleetManagementBinding.editTextHiredPotency.setOnFocusChangeListener((view, focused) -> {
            // Only on losing focus with non-empty text is the value validated again and saved, so
            // typing alone never sends a request.
            if (!focused && !fragmentSmartFleetManagementBinding.editTextHiredPotency.getText().toString().equals("")) {
                if (LayoutUtils.checkHiredPotencySMFValidator(fragmentSmartFleetManagementBinding.inputLayoutHiredPotency,
                        fragmentSmartFleetManagementBinding.editTextHiredPotency.getText().toString(), this.getContext())){
                    Double mHiredPotency = 0d;
                    try {
                        // Parsed with an English number format, so a dot is the decimal separator:
                        // "12.5" gives 12.5. If parsing throws, the value stays 0 and 0 is still
                        // sent.
                        mHiredPotency = DecimalFormat.getNumberInstance(Locale.ENGLISH).parse(fragmentSmartFleetManagementBinding.editTextHiredPotency.getText().toString()).doubleValue();
                    } catch(Exception e) { e.printStackTrace(); }
                    smartFleetViewModel.smartFleetConfiguration.setHiredPotency(mHiredPotency);
                    // The reply goes to getConfigCallback, so the server's answer re-renders every
                    // field, this one included.
                    smartFleetViewModel.setConfig(smartFleetViewModel.smartFleetConfiguration, token, getConfigCallback);
                }
            }
        });
        return fragmentSmartFleetManagementBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before login because the login request, and every later one, reads the address from
        // this view model field.
        smartFleetViewModel.ipAddressSmf = ipSMF;
        smartFleetViewModel.login("admin", "PASSWORD_PLACEHOLDER");
        // The overlay stays until loginCallback hides it on failure, or getConfigCallback hides it
        // after the configuration reply.
        fragmentSmartFleetManagementBinding.llProgressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives the login reply through the callback registered in onCreate. On success it reads
     * the "token" string and chains into the configuration fetch. A missing key or a failed login
     * hides the overlay here, because no configuration reply will arrive to hide it.
     */
    private ApiResponseCallBack loginCallback = (resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            // success
            JSONObject jsonObject = (JSONObject) data;
            try {
                token = jsonObject.getString("token");
                smartFleetViewModel.getConfig(token, this.getConfigCallback);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                fragmentSmartFleetManagementBinding.llProgressBar.setVisibility(View.GONE);
            }
        } else {
            fragmentSmartFleetManagementBinding.llProgressBar.setVisibility(View.GONE);
            //error
            Log.d(TAG, resultCode + "");
        }
    };

    /**
     * Handles both the initial configuration fetch and the reply to saving hired potency. On
     * success it replaces the view model's configuration with one built from the reply, so later
     * edits start from server state.
     */
    public ApiResponseCallBack getConfigCallback = (resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            // success
            JSONObject jsonObject = (JSONObject) data;
            smartFleetViewModel.smartFleetConfiguration = new SmartFleetConfiguration(jsonObject);
            fragmentSmartFleetManagementBinding.editTextHiredPotency.setText(Double.toString(smartFleetViewModel.smartFleetConfiguration.getHiredPotency()));
            // translateLimit turns the limit type string into a string resource id before it is
            // shown.
            fragmentSmartFleetManagementBinding.cardLimitTypeSubTitle.setText(translateLimit(smartFleetViewModel.smartFleetConfiguration.getLimitType()));
            fragmentSmartFleetManagementBinding.smartFleetManagementCardChargesDescriptionText.setText(smartFleetViewModel.smartFleetConfiguration.getChargePointsSlaves() + " " + getResources().getString(R.string.smartFleet_cardChargesSlaves));
            Log.i(TAG, data.toString());
        } else {
            //error
            Log.d(TAG, resultCode + "");
        }
        // The overlay is hidden 500 ms later on the main thread whatever the result code, so it
        // also disappears after an error reply.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fragmentSmartFleetManagementBinding.llProgressBar.setVisibility(View.GONE);
        }, 500);
    };

    /**
     * On success keeps the reply in listChargesJson and hands it to goToListOfCharges; exceptions
     * from that step are only logged.
     */
    private ApiResponseCallBack getChargesCallback = (resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            // success
            JSONObject jsonObject = (JSONObject) data;
            listChargesJson = jsonObject;
            try {
                Log.i(TAG, jsonObject.toString());
                goToListOfCharges(listChargesJson);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, data.toString());
        } else {
            //error
            Log.d(TAG, resultCode + "");
        }
    };

    ApiResponseCallBack successCallback = (resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
            // success
            JSONObject jsonObject = (JSONObject) data;
            try {
                Log.i(TAG, "Success " + jsonObject.toString());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            Log.i(TAG, data.toString());
        } else {
            //error
            Log.d(TAG, resultCode + "");
        }
    };
    private ManageActivity getManageActivity(){
        return  (ManageActivity) getActivity();
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen pops the activity's back stack rather than finishing the activity.
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Sums the pMode of each entry in the reply's "data" array. It opens the charger modal only
     * when the reply object has fewer than 10 keys and the configured power limit exceeds that sum
     * by more than 5. Example: a limit of 22 with two entries of 7.4 gives 22 − 14.8 = 7.2, so the
     * modal opens. A JSONException ends the loop and the check runs on the partial sum.
     */
    public void goToListOfCharges(JSONObject jsonObject) {
        double currentPpowerL = 0;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // A ChargePoint is built only to read its pMode; each entry needs all four keys or
                // the loop stops here.
                ChargePoint item = new ChargePoint(object.getString("chargePointName"), object.getDouble("pMode"), object.getInt("smf_id"), object.getInt("id"));
                currentPpowerL = currentPpowerL + item.getpMode();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        if (jsonObject.length() < 10 && smartFleetViewModel.smartFleetConfiguration.getPowerLimit()-currentPpowerL > 5) {
            getManageActivity().showModalWith(new ChargersManagementFragment(token, smartFleetViewModel));
        }
    }

    /**
     * Maps the server's limit type to a string resource id. Anything other than exactly "Static"
     * or "Dynamic" (case-sensitive) shows the unknown-response text, and a null type throws
     * NullPointerException from the string switch.
     */
    private int translateLimit(String limitType) {
        switch (limitType) {
            case "Static": {
                return R.string.static_label;
            }
            case "Dynamic": {
                return R.string.dynamic_label;
            }
            default:
                return R.string.apiResponseError_unknown;
        }
    }
}
