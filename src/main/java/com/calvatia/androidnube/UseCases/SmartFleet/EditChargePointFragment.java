/*
 * Lets the user create a charge point or edit an existing one: its name, a power-percentage mode
 * and an optional VIP status with a fixed power in kW. The constructor supplies the charge point
 * (null means create mode), the view model, the token and the limits. onCreateView wires the seek
 * bars, the VIP switch and the save button, and pre-fills the form in edit mode. On save, after
 * the name passes validation, getChargePointDataUI picks which view-model requests to send, and
 * their outcomes land in the three callbacks. potencyValue is state shared between the power seek
 * bar listener, which writes it, and the save path, which reads it.
 */
package com.calvatia.androidnube.UseCases.SmartFleet;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.LayoutUtils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Listeners.CustomTextWatcher;
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.databinding.FragmentEditChargePointBinding;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class EditChargePointFragment extends Fragment implements IOnBackPressed, View.OnClickListener {
    private static final String TAG = EditChargePointFragment.class.getSimpleName();
    private ChargePoint chargePoint;
    private String token;
    private FragmentEditChargePointBinding editChargePointBinding;
    private SmartFleetViewModel smartFleetViewModel;
    private ManageActivity manageActivity;
    private ArrayList<ChargePoint> chargePointList = new ArrayList<>();

    /**
     * Callback shared by plain create, update, VIP delete and VIP register requests. On RESULT_OK
     * it casts the data to JSONObject, logs it and shows the new-charge-point toast. Any other
     * code is only logged.
     */
    ApiResponseCallBack postChargerCallback=(resultCode,data)->{
        if(resultCode==Activity.RESULT_OK){
            JSONObject object= (JSONObject) data;
            try{
                Log.i(TAG,object.toString());
                Toast.makeText(getContext(), getResources().getString(R.string.new_ChargePoint), Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
            }
            Log.i(TAG,data.toString());
        }
        else {
            Log.d(TAG,""+resultCode);
        }
    };
    /**
     * Used only when a new charge point is created with VIP on. After the create succeeds, it
     * sends postChargeVip for the same chargePoint object, whose power was already set. This makes
     * VIP registration follow the create request instead of being sent alongside it.
     */
    ApiResponseCallBack postVipChargerCallback=(resultCode,data)->{
        if(resultCode==Activity.RESULT_OK){
            JSONObject object= (JSONObject) data;
            try{
                Log.i(TAG,object.toString());
                Toast.makeText(getContext(), getResources().getString(R.string.global_success_response), Toast.LENGTH_SHORT).show();
                smartFleetViewModel.postChargeVip(chargePoint,token,postChargerCallback);
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
            }
            Log.i(TAG,data.toString());
        }
        else {
            Log.d(TAG,""+resultCode);
        }
    };
    /**
     * Handles the power update of a charge point that is already VIP. On success it only shows the
     * generic success toast.
     */
    ApiResponseCallBack patchVipChargerCallback=(resultCode,data)->{
        if(resultCode==Activity.RESULT_OK){
            JSONObject object= (JSONObject) data;
            try{
                Log.i(TAG,object.toString());
                Toast.makeText(getContext(), getResources().getString(R.string.global_success_response), Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
            }
            Log.i(TAG,data.toString());
        }
        else {
            Log.d(TAG,""+resultCode);
        }

    };
    /**
     * Largest VIP power in kW. The VIP switch can stay on only while this is above zero, and it
     * also sets the power seek bar range.
     */
    private double maxPotency = 0.0;
    /**
     * Upper bound of the percentage seek bar, shown as a label such as "80%".
     */
    private int maxPowerPercentage=0;
    /**
     * Power in kW last chosen on the power seek bar. It stays 0.0 until that seek bar reports a
     * change.
     */
    private double potencyValue=0.0;

    /**
     * This constructor leaves maxPotency at 0, so the VIP switch is forced off by its listener and
     * the power seek bar has a maximum of 0.
     */
    public EditChargePointFragment(ChargePoint chargePoint, SmartFleetViewModel smartFleetViewModel, String token){
        this.chargePoint=chargePoint;
        this.smartFleetViewModel=smartFleetViewModel;
        this.token=token;
    }
    /**
     * Full constructor used when limits are known. A null chargePoint puts the screen in create
     * mode.
     */
    public EditChargePointFragment(ChargePoint chargePoint, SmartFleetViewModel smartFleetViewModel, String token, int maxPowerPercentage, double maxPotency,ArrayList<ChargePoint> chargePointList) {
        this.chargePoint=chargePoint;
        this.smartFleetViewModel=smartFleetViewModel;
        this.token=token;
        this.maxPowerPercentage=maxPowerPercentage;
        this.maxPotency = maxPotency;
        this.chargePointList=chargePointList;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a ManageActivity. onBackPressed uses this reference.
        this.manageActivity = (ManageActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        editChargePointBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_charge_point, container, false);

        setValidators();
        editChargePointBinding.chargePointSaveActionButton.setOnClickListener(this);
        // Turning the switch on shows the power input only if maxPotency > 0. In every other case
        // the switch is forced off and the input hidden. The max_kw warning appears only when
        // capacity exists, that is, when the user turns VIP off. If capacity is 0, the forced
        // setChecked(false) fires this listener again with false, and no alert follows.
        editChargePointBinding.chargePointSwitchVip.setOnCheckedChangeListener((compoundButton,bool)->{
            if(bool &&  maxPotency > 0) {
                editChargePointBinding.chargePointPowerInputLayout.setVisibility(View.VISIBLE);
            } else {
                if(maxPotency > 0) {
                    LayoutUtils.displayAlert(getContext(), R.string.warning, R.string.max_kw, R.string.acceptButton);
                }
                editChargePointBinding.chargePointSwitchVip.setChecked(false);
                editChargePointBinding.chargePointPowerInputLayout.setVisibility(View.GONE);
            }
        });
        editChargePointBinding.editChargePointMaxPowerPercentageText.setText(maxPowerPercentage+"%");
        editChargePointBinding.editChargePointPowerPercentageSeekBar.setMax(maxPowerPercentage);
        // maxPotency is formatted with one decimal in the device locale, for example 22.0 becomes
        // "22.0 kW" or "22,0 kW".
        editChargePointBinding.editChargePointMaxPowerText.setText(String.format(Locale.getDefault(),"%.1f",maxPotency) + " kW");
        // The power seek bar works in tenths of a kW
        editChargePointBinding.editChargePointPowerSeekBar.setMax((int)(maxPotency * 10));
        editChargePointBinding.editChargePointPowerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Converts tenths back to kW. With maxPotency 22.0 the bar runs 0–220, and
                // progress 73 gives 7.3 kW.
                potencyValue = (double) i / 10;
                editChargePointBinding.editChargePointPowerFeedbackTitle.setText(String.format(Locale.getDefault(),potencyValue + " kW"));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Pre-fill only in edit mode. In create mode the controls keep their layout defaults.
        if(chargePoint!=null){
            setChargePointDataUI();
        }
        return editChargePointBinding.getRoot();
    }

    @Override
    public void onBackPressed() {
        manageActivity.getSupportFragmentManager().popBackStack();
    }

    private void setChargePointDataUI() {
        editChargePointBinding.chargePointNameEditText.setText(chargePoint.getChargePointName());
        // pMode is truncated to int, and the seek bar clamps it to maxPowerPercentage.
        editChargePointBinding.editChargePointPowerPercentageSeekBar.setProgress((int) chargePoint.getpMode());
        // Setting the switch fires its listener. An existing VIP point shows the power input when
        // capacity exists, but is forced off when maxPotency is 0.
        editChargePointBinding.chargePointSwitchVip.setChecked(chargePoint.isVip());
        // Programmatic setProgress also calls onProgressChanged, so potencyValue takes the stored
        // power. For example, 7.3 kW becomes progress 73, which gives 7.3 again, unless the value
        // is clamped to the bar maximum.
        editChargePointBinding.editChargePointPowerSeekBar.setProgress((int)(chargePoint.getPower() * 10));
        // The switch can be changed only when capacity exists and the point is not already VIP.
        editChargePointBinding.chargePointSwitchVip.setEnabled(maxPotency > 0 && !chargePoint.isVip());
    }

    /**
     * Despite its name, this method copies the form into the model and sends the network requests.
     */
    private void getChargePointDataUI() {
        if(chargePoint==null) {
            // Create mode builds a new ChargePoint from the name and the percentage. With VIP on,
            // the power is attached and the VIP registration is chained through
            // postVipChargerCallback.
            chargePoint = new ChargePoint(editChargePointBinding.chargePointNameEditText.getText().toString(),
                    editChargePointBinding.editChargePointPowerPercentageSeekBar.getProgress());
            if(editChargePointBinding.chargePointSwitchVip.isChecked()) {
                chargePoint.setPower(potencyValue);
                smartFleetViewModel.postCharge(chargePoint, token, postVipChargerCallback);
            } else {
                smartFleetViewModel.postCharge(chargePoint, token, postChargerCallback);
            }
        } else{
            // Edit mode mutates the existing object in place, so any later request sends the new
            // name and percentage.
            chargePoint.setChargePointName(editChargePointBinding.chargePointNameEditText.getText().toString());
            chargePoint.setpMode(editChargePointBinding.editChargePointPowerPercentageSeekBar.getProgress());
            // The VIP transitions are: VIP to VIP updates the power, VIP to off deletes the VIP
            // entry, off to VIP registers it, and off to off sends no VIP request.
            if(chargePoint.isVip()) {
                if(editChargePointBinding.chargePointSwitchVip.isChecked()) {
                    chargePoint.setPower(potencyValue);
                    smartFleetViewModel.patchChargeVip(chargePoint,token,patchVipChargerCallback);
                } else {
                    smartFleetViewModel.deleteChargeVip(chargePoint,token,postChargerCallback);
                }
            } else {
                if(editChargePointBinding.chargePointSwitchVip.isChecked()) {
                    chargePoint.setPower(potencyValue);
                    smartFleetViewModel.postChargeVip(chargePoint,token,postChargerCallback);
                }
            }
            // In edit mode the general update is always sent, right after any VIP request has been
            // started.
            smartFleetViewModel.patchCharge(chargePoint,token,postChargerCallback);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the save button is registered with this listener.
        switch (view.getId()) {
            case R.id.chargePoint_saveAction_button:
                // Requests are sent only when the name passes validation. Otherwise the validator
                // presumably marks the input layout.
                if (LayoutUtils.checkPersonalNameValidator(editChargePointBinding.chargePointNameInputLayout,
                        editChargePointBinding.chargePointNameEditText.getText().toString(), getContext())) {
                    getChargePointDataUI();
                }
                break;
        }
    }

    /**
     * Revalidates the name on every edit, so errors show while the user types and not only on
     * save.
     */
    private void setValidators() {
        editChargePointBinding.chargePointNameEditText.addTextChangedListener(new CustomTextWatcher(editChargePointBinding.chargePointNameInputLayout,
                getContext(), LayoutUtils::checkPersonalNameValidator, new ObservableBoolean(false)));
    }
}
