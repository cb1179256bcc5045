/*
 * Concrete binding for the charges management layout. A static table maps seven view ids to slots
 * in a bindings array, the public constructor walks the inflated tree once to fill that array, and
 * the private constructor casts each slot into the parent's fields. The layout declares no
 * variables or observables, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentSfmChargesManagementBindingImpl extends FragmentSfmChargesManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root FrameLayout, so the ids use slots 1 to 7, and the array size
        // passed to mapBindings is 8.
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.chargePointManagement_start_guideline, 2);
        sViewsWithIds.put(R.id.chargePointManagement_end_guideline, 3);
        sViewsWithIds.put(R.id.chargePointManagement_title, 4);
        sViewsWithIds.put(R.id.chargePointManagement_subTitle, 5);
        sViewsWithIds.put(R.id.chargePointManagement_roleList, 6);
        sViewsWithIds.put(R.id.chargePointManagement_newAction_button, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSfmChargesManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs the array size up front. An id added to sViewsWithIds with a slot of 8
        // or more would not fit unless this size grows with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSfmChargesManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root tag is cleared, then setRootTag associates this binding with the root view so
        // it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables. Any non-zero value means a
                // pass is pending.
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
            // This layout has no variable ids, so nothing is stored and true is returned for every
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. There are no expressions, so views keep
            // whatever state fragment code gave them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a new instance is pending even before invalidateAll sets the
     * flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
