/*
 * Gives final, typed references to the views of the general settings screen layout. Instances come
 * only from the inflate and bind factories, which call the data binding library with
 * R.layout.fragment_general_settings. The library builds the concrete subclass, which finds each
 * view and passes it to the protected constructor. Besides platform and androidx widgets, the
 * layout holds a SeekBarWithHint from this project, which the subclass casts to like any other
 * view.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;
import com.calvatia.androidnube.view.SeekBarWithHint;

/**
 * Abstract because the library-built subclass supplies the views; callers hold this type.
 */
public abstract class FragmentGeneralSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chargeSettingsConfigPanel;

  /**
   * Held apart from the containers, so code can set the text of this view directly without
   * searching the tree.
   */
  @NonNull
  public final TextView firmwareVersion;

  /**
   * The automatic and manual buttons are stored apart from the RadioGroup field, so code can check
   * or read each one directly.
   */
  @NonNull
  public final RadioButton generalSettingsAutomaticRadioButton;

  @NonNull
  public final ConstraintLayout generalSettingsChargeModeCL;

  @NonNull
  public final ConstraintLayout generalSettingsChargerNameCL;

  @NonNull
  public final TextView generalSettingsDeviceName;

  @NonNull
  public final ImageView generalSettingsDeviceNameEdit;

  @NonNull
  public final TextView generalSettingsDeviceNameName;

  /**
   * A ConstraintLayout Guideline draws nothing; it only positions the views constrained to it,
   * like generalSettingsStartGuideline.
   */
  @NonNull
  public final Guideline generalSettingsEndGuideline;

  @NonNull
  public final View generalSettingsLastUnderline;

  @NonNull
  public final RadioButton generalSettingsManualRadioButton;

  @NonNull
  public final ConstraintLayout generalSettingsMaxChargingVoltageCL;

  /**
   * Typed as the project's own SeekBarWithHint rather than a platform seek bar, so callers can use
   * that class's members without a cast.
   */
  @NonNull
  public final SeekBarWithHint generalSettingsMaxVoltageSeekBar;

  @NonNull
  public final RadioGroup generalSettingsModeChargeRadioGroup;

  @NonNull
  public final ConstraintLayout generalSettingsPowerLogoCL;

  @NonNull
  public final ImageView generalSettingsPowerLogoIV;

  @NonNull
  public final ConstraintLayout generalSettingsResetChargerCL;

  @NonNull
  public final ConstraintLayout generalSettingsRestoreChargerCL;

  @NonNull
  public final View generalSettingsSeparatorView;

  @NonNull
  public final ConstraintLayout generalSettingsSliderCL;

  @NonNull
  public final ConstraintLayout generalSettingsSoftwareVersionCL;

  @NonNull
  public final Guideline generalSettingsStartGuideline;

  @NonNull
  public final TextView generalSettingsTitle;

  /**
   * Typed as plain View, so only View members are usable without a cast.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final TextView textViewMaxkW;

  @NonNull
  public final TextView textViewMinkW;

  /**
   * Parameters follow field-name order, not layout order; the subclass maps each one from the slot
   * its view id was given, so adding a view changes this signature, the assignments below and that
   * mapping.
   */
  protected FragmentGeneralSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chargeSettingsConfigPanel, TextView firmwareVersion,
      RadioButton generalSettingsAutomaticRadioButton, ConstraintLayout generalSettingsChargeModeCL,
      ConstraintLayout generalSettingsChargerNameCL, TextView generalSettingsDeviceName,
      ImageView generalSettingsDeviceNameEdit, TextView generalSettingsDeviceNameName,
      Guideline generalSettingsEndGuideline, View generalSettingsLastUnderline,
      RadioButton generalSettingsManualRadioButton,
      ConstraintLayout generalSettingsMaxChargingVoltageCL,
      SeekBarWithHint generalSettingsMaxVoltageSeekBar, RadioGroup generalSettingsModeChargeRadioGroup,
      ConstraintLayout generalSettingsPowerLogoCL, ImageView generalSettingsPowerLogoIV,
      ConstraintLayout generalSettingsResetChargerCL,
      ConstraintLayout generalSettingsRestoreChargerCL, View generalSettingsSeparatorView,
      ConstraintLayout generalSettingsSliderCL, ConstraintLayout generalSettingsSoftwareVersionCL,
      Guideline generalSettingsStartGuideline, TextView generalSettingsTitle, View llProgressBar,
      TextView textViewMaxkW, TextView textViewMinkW) {
    // _localFieldCount sizes the base class's table of observed fields used for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here; after this point no reference can change.
    this.chargeSettingsConfigPanel = chargeSettingsConfigPanel;
    this.firmwareVersion = firmwareVersion;
    this.generalSettingsAutomaticRadioButton = generalSettingsAutomaticRadioButton;
    this.generalSettingsChargeModeCL = generalSettingsChargeModeCL;
    this.generalSettingsChargerNameCL = generalSettingsChargerNameCL;
    this.generalSettingsDeviceName = generalSettingsDeviceName;
    this.generalSettingsDeviceNameEdit = generalSettingsDeviceNameEdit;
    this.generalSettingsDeviceNameName = generalSettingsDeviceNameName;
    this.generalSettingsEndGuideline = generalSettingsEndGuideline;
    this.generalSettingsLastUnderline = generalSettingsLastUnderline;
    this.generalSettingsManualRadioButton = generalSettingsManualRadioButton;
    this.generalSettingsMaxChargingVoltageCL = generalSettingsMaxChargingVoltageCL;
    this.generalSettingsMaxVoltageSeekBar = generalSettingsMaxVoltageSeekBar;
    this.generalSettingsModeChargeRadioGroup = generalSettingsModeChargeRadioGroup;
    this.generalSettingsPowerLogoCL = generalSettingsPowerLogoCL;
    this.generalSettingsPowerLogoIV = generalSettingsPowerLogoIV;
    this.generalSettingsResetChargerCL = generalSettingsResetChargerCL;
    this.generalSettingsRestoreChargerCL = generalSettingsRestoreChargerCL;
    this.generalSettingsSeparatorView = generalSettingsSeparatorView;
    this.generalSettingsSliderCL = generalSettingsSliderCL;
    this.generalSettingsSoftwareVersionCL = generalSettingsSoftwareVersionCL;
    this.generalSettingsStartGuideline = generalSettingsStartGuideline;
    this.generalSettingsTitle = generalSettingsTitle;
    this.llProgressBar = llProgressBar;
    this.textViewMaxkW = textViewMaxkW;
    this.textViewMinkW = textViewMinkW;
  }

  /**
   * Passes the process-wide default binding component, which is null unless one was set. With a
   * non-null root and attachToRoot false, root only lends layout parameters; with true the new
   * tree is also added to root.
   */
  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the general settings layout and returns the binding already typed,
    // so no cast is needed.
    return ViewDataBinding.<FragmentGeneralSettingsBinding>inflateInternal(inflater, R.layout.fragment_general_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no container layout parameters and is
    // attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false make this the detached form of the four-argument overload, taking an explicit
    // component.
    return ViewDataBinding.<FragmentGeneralSettingsBinding>inflateInternal(inflater, R.layout.fragment_general_settings, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one; the view must be this layout's
   * root for the library to return this binding type.
   */
  public static FragmentGeneralSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeneralSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library choosing the binding class from the layout id given here.
    return (FragmentGeneralSettingsBinding)bind(component, view, R.layout.fragment_general_settings);
  }
}
