/*
 * Connects the create-charge-profile layout to the view references its superclass holds, and binds
 * no data variables. The public constructor has mapBindings walk the inflated tree once and fill a
 * 36-slot array, using the id-to-slot table built in the static block. The private constructor
 * then casts each slot and hands the views to the superclass. The dirty-flag methods share one
 * lock on this object: invalidateAll raises the flag and requests a rebind, executeBindings only
 * clears it, and hasPendingBindings reports whether it is still raised.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentCreateChargeProfileBindingImpl extends FragmentCreateChargeProfileBinding {

    /**
     * Null because the layout pulls in no included binding layouts, so mapBindings has nothing to
     * resolve beyond plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id gets a fixed array slot from 1 to 35. Slot 0 is left for the root, which
        // is why mapBindings is asked for 36 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.createChargeProfile_start_guideline, 2);
        sViewsWithIds.put(R.id.createChargeProfile_end_guideline, 3);
        sViewsWithIds.put(R.id.createChargeProfile_panel, 4);
        sViewsWithIds.put(R.id.createChargeProfile_title, 5);
        sViewsWithIds.put(R.id.createChargeProfile_subTitle, 6);
        sViewsWithIds.put(R.id.createChargeProfile_stepsMax, 7);
        sViewsWithIds.put(R.id.createChargeProfile_steps, 8);
        sViewsWithIds.put(R.id.createChargeProfile_step1, 9);
        sViewsWithIds.put(R.id.createChargeProfile_name_inputLayout, 10);
        sViewsWithIds.put(R.id.createChargeProfile_name_editText, 11);
        sViewsWithIds.put(R.id.createChargeProfile_step2, 12);
        sViewsWithIds.put(R.id.createChargeProfile_powerMax_layout, 13);
        sViewsWithIds.put(R.id.createChargeProfile_maxPower_text, 14);
        sViewsWithIds.put(R.id.createChargeProfile_power_slider, 15);
        sViewsWithIds.put(R.id.createChargeProfile_maxVoltageSeekBar, 16);
        sViewsWithIds.put(R.id.createChargeProfile_textViewMinkW, 17);
        sViewsWithIds.put(R.id.createChargeProfile_textViewMaxkW, 18);
        sViewsWithIds.put(R.id.createChargeProfile_timeMax_layout, 19);
        sViewsWithIds.put(R.id.createChargeProfile_maxTime_text, 20);
        sViewsWithIds.put(R.id.createChargeProfile_timeNumberPickers_panel, 21);
        sViewsWithIds.put(R.id.createChargeProfile_time_LimitTextPanel, 22);
        sViewsWithIds.put(R.id.createChargeProfile_hours_numberPicker, 23);
        sViewsWithIds.put(R.id.textView4, 24);
        sViewsWithIds.put(R.id.createChargeProfile_minutes_numberPicker, 25);
        sViewsWithIds.put(R.id.textView5, 26);
        sViewsWithIds.put(R.id.createChargeProfile_timeFeedback_textPanel, 27);
        sViewsWithIds.put(R.id.createChargeProfile_sessionMax_layout, 28);
        sViewsWithIds.put(R.id.createChargeProfile_maxSession_text, 29);
        sViewsWithIds.put(R.id.createChargeProfile_sessionNumberPickers_panel, 30);
        sViewsWithIds.put(R.id.createChargeProfile_sessions_inputLayout, 31);
        sViewsWithIds.put(R.id.createChargeProfile_sessions_editText, 32);
        sViewsWithIds.put(R.id.createChargeProfile_step3, 33);
        sViewsWithIds.put(R.id.createChargeProfile_nfcCard_checkbox, 34);
        sViewsWithIds.put(R.id.createChargeProfile_saveAction_button, 35);
    }
    /**
     * Root FrameLayout of the layout, read from slot 0 of the mapped array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCreateChargeProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is static and runs before this object exists, so its array can be passed
        // straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentCreateChargeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the end
        // guideline's id maps to slot 3 yet goes first, and slot 1, the progress overlay, is
        // passed as a plain View. Each cast must match the inflated widget type, or construction
        // fails with a ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (com.calvatia.androidnube.view.SeekBarWithHint) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag below then stores this binding on
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the first rebind request comes only after every view reference is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit is enough because no variables exist to track separately. The lock pairs
        // with the ones in hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. The call sits outside the lock, so the
        // lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored: any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since there are no expressions to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
