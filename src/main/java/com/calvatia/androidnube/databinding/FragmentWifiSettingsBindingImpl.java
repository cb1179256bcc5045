/*
 * Concrete binding for fragment_wifi_settings that finds the layout's views once and holds no data
 * variables or observable fields. A static table maps each view id to a slot index. mapBindings
 * fills a 59-slot array in one pass over the root, and the private constructor casts each slot
 * into the matching base-class argument. With nothing to bind, the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and then clears a flag, and
 * hasPendingBindings reports that flag.
 */
package com.calvatia.androidnube.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvatia.androidnube.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentWifiSettingsBindingImpl extends FragmentWifiSettingsBinding  {

    // Stays null, so mapBindings has no include tags to resolve and treats every view as part of
    // this one layout.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array. Slot 0 never appears
        // because it holds the root FrameLayout, so the highest slot, 58, plus one gives the array
        // size of 59 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProgressBar, 1);
        sViewsWithIds.put(R.id.wifiSettings_start_guideline, 2);
        sViewsWithIds.put(R.id.wifiSettings_end_guideline, 3);
        sViewsWithIds.put(R.id.wifiSettings_title, 4);
        sViewsWithIds.put(R.id.wifiSettings_hotspotCustomer_radioGroup, 5);
        sViewsWithIds.put(R.id.wifiSettings_customer_radioButton, 6);
        sViewsWithIds.put(R.id.wifiSettings_hotspot_radioButton, 7);
        sViewsWithIds.put(R.id.wifiSettings_hotspotCL, 8);
        sViewsWithIds.put(R.id.wifiSettings_hotspotEnabledSwitch, 9);
        sViewsWithIds.put(R.id.wifiSettings_hotspotSettingsCL, 10);
        sViewsWithIds.put(R.id.wifiSettings_channelCL, 11);
        sViewsWithIds.put(R.id.wifiSettings_password_text, 12);
        sViewsWithIds.put(R.id.wifiSettings_password_inputLayout, 13);
        // This id and wifi_settings_password_input_edit_text use snake_case while the ids around
        // them use camelCase. The key must match the id in the layout exactly, or that slot is
        // never filled.
        sViewsWithIds.put(R.id.wifi_settings_channel_input_edit_text, 14);
        sViewsWithIds.put(R.id.wifiSettings_broadcastChannelCL, 15);
        sViewsWithIds.put(R.id.wifiSettings_broadcastChannelSwitch, 16);
        sViewsWithIds.put(R.id.wifiSettings_passwordCL, 17);
        sViewsWithIds.put(R.id.wifiSettings_channel_text, 18);
        sViewsWithIds.put(R.id.wifiSettings_channel_inputLayout, 19);
        sViewsWithIds.put(R.id.wifi_settings_password_input_edit_text, 20);
        sViewsWithIds.put(R.id.wifiSettings_ccodeCL, 21);
        sViewsWithIds.put(R.id.wifiSettings_ccode_text, 22);
        sViewsWithIds.put(R.id.countryCode_picker, 23);
        sViewsWithIds.put(R.id.wifiSettings_customerCL, 24);
        sViewsWithIds.put(R.id.wifiSettings_customerEnabledSwitch, 25);
        sViewsWithIds.put(R.id.wifiSettings_customer_layout, 26);
        sViewsWithIds.put(R.id.wifiSettings_typeCL, 27);
        sViewsWithIds.put(R.id.wifiSettings_type_text, 28);
        sViewsWithIds.put(R.id.wifiSettings_type_inputNumberPicker, 29);
        sViewsWithIds.put(R.id.wifiSettings_customerBroadcastChannelCL, 30);
        sViewsWithIds.put(R.id.wifiSettings_customerBroadcastChannelSwitch, 31);
        sViewsWithIds.put(R.id.wifiSettings_ssidCL, 32);
        sViewsWithIds.put(R.id.wifiSettings_ssid_text, 33);
        sViewsWithIds.put(R.id.wifiSettings_ssid_inputLayout, 34);
        sViewsWithIds.put(R.id.wifiSettings_ssid_inputEditText, 35);
        sViewsWithIds.put(R.id.wifiSettings_userCL, 36);
        sViewsWithIds.put(R.id.wifiSettings_user_text, 37);
        sViewsWithIds.put(R.id.wifiSettings_user_inputLayout, 38);
        sViewsWithIds.put(R.id.wifiSettings_user_inputEditText, 39);
        sViewsWithIds.put(R.id.wifiSettings_customerPasswordCL, 40);
        sViewsWithIds.put(R.id.wifiSettings_customerPassword_text, 41);
        sViewsWithIds.put(R.id.wifiSettings_customerPassword_inputLayout, 42);
        sViewsWithIds.put(R.id.wifiSettings_customerPassword_inputEditText, 43);
        sViewsWithIds.put(R.id.wifiSettings_dhcpClientCL, 44);
        sViewsWithIds.put(R.id.wifiSettings_dhcpEnabledSwitch, 45);
        sViewsWithIds.put(R.id.wifiSettings_ipAddressCL, 46);
        sViewsWithIds.put(R.id.wifiSettings_ipAddress_text, 47);
        sViewsWithIds.put(R.id.wifiSettings_ipAddress_inputLayout, 48);
        sViewsWithIds.put(R.id.wifiSettings_ipAddress_inputEditText, 49);
        sViewsWithIds.put(R.id.wifiSettings_networkMaskCL, 50);
        sViewsWithIds.put(R.id.wifiSettings_networkMask_text, 51);
        sViewsWithIds.put(R.id.wifiSettings_networkMask_inputLayout, 52);
        sViewsWithIds.put(R.id.wifiSettings_networkMask_inputEditText, 53);
        sViewsWithIds.put(R.id.wifiSettings_routerCL, 54);
        sViewsWithIds.put(R.id.wifiSettings_router_text, 55);
        sViewsWithIds.put(R.id.wifiSettings_router_inputLayout, 56);
        sViewsWithIds.put(R.id.wifiSettings_router_inputEditText, 57);
        sViewsWithIds.put(R.id.wifiSettings_saveAction_button, 58);
    }
    // Root of the inflated hierarchy, taken from slot 0. The cast in the constructor requires the
    // layout's top element to be a FrameLayout.
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    // mapBindings walks the view tree under root once. It places the root and every view listed in
    // sViewsWithIds into an Object array of length 59, indexed by the table's values.
    public FragmentWifiSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentWifiSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching onFieldChange having nothing to observe.
        // Arguments map to base fields by position only. For example, bindings[23]
        // (countryCode_picker) goes into countryCodePicker and bindings[1] into llProgressBar.
        // Changing a table index without changing the matching index here would put the wrong view
        // into a field, or throw ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[23]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RadioButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.appcompat.widget.SwitchCompat) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (com.google.android.material.textfield.TextInputEditText) bindings[53]
            , (com.google.android.material.textfield.TextInputLayout) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (com.google.android.material.textfield.TextInputEditText) bindings[57]
            , (com.google.android.material.textfield.TextInputLayout) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatButton) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.NumberPicker) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (android.widget.TextView) bindings[37]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the root's tag to locate it, so the tag is cleared to null
        // and later View.getTag() calls on the root return null.
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view, which lets
        // DataBindingUtil.getBinding(root) return this instance afterwards.
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled executeBindings sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because requestRebind can schedule executeBindings to run
        // later while other calls read or write the flags.
        synchronized(this) {
                // Only bit 0 is ever set, meaning everything needs rebinding. Assigning rather
                // than OR-ing is enough because there is no other bit to keep.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once;
        // executePendingBindings forces it to run immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Example: just after construction the flags are 0x1, so this returns true. After
        // executeBindings they are 0, and this returns false until the next invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variable fields, so the argument is discarded and the result is true
        // for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered for observation, and returning false
        // means a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since there are no expressions to evaluate.
        // hasPendingBindings then reads false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
