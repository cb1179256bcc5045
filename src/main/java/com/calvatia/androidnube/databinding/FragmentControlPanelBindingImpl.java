/*
 * Concrete binding for fragment_control_panel that finds each view once, stores it in the parent's
 * final fields, and carries no variables or expressions. Construction runs in two steps: the
 * public constructor has mapBindings walk the inflated tree and fill a 39-slot array from the
 * static ID-to-slot table, then the private constructor casts each slot to its view type and hands
 * it to the superclass. After that the only state is mDirtyFlags, guarded by synchronized(this):
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentControlPanelBindingImpl extends FragmentControlPanelBinding {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; a slot number here must match the
        // index the private constructor reads for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.controlPanelMainLayout, 1);
        sViewsWithIds.put(R.id.controlPanel_start_guideline, 2);
        sViewsWithIds.put(R.id.controlPanel_end_guideline, 3);
        sViewsWithIds.put(R.id.controlPanel_header, 4);
        sViewsWithIds.put(R.id.controlPanel_device_text, 5);
        sViewsWithIds.put(R.id.controlPanel_deviceName, 6);
        sViewsWithIds.put(R.id.controlPanel_deviceID, 7);
        sViewsWithIds.put(R.id.controlPanel_userManagement_layout, 8);
        sViewsWithIds.put(R.id.userManagement, 9);
        sViewsWithIds.put(R.id.controlPanel_charge_power, 10);
        sViewsWithIds.put(R.id.controlPanel_chargePowerTextView, 11);
        sViewsWithIds.put(R.id.controlPanel_chargePower_title, 12);
        sViewsWithIds.put(R.id.controlPanel_coordinatorLayout, 13);
        sViewsWithIds.put(R.id.controlPanel_nestedScrollView, 14);
        sViewsWithIds.put(R.id.controlPanel_info_charge, 15);
        sViewsWithIds.put(R.id.controlPanel_energy_layout, 16);
        sViewsWithIds.put(R.id.controlPanel_energyTextView, 17);
        sViewsWithIds.put(R.id.controlPanel_energy_text, 18);
        sViewsWithIds.put(R.id.controlPanel_separator1, 19);
        sViewsWithIds.put(R.id.controlPanel_dataTime, 20);
        sViewsWithIds.put(R.id.controlPanel_timeTextView, 21);
        sViewsWithIds.put(R.id.controlPanel_time_text, 22);
        sViewsWithIds.put(R.id.controlPanel_connectorGroup, 23);
        sViewsWithIds.put(R.id.controlPanel_connector1radio, 24);
        sViewsWithIds.put(R.id.controlPanel_connector2radio, 25);
        sViewsWithIds.put(R.id.controlPanel_connector3radio, 26);
        sViewsWithIds.put(R.id.controlPanel_connector4radio, 27);
        // Example: the view with ID controlPanel_startButton goes to slot 28, and the private
        // constructor reads bindings[28] as the AppCompatButton it passes for
        // controlPanelStartButton.
        sViewsWithIds.put(R.id.controlPanel_startButton, 28);
        sViewsWithIds.put(R.id.controlPanel_buttons, 29);
        sViewsWithIds.put(R.id.controlPanel_chargeSettings_button, 30);
        sViewsWithIds.put(R.id.controlPanel_appCompatTextView, 31);
        sViewsWithIds.put(R.id.controlPanel_customImageButton, 32);
        sViewsWithIds.put(R.id.goImageButton, 33);
        sViewsWithIds.put(R.id.controlPanel_devices_button, 34);
        sViewsWithIds.put(R.id.controlPanel_device_customImageButton, 35);
        sViewsWithIds.put(R.id.controlPanel_device_appCompatTextView, 36);
        sViewsWithIds.put(R.id.controlPanel_device_goImageButton, 37);
        // Slots here run 1 to 38; slot 0 is left for the root, which mapBindings finds through its
        // tag, giving the array size of 39 used below.
        sViewsWithIds.put(R.id.controlPanel_powerLogoIV, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) lets mapBindings fill the array before the superclass call,
        // which needs every view already in hand.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioGroup) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            );
        // Slot 0 holds the root FrameLayout, kept only in this private field.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the view no longer carries that
        // marker.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value of mDirtyFlags with one bit, so
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a change made on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any ID, and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing bindings only clears the flags, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
