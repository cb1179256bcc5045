/*
 * Holds typed references to each view with an id in the fragment_ethernet_settings layout. That
 * covers a primary block (a DHCP switch and address, mask, router and two DNS fields), a secondary
 * block (DHCP and gateway switches plus address, mask and router fields), a save button, a scroll
 * view and a progress view. The static inflate and bind methods hand the layout resource to
 * ViewDataBinding, which builds the concrete binding and returns it cast to this type. That
 * subclass passes each view to the protected constructor, which stores it in a public final field
 * that callers read directly.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;

/**
 * Abstract, so every instance is a subclass; the static factories below return one attached to a
 * freshly inflated or an existing view tree.
 */
public abstract class FragmentEthernetSettingsBinding extends ViewDataBinding {

    /**
     * Each argument is stored unchanged in the field of the same name. The parameter order must
     * match the order a subclass passes its views in. Many parameters share a type, so a swapped
     * pair would still compile but point two fields at each other's widgets.
     */
    protected FragmentEthernetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout ethernetSettingsDNS2CL, ConstraintLayout ethernetSettingsDNSCL,
            ConstraintLayout ethernetSettingsDchpDisabledCL, ConstraintLayout ethernetSettingsDchpEnabledCL,
            TextInputEditText ethernetSettingsDns2InputEditText, TextInputLayout ethernetSettingsDns2InputLayout,
            TextView ethernetSettingsDns2Text, TextInputEditText ethernetSettingsDnsInputEditText,
            TextInputLayout ethernetSettingsDnsInputLayout, TextView ethernetSettingsDnsText,
            SwitchCompat ethernetSettingsEnableDHCPSwitch, Guideline ethernetSettingsEndGuideline,
            ConstraintLayout ethernetSettingsIpAddressCL, ConstraintLayout ethernetSettingsIpAddressCL2,
            TextInputEditText ethernetSettingsIpAddressDhcpAssignedInputEditText,
            ConstraintLayout ethernetSettingsIpAddressDhcpCL2, TextInputLayout ethernetSettingsIpAddressDhcpInputLayout,
            TextView ethernetSettingsIpAddressDhcpText, TextInputEditText ethernetSettingsIpAddressInputEditText,
            TextInputLayout ethernetSettingsIpAddressInputLayout, TextView ethernetSettingsIpAddressText,
            ConstraintLayout ethernetSettingsNetworkMaskCL, TextInputEditText ethernetSettingsNetworkMaskInputEditText,
            TextInputLayout ethernetSettingsNetworkMaskInputLayout, TextView ethernetSettingsNetworkMaskText,
            ConstraintLayout ethernetSettingsPrimaryInterface, TextView ethernetSettingsPrimaryTitle,
            ConstraintLayout ethernetSettingsRouterCL, TextInputEditText ethernetSettingsRouterInputEditText,
            TextInputLayout ethernetSettingsRouterInputLayout, TextView ethernetSettingsRouterText,
            AppCompatButton ethernetSettingsSaveActionButton, ScrollView ethernetSettingsScrollView,
            ConstraintLayout ethernetSettingsSecondaryDchpDisabledCL,
            SwitchCompat ethernetSettingsSecondaryEnableDHCPSwitch,
            ConstraintLayout ethernetSettingsSecondaryEnableGateway,
            SwitchCompat ethernetSettingsSecondaryEnableGatewaySwitch,
            ConstraintLayout ethernetSettingsSecondaryInterface, ConstraintLayout ethernetSettingsSecondaryIpAddressCL,
            ConstraintLayout ethernetSettingsSecondaryIpAddressCL2,
            TextInputEditText ethernetSettingsSecondaryIpAddressInputEditText,
            TextInputLayout ethernetSettingsSecondaryIpAddressInputLayout,
            TextView ethernetSettingsSecondaryIpAddressText, ConstraintLayout ethernetSettingsSecondaryNetworkMaskCL,
            TextInputEditText ethernetSettingsSecondaryNetworkMaskInputEditText,
            TextInputLayout ethernetSettingsSecondaryNetworkMaskInputLayout,
            TextView ethernetSettingsSecondaryNetworkMaskText, ConstraintLayout ethernetSettingsSecondaryRouterCL,
            TextInputEditText ethernetSettingsSecondaryRouterInputEditText,
            TextInputLayout ethernetSettingsSecondaryRouterInputLayout, TextView ethernetSettingsSecondaryRouterText,
            TextView ethernetSettingsSecondaryTitle, Guideline ethernetSettingsStartGuideline,
            TextView ethernetSettingsTitle, View llProgressBar) {
        // Hands the root and component to ViewDataBinding so this object is tied to that view
        // tree; _localFieldCount is the number of observable local fields the superclass tracks
        // for changes.
        super(_bindingComponent, _root, _localFieldCount);
        // Only the reference is copied, so each field and the view hierarchy share the same widget
        // object, and changes made through either are seen by both.
        this.ethernetSettingsDNS2CL = ethernetSettingsDNS2CL;
        this.ethernetSettingsDNSCL = ethernetSettingsDNSCL;
        this.ethernetSettingsDchpDisabledCL = ethernetSettingsDchpDisabledCL;
        this.ethernetSettingsDchpEnabledCL = ethernetSettingsDchpEnabledCL;
        this.ethernetSettingsDns2InputEditText = ethernetSettingsDns2InputEditText;
        this.ethernetSettingsDns2InputLayout = ethernetSettingsDns2InputLayout;
        this.ethernetSettingsDns2Text = ethernetSettingsDns2Text;
        this.ethernetSettingsDnsInputEditText = ethernetSettingsDnsInputEditText;
        this.ethernetSettingsDnsInputLayout = ethernetSettingsDnsInputLayout;
        this.ethernetSettingsDnsText = ethernetSettingsDnsText;
        this.ethernetSettingsEnableDHCPSwitch = ethernetSettingsEnableDHCPSwitch;
        this.ethernetSettingsEndGuideline = ethernetSettingsEndGuideline;
        this.ethernetSettingsIpAddressCL = ethernetSettingsIpAddressCL;
        this.ethernetSettingsIpAddressCL2 = ethernetSettingsIpAddressCL2;
        this.ethernetSettingsIpAddressDhcpAssignedInputEditText = ethernetSettingsIpAddressDhcpAssignedInputEditText;
        this.ethernetSettingsIpAddressDhcpCL2 = ethernetSettingsIpAddressDhcpCL2;
        this.ethernetSettingsIpAddressDhcpInputLayout = ethernetSettingsIpAddressDhcpInputLayout;
        this.ethernetSettingsIpAddressDhcpText = ethernetSettingsIpAddressDhcpText;
        this.ethernetSettingsIpAddressInputEditText = ethernetSettingsIpAddressInputEditText;
        this.ethernetSettingsIpAddressInputLayout = ethernetSettingsIpAddressInputLayout;
        this.ethernetSettingsIpAddressText = ethernetSettingsIpAddressText;
        this.ethernetSettingsNetworkMaskCL = ethernetSettingsNetworkMaskCL;
        this.ethernetSettingsNetworkMaskInputEditText = ethernetSettingsNetworkMaskInputEditText;
        this.ethernetSettingsNetworkMaskInputLayout = ethernetSettingsNetworkMaskInputLayout;
        this.ethernetSettingsNetworkMaskText = ethernetSettingsNetworkMaskText;
        this.ethernetSettingsPrimaryInterface = ethernetSettingsPrimaryInterface;
        this.ethernetSettingsPrimaryTitle = ethernetSettingsPrimaryTitle;
        this.ethernetSettingsRouterCL = ethernetSettingsRouterCL;
        this.ethernetSettingsRouterInputEditText = ethernetSettingsRouterInputEditText;
        this.ethernetSettingsRouterInputLayout = ethernetSettingsRouterInputLayout;
        this.ethernetSettingsRouterText = ethernetSettingsRouterText;
        this.ethernetSettingsSaveActionButton = ethernetSettingsSaveActionButton;
        this.ethernetSettingsScrollView = ethernetSettingsScrollView;
        this.ethernetSettingsSecondaryDchpDisabledCL = ethernetSettingsSecondaryDchpDisabledCL;
        this.ethernetSettingsSecondaryEnableDHCPSwitch = ethernetSettingsSecondaryEnableDHCPSwitch;
        this.ethernetSettingsSecondaryEnableGateway = ethernetSettingsSecondaryEnableGateway;
        this.ethernetSettingsSecondaryEnableGatewaySwitch = ethernetSettingsSecondaryEnableGatewaySwitch;
        this.ethernetSettingsSecondaryInterface = ethernetSettingsSecondaryInterface;
        this.ethernetSettingsSecondaryIpAddressCL = ethernetSettingsSecondaryIpAddressCL;
        this.ethernetSettingsSecondaryIpAddressCL2 = ethernetSettingsSecondaryIpAddressCL2;
        this.ethernetSettingsSecondaryIpAddressInputEditText = ethernetSettingsSecondaryIpAddressInputEditText;
        this.ethernetSettingsSecondaryIpAddressInputLayout = ethernetSettingsSecondaryIpAddressInputLayout;
        this.ethernetSettingsSecondaryIpAddressText = ethernetSettingsSecondaryIpAddressText;
        this.ethernetSettingsSecondaryNetworkMaskCL = ethernetSettingsSecondaryNetworkMaskCL;
        this.ethernetSettingsSecondaryNetworkMaskInputEditText = ethernetSettingsSecondaryNetworkMaskInputEditText;
        this.ethernetSettingsSecondaryNetworkMaskInputLayout = ethernetSettingsSecondaryNetworkMaskInputLayout;
        this.ethernetSettingsSecondaryNetworkMaskText = ethernetSettingsSecondaryNetworkMaskText;
        this.ethernetSettingsSecondaryRouterCL = ethernetSettingsSecondaryRouterCL;
        this.ethernetSettingsSecondaryRouterInputEditText = ethernetSettingsSecondaryRouterInputEditText;
        this.ethernetSettingsSecondaryRouterInputLayout = ethernetSettingsSecondaryRouterInputLayout;
        this.ethernetSettingsSecondaryRouterText = ethernetSettingsSecondaryRouterText;
        this.ethernetSettingsSecondaryTitle = ethernetSettingsSecondaryTitle;
        this.ethernetSettingsStartGuideline = ethernetSettingsStartGuideline;
        this.ethernetSettingsTitle = ethernetSettingsTitle;
        this.llProgressBar = llProgressBar;
    }

    /**
     * Public final fields are set once in the constructor and never reassigned, so each keeps the
     * same view for the life of the binding; a field is null only if the subclass passed null for
     * it.
     */
    public final ConstraintLayout ethernetSettingsDNS2CL;

    public final ConstraintLayout ethernetSettingsDNSCL;

    public final ConstraintLayout ethernetSettingsDchpDisabledCL;

    public final ConstraintLayout ethernetSettingsDchpEnabledCL;

    public final TextInputEditText ethernetSettingsDns2InputEditText;

    public final TextInputLayout ethernetSettingsDns2InputLayout;

    public final TextView ethernetSettingsDns2Text;

    public final TextInputEditText ethernetSettingsDnsInputEditText;

    public final TextInputLayout ethernetSettingsDnsInputLayout;

    public final TextView ethernetSettingsDnsText;

    /**
     * Primary DHCP switch; nothing in this class ties its checked state to data, so callers read
     * or set it on the view itself.
     */
    public final SwitchCompat ethernetSettingsEnableDHCPSwitch;

    /**
     * A Guideline draws nothing and only anchors constraints inside a ConstraintLayout, so moving
     * it through this field shifts every view constrained to it.
     */
    public final Guideline ethernetSettingsEndGuideline;

    public final ConstraintLayout ethernetSettingsIpAddressCL;

    public final ConstraintLayout ethernetSettingsIpAddressCL2;

    /**
     * DHCP-assigned address field, held apart from ethernetSettingsIpAddressInputEditText so each
     * address input can be reached on its own.
     */
    public final TextInputEditText ethernetSettingsIpAddressDhcpAssignedInputEditText;

    public final ConstraintLayout ethernetSettingsIpAddressDhcpCL2;

    public final TextInputLayout ethernetSettingsIpAddressDhcpInputLayout;

    public final TextView ethernetSettingsIpAddressDhcpText;

    public final TextInputEditText ethernetSettingsIpAddressInputEditText;

    public final TextInputLayout ethernetSettingsIpAddressInputLayout;

    public final TextView ethernetSettingsIpAddressText;

    public final ConstraintLayout ethernetSettingsNetworkMaskCL;

    public final TextInputEditText ethernetSettingsNetworkMaskInputEditText;

    public final TextInputLayout ethernetSettingsNetworkMaskInputLayout;

    public final TextView ethernetSettingsNetworkMaskText;

    public final ConstraintLayout ethernetSettingsPrimaryInterface;

    public final TextView ethernetSettingsPrimaryTitle;

    public final ConstraintLayout ethernetSettingsRouterCL;

    public final TextInputEditText ethernetSettingsRouterInputEditText;

    public final TextInputLayout ethernetSettingsRouterInputLayout;

    public final TextView ethernetSettingsRouterText;

    /**
     * This class attaches no listener, so any click handling for the save button must be set by
     * the caller.
     */
    public final AppCompatButton ethernetSettingsSaveActionButton;

    /**
     * Typed as ScrollView, so scrolling calls such as smoothScrollTo need no cast.
     */
    public final ScrollView ethernetSettingsScrollView;

    public final ConstraintLayout ethernetSettingsSecondaryDchpDisabledCL;

    /**
     * The secondary block has its own DHCP switch and a gateway switch. Both share the
     * SwitchCompat type with the primary DHCP switch, so using the wrong one of the three still
     * compiles.
     */
    public final SwitchCompat ethernetSettingsSecondaryEnableDHCPSwitch;

    public final ConstraintLayout ethernetSettingsSecondaryEnableGateway;

    public final SwitchCompat ethernetSettingsSecondaryEnableGatewaySwitch;

    public final ConstraintLayout ethernetSettingsSecondaryInterface;

    public final ConstraintLayout ethernetSettingsSecondaryIpAddressCL;

    public final ConstraintLayout ethernetSettingsSecondaryIpAddressCL2;

    public final TextInputEditText ethernetSettingsSecondaryIpAddressInputEditText;

    public final TextInputLayout ethernetSettingsSecondaryIpAddressInputLayout;

    public final TextView ethernetSettingsSecondaryIpAddressText;

    public final ConstraintLayout ethernetSettingsSecondaryNetworkMaskCL;

    public final TextInputEditText ethernetSettingsSecondaryNetworkMaskInputEditText;

    public final TextInputLayout ethernetSettingsSecondaryNetworkMaskInputLayout;

    public final TextView ethernetSettingsSecondaryNetworkMaskText;

    public final ConstraintLayout ethernetSettingsSecondaryRouterCL;

    public final TextInputEditText ethernetSettingsSecondaryRouterInputEditText;

    public final TextInputLayout ethernetSettingsSecondaryRouterInputLayout;

    public final TextView ethernetSettingsSecondaryRouterText;

    public final TextView ethernetSettingsSecondaryTitle;

    public final Guideline ethernetSettingsStartGuideline;

    public final TextView ethernetSettingsTitle;

    /**
     * Typed only as View, so just generic calls such as setVisibility work without a cast; the
     * concrete widget class is set by the layout.
     */
    public final View llProgressBar;

    /**
     * Uses DataBindingUtil's default component. Following LayoutInflater rules, a non-null root
     * supplies layout parameters for the inflated view even when attachToRoot is false.
     */
    @NonNull
    public static FragmentEthernetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so both paths share one layout id and one cast.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but with a caller-chosen component in place of DataBindingUtil's
     * default.
     */
    @NonNull
    @Deprecated
    public static FragmentEthernetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_ethernet_settings and returns the binding
        // made for it. The cast relies on that binding being a subclass of this type and throws
        // ClassCastException otherwise.
        return (FragmentEthernetSettingsBinding) inflateInternal(inflater, R.layout.fragment_ethernet_settings, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, passing null root and false attachToRoot. Layout parameters
     * declared on the layout's root element therefore have no parent to resolve against until the
     * view is added somewhere.
     */
    @NonNull
    public static FragmentEthernetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEthernetSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here is what makes this overload produce a detached view.
        return (FragmentEthernetSettingsBinding) inflateInternal(inflater, R.layout.fragment_ethernet_settings, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_ethernet_settings, using the default component;
     * the binding reads views from that existing tree rather than creating new ones.
     */
    public static FragmentEthernetSettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEthernetSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind resolves the view against this layout id. A null result passes the
        // cast and reaches the caller as null.
        return (FragmentEthernetSettingsBinding)bind(component, view, R.layout.fragment_ethernet_settings);
    }
}
