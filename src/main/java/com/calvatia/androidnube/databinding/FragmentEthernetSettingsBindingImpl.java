/*
 * Concrete binding for fragment_ethernet_settings that finds each view with an id and passes it to
 * the abstract parent's constructor. A static table maps view ids to slots in a 56-entry array,
 * which mapBindings fills by walking the view tree; slot 0 holds the root FrameLayout. The private
 * constructor casts each slot, tags the root and marks the binding dirty. With no variables and no
 * observed fields, each rebind only clears mDirtyFlags, which is always accessed under the
 * object's lock.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentEthernetSettingsBindingImpl extends FragmentEthernetSettingsBinding  {

    /**
     * With no included layouts, mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, ethernetSettings_DNS2CL
     * maps to 27, and the constructor passes bindings[27] as its first ConstraintLayout, which
     * becomes ethernetSettingsDNS2CL. Changing a number here requires changing the matching
     * bindings index in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, shared by all instances and only read afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.ethernetSettings_start_guideline, 2);
        sViewsWithIds.put(R.id.ethernetSettings_end_guideline, 3);
        sViewsWithIds.put(R.id.ethernetSettings_title, 4);
        sViewsWithIds.put(R.id.ethernetSettings_scrollView, 5);
        sViewsWithIds.put(R.id.ethernetSettings_primaryInterface, 6);
        sViewsWithIds.put(R.id.ethernetSettings_primary_title, 7);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddressCL, 8);
        sViewsWithIds.put(R.id.ethernetSettings_enableDHCPSwitch, 9);
        sViewsWithIds.put(R.id.ethernetSettings_dchpDisabledCL, 10);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddressCL2, 11);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_text, 12);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_InputLayout, 13);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_InputEditText, 14);
        sViewsWithIds.put(R.id.ethernetSettings_networkMaskCL, 15);
        sViewsWithIds.put(R.id.ethernetSettings_networkMask_text, 16);
        sViewsWithIds.put(R.id.ethernetSettings_networkMask_InputLayout, 17);
        sViewsWithIds.put(R.id.ethernetSettings_networkMask_InputEditText, 18);
        sViewsWithIds.put(R.id.ethernetSettings_routerCL, 19);
        sViewsWithIds.put(R.id.ethernetSettings_router_text, 20);
        sViewsWithIds.put(R.id.ethernetSettings_router_InputLayout, 21);
        sViewsWithIds.put(R.id.ethernetSettings_router_InputEditText, 22);
        sViewsWithIds.put(R.id.ethernetSettings_DNSCL, 23);
        sViewsWithIds.put(R.id.ethernetSettings_dns_text, 24);
        sViewsWithIds.put(R.id.ethernetSettings_dns_InputLayout, 25);
        sViewsWithIds.put(R.id.ethernetSettings_dns_InputEditText, 26);
        sViewsWithIds.put(R.id.ethernetSettings_DNS2CL, 27);
        sViewsWithIds.put(R.id.ethernetSettings_dns2_text, 28);
        sViewsWithIds.put(R.id.ethernetSettings_dns2_InputLayout, 29);
        sViewsWithIds.put(R.id.ethernetSettings_dns2_InputEditText, 30);
        sViewsWithIds.put(R.id.ethernetSettings_dchpEnabledCL, 31);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddressDhcpCL2, 32);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_dhcp_text, 33);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_dhcp_InputLayout, 34);
        sViewsWithIds.put(R.id.ethernetSettings_ipAddress_dhcpAssigned_InputEditText, 35);
        sViewsWithIds.put(R.id.ethernetSettings_secondaryInterface, 36);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_title, 37);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_ipAddressCL, 38);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_enableDHCPSwitch, 39);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_dchpDisabledCL, 40);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_ipAddressCL2, 41);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_ipAddress_text, 42);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_ipAddress_InputLayout, 43);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_ipAddress_InputEditText, 44);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_networkMaskCL, 45);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_networkMask_text, 46);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_networkMask_InputLayout, 47);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_networkMask_InputEditText, 48);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_enableGateway, 49);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_enableGatewaySwitch, 50);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_routerCL, 51);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_router_text, 52);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_router_InputLayout, 53);
        sViewsWithIds.put(R.id.ethernetSettings_secondary_router_InputEditText, 54);
        sViewsWithIds.put(R.id.ethernetSettings_saveAction_button, 55);
    }
    /**
     * The root FrameLayout, held here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The array length 56 is one more than the highest slot (55), which leaves room for the root
     * at slot 0. Unfilled slots keep Java's default null, so a view missing from the tree gives a
     * null field.
     */
    public FragmentEthernetSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects, so a view of another class in
     * the layout throws ClassCastException during construction rather than on first use.
     */
    private FragmentEthernetSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[55]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.SwitchCompat) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.google.android.material.textfield.TextInputEditText) bindings[54]
            , (com.google.android.material.textfield.TextInputLayout) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root FrameLayout; setRootTag then attaches this binding to root
        // through ViewDataBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value the field initializer sets just after the
                // superclass constructor returns; 0x1 is the only dirty bit used here.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind leaves the actual run of executeBindings to
        // ViewDataBinding's scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones initial value and the 0x1
            // from invalidateAll.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so a rebind only resets the flag,
            // which makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
