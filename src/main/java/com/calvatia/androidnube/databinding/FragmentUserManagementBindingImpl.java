/*
 * Connects the twenty-three identified views of the user-management screen, plus its ScrollView
 * root, to the typed fields of its parent binding. mapBindings walks the inflated tree into a
 * 24-element array using the static id table, and the private constructor casts each slot and
 * passes it on. No variables are bound, so the dirty flag set at construction is simply cleared
 * when bindings run.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvatia.androidnube.R;

public class FragmentUserManagementBindingImpl extends FragmentUserManagementBinding {

    /**
     * Null because there are no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0 and is not listed, so the ids use 1 to 23; a number above 23 would
        // index past the 24-element array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userManagement_panel, 1);
        sViewsWithIds.put(R.id.userManagement_title, 2);
        sViewsWithIds.put(R.id.userManagement_panel_layout, 3);
        sViewsWithIds.put(R.id.userManagement_group1_layout, 4);
        sViewsWithIds.put(R.id.userManagement_userData_button, 5);
        sViewsWithIds.put(R.id.userManagement_language_button, 6);
        sViewsWithIds.put(R.id.userManagement_language_feedback_text, 7);
        sViewsWithIds.put(R.id.userManagement_language_feedback_arrow, 8);
        sViewsWithIds.put(R.id.userManagement_userChangePassword_button, 9);
        sViewsWithIds.put(R.id.userManagement_group2_layout, 10);
        sViewsWithIds.put(R.id.userManagement_evaluateApp_button, 11);
        sViewsWithIds.put(R.id.userManagement_versionApp_button, 12);
        sViewsWithIds.put(R.id.userManagement_versionApp_feedback_text, 13);
        sViewsWithIds.put(R.id.userManagement_help_button, 14);
        sViewsWithIds.put(R.id.userManagement_legalNote_button, 15);
        sViewsWithIds.put(R.id.userManagement_support_button, 16);
        sViewsWithIds.put(R.id.userManagement_support_arrow, 17);
        sViewsWithIds.put(R.id.userManagement_powerWeb_button, 18);
        sViewsWithIds.put(R.id.userManagement_group3_layout, 19);
        sViewsWithIds.put(R.id.userManagement_signOut_button, 20);
        sViewsWithIds.put(R.id.userManagement_group4_layout, 21);
        sViewsWithIds.put(R.id.userManagement_deleteUserAccount_button, 22);
        sViewsWithIds.put(R.id.userManagement_powerLogoCL, 23);
    }

    @NonNull
    private final android.widget.ScrollView rootScrollView;

    private long mDirtyFlags = -1L;

    public FragmentUserManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the 23 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentUserManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order: the first, slot 22, is
        // the delete-account row, and slot 1, the panel, comes twelfth. Zero means no observable
        // fields are watched.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        // Slot 0 is the root; it is kept privately because the parent exposes no field for it.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Removes the root's plain view tag before setRootTag stores this binding on it.
        this.rootScrollView.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding find this instance from
        // the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, even though the rebind changes no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit, written under the same lock that hasPendingBindings and
            // executeBindings use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is zero, so nothing is observed and no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
