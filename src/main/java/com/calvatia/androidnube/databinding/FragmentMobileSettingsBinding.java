/*
 * Holds typed references to the views of the fragment_mobile_settings layout and offers static
 * factories that produce an instance, either by inflating that layout or by binding a view tree
 * that already holds it. Each factory without a component argument reads DataBindingUtil's default
 * component and passes it to a deprecated overload, which calls into ViewDataBinding. The views
 * reach this class only through the protected constructor, and every reference is final, so it is
 * fixed once construction ends. Two parallel field groups, Sim0 and Sim1, each carry Apn, User,
 * Password and Pin inputs.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Spinner;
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

/**
 * Abstract, so it cannot be created with new; a subclass that has already located the views builds
 * it, and callers obtain it through inflate or bind.
 */
public abstract class FragmentMobileSettingsBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Separate from mobileSettingsConfigLayout despite the similar name; the Impl fills this one
   * from slot 9 and that one from slot 5.
   */
  @NonNull
  public final ConstraintLayout mobileSettingsConfigCL;

  @NonNull
  public final ConstraintLayout mobileSettingsConfigLayout;

  @NonNull
  public final ConstraintLayout mobileSettingsEnableCL;

  @NonNull
  public final Guideline mobileSettingsEndGuideline;

  /**
   * Typed as AppCompatButton, so the Impl's cast for slot 38 must match the widget declared in the
   * layout.
   */
  @NonNull
  public final AppCompatButton mobileSettingsSaveActionButton;

  /**
   * The Sim0 group repeats one pattern for Apn, Password, Pin and User: a ConstraintLayout, a
   * TextInputEditText and a TextInputLayout for each.
   */
  @NonNull
  public final ConstraintLayout mobileSettingsSim0ApnCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim0ApnInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim0ApnInputLayout;

  @NonNull
  public final ConstraintLayout mobileSettingsSim0PasswordCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim0PasswordInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim0PasswordInputLayout;

  @NonNull
  public final ConstraintLayout mobileSettingsSim0PinCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim0PinInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim0PinInputLayout;

  @NonNull
  public final TextView mobileSettingsSim0TitleText;

  @NonNull
  public final ConstraintLayout mobileSettingsSim0UserCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim0UserInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim0UserInputLayout;

  /**
   * A plain View, unlike the other Sim0 members, so only View methods apply without a cast.
   */
  @NonNull
  public final View mobileSettingsSim0View;

  /**
   * Mirrors the Sim0 group field for field, so a change to one SIM's inputs usually needs the same
   * change here, in the constructor and in the Impl's slot table.
   */
  @NonNull
  public final ConstraintLayout mobileSettingsSim1ApnCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim1ApnInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim1ApnInputLayout;

  @NonNull
  public final ConstraintLayout mobileSettingsSim1PasswordCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim1PasswordInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim1PasswordInputLayout;

  @NonNull
  public final ConstraintLayout mobileSettingsSim1PinCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim1PinInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim1PinInputLayout;

  @NonNull
  public final TextView mobileSettingsSim1TitleText;

  @NonNull
  public final ConstraintLayout mobileSettingsSim1UserCL;

  @NonNull
  public final TextInputEditText mobileSettingsSim1UserInputEditText;

  @NonNull
  public final TextInputLayout mobileSettingsSim1UserInputLayout;

  /**
   * The only Spinner in the binding; it sits between the Sim1 fields and mobileSettingsSimSpace
   * because fields are ordered by name, not by position on screen.
   */
  @NonNull
  public final Spinner mobileSettingsSimInUsedSpinner;

  @NonNull
  public final Space mobileSettingsSimSpace;

  @NonNull
  public final TextView mobileSettingsSpinnerText;

  @NonNull
  public final Guideline mobileSettingsStartGuideline;

  @NonNull
  public final TextView mobileSettingsTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, which is
   * why the Impl's slot indexes look shuffled. Neighbouring parameters often share a type, such as
   * the three ConstraintLayouts after llProgressBar, so passing two of them in swapped order still
   * compiles and silently binds the wrong views.
   */
  protected FragmentMobileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llProgressBar, ConstraintLayout mobileSettingsConfigCL,
      ConstraintLayout mobileSettingsConfigLayout, ConstraintLayout mobileSettingsEnableCL,
      Guideline mobileSettingsEndGuideline, AppCompatButton mobileSettingsSaveActionButton,
      ConstraintLayout mobileSettingsSim0ApnCL, TextInputEditText mobileSettingsSim0ApnInputEditText,
      TextInputLayout mobileSettingsSim0ApnInputLayout, ConstraintLayout mobileSettingsSim0PasswordCL,
      TextInputEditText mobileSettingsSim0PasswordInputEditText,
      TextInputLayout mobileSettingsSim0PasswordInputLayout, ConstraintLayout mobileSettingsSim0PinCL,
      TextInputEditText mobileSettingsSim0PinInputEditText, TextInputLayout mobileSettingsSim0PinInputLayout,
      TextView mobileSettingsSim0TitleText, ConstraintLayout mobileSettingsSim0UserCL,
      TextInputEditText mobileSettingsSim0UserInputEditText,
      TextInputLayout mobileSettingsSim0UserInputLayout, View mobileSettingsSim0View,
      ConstraintLayout mobileSettingsSim1ApnCL, TextInputEditText mobileSettingsSim1ApnInputEditText,
      TextInputLayout mobileSettingsSim1ApnInputLayout, ConstraintLayout mobileSettingsSim1PasswordCL,
      TextInputEditText mobileSettingsSim1PasswordInputEditText,
      TextInputLayout mobileSettingsSim1PasswordInputLayout, ConstraintLayout mobileSettingsSim1PinCL,
      TextInputEditText mobileSettingsSim1PinInputEditText, TextInputLayout mobileSettingsSim1PinInputLayout,
      TextView mobileSettingsSim1TitleText, ConstraintLayout mobileSettingsSim1UserCL,
      TextInputEditText mobileSettingsSim1UserInputEditText,
      TextInputLayout mobileSettingsSim1UserInputLayout, Spinner mobileSettingsSimInUsedSpinner,
      Space mobileSettingsSimSpace, TextView mobileSettingsSpinnerText,
      Guideline mobileSettingsStartGuideline, TextView mobileSettingsTitle) {
    // The superclass gets the component, root and observed-field count before any field is
    // assigned; the view arguments are stored as given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressBar = llProgressBar;
    this.mobileSettingsConfigCL = mobileSettingsConfigCL;
    this.mobileSettingsConfigLayout = mobileSettingsConfigLayout;
    this.mobileSettingsEnableCL = mobileSettingsEnableCL;
    this.mobileSettingsEndGuideline = mobileSettingsEndGuideline;
    this.mobileSettingsSaveActionButton = mobileSettingsSaveActionButton;
    this.mobileSettingsSim0ApnCL = mobileSettingsSim0ApnCL;
    this.mobileSettingsSim0ApnInputEditText = mobileSettingsSim0ApnInputEditText;
    this.mobileSettingsSim0ApnInputLayout = mobileSettingsSim0ApnInputLayout;
    this.mobileSettingsSim0PasswordCL = mobileSettingsSim0PasswordCL;
    this.mobileSettingsSim0PasswordInputEditText = mobileSettingsSim0PasswordInputEditText;
    this.mobileSettingsSim0PasswordInputLayout = mobileSettingsSim0PasswordInputLayout;
    this.mobileSettingsSim0PinCL = mobileSettingsSim0PinCL;
    this.mobileSettingsSim0PinInputEditText = mobileSettingsSim0PinInputEditText;
    this.mobileSettingsSim0PinInputLayout = mobileSettingsSim0PinInputLayout;
    this.mobileSettingsSim0TitleText = mobileSettingsSim0TitleText;
    this.mobileSettingsSim0UserCL = mobileSettingsSim0UserCL;
    this.mobileSettingsSim0UserInputEditText = mobileSettingsSim0UserInputEditText;
    this.mobileSettingsSim0UserInputLayout = mobileSettingsSim0UserInputLayout;
    this.mobileSettingsSim0View = mobileSettingsSim0View;
    this.mobileSettingsSim1ApnCL = mobileSettingsSim1ApnCL;
    this.mobileSettingsSim1ApnInputEditText = mobileSettingsSim1ApnInputEditText;
    this.mobileSettingsSim1ApnInputLayout = mobileSettingsSim1ApnInputLayout;
    this.mobileSettingsSim1PasswordCL = mobileSettingsSim1PasswordCL;
    this.mobileSettingsSim1PasswordInputEditText = mobileSettingsSim1PasswordInputEditText;
    this.mobileSettingsSim1PasswordInputLayout = mobileSettingsSim1PasswordInputLayout;
    this.mobileSettingsSim1PinCL = mobileSettingsSim1PinCL;
    this.mobileSettingsSim1PinInputEditText = mobileSettingsSim1PinInputEditText;
    this.mobileSettingsSim1PinInputLayout = mobileSettingsSim1PinInputLayout;
    this.mobileSettingsSim1TitleText = mobileSettingsSim1TitleText;
    this.mobileSettingsSim1UserCL = mobileSettingsSim1UserCL;
    this.mobileSettingsSim1UserInputEditText = mobileSettingsSim1UserInputEditText;
    this.mobileSettingsSim1UserInputLayout = mobileSettingsSim1UserInputLayout;
    this.mobileSettingsSimInUsedSpinner = mobileSettingsSimInUsedSpinner;
    this.mobileSettingsSimSpace = mobileSettingsSimSpace;
    this.mobileSettingsSpinnerText = mobileSettingsSpinnerText;
    this.mobileSettingsStartGuideline = mobileSettingsStartGuideline;
    this.mobileSettingsTitle = mobileSettingsTitle;
  }

  /**
   * The root only supplies layout parameters unless attachToRoot is true, in which case the
   * inflated tree is also added to root.
   */
  @NonNull
  public static FragmentMobileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so one set later through DataBindingUtil applies
    // to bindings made after that point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Component may be null; it is handed to ViewDataBinding unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentMobileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_mobile_settings, so this overload can only produce a
    // binding for that layout.
    return ViewDataBinding.<FragmentMobileSettingsBinding>inflateInternal(inflater, R.layout.fragment_mobile_settings, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated tree is left detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentMobileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false as the root and attach flag, the same as the three-argument form with
    // no parent.
    return ViewDataBinding.<FragmentMobileSettingsBinding>inflateInternal(inflater, R.layout.fragment_mobile_settings, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, for example one created by a fragment's own
   * inflation, instead of creating a new one.
   */
  @NonNull
  public static FragmentMobileSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast; the layout id tells the library
    // which binding class to build for the view.
    return (FragmentMobileSettingsBinding)bind(component, view, R.layout.fragment_mobile_settings);
  }
}
