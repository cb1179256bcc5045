/*
 * Builds the concrete binding for charge_settings_fragment: a static table maps 13 view ids to
 * slots in the array that mapBindings fills from the root, and the constructor casts those slots
 * into the base class fields. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags while holding the
 * binding's lock.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class ChargeSettingsFragmentBindingImpl extends ChargeSettingsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so ids start at 1; each slot here must match the index cast
        // for the same field in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chargeSettings_title, 1);
        sViewsWithIds.put(R.id.chargeSettings_start_guideline, 2);
        sViewsWithIds.put(R.id.chargeSettings_end_guideline, 3);
        sViewsWithIds.put(R.id.chargeSettings_config_panel, 4);
        sViewsWithIds.put(R.id.chargeSettings_general_button, 5);
        sViewsWithIds.put(R.id.goImageButton, 6);
        sViewsWithIds.put(R.id.chargeSettings_connectivity_button, 7);
        sViewsWithIds.put(R.id.chargeSettings_space_group1, 8);
        sViewsWithIds.put(R.id.chargeSettings_chargeProfileEnergyManagement_button, 9);
        sViewsWithIds.put(R.id.chargeSettings_roleManagement_button, 10);
        sViewsWithIds.put(R.id.chargeSettings_chargeProfileRoleManagement_button, 11);
        sViewsWithIds.put(R.id.chargeSettings_powerLogoCL, 12);
        sViewsWithIds.put(R.id.chargeSettings_powerLogoIV, 13);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChargeSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is the 13 mapped ids plus the root in slot 0, so adding an id means raising both
        // the table and this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChargeSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: slot 9, for
        // example, becomes chargeSettingsChargeProfileEnergyManagementButton.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Space) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried, then setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so the value is ignored and true comes back for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
