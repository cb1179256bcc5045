/*
 * Declares the typed view holder for the fragment_wifi_settings layout on top of the data binding
 * library's ViewDataBinding. The static inflate and bind methods are the entry points. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated Object-typed twin, which hands R.layout.fragment_wifi_settings to ViewDataBinding to
 * get a binding for that layout. The concrete subclass passes every located view through the
 * protected constructor. The constructor stores them in public final fields that callers read
 * directly, for example to attach listeners or to read typed input.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;

@SuppressWarnings("unused")
public abstract class FragmentWifiSettingsBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker countryCodePicker;

  /**
   * Typed as plain View rather than a ProgressBar or layout class. Callers get only View methods
   * such as setVisibility unless they cast it.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final ConstraintLayout wifiSettingsBroadcastChannelCL;

  @NonNull
  public final SwitchCompat wifiSettingsBroadcastChannelSwitch;

  @NonNull
  public final ConstraintLayout wifiSettingsCcodeCL;

  @NonNull
  public final TextView wifiSettingsCcodeText;

  @NonNull
  public final ConstraintLayout wifiSettingsChannelCL;

  /**
   * The TextInputEditText holds the text the user types. The matching InputLayout wraps it and is
   * where a hint or setError message is shown, so read values from the EditText and report
   * problems on the layout.
   */
  @NonNull
  public final TextInputEditText wifiSettingsChannelInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsChannelInputLayout;

  @NonNull
  public final TextView wifiSettingsChannelText;

  @NonNull
  public final ConstraintLayout wifiSettingsCustomerBroadcastChannelCL;

  @NonNull
  public final SwitchCompat wifiSettingsCustomerBroadcastChannelSwitch;

  @NonNull
  public final ConstraintLayout wifiSettingsCustomerCL;

  @NonNull
  public final SwitchCompat wifiSettingsCustomerEnabledSwitch;

  @NonNull
  public final ConstraintLayout wifiSettingsCustomerLayout;

  @NonNull
  public final ConstraintLayout wifiSettingsCustomerPasswordCL;

  @NonNull
  public final TextInputEditText wifiSettingsCustomerPasswordInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsCustomerPasswordInputLayout;

  @NonNull
  public final TextView wifiSettingsCustomerPasswordText;

  /**
   * This and wifiSettingsHotspotRadioButton are the two RadioButton fields; which one is checked
   * is the choice callers read from the group below.
   */
  @NonNull
  public final RadioButton wifiSettingsCustomerRadioButton;

  @NonNull
  public final ConstraintLayout wifiSettingsDhcpClientCL;

  @NonNull
  public final SwitchCompat wifiSettingsDhcpEnabledSwitch;

  /**
   * A Guideline only supplies an anchor position for constraints inside its ConstraintLayout and
   * draws nothing, so there is normally no reason to touch it from code.
   */
  @NonNull
  public final Guideline wifiSettingsEndGuideline;

  @NonNull
  public final ConstraintLayout wifiSettingsHotspotCL;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked, and
   * getCheckedRadioButtonId returns -1 when none is.
   */
  @NonNull
  public final RadioGroup wifiSettingsHotspotCustomerRadioGroup;

  @NonNull
  public final SwitchCompat wifiSettingsHotspotEnabledSwitch;

  @NonNull
  public final RadioButton wifiSettingsHotspotRadioButton;

  @NonNull
  public final ConstraintLayout wifiSettingsHotspotSettingsCL;

  @NonNull
  public final ConstraintLayout wifiSettingsIpAddressCL;

  @NonNull
  public final TextInputEditText wifiSettingsIpAddressInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsIpAddressInputLayout;

  @NonNull
  public final TextView wifiSettingsIpAddressText;

  @NonNull
  public final ConstraintLayout wifiSettingsNetworkMaskCL;

  @NonNull
  public final TextInputEditText wifiSettingsNetworkMaskInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsNetworkMaskInputLayout;

  @NonNull
  public final TextView wifiSettingsNetworkMaskText;

  @NonNull
  public final ConstraintLayout wifiSettingsPasswordCL;

  /**
   * Same text-field pattern as the channel field. The Password fields here and the
   * CustomerPassword fields are separate views, so keep them apart when reading or validating.
   */
  @NonNull
  public final TextInputEditText wifiSettingsPasswordInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsPasswordInputLayout;

  @NonNull
  public final TextView wifiSettingsPasswordText;

  @NonNull
  public final ConstraintLayout wifiSettingsRouterCL;

  @NonNull
  public final TextInputEditText wifiSettingsRouterInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsRouterInputLayout;

  @NonNull
  public final TextView wifiSettingsRouterText;

  /**
   * The only AppCompatButton in the binding; a caller attaches its click listener to collect the
   * values from the input fields.
   */
  @NonNull
  public final AppCompatButton wifiSettingsSaveActionButton;

  @NonNull
  public final ConstraintLayout wifiSettingsSsidCL;

  @NonNull
  public final TextInputEditText wifiSettingsSsidInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsSsidInputLayout;

  @NonNull
  public final TextView wifiSettingsSsidText;

  /**
   * Start-side counterpart of wifiSettingsEndGuideline; together they mark the horizontal margins
   * other views can be constrained to.
   */
  @NonNull
  public final Guideline wifiSettingsStartGuideline;

  @NonNull
  public final TextView wifiSettingsTitle;

  @NonNull
  public final ConstraintLayout wifiSettingsTypeCL;

  /**
   * A NumberPicker reports an int from getValue that stays within the range set by setMinValue and
   * setMaxValue, so any labels shown for it must be mapped back from that index.
   */
  @NonNull
  public final NumberPicker wifiSettingsTypeInputNumberPicker;

  @NonNull
  public final TextView wifiSettingsTypeText;

  @NonNull
  public final ConstraintLayout wifiSettingsUserCL;

  @NonNull
  public final TextInputEditText wifiSettingsUserInputEditText;

  @NonNull
  public final TextInputLayout wifiSettingsUserInputLayout;

  @NonNull
  public final TextView wifiSettingsUserText;

  /**
   * Parameters follow the field order, which is alphabetical by name, not the order views appear
   * in the layout. Many neighbours share a type, such as runs of ConstraintLayout or
   * TextInputEditText arguments, so a caller that passes two of them in the wrong slots still
   * compiles but fills the wrong fields.
   */
  protected FragmentWifiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker countryCodePicker, View llProgressBar,
      ConstraintLayout wifiSettingsBroadcastChannelCL,
      SwitchCompat wifiSettingsBroadcastChannelSwitch, ConstraintLayout wifiSettingsCcodeCL,
      TextView wifiSettingsCcodeText, ConstraintLayout wifiSettingsChannelCL,
      TextInputEditText wifiSettingsChannelInputEditText,
      TextInputLayout wifiSettingsChannelInputLayout, TextView wifiSettingsChannelText,
      ConstraintLayout wifiSettingsCustomerBroadcastChannelCL,
      SwitchCompat wifiSettingsCustomerBroadcastChannelSwitch,
      ConstraintLayout wifiSettingsCustomerCL, SwitchCompat wifiSettingsCustomerEnabledSwitch,
      ConstraintLayout wifiSettingsCustomerLayout,
      ConstraintLayout wifiSettingsCustomerPasswordCL,
      TextInputEditText wifiSettingsCustomerPasswordInputEditText,
      TextInputLayout wifiSettingsCustomerPasswordInputLayout, TextView wifiSettingsCustomerPasswordText,
      RadioButton wifiSettingsCustomerRadioButton, ConstraintLayout wifiSettingsDhcpClientCL,
      SwitchCompat wifiSettingsDhcpEnabledSwitch, Guideline wifiSettingsEndGuideline,
      ConstraintLayout wifiSettingsHotspotCL, RadioGroup wifiSettingsHotspotCustomerRadioGroup,
      SwitchCompat wifiSettingsHotspotEnabledSwitch, RadioButton wifiSettingsHotspotRadioButton,
      ConstraintLayout wifiSettingsHotspotSettingsCL, ConstraintLayout wifiSettingsIpAddressCL,
      TextInputEditText wifiSettingsIpAddressInputEditText,
      TextInputLayout wifiSettingsIpAddressInputLayout, TextView wifiSettingsIpAddressText,
      ConstraintLayout wifiSettingsNetworkMaskCL,
      TextInputEditText wifiSettingsNetworkMaskInputEditText,
      TextInputLayout wifiSettingsNetworkMaskInputLayout, TextView wifiSettingsNetworkMaskText,
      ConstraintLayout wifiSettingsPasswordCL,
      TextInputEditText wifiSettingsPasswordInputEditText,
      TextInputLayout wifiSettingsPasswordInputLayout, TextView wifiSettingsPasswordText,
      ConstraintLayout wifiSettingsRouterCL,
      TextInputEditText wifiSettingsRouterInputEditText,
      TextInputLayout wifiSettingsRouterInputLayout, TextView wifiSettingsRouterText,
      AppCompatButton wifiSettingsSaveActionButton, ConstraintLayout wifiSettingsSsidCL,
      TextInputEditText wifiSettingsSsidInputEditText,
      TextInputLayout wifiSettingsSsidInputLayout, TextView wifiSettingsSsidText,
      Guideline wifiSettingsStartGuideline, TextView wifiSettingsTitle, ConstraintLayout wifiSettingsTypeCL,
      NumberPicker wifiSettingsTypeInputNumberPicker, TextView wifiSettingsTypeText,
      ConstraintLayout wifiSettingsUserCL, TextInputEditText wifiSettingsUserInputEditText,
      TextInputLayout wifiSettingsUserInputLayout, TextView wifiSettingsUserText) {
    // _localFieldCount tells ViewDataBinding how many observable local fields it must track for
    // change notifications. The base class keeps _root as the view returned by getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    // All stores are plain field assignments with no checks, so each field holds exactly what the
    // subclass passed in its slot.
    this.countryCodePicker = countryCodePicker;
    this.llProgressBar = llProgressBar;
    this.wifiSettingsBroadcastChannelCL = wifiSettingsBroadcastChannelCL;
    this.wifiSettingsBroadcastChannelSwitch = wifiSettingsBroadcastChannelSwitch;
    this.wifiSettingsCcodeCL = wifiSettingsCcodeCL;
    this.wifiSettingsCcodeText = wifiSettingsCcodeText;
    this.wifiSettingsChannelCL = wifiSettingsChannelCL;
    this.wifiSettingsChannelInputEditText = wifiSettingsChannelInputEditText;
    this.wifiSettingsChannelInputLayout = wifiSettingsChannelInputLayout;
    this.wifiSettingsChannelText = wifiSettingsChannelText;
    this.wifiSettingsCustomerBroadcastChannelCL = wifiSettingsCustomerBroadcastChannelCL;
    this.wifiSettingsCustomerBroadcastChannelSwitch = wifiSettingsCustomerBroadcastChannelSwitch;
    this.wifiSettingsCustomerCL = wifiSettingsCustomerCL;
    this.wifiSettingsCustomerEnabledSwitch = wifiSettingsCustomerEnabledSwitch;
    this.wifiSettingsCustomerLayout = wifiSettingsCustomerLayout;
    this.wifiSettingsCustomerPasswordCL = wifiSettingsCustomerPasswordCL;
    this.wifiSettingsCustomerPasswordInputEditText = wifiSettingsCustomerPasswordInputEditText;
    this.wifiSettingsCustomerPasswordInputLayout = wifiSettingsCustomerPasswordInputLayout;
    this.wifiSettingsCustomerPasswordText = wifiSettingsCustomerPasswordText;
    this.wifiSettingsCustomerRadioButton = wifiSettingsCustomerRadioButton;
    this.wifiSettingsDhcpClientCL = wifiSettingsDhcpClientCL;
    this.wifiSettingsDhcpEnabledSwitch = wifiSettingsDhcpEnabledSwitch;
    this.wifiSettingsEndGuideline = wifiSettingsEndGuideline;
    this.wifiSettingsHotspotCL = wifiSettingsHotspotCL;
    this.wifiSettingsHotspotCustomerRadioGroup = wifiSettingsHotspotCustomerRadioGroup;
    this.wifiSettingsHotspotEnabledSwitch = wifiSettingsHotspotEnabledSwitch;
    this.wifiSettingsHotspotRadioButton = wifiSettingsHotspotRadioButton;
    this.wifiSettingsHotspotSettingsCL = wifiSettingsHotspotSettingsCL;
    this.wifiSettingsIpAddressCL = wifiSettingsIpAddressCL;
    this.wifiSettingsIpAddressInputEditText = wifiSettingsIpAddressInputEditText;
    this.wifiSettingsIpAddressInputLayout = wifiSettingsIpAddressInputLayout;
    this.wifiSettingsIpAddressText = wifiSettingsIpAddressText;
    this.wifiSettingsNetworkMaskCL = wifiSettingsNetworkMaskCL;
    this.wifiSettingsNetworkMaskInputEditText = wifiSettingsNetworkMaskInputEditText;
    this.wifiSettingsNetworkMaskInputLayout = wifiSettingsNetworkMaskInputLayout;
    this.wifiSettingsNetworkMaskText = wifiSettingsNetworkMaskText;
    this.wifiSettingsPasswordCL = wifiSettingsPasswordCL;
    this.wifiSettingsPasswordInputEditText = wifiSettingsPasswordInputEditText;
    this.wifiSettingsPasswordInputLayout = wifiSettingsPasswordInputLayout;
    this.wifiSettingsPasswordText = wifiSettingsPasswordText;
    this.wifiSettingsRouterCL = wifiSettingsRouterCL;
    this.wifiSettingsRouterInputEditText = wifiSettingsRouterInputEditText;
    this.wifiSettingsRouterInputLayout = wifiSettingsRouterInputLayout;
    this.wifiSettingsRouterText = wifiSettingsRouterText;
    this.wifiSettingsSaveActionButton = wifiSettingsSaveActionButton;
    this.wifiSettingsSsidCL = wifiSettingsSsidCL;
    this.wifiSettingsSsidInputEditText = wifiSettingsSsidInputEditText;
    this.wifiSettingsSsidInputLayout = wifiSettingsSsidInputLayout;
    this.wifiSettingsSsidText = wifiSettingsSsidText;
    this.wifiSettingsStartGuideline = wifiSettingsStartGuideline;
    this.wifiSettingsTitle = wifiSettingsTitle;
    this.wifiSettingsTypeCL = wifiSettingsTypeCL;
    this.wifiSettingsTypeInputNumberPicker = wifiSettingsTypeInputNumberPicker;
    this.wifiSettingsTypeText = wifiSettingsTypeText;
    this.wifiSettingsUserCL = wifiSettingsUserCL;
    this.wifiSettingsUserInputEditText = wifiSettingsUserInputEditText;
    this.wifiSettingsUserInputLayout = wifiSettingsUserInputLayout;
    this.wifiSettingsUserText = wifiSettingsUserText;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
   * layout parameters and the caller, for example a fragment returning it from onCreateView,
   * attaches the view itself.
   */
  @NonNull
  public static FragmentWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered globally with DataBindingUtil,
    // possibly null, and that value is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object instead of DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_wifi_settings under the given parent and returns
    // its binding. The explicit type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<FragmentWifiSettingsBinding>inflateInternal(inflater, R.layout.fragment_wifi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied on this path. A LayoutInflater given a null root ignores the layout_
    // width and height attributes of the layout's top element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object instead of DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is fixed to null and attachToRoot to false, so the returned binding's root view has no
    // parent until the caller adds it to one.
    return ViewDataBinding.<FragmentWifiSettingsBinding>inflateInternal(inflater, R.layout.fragment_wifi_settings, null, false, component);
  }

  @NonNull
  public static FragmentWifiSettingsBinding bind(@NonNull View view) {
    // Use this when the view was already inflated from fragment_wifi_settings by other code. The
    // view passed must be that layout's top-level view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as type Object instead of DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWifiSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the fragment_wifi_settings layout id is a
    // FragmentWifiSettingsBinding. Any other type would fail here with a ClassCastException.
    return (FragmentWifiSettingsBinding)bind(component, view, R.layout.fragment_wifi_settings);
  }
}
