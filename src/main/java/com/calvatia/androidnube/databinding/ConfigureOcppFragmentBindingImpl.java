/*
 * Fills the configure_ocpp_fragment binding by mapping 36 view ids to slots 1 to 36 of the array
 * that mapBindings builds from the root, with slot 0 holding the root FrameLayout. The private
 * constructor casts each slot to the type its base constructor parameter expects, then tags the
 * root and marks the binding dirty. With no variables or observed fields, the rebind cycle reduces
 * to setting, checking and clearing mDirtyFlags, each access synchronized on the binding.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class ConfigureOcppFragmentBindingImpl extends ConfigureOcppFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, since no included layouts are bound into this one.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids begin at slot 1 because slot 0 belongs to the root; each slot must match the index
        // cast for that field in the private constructor, such as 17 for
        // configureOcppIpAddressInputEditText.
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.configureOcpp_start_guideline, 2);
        sViewsWithIds.put(R.id.configureOcpp_end_guideline, 3);
        sViewsWithIds.put(R.id.configureOcpp_title, 4);
        sViewsWithIds.put(R.id.chargeSettings_config_panel, 5);
        sViewsWithIds.put(R.id.configureOcpp_switchPanel, 6);
        sViewsWithIds.put(R.id.configureOcpp_switch, 7);
        sViewsWithIds.put(R.id.configureOcpp_ServerPanel, 8);
        sViewsWithIds.put(R.id.configureOcpp_serverAccess_text, 9);
        sViewsWithIds.put(R.id.configureOcpp_serverAccess_radioGroup, 10);
        sViewsWithIds.put(R.id.configureOcpp_ipAddress_radioButton, 11);
        sViewsWithIds.put(R.id.configureOcpp_domain_radioButton, 12);
        sViewsWithIds.put(R.id.configureOcpp_server_layout, 13);
        sViewsWithIds.put(R.id.configure_ocpp_ipAddress_layout, 14);
        sViewsWithIds.put(R.id.configureOcpp_ipAddress_text, 15);
        sViewsWithIds.put(R.id.configureOcpp_ipAddress_InputLayout, 16);
        sViewsWithIds.put(R.id.configureOcpp_ipAddress_InputEditText, 17);
        sViewsWithIds.put(R.id.configureOcpp_domain_panel, 18);
        sViewsWithIds.put(R.id.configureOcpp_domain_text, 19);
        sViewsWithIds.put(R.id.configureOcpp_domain_InputLayout, 20);
        sViewsWithIds.put(R.id.configureOcpp_domain_InputEditText, 21);
        sViewsWithIds.put(R.id.configureOcpp_subDomain_panel, 22);
        sViewsWithIds.put(R.id.configureOcpp_subDomain_text, 23);
        sViewsWithIds.put(R.id.configureOcpp_subDomain_InputLayout, 24);
        sViewsWithIds.put(R.id.configureOcpp_subDomain_InputEditText, 25);
        sViewsWithIds.put(R.id.configure_ocpp_port_layout, 26);
        sViewsWithIds.put(R.id.configureOcpp_serverPort_text, 27);
        sViewsWithIds.put(R.id.configureOcpp_serverPort_InputLayout, 28);
        sViewsWithIds.put(R.id.configureOcpp_serverPort_InputEditText, 29);
        sViewsWithIds.put(R.id.configure_ocpp_local_port_layout, 30);
        sViewsWithIds.put(R.id.configureOcpp_serverLocalPort_text, 31);
        sViewsWithIds.put(R.id.configureOcpp_serverLocalPort_InputLayout, 32);
        sViewsWithIds.put(R.id.configureOcpp_serverLocalPort_InputEditText, 33);
        sViewsWithIds.put(R.id.configureOcpp_secureSocket_switchPanel, 34);
        sViewsWithIds.put(R.id.configureOcpp_secureSocket_switch, 35);
        sViewsWithIds.put(R.id.configureOcpp_saveAction_button, 36);
    }
    /**
     * All bits are set at first, so a pending rebind is reported even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ConfigureOcppFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the 36 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ConfigureOcppFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed; the casts run in the base constructor's parameter order,
        // so slot 5 feeds chargeSettingsConfigPanel first and slot 1 feeds llProgressBar last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // The cast needs the layout root to be a FrameLayout; a different root type throws
        // ClassCastException here.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the tag left on the inflated root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; bit 0x1 is the only flag this class sets.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for their
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions touch the views; clearing the flags ends the pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
