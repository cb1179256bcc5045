/*
 * Holds typed references to the 36 id-bearing views of the configure_ocpp_fragment layout and
 * offers static factories that either inflate that layout or bind an existing root view. Each
 * inflate or bind overload without a component argument delegates to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and that twin hands R.layout.configure_ocpp_fragment to
 * the ViewDataBinding helpers. A subclass, such as the implementation that maps view ids to array
 * slots, supplies every view to the protected constructor, which stores each one in a final field
 * before any caller sees the binding.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A base class for data binding layouts that provides a convenient way to find
 * and bind views that have {@code android:id} values.
 *
 */
public abstract class ConfigureOcppFragmentBinding extends ViewDataBinding {
  /**
   * The following are references to all views that have an {@code android:id}.
   */
  @NonNull
  public final ConstraintLayout chargeSettingsConfigPanel;

  /**
   * The domain group (edit text, input layout, panel, radio button, label) is filled from slots
   * 21, 20, 18, 12 and 19 of the implementation's binding array, in declaration order; moving a
   * constructor parameter means moving its cast there too.
   */
  @NonNull
  public final TextInputEditText configureOcppDomainInputEditText;

  @NonNull
  public final TextInputLayout configureOcppDomainInputLayout;

  @NonNull
  public final ConstraintLayout configureOcppDomainPanel;

  @NonNull
  public final RadioButton configureOcppDomainRadioButton;

  @NonNull
  public final TextView configureOcppDomainText;

  /**
   * Filled from slot 3, while its partner configureOcppStartGuideline comes from slot 2.
   */
  @NonNull
  public final Guideline configureOcppEndGuideline;

  /**
   * The IpAddress group takes slots 17, 16, 14, 11 and 15, in the same order in which these fields
   * are declared.
   */
  @NonNull
  public final TextInputEditText configureOcppIpAddressInputEditText;

  @NonNull
  public final TextInputLayout configureOcppIpAddressInputLayout;

  @NonNull
  public final ConstraintLayout configureOcppIpAddressLayout;

  @NonNull
  public final RadioButton configureOcppIpAddressRadioButton;

  @NonNull
  public final TextView configureOcppIpAddressText;

  /**
   * Filled from slot 30, while configureOcppPortLayout just below comes from slot 26.
   */
  @NonNull
  public final ConstraintLayout configureOcppLocalPortLayout;

  @NonNull
  public final ConstraintLayout configureOcppPortLayout;

  /**
   * Slot 36, the highest mapped slot.
   */
  @NonNull
  public final AppCompatButton configureOcppSaveActionButton;

  /**
   * Slot 35, while configureOcppSecureSocketSwitchPanel below comes from slot 34.
   */
  @NonNull
  public final SwitchCompat configureOcppSecureSocketSwitch;

  @NonNull
  public final ConstraintLayout configureOcppSecureSocketSwitchPanel;

  /**
   * Slot 10; because it is typed as RadioGroup, getCheckedRadioButtonId can be compared against
   * the ids of the two RadioButton fields.
   */
  @NonNull
  public final RadioGroup configureOcppServerAccessRadioGroup;

  @NonNull
  public final TextView configureOcppServerAccessText;

  /**
   * Slot 13, while configureOcppServerPanel further down comes from slot 8.
   */
  @NonNull
  public final ConstraintLayout configureOcppServerLayout;

  /**
   * The local port group uses slots 33, 32 and 31 for its edit text, input layout and label.
   */
  @NonNull
  public final TextInputEditText configureOcppServerLocalPortInputEditText;

  @NonNull
  public final TextInputLayout configureOcppServerLocalPortInputLayout;

  @NonNull
  public final TextView configureOcppServerLocalPortText;

  @NonNull
  public final ConstraintLayout configureOcppServerPanel;

  /**
   * The ServerPort group uses slots 29, 28 and 27 in the same edit text, input layout and label
   * order.
   */
  @NonNull
  public final TextInputEditText configureOcppServerPortInputEditText;

  @NonNull
  public final TextInputLayout configureOcppServerPortInputLayout;

  @NonNull
  public final TextView configureOcppServerPortText;

  @NonNull
  public final Guideline configureOcppStartGuideline;

  /**
   * The SubDomain group uses slots 25, 24, 22 and 23 for its edit text, input layout, panel and
   * label.
   */
  @NonNull
  public final TextInputEditText configureOcppSubDomainInputEditText;

  @NonNull
  public final TextInputLayout configureOcppSubDomainInputLayout;

  @NonNull
  public final ConstraintLayout configureOcppSubDomainPanel;

  @NonNull
  public final TextView configureOcppSubDomainText;

  /**
   * Slot 7, with configureOcppSwitchPanel from slot 6 and configureOcppTitle from slot 4.
   */
  @NonNull
  public final SwitchCompat configureOcppSwitch;

  @NonNull
  public final ConstraintLayout configureOcppSwitchPanel;

  @NonNull
  public final TextView configureOcppTitle;

  /**
   * Slot 1; because it is typed only as View, anything beyond View methods such as setVisibility
   * needs a cast by the caller.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * This constructor (called by the child classes) ensures that all UI elements
   * are bound.
   */
  protected ConfigureOcppFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chargeSettingsConfigPanel, TextInputEditText configureOcppDomainInputEditText,
      TextInputLayout configureOcppDomainInputLayout, ConstraintLayout configureOcppDomainPanel,
      RadioButton configureOcppDomainRadioButton, TextView configureOcppDomainText,
      Guideline configureOcppEndGuideline, TextInputEditText configureOcppIpAddressInputEditText,
      TextInputLayout configureOcppIpAddressInputLayout, ConstraintLayout configureOcppIpAddressLayout,
      RadioButton configureOcppIpAddressRadioButton, TextView configureOcppIpAddressText,
      ConstraintLayout configureOcppLocalPortLayout, ConstraintLayout configureOcppPortLayout,
      AppCompatButton configureOcppSaveActionButton, SwitchCompat configureOcppSecureSocketSwitch,
      ConstraintLayout configureOcppSecureSocketSwitchPanel, RadioGroup configureOcppServerAccessRadioGroup,
      TextView configureOcppServerAccessText, ConstraintLayout configureOcppServerLayout,
      TextInputEditText configureOcppServerLocalPortInputEditText,
      TextInputLayout configureOcppServerLocalPortInputLayout, TextView configureOcppServerLocalPortText,
      ConstraintLayout configureOcppServerPanel, TextInputEditText configureOcppServerPortInputEditText,
      TextInputLayout configureOcppServerPortInputLayout, TextView configureOcppServerPortText,
      Guideline configureOcppStartGuideline, TextInputEditText configureOcppSubDomainInputEditText,
      TextInputLayout configureOcppSubDomainInputLayout, ConstraintLayout configureOcppSubDomainPanel,
      TextView configureOcppSubDomainText, SwitchCompat configureOcppSwitch,
      ConstraintLayout configureOcppSwitchPanel, TextView configureOcppTitle, View llProgressBar) {
    // Passes the observed field count on; the implementation gives 0, so no observable objects are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeSettingsConfigPanel = chargeSettingsConfigPanel;
    this.configureOcppDomainInputEditText = configureOcppDomainInputEditText;
    this.configureOcppDomainInputLayout = configureOcppDomainInputLayout;
    this.configureOcppDomainPanel = configureOcppDomainPanel;
    this.configureOcppDomainRadioButton = configureOcppDomainRadioButton;
    this.configureOcppDomainText = configureOcppDomainText;
    this.configureOcppEndGuideline = configureOcppEndGuideline;
    this.configureOcppIpAddressInputEditText = configureOcppIpAddressInputEditText;
    this.configureOcppIpAddressInputLayout = configureOcppIpAddressInputLayout;
    this.configureOcppIpAddressLayout = configureOcppIpAddressLayout;
    this.configureOcppIpAddressRadioButton = configureOcppIpAddressRadioButton;
    this.configureOcppIpAddressText = configureOcppIpAddressText;
    this.configureOcppLocalPortLayout = configureOcppLocalPortLayout;
    this.configureOcppPortLayout = configureOcppPortLayout;
    this.configureOcppSaveActionButton = configureOcppSaveActionButton;
    this.configureOcppSecureSocketSwitch = configureOcppSecureSocketSwitch;
    this.configureOcppSecureSocketSwitchPanel = configureOcppSecureSocketSwitchPanel;
    this.configureOcppServerAccessRadioGroup = configureOcppServerAccessRadioGroup;
    this.configureOcppServerAccessText = configureOcppServerAccessText;
    this.configureOcppServerLayout = configureOcppServerLayout;
    this.configureOcppServerLocalPortInputEditText = configureOcppServerLocalPortInputEditText;
    this.configureOcppServerLocalPortInputLayout = configureOcppServerLocalPortInputLayout;
    this.configureOcppServerLocalPortText = configureOcppServerLocalPortText;
    this.configureOcppServerPanel = configureOcppServerPanel;
    this.configureOcppServerPortInputEditText = configureOcppServerPortInputEditText;
    this.configureOcppServerPortInputLayout = configureOcppServerPortInputLayout;
    this.configureOcppServerPortText = configureOcppServerPortText;
    this.configureOcppStartGuideline = configureOcppStartGuideline;
    this.configureOcppSubDomainInputEditText = configureOcppSubDomainInputEditText;
    this.configureOcppSubDomainInputLayout = configureOcppSubDomainInputLayout;
    this.configureOcppSubDomainPanel = configureOcppSubDomainPanel;
    this.configureOcppSubDomainText = configureOcppSubDomainText;
    this.configureOcppSwitch = configureOcppSwitch;
    this.configureOcppSwitchPanel = configureOcppSwitchPanel;
    this.configureOcppTitle = configureOcppTitle;
    // All 36 assignments finish inside the constructor, and the fields are final, so each
    // reference stays fixed for the binding's life.
    this.llProgressBar = llProgressBar;
  }

  /**
   * Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
   * called.
   */
  @NonNull
  public static ConfigureOcppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and creates a binding object for it, using the given
   * data binding component.
   *
   * @param inflater The LayoutInflater object to create the View.
   * @param root The optional parent view to be the parent of the generated hierarchy (if
   * attachToRoot is true), or else simply an object that provides a set of
   * LayoutParams values for the root of the returned hierarchy (if attachToRoot is
   * false.)
   * @param attachToRoot True if the inflated view should be attached to the {@code root}
   * parameter.
   * @param bindingComponent The data binding component to use instead of the default one.
   * @return The binding.
   */
  @Deprecated
  @NonNull
  public static ConfigureOcppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Hands the layout id to the shared helper, which inflates it through inflater and binds the
    // result with bindingComponent, which may be null.
    return inflateInternal(inflater, R.layout.configure_ocpp_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ConfigureOcppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the new root takes no LayoutParams from a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfigureOcppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false makes this equal to inflate(inflater, null, false, bindingComponent).
    return inflateInternal(inflater, R.layout.configure_ocpp_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static ConfigureOcppFragmentBinding bind(@NonNull View view) {
    // view must be the root of an inflated configure_ocpp_fragment; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a View that has already been inflated, using the given data binding component.
   *
   * @param view The root View to bind.
   * @param bindingComponent The data binding component to use.
   * @return The binding.
   */
  @Deprecated
  @NonNull
  public static ConfigureOcppFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The helper returns a ViewDataBinding for the layout id, and the cast narrows it to this
    // type.
    return (ConfigureOcppFragmentBinding)bind(bindingComponent, view, R.layout.configure_ocpp_fragment);
  }
}
