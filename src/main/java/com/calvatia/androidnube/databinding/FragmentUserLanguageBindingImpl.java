/*
 * Wires the views of the user-language screen into typed fields and keeps the data-binding dirty
 * state for a layout that binds no variables. The static id table gives each identified view a
 * slot, and the public constructor has the inflated tree walked into an array in that order. The
 * private constructor then casts each slot and hands it to the parent. Construction marks the
 * binding dirty and requests a rebind, and executeBindings only clears that flag, so no view
 * property is changed here.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvatia.androidnube.R;

public class FragmentUserLanguageBindingImpl extends FragmentUserLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id gets a fixed slot in the bindings array; slot 0 is kept for the root, so
        // the seven ids fill slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userLanguage_start_guideline, 1);
        sViewsWithIds.put(R.id.userLanguage_end_guideline, 2);
        sViewsWithIds.put(R.id.userLanguage_title, 3);
        sViewsWithIds.put(R.id.userLanguage_spanish_layout, 4);
        sViewsWithIds.put(R.id.userLanguage_spanish_radioButton, 5);
        sViewsWithIds.put(R.id.userLanguage_english_layout, 6);
        sViewsWithIds.put(R.id.userLanguage_english_radioButton, 7);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentUserLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids; the filled array goes to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentUserLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. Arguments follow the parent's parameter order rather
        // than slot order, so slot 2 comes first.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that hasPendingBindings and executeBindings use, so a
            // concurrent rebind sees a consistent value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
