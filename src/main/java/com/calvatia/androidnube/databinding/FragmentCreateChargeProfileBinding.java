/*
 * Exposes the views of the fragment_create_charge_profile layout as public final fields and
 * provides static factories that produce the binding either by inflating that layout or by
 * attaching to a view tree that already exists. The protected constructor is reached only from a
 * subclass, and the factories obtain one through ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.fragment_create_charge_profile. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one,
 * so every path ends in one of those two library calls.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.view.SeekBarWithHint;

/**
 * Abstract, so code holds this type while the concrete binding behind it comes from the library's
 * lookup for the layout.
 */
public abstract class FragmentCreateChargeProfileBinding extends ViewDataBinding {
  /**
   * Both guidelines are kept as fields, giving code a handle on these layout anchors alongside the
   * content views.
   */
  @NonNull
  public final Guideline createChargeProfileEndGuideline;

  /**
   * Declared as TextView in spite of its name, so only TextView methods such as setText are
   * available; the same holds for the minutes field below.
   */
  @NonNull
  public final TextView createChargeProfileHoursNumberPicker;

  @NonNull
  public final TextView createChargeProfileMaxPowerText;

  @NonNull
  public final TextView createChargeProfileMaxSessionText;

  @NonNull
  public final TextView createChargeProfileMaxTimeText;

  /**
   * Its type is the app's own SeekBarWithHint view, so this field gives direct access to that
   * class's methods without a cast.
   */
  @NonNull
  public final SeekBarWithHint createChargeProfileMaxVoltageSeekBar;

  @NonNull
  public final TextView createChargeProfileMinutesNumberPicker;

  /**
   * The name input comes as a pair: the TextInputEditText holds the typed text, and the
   * TextInputLayout around it is where Material error and hint state is set; the sessions fields
   * below follow the same pattern.
   */
  @NonNull
  public final TextInputEditText createChargeProfileNameEditText;

  @NonNull
  public final TextInputLayout createChargeProfileNameInputLayout;

  /**
   * An AppCompatCheckBox, so its state is read with isChecked.
   */
  @NonNull
  public final AppCompatCheckBox createChargeProfileNfcCardCheckbox;

  @NonNull
  public final ConstraintLayout createChargeProfilePanel;

  @NonNull
  public final ConstraintLayout createChargeProfilePowerMaxLayout;

  @NonNull
  public final RelativeLayout createChargeProfilePowerSlider;

  @NonNull
  public final AppCompatButton createChargeProfileSaveActionButton;

  @NonNull
  public final ConstraintLayout createChargeProfileSessionMaxLayout;

  @NonNull
  public final ConstraintLayout createChargeProfileSessionNumberPickersPanel;

  @NonNull
  public final TextInputEditText createChargeProfileSessionsEditText;

  @NonNull
  public final TextInputLayout createChargeProfileSessionsInputLayout;

  @NonNull
  public final Guideline createChargeProfileStartGuideline;

  /**
   * The three step containers are separate fields, so code can show, hide or fill each step on its
   * own.
   */
  @NonNull
  public final ConstraintLayout createChargeProfileStep1;

  @NonNull
  public final ConstraintLayout createChargeProfileStep2;

  @NonNull
  public final ConstraintLayout createChargeProfileStep3;

  @NonNull
  public final TextView createChargeProfileSteps;

  @NonNull
  public final TextView createChargeProfileStepsMax;

  @NonNull
  public final TextView createChargeProfileSubTitle;

  /**
   * The max and min labels are plain TextViews whose text is set through setText.
   */
  @NonNull
  public final TextView createChargeProfileTextViewMaxkW;

  @NonNull
  public final TextView createChargeProfileTextViewMinkW;

  @NonNull
  public final TextView createChargeProfileTimeFeedbackTextPanel;

  @NonNull
  public final ConstraintLayout createChargeProfileTimeLimitTextPanel;

  @NonNull
  public final ConstraintLayout createChargeProfileTimeMaxLayout;

  @NonNull
  public final ConstraintLayout createChargeProfileTimeNumberPickersPanel;

  @NonNull
  public final TextView createChargeProfileTitle;

  /**
   * Typed as plain View, so only base View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Each parameter is assigned to the field of the same name, so a subclass must pass the views in
   * this order; many parameters share the TextView or ConstraintLayout type, so a mix-up would
   * compile yet wire the wrong view.
   */
  protected FragmentCreateChargeProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline createChargeProfileEndGuideline,
      TextView createChargeProfileHoursNumberPicker, TextView createChargeProfileMaxPowerText,
      TextView createChargeProfileMaxSessionText, TextView createChargeProfileMaxTimeText,
      SeekBarWithHint createChargeProfileMaxVoltageSeekBar,
      TextView createChargeProfileMinutesNumberPicker,
      TextInputEditText createChargeProfileNameEditText,
      TextInputLayout createChargeProfileNameInputLayout,
      AppCompatCheckBox createChargeProfileNfcCardCheckbox,
      ConstraintLayout createChargeProfilePanel,
      ConstraintLayout createChargeProfilePowerMaxLayout,
      RelativeLayout createChargeProfilePowerSlider,
      AppCompatButton createChargeProfileSaveActionButton,
      ConstraintLayout createChargeProfileSessionMaxLayout,
      ConstraintLayout createChargeProfileSessionNumberPickersPanel,
      TextInputEditText createChargeProfileSessionsEditText,
      TextInputLayout createChargeProfileSessionsInputLayout,
      Guideline createChargeProfileStartGuideline, ConstraintLayout createChargeProfileStep1,
      ConstraintLayout createChargeProfileStep2, ConstraintLayout createChargeProfileStep3,
      TextView createChargeProfileSteps, TextView createChargeProfileStepsMax,
      TextView createChargeProfileSubTitle, TextView createChargeProfileTextViewMaxkW,
      TextView createChargeProfileTextViewMinkW, TextView createChargeProfileTimeFeedbackTextPanel,
      ConstraintLayout createChargeProfileTimeLimitTextPanel,
      ConstraintLayout createChargeProfileTimeMaxLayout,
      ConstraintLayout createChargeProfileTimeNumberPickersPanel, TextView createChargeProfileTitle,
      View llProgressBar, TextView textView4, TextView textView5) {
    // Runs before any assignment, as Java requires; _localFieldCount sizes the base class's table
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies; no null checks are made despite the @NonNull markers on the fields.
    this.createChargeProfileEndGuideline = createChargeProfileEndGuideline;
    this.createChargeProfileHoursNumberPicker = createChargeProfileHoursNumberPicker;
    this.createChargeProfileMaxPowerText = createChargeProfileMaxPowerText;
    this.createChargeProfileMaxSessionText = createChargeProfileMaxSessionText;
    this.createChargeProfileMaxTimeText = createChargeProfileMaxTimeText;
    this.createChargeProfileMaxVoltageSeekBar = createChargeProfileMaxVoltageSeekBar;
    this.createChargeProfileMinutesNumberPicker = createChargeProfileMinutesNumberPicker;
    this.createChargeProfileNameEditText = createChargeProfileNameEditText;
    this.createChargeProfileNameInputLayout = createChargeProfileNameInputLayout;
    this.createChargeProfileNfcCardCheckbox = createChargeProfileNfcCardCheckbox;
    this.createChargeProfilePanel = createChargeProfilePanel;
    this.createChargeProfilePowerMaxLayout = createChargeProfilePowerMaxLayout;
    this.createChargeProfilePowerSlider = createChargeProfilePowerSlider;
    this.createChargeProfileSaveActionButton = createChargeProfileSaveActionButton;
    this.createChargeProfileSessionMaxLayout = createChargeProfileSessionMaxLayout;
    this.createChargeProfileSessionNumberPickersPanel = createChargeProfileSessionNumberPickersPanel;
    this.createChargeProfileSessionsEditText = createChargeProfileSessionsEditText;
    this.createChargeProfileSessionsInputLayout = createChargeProfileSessionsInputLayout;
    this.createChargeProfileStartGuideline = createChargeProfileStartGuideline;
    this.createChargeProfileStep1 = createChargeProfileStep1;
    this.createChargeProfileStep2 = createChargeProfileStep2;
    this.createChargeProfileStep3 = createChargeProfileStep3;
    this.createChargeProfileSteps = createChargeProfileSteps;
    this.createChargeProfileStepsMax = createChargeProfileStepsMax;
    this.createChargeProfileSubTitle = createChargeProfileSubTitle;
    this.createChargeProfileTextViewMaxkW = createChargeProfileTextViewMaxkW;
    this.createChargeProfileTextViewMinkW = createChargeProfileTextViewMinkW;
    this.createChargeProfileTimeFeedbackTextPanel = createChargeProfileTimeFeedbackTextPanel;
    this.createChargeProfileTimeLimitTextPanel = createChargeProfileTimeLimitTextPanel;
    this.createChargeProfileTimeMaxLayout = createChargeProfileTimeMaxLayout;
    this.createChargeProfileTimeNumberPickersPanel = createChargeProfileTimeNumberPickersPanel;
    this.createChargeProfileTitle = createChargeProfileTitle;
    this.llProgressBar = llProgressBar;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @NonNull
  public static FragmentCreateChargeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateChargeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal fixes the return type, and the layout ID here
    // and in bind is what ties this class to its layout.
    return ViewDataBinding.<FragmentCreateChargeProfileBinding>inflateInternal(inflater, R.layout.fragment_create_charge_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateChargeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateChargeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachToRoot: the tree is inflated on its own, and the caller attaches
    // getRoot() later.
    return ViewDataBinding.<FragmentCreateChargeProfileBinding>inflateInternal(inflater, R.layout.fragment_create_charge_profile, null, false, component);
  }

  public static FragmentCreateChargeProfileBinding bind(@NonNull View view) {
    // Wraps a view tree inflated earlier, for example by a fragment, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateChargeProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the base bind which binding class to create; its ViewDataBinding result
    // is cast to this type, and the return is not marked @NonNull.
    return (FragmentCreateChargeProfileBinding)bind(component, view, R.layout.fragment_create_charge_profile);
  }
}
