/*
 * Screen for configuring the SmartFleet master: an enable switch, the master IP, the router power
 * limit and the hysteresis. onCreate obtains the view model, registers the login callback and
 * observes two LiveData values. Configuration updates refill the form through refreshData, and the
 * finish flag triggers the login. onResume asks the view model to check whether SMF is active.
 * Save copies the form into the view model's entity and calls activateSMF. A successful login
 * opens SmartFleetFragment as a modal for the master IP, and a failure shows an alert that
 * includes that IP.
 */
package com.calvatia.androidnube.UseCases.SmartFleet;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.SmartFleet.Entity.SmartFleetConfigurationEntity;
import com.calvatia.androidnube.databinding.FragmentSmfConfigurationBinding;

import org.json.JSONObject;

public class SmartFleetConfigurationFragment extends Fragment implements IOnBackPressed {

    private final String TAG = SmartFleetConfigurationFragment.class.getSimpleName();
    private FragmentSmfConfigurationBinding fragmentSmfConfigurationBinding;
    private SmartFleetViewModel smartFleetViewModel;
    /**
     * Runs whenever the configuration LiveData emits and copies the view model's entity into the
     * form.
     */
    private Observer<SmartFleetConfigurationEntity> setData = smartFleetConfigurationEntity -> {
        refreshData();
    };
    /**
     * The emitted value is ignored, so a login follows every emission, whether true or false.
     */
    private Observer<Boolean> finished = aBoolean -> {
        loginSmf();
    };
    /**
     * On RESULT_OK it opens the SmartFleet screen. If opening it throws, or the result code is not
     * OK, the user sees a connection error that includes the IP that was tried.
     */
    private ApiResponseCallBack loginCallback=(resultCode,data)->{
        if(resultCode==Activity.RESULT_OK){
            JSONObject object= (JSONObject) data;
            try{
                getManageActivity().showModalWith(new SmartFleetFragment(smartFleetViewModel.ipAddressSmf));
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
                LayoutUtils.displayAlertString(getContext(),R.string.global_error_title,
                        getContext().getResources().getString(R.string.error_connection_server)+"\n IP: "+smartFleetViewModel.ipAddressSmf,
                        R.string.acceptButton);
            }
            Log.i(TAG,data.toString());
        }
        else {
            Log.d(TAG,""+resultCode);
            LayoutUtils.displayAlertString(getContext(),R.string.global_error_title,
                    getContext().getResources().getString(R.string.error_connection_server)+"\n IP: "+smartFleetViewModel.ipAddressSmf,
                    R.string.acceptButton);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and built by the repository factory, so it
        // lives as long as this fragment.
        smartFleetViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance())
                .get(SmartFleetViewModel.class);
        // The login callback is registered before the observers, so it is in place before any
        // finish emission can start a login.
        smartFleetViewModel.createLoginServer(getContext(),loginCallback);

        // Observation is tied to the fragment lifecycle. Values arrive only once the fragment is
        // started, which is after onCreateView has created the binding that refreshData uses.
        smartFleetViewModel.getSmartFleetConfigurationEntityMutableLiveData().observe(this, setData);
        smartFleetViewModel.getIsFinish().observe(this, finished);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentSmfConfigurationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_smf_configuration, container, false);

        InputFilter[] filters = new InputFilter[1];

        // Only accept text that is a (partial) IPv4 address with octets up to 255
        filters[0] = (source, start, end, dest, dstart, dend) -> {
            // Only insertions are checked. Deletions (end == start) fall through to null and are
            // always allowed.
            if (end > start) {
                String destTxt = dest.toString();
                // Rebuilds the text as it would look after the edit, by splicing the inserted span
                // in place of the replaced range.
                String resultingTxt = destTxt.substring(0, dstart) +
                        source.subSequence(start, end) +
                        destTxt.substring(dend);
                // Accepts up to four dot-separated groups of 1–3 digits, with a trailing dot
                // allowed while typing. For example, "192.168." passes and "1..2" fails. Returning
                // "" drops the insertion.
                if (!resultingTxt.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                    return "";
                } else {
                    // split drops trailing empty strings, so "192." gives ["192"] and parseInt
                    // never sees an empty group. For example, "10.256" is rejected because 256 >
                    // 255.
                    String[] splits = resultingTxt.split("\\.");
                    for (String split : splits) {
                        if (Integer.parseInt(split) > 255) {
                            return "";
                        }
                    }
                }
            }
            // Returning null keeps the user's edit unchanged.
            return null;
        };
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationIpAddressInputEditText.setFilters(filters);

        fragmentSmfConfigurationBinding.smfConfigurationConfigurationSaveActionButton.setOnClickListener(view -> {
            this.getView().clearFocus();

            // The activation flag and the IP are written before the numbers are parsed. A parse
            // failure still leaves these two already updated in the entity.
            smartFleetViewModel.smartFleetConfigurationEntity.setActivated(fragmentSmfConfigurationBinding.smfConfigurationConfigurationEnablesmfConfigurationSwitch.isChecked());
            IpAddress ipAddress = new IpAddress(fragmentSmfConfigurationBinding.smfConfigurationConfigurationIpAddressInputEditText.getText().toString());
            smartFleetViewModel.getSmartFleetConfigurationEntity().setMasterIp(ipAddress);
            int router;
            int hys;
            // An empty or non-numeric router or hysteresis field aborts the save after logging,
            // and activateSMF is not called.
            try {
                router = Integer.parseInt(fragmentSmfConfigurationBinding.smfConfigurationConfigurationRouterInputEditText.getText().toString());
                hys = Integer.parseInt(fragmentSmfConfigurationBinding.smfConfigurationConfigurationHysteresisInputEditText.getText().toString());
            } catch (NumberFormatException e) {
                Log.e(TAG, "Invalid number", e);
                return;
            }
            smartFleetViewModel.getSmartFleetConfigurationEntity().setLimitPower(router);
            smartFleetViewModel.getSmartFleetConfigurationEntity().setHysteresis(hys);
            // Sends the switch state. The view model uses the entity filled in above.
            smartFleetViewModel.activateSMF(fragmentSmfConfigurationBinding.smfConfigurationConfigurationEnablesmfConfigurationSwitch.isChecked());
        });

        fragmentSmfConfigurationBinding.smfConfigurationConfigurationEnablesmfConfigurationSwitch.setOnCheckedChangeListener((s, t) -> {
            // INVISIBLE hides the settings area but keeps its space, so the layout does not shift
            // when the switch toggles.
            fragmentSmfConfigurationBinding.smfConfigurationDisabledCL.setVisibility(t ? View.VISIBLE : View.INVISIBLE);
        });
        setValidators();
        return fragmentSmfConfigurationBinding.getRoot();
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, so the activation state is checked again each time the screen
        // returns to the foreground.
        smartFleetViewModel.isSMFActivated();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        getManageActivity().getSupportFragmentManager().popBackStack();
    }

    private void refreshData() {
        SmartFleetConfigurationEntity smartFleetConfigurationEntity = smartFleetViewModel.getSmartFleetConfigurationEntity();
        // setChecked fires the switch listener, so the settings area's visibility follows the
        // loaded state.
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationEnablesmfConfigurationSwitch.setChecked(smartFleetConfigurationEntity.isActivated());
        // The text set here also passes through the IP input filter. A stored value that fails the
        // pattern or the 255 limit leaves the field empty.
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationIpAddressInputEditText.setText(smartFleetConfigurationEntity.getMasterIp().getIpAddressFormat());
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationHysteresisInputEditText.setText(Integer.toString(smartFleetConfigurationEntity.getHysteresis()));
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationRouterInputEditText.setText(Integer.toString(smartFleetConfigurationEntity.getLimitPower()));

    }

    /**
     * Both numeric fields are checked live against LayoutUtils.checkNumberMax, and errors appear
     * on their input layouts.
     */
    private void setValidators() {
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationHysteresisInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentSmfConfigurationBinding.smfConfigurationConfigurationHysteresisInputLayout,
                getContext(), LayoutUtils::checkNumberMax));
        fragmentSmfConfigurationBinding.smfConfigurationConfigurationRouterInputEditText.addTextChangedListener(new CustomTextWatcher(fragmentSmfConfigurationBinding.smfConfigurationConfigurationRouterInputLayout,
                getContext(), LayoutUtils::checkNumberMax));
    }
    /**
     * Called on every emission of the finish flag and logs in with the fixed admin account.
     */
    private void loginSmf(){
        smartFleetViewModel.login("admin","PASSWORD_PLACEHOLDER");
    }
    private ManageActivity getManageActivity() {
        // Returns null when the fragment is detached, and throws ClassCastException if the host is
        // not a ManageActivity.
        return (ManageActivity) getActivity();
    }
}
