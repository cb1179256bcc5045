/*
 * Walks an inflated fragment_mobile_settings tree once, gathers its views into a 39-slot array and
 * passes them, each cast to its type, to the parent constructor. The static table sViewsWithIds
 * decides which slot each view id lands in, and slot 0 holds the root FrameLayout, which is kept
 * in a private field. The layout declares no variables or observed fields, so the dirty flags only
 * record whether an empty binding pass is still due: the constructor marks it due, executeBindings
 * clears it, and hasPendingBindings reports which state holds.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentMobileSettingsBindingImpl extends FragmentMobileSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 38, with none repeated; slot 0 is not listed because it is read as
        // the root. The 39 passed to mapBindings must stay one more than the highest slot.
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.mobileSettings_start_guideline, 2);
        sViewsWithIds.put(R.id.mobileSettings_end_guideline, 3);
        sViewsWithIds.put(R.id.mobileSettings_title, 4);
        sViewsWithIds.put(R.id.mobileSettings_config_layout, 5);
        sViewsWithIds.put(R.id.mobileSettings_enableCL, 6);
        sViewsWithIds.put(R.id.mobileSettings_spinner_text, 7);
        sViewsWithIds.put(R.id.mobileSettings_simInUsed_spinner, 8);
        sViewsWithIds.put(R.id.mobileSettings_configCL, 9);
        sViewsWithIds.put(R.id.mobileSettings_sim0Title_text, 10);
        sViewsWithIds.put(R.id.mobileSettings_sim0_apnCL, 11);
        sViewsWithIds.put(R.id.mobileSettings_sim0_apn_InputLayout, 12);
        sViewsWithIds.put(R.id.mobileSettings_sim0_apn_InputEditText, 13);
        sViewsWithIds.put(R.id.mobileSettings_sim0_userCL, 14);
        sViewsWithIds.put(R.id.mobileSettings_sim0_user_InputLayout, 15);
        sViewsWithIds.put(R.id.mobileSettings_sim0_user_InputEditText, 16);
        sViewsWithIds.put(R.id.mobileSettings_sim0_passwordCL, 17);
        sViewsWithIds.put(R.id.mobileSettings_sim0_password_InputLayout, 18);
        sViewsWithIds.put(R.id.mobileSettings_sim0_password_InputEditText, 19);
        sViewsWithIds.put(R.id.mobileSettings_sim0_pinCL, 20);
        sViewsWithIds.put(R.id.mobileSettings_sim0_pin_InputLayout, 21);
        sViewsWithIds.put(R.id.mobileSettings_sim0_pin_InputEditText, 22);
        sViewsWithIds.put(R.id.mobileSettings_sim0_view, 23);
        sViewsWithIds.put(R.id.mobileSettings_simSpace, 24);
        sViewsWithIds.put(R.id.mobileSettings_sim1Title_text, 25);
        sViewsWithIds.put(R.id.mobileSettings_sim1_apnCL, 26);
        sViewsWithIds.put(R.id.mobileSettings_sim1_apn_InputLayout, 27);
        sViewsWithIds.put(R.id.mobileSettings_sim1_apn_InputEditText, 28);
        sViewsWithIds.put(R.id.mobileSettings_sim1_userCL, 29);
        sViewsWithIds.put(R.id.mobileSettings_sim1_user_InputLayout, 30);
        sViewsWithIds.put(R.id.mobileSettings_sim1_user_InputEditText, 31);
        sViewsWithIds.put(R.id.mobileSettings_sim1_passwordCL, 32);
        sViewsWithIds.put(R.id.mobileSettings_sim1_password_InputLayout, 33);
        sViewsWithIds.put(R.id.mobileSettings_sim1_password_InputEditText, 34);
        sViewsWithIds.put(R.id.mobileSettings_sim1_pinCL, 35);
        sViewsWithIds.put(R.id.mobileSettings_sim1_pin_InputLayout, 36);
        sViewsWithIds.put(R.id.mobileSettings_sim1_pin_InputEditText, 37);
        // Example: the save button's id maps to 38, so mapBindings stores that view in
        // bindings[38], and the private constructor casts it to AppCompatButton and passes it as
        // mobileSettingsSaveActionButton.
        sViewsWithIds.put(R.id.mobileSettings_saveAction_button, 38);
    }
    /**
     * Root view of the layout, taken from slot 0; the parent class has no public field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set equals -1, which is nonzero, so the binding counts as pending from the start;
     * the constructor then narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Chaining through this(...) lets mapBindings run before super is called, which a local
     * variable declared in this constructor could not do.
     */
    public FragmentMobileSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot in the layout, or construction fails here
     * with a ClassCastException.
     */
    private FragmentMobileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; nothing is observed, which is why onFieldChange
        // never asks for a rebind.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Space) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root FrameLayout.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is set, because it requests a rebind that may lead to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock; requestRebind is called outside
        // it.
        synchronized(this) {
                // Only bit 0 is used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this stays true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that a field change never needs a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to push to views, so a binding pass only resets the flags,
        // after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
