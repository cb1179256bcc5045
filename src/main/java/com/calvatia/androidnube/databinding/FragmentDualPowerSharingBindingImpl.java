/*
 * Fills the dual-power-sharing view fields from the inflated tree and keeps an empty rebind cycle,
 * since the layout declares no data variables. The public constructor maps 18 ids plus the root
 * into a 19-slot array, and the private one casts the slots into the superclass. The dirty-flag
 * methods share this object's lock.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentDualPowerSharingBindingImpl extends FragmentDualPowerSharingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 stays free for the root, hence the 19 slots passed to mapBindings for these 18
        // ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.dualPowerSharingMainLayout, 2);
        sViewsWithIds.put(R.id.dualPowerSharing_start_guideline, 3);
        sViewsWithIds.put(R.id.dualPowerSharing_end_guideline, 4);
        sViewsWithIds.put(R.id.dualPowerSharing_title, 5);
        sViewsWithIds.put(R.id.dualPowerSharing_buttons, 6);
        sViewsWithIds.put(R.id.dualPowerSharing_viewForeground, 7);
        sViewsWithIds.put(R.id.dualPowerSharing_active_text, 8);
        sViewsWithIds.put(R.id.switchDualPowerSharingActivated, 9);
        sViewsWithIds.put(R.id.dualPowerSharing_distributionMode_cardView, 10);
        sViewsWithIds.put(R.id.dualPowerSharing_distributionMode_layout, 11);
        sViewsWithIds.put(R.id.dualPowerSharing_distributionMode_text, 12);
        sViewsWithIds.put(R.id.dualPowerSharing_deviceImage, 13);
        sViewsWithIds.put(R.id.dualPowerSharing_seekbar_layout, 14);
        sViewsWithIds.put(R.id.dualPowerSharing_distributionMode_SeekBar, 15);
        sViewsWithIds.put(R.id.textViewMinkW, 16);
        sViewsWithIds.put(R.id.textViewMaxkW, 17);
        sViewsWithIds.put(R.id.dualPowerSharing_saveAction_button, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDualPowerSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDualPowerSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: dualPowerSharing_distributionMode_SeekBar maps to slot 15, which is the sixth
        // argument and ends up in dualPowerSharingDistributionModeSeekBar. Changing a slot number
        // in the table without changing the matching index here would hand views to the wrong
        // fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Root FrameLayout from slot 0; the superclass has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit covers the whole binding because nothing is bound per variable.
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
        // Any variable id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, after which hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
