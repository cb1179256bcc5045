/*
 * Holds typed references to eight views of the fragment_smf_configuration layout: a SwitchCompat,
 * two TextInputLayout and three TextInputEditText fields, an AppCompatButton and a
 * ConstraintLayout. It also offers the ways to obtain them. Every inflate path goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_smf_configuration, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent. bind attaches to a view tree that
 * was already inflated. Once the subclass constructor has run, every field is fixed and points
 * into the tree under getRoot().
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_smf_configuration, the Smart Fleet Manager
 * settings form.
 */
public abstract class FragmentSmfConfigurationBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned only in the constructor, so it refers to the same view for
   * the binding's whole lifetime.
   */
  @NonNull
  public final SwitchCompat smfConfigurationConfigurationEnablesmfConfigurationSwitch;

  @NonNull
  public final TextInputEditText smfConfigurationConfigurationHysteresisInputEditText;

  @NonNull
  public final TextInputLayout smfConfigurationConfigurationHysteresisInputLayout;

  /**
   * The ip address edit text has no matching TextInputLayout field here, unlike router and
   * hysteresis.
   */
  @NonNull
  public final TextInputEditText smfConfigurationConfigurationIpAddressInputEditText;

  @NonNull
  public final TextInputEditText smfConfigurationConfigurationRouterInputEditText;

  @NonNull
  public final TextInputLayout smfConfigurationConfigurationRouterInputLayout;

  @NonNull
  public final AppCompatButton smfConfigurationConfigurationSaveActionButton;

  @NonNull
  public final ConstraintLayout smfConfigurationDisabledCL;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentSmfConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat smfConfigurationConfigurationEnablesmfConfigurationSwitch,
      TextInputEditText smfConfigurationConfigurationHysteresisInputEditText,
      TextInputLayout smfConfigurationConfigurationHysteresisInputLayout,
      TextInputEditText smfConfigurationConfigurationIpAddressInputEditText,
      TextInputEditText smfConfigurationConfigurationRouterInputEditText,
      TextInputLayout smfConfigurationConfigurationRouterInputLayout,
      AppCompatButton smfConfigurationConfigurationSaveActionButton,
      ConstraintLayout smfConfigurationDisabledCL) {
    // _localFieldCount sizes the base class's tracking of observable fields. The subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.smfConfigurationConfigurationEnablesmfConfigurationSwitch = smfConfigurationConfigurationEnablesmfConfigurationSwitch;
    this.smfConfigurationConfigurationHysteresisInputEditText = smfConfigurationConfigurationHysteresisInputEditText;
    this.smfConfigurationConfigurationHysteresisInputLayout = smfConfigurationConfigurationHysteresisInputLayout;
    this.smfConfigurationConfigurationIpAddressInputEditText = smfConfigurationConfigurationIpAddressInputEditText;
    this.smfConfigurationConfigurationRouterInputEditText = smfConfigurationConfigurationRouterInputEditText;
    this.smfConfigurationConfigurationRouterInputLayout = smfConfigurationConfigurationRouterInputLayout;
    this.smfConfigurationConfigurationSaveActionButton = smfConfigurationConfigurationSaveActionButton;
    this.smfConfigurationDisabledCL = smfConfigurationDisabledCL;
  }

  @NonNull
  public static FragmentSmfConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmfConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // the layout params.
    return ViewDataBinding.<FragmentSmfConfigurationBinding>inflateInternal(inflater, R.layout.fragment_smf_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmfConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmfConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no parent layout params.
    return ViewDataBinding.<FragmentSmfConfigurationBinding>inflateInternal(inflater, R.layout.fragment_smf_configuration, null, false, component);
  }

  public static FragmentSmfConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmfConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view tree already inflated from this layout, without inflating
    // again.
    return (FragmentSmfConfigurationBinding)bind(component, view, R.layout.fragment_smf_configuration);
  }
}
