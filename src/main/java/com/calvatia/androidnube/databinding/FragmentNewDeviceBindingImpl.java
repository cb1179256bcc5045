/*
 * Walks an inflated fragment_new_device tree once, collecting its views into a 12-slot array and
 * casting each slot to the type the parent constructor expects. The sViewsWithIds table assigns
 * slots 1 to 11; slot 0 is the root RelativeLayout, exposed publicly as newDeviceMainLayout.
 * Nothing is observed and no variables exist, so the dirty flags only mark whether the first empty
 * binding pass has run.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentNewDeviceBindingImpl extends FragmentNewDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: newDevice_addCharger maps to 11, so bindings[11] is cast to Button and becomes
        // newDeviceAddCharger. The 12 passed to mapBindings must stay one more than the highest
        // slot here.
        sViewsWithIds.put(R.id.newDevice_dummyLay, 1);
        sViewsWithIds.put(R.id.newDevice_mainText, 2);
        sViewsWithIds.put(R.id.newDevice_connectImage, 3);
        sViewsWithIds.put(R.id.newDevice_devicePasswordTL, 4);
        sViewsWithIds.put(R.id.newDevice_devicePassword, 5);
        sViewsWithIds.put(R.id.newDevice_confirmPassTL, 6);
        sViewsWithIds.put(R.id.newDevice_confirmPass, 7);
        sViewsWithIds.put(R.id.newDevice_showPassword, 8);
        sViewsWithIds.put(R.id.newDevice_showPasswordConfirm, 9);
        sViewsWithIds.put(R.id.newDevice_connectLay, 10);
        sViewsWithIds.put(R.id.newDevice_addCharger, 11);
    }
    /**
     * Starts as -1, which is nonzero, so the binding is pending from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNewDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // this(...) lets the slot array be built before the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNewDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the root's tag; the root is slot 0, which this class exposes as
        // newDeviceMainLayout.
        this.newDeviceMainLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because the rebind it requests may call executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables to track.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to write to views, so it only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
