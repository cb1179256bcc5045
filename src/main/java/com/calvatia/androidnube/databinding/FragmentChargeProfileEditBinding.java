/*
 * Exposes the fourteen views of the charge profile edit form as final typed fields: name and
 * sessions fields with their input layouts, a seek bar with a hint, hour and minute text views
 * inside two constraint panels, feedback and title text, an RFID text and a save button. Inflate
 * and bind calls either fill in the library's default binding component or pass this layout's id
 * to ViewDataBinding. The base class inflates or maps the views and returns the concrete binding,
 * whose constructor sets each field once.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.view.SeekBarWithHint;

/**
 * Typed handle to the views of R.layout.fragment_charge_profile_edit, the form that edits a charge
 * profile.
 */
public abstract class FragmentChargeProfileEditBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so callers get only TextView methods here without a cast.
   */
  @NonNull
  public final TextView chargeProfileEditHoursNumberPicker;

  /**
   * An app view type; the view in the layout must be this class or a subclass, or the cast in the
   * concrete binding fails.
   */
  @NonNull
  public final SeekBarWithHint chargeProfileEditMaxVoltageSeekBar;

  @NonNull
  public final TextView chargeProfileEditMinutesNumberPicker;

  /**
   * Callers read the entered name from this edit text; its input layout is the separate field
   * below.
   */
  @NonNull
  public final TextInputEditText chargeProfileEditNameEditText;

  @NonNull
  public final TextInputLayout chargeProfileEditNameInputLayout;

  @NonNull
  public final AppCompatButton chargeProfileEditSaveActionButton;

  @NonNull
  public final TextView chargeProfileEditScanNewRfidText;

  @NonNull
  public final TextInputEditText chargeProfileEditSessionsEditText;

  @NonNull
  public final TextInputLayout chargeProfileEditSessionsInputLayout;

  @NonNull
  public final TextView chargeProfileEditTextViewMaxkW;

  @NonNull
  public final TextView chargeProfileEditTimeFeedbackTextPanel;

  /**
   * Both panels are ConstraintLayouts, so callers can show or hide a whole group of views through
   * one field.
   */
  @NonNull
  public final ConstraintLayout chargeProfileEditTimeLimitTextPanel;

  @NonNull
  public final ConstraintLayout chargeProfileEditTimeNumberPickersPanel;

  @NonNull
  public final TextView chargeProfileEditTitle;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentChargeProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chargeProfileEditHoursNumberPicker,
      SeekBarWithHint chargeProfileEditMaxVoltageSeekBar,
      TextView chargeProfileEditMinutesNumberPicker,
      TextInputEditText chargeProfileEditNameEditText,
      TextInputLayout chargeProfileEditNameInputLayout,
      AppCompatButton chargeProfileEditSaveActionButton,
      TextView chargeProfileEditScanNewRfidText,
      TextInputEditText chargeProfileEditSessionsEditText,
      TextInputLayout chargeProfileEditSessionsInputLayout,
      TextView chargeProfileEditTextViewMaxkW, TextView chargeProfileEditTimeFeedbackTextPanel,
      ConstraintLayout chargeProfileEditTimeLimitTextPanel,
      ConstraintLayout chargeProfileEditTimeNumberPickersPanel, TextView chargeProfileEditTitle) {
    // The base class keeps the root and component; the local field count is how many observed
    // values it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeProfileEditHoursNumberPicker = chargeProfileEditHoursNumberPicker;
    this.chargeProfileEditMaxVoltageSeekBar = chargeProfileEditMaxVoltageSeekBar;
    this.chargeProfileEditMinutesNumberPicker = chargeProfileEditMinutesNumberPicker;
    this.chargeProfileEditNameEditText = chargeProfileEditNameEditText;
    this.chargeProfileEditNameInputLayout = chargeProfileEditNameInputLayout;
    this.chargeProfileEditSaveActionButton = chargeProfileEditSaveActionButton;
    this.chargeProfileEditScanNewRfidText = chargeProfileEditScanNewRfidText;
    this.chargeProfileEditSessionsEditText = chargeProfileEditSessionsEditText;
    this.chargeProfileEditSessionsInputLayout = chargeProfileEditSessionsInputLayout;
    this.chargeProfileEditTextViewMaxkW = chargeProfileEditTextViewMaxkW;
    this.chargeProfileEditTimeFeedbackTextPanel = chargeProfileEditTimeFeedbackTextPanel;
    this.chargeProfileEditTimeLimitTextPanel = chargeProfileEditTimeLimitTextPanel;
    this.chargeProfileEditTimeNumberPickersPanel = chargeProfileEditTimeNumberPickersPanel;
    this.chargeProfileEditTitle = chargeProfileEditTitle;
  }

  @NonNull
  public static FragmentChargeProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The undeprecated overload routes through this one, so every inflate path uses the same
    // layout id.
    return ViewDataBinding.<FragmentChargeProfileEditBinding>inflateInternal(inflater, R.layout.fragment_charge_profile_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach mean the root's layout parameters come only from the layout
    // file.
    return ViewDataBinding.<FragmentChargeProfileEditBinding>inflateInternal(inflater, R.layout.fragment_charge_profile_edit, null, false, component);
  }

  public static FragmentChargeProfileEditBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, such as one a fragment received, instead of
    // creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargeProfileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the ViewDataBinding it returns is
    // cast to this type.
    return (FragmentChargeProfileEditBinding)bind(component, view, R.layout.fragment_charge_profile_edit);
  }
}
