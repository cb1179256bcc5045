/*
 * Connects the eight identified views of the role-change screen, plus its RelativeLayout root, to
 * the fields of its parent binding. mapBindings fills a nine-slot array using the static id table,
 * and the private constructor casts and forwards each slot. No variables are bound, so
 * executeBindings clears the dirty flag raised at construction without touching any view.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvatia.androidnube.R;

public class FragmentUserRoleChangeBindingImpl extends FragmentUserRoleChangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_one_login, 1);
        sViewsWithIds.put(R.id.user_role_change_title, 2);
        sViewsWithIds.put(R.id.roleChange_basicUserCardView, 3);
        sViewsWithIds.put(R.id.roleChange_basicUserLayout, 4);
        sViewsWithIds.put(R.id.user_role_change_basic_user_switch, 5);
        sViewsWithIds.put(R.id.roleChange_adminUserCardView, 6);
        sViewsWithIds.put(R.id.roleChange_adminUserLayout, 7);
        sViewsWithIds.put(R.id.user_role_change_admin_user_switch, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentUserRoleChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentUserRoleChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 6, the admin card, comes first and
        // slot 1, the plain view, last. Both switches are SwitchCompat, so a swapped pair of their
        // indices would still compile.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        // The root is kept only here; the parent has no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending from construction until the first executeBindings.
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
            mDirtyFlags = 0;
        }
    }
}
