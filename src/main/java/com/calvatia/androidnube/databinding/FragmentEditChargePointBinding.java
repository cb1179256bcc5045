/*
 * Declares the view references for the edit-charge-point layout and the factories that inflate or
 * bind it. Every factory passes R.layout.fragment_edit_charge_point to the ViewDataBinding
 * helpers, which return the concrete binding. That binding fills the twenty final fields once,
 * through the protected constructor. Callers then reach each widget through these public fields.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.view.SeekBarWithHint;

/**
 * Abstract: the concrete subclass supplies the views and the binding lifecycle.
 */
public abstract class FragmentEditChargePointBinding extends ViewDataBinding {
  @NonNull
  public final Guideline chargePointEndGuideline;

  @NonNull
  public final TextInputEditText chargePointNameEditText;

  @NonNull
  public final TextInputLayout chargePointNameInputLayout;

  @NonNull
  public final ConstraintLayout chargePointPanel;

  @NonNull
  public final ConstraintLayout chargePointPowerInputLayout;

  @NonNull
  public final ConstraintLayout chargePointPowerPercentageLayout;

  @NonNull
  public final AppCompatButton chargePointSaveActionButton;

  @NonNull
  public final Guideline chargePointStartGuideline;

  /**
   * Framework android.widget.Switch, read with isChecked and set with setChecked like any
   * CompoundButton.
   */
  @NonNull
  public final Switch chargePointSwitchVip;

  @NonNull
  public final ConstraintLayout chargePointSwitchVipInputLayout;

  @NonNull
  public final TextView chargePointTitle;

  @NonNull
  public final TextView editChargePointMaxPowerPercentageText;

  @NonNull
  public final TextView editChargePointMaxPowerText;

  @NonNull
  public final TextView editChargePointPowerFeedbackTitle;

  /**
   * Custom SeekBarWithHint from the app's view package, separate from the plain SeekBar in
   * editChargePointPowerSeekBar.
   */
  @NonNull
  public final SeekBarWithHint editChargePointPowerPercentageSeekBar;

  @NonNull
  public final TextView editChargePointPowerPercentageTitle;

  @NonNull
  public final SeekBar editChargePointPowerSeekBar;

  @NonNull
  public final TextView editChargePointPowerTitle;

  /**
   * Typed as a plain View; cast it only if a caller needs more than View methods.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final TextView textView;

  /**
   * Views are assigned in the listed order, so callers must pass them in exactly this order. Many
   * share a type, such as TextView or ConstraintLayout, and a swap would still compile.
   */
  protected FragmentEditChargePointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline chargePointEndGuideline, TextInputEditText chargePointNameEditText,
      TextInputLayout chargePointNameInputLayout, ConstraintLayout chargePointPanel,
      ConstraintLayout chargePointPowerInputLayout,
      ConstraintLayout chargePointPowerPercentageLayout, AppCompatButton chargePointSaveActionButton,
      Guideline chargePointStartGuideline, Switch chargePointSwitchVip,
      ConstraintLayout chargePointSwitchVipInputLayout, TextView chargePointTitle,
      TextView editChargePointMaxPowerPercentageText, TextView editChargePointMaxPowerText,
      TextView editChargePointPowerFeedbackTitle, SeekBarWithHint editChargePointPowerPercentageSeekBar,
      TextView editChargePointPowerPercentageTitle, SeekBar editChargePointPowerSeekBar,
      TextView editChargePointPowerTitle, View llProgressBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargePointEndGuideline = chargePointEndGuideline;
    this.chargePointNameEditText = chargePointNameEditText;
    this.chargePointNameInputLayout = chargePointNameInputLayout;
    this.chargePointPanel = chargePointPanel;
    this.chargePointPowerInputLayout = chargePointPowerInputLayout;
    this.chargePointPowerPercentageLayout = chargePointPowerPercentageLayout;
    this.chargePointSaveActionButton = chargePointSaveActionButton;
    this.chargePointStartGuideline = chargePointStartGuideline;
    this.chargePointSwitchVip = chargePointSwitchVip;
    this.chargePointSwitchVipInputLayout = chargePointSwitchVipInputLayout;
    this.chargePointTitle = chargePointTitle;
    this.editChargePointMaxPowerPercentageText = editChargePointMaxPowerPercentageText;
    this.editChargePointMaxPowerText = editChargePointMaxPowerText;
    this.editChargePointPowerFeedbackTitle = editChargePointPowerFeedbackTitle;
    this.editChargePointPowerPercentageSeekBar = editChargePointPowerPercentageSeekBar;
    this.editChargePointPowerPercentageTitle = editChargePointPowerPercentageTitle;
    this.editChargePointPowerSeekBar = editChargePointPowerSeekBar;
    this.editChargePointPowerTitle = editChargePointPowerTitle;
    this.llProgressBar = llProgressBar;
    this.textView = textView;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentEditChargePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditChargePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload kept for passing an explicit component; the layout id is fixed here.
    return ViewDataBinding.<FragmentEditChargePointBinding>inflateInternal(inflater, R.layout.fragment_edit_charge_point, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view comes back detached and its root layout parameters are
   * dropped.
   */
  @NonNull
  public static FragmentEditChargePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditChargePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditChargePointBinding>inflateInternal(inflater, R.layout.fragment_edit_charge_point, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, which should be the root of fragment_edit_charge_point.
   */
  public static FragmentEditChargePointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditChargePointBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding that the base bind returns to this type.
    return (FragmentEditChargePointBinding)bind(component, view, R.layout.fragment_edit_charge_point);
  }
}
