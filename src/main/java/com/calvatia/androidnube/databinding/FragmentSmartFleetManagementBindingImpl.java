/*
 * Concrete binding for the smart fleet management layout. A static table assigns each of 27 view
 * ids a slot in a bindings array, and the public constructor fills that array with one walk of the
 * inflated tree. The private constructor then casts each slot into the parent's fields, in the
 * parent's parameter order. No variables or observables exist, so the dirty flag only signals that
 * a pass was requested, and executeBindings just resets it.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentSmartFleetManagementBindingImpl extends FragmentSmartFleetManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout, so the 27 ids take slots 1 to 27, and mapBindings is
        // sized 28.
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.smartFleetManagementMainLayout, 2);
        sViewsWithIds.put(R.id.smartFleetManagement_start_guideline, 3);
        sViewsWithIds.put(R.id.smartFleetManagement_end_guideline, 4);
        sViewsWithIds.put(R.id.smartFleetManagement_title, 5);
        sViewsWithIds.put(R.id.scrollView2, 6);
        sViewsWithIds.put(R.id.smartFleetManagement_layout, 7);
        sViewsWithIds.put(R.id.smartFleetManagement_configuration_layout, 8);
        sViewsWithIds.put(R.id.smartFleetManagement_hiredPotency_cardView, 9);
        sViewsWithIds.put(R.id.smartFleetManagement_hiredPotency_text, 10);
        sViewsWithIds.put(R.id.smartFleetManagement_hiredPotencyDescription_text, 11);
        sViewsWithIds.put(R.id.inputLayoutHiredPotency, 12);
        sViewsWithIds.put(R.id.editTextHiredPotency, 13);
        sViewsWithIds.put(R.id.smartFleetManagement_limitType_cardView, 14);
        sViewsWithIds.put(R.id.smartFleetManagement_limitType_text, 15);
        sViewsWithIds.put(R.id.cardLimitTypeSubTitle, 16);
        sViewsWithIds.put(R.id.smartFleetManagement_cardCharges_cardView, 17);
        sViewsWithIds.put(R.id.smartFleetManagement_cardCharges_text, 18);
        sViewsWithIds.put(R.id.smartFleetManagement_cardChargesDescription_text, 19);
        sViewsWithIds.put(R.id.goImageButton, 20);
        sViewsWithIds.put(R.id.space_smf, 21);
        sViewsWithIds.put(R.id.smf_shared_mode_layout, 22);
        sViewsWithIds.put(R.id.smf_shared_mode_title, 23);
        sViewsWithIds.put(R.id.smartFleetManagement_shared_mode_cardView, 24);
        sViewsWithIds.put(R.id.smartFleetManagement_shared_mode_cardView_text, 25);
        sViewsWithIds.put(R.id.smartFleetManagement_powerLogoCL, 26);
        sViewsWithIds.put(R.id.smartFleetManagement_powerLogoIV, 27);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSmartFleetManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single tree walk fills the array. If a listed id is absent from the inflated tree, its
        // slot stays null and that null reaches the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSmartFleetManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example, the first
        // argument is slot 16 (cardLimitTypeSubTitle), and slot 1 (llProgressBar) is the fifth
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Space) bindings[21]
            );
        // Slot 0 is cast to FrameLayout, so if the layout's root is not a FrameLayout,
        // construction throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables, and any non-zero value means
                // a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered to report changes, and false
        // means nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. There are no expressions, so text, visibility
            // and listeners stay as fragment code sets them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a new instance is pending even before invalidateAll lowers the
     * flag to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
