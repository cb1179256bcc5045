/*
 * Holds final, typed references to the views of the firmware screen layout and creates them
 * through the data binding library. Every inflate and bind overload resolves to a library call
 * carrying R.layout.fragment_firmware. The library returns the generated subclass, which locates
 * the views and passes them to the protected constructor here. Because the fields are final, each
 * reference stays fixed for the life of the binding.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public abstract class FragmentFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout firmwareDescriptionLayout;

  /**
   * A ConstraintLayout Guideline draws nothing; it only positions the views constrained to it.
   */
  @NonNull
  public final Guideline firmwareEndGuideline;

  @NonNull
  public final LinearLayout firmwareLocalSoftwareVersionLl;

  @NonNull
  public final TextView firmwareLocalSoftwareVersionText;

  @NonNull
  public final ConstraintLayout firmwareMainLayout;

  @NonNull
  public final TextView firmwareRemoteSoftwareVersionText;

  @NonNull
  public final Guideline firmwareStartGuideline;

  @NonNull
  public final TextView firmwareTitle;

  @NonNull
  public final AppCompatButton firmwareUpdateButton;

  @NonNull
  public final AppCompatButton firmwareUpdateRemoteButton;

  @NonNull
  public final View llProgressBar;

  /**
   * Arguments are in field-name order; the subclass supplies each one from the array slot its view
   * id was assigned, so adding a view changes both places.
   */
  protected FragmentFirmwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firmwareDescriptionLayout, Guideline firmwareEndGuideline,
      LinearLayout firmwareLocalSoftwareVersionLl, TextView firmwareLocalSoftwareVersionText,
      ConstraintLayout firmwareMainLayout, TextView firmwareRemoteSoftwareVersionText,
      Guideline firmwareStartGuideline, TextView firmwareTitle,
      AppCompatButton firmwareUpdateButton, AppCompatButton firmwareUpdateRemoteButton,
      View llProgressBar) {
    // _localFieldCount sizes the base class's list of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firmwareDescriptionLayout = firmwareDescriptionLayout;
    this.firmwareEndGuideline = firmwareEndGuideline;
    this.firmwareLocalSoftwareVersionLl = firmwareLocalSoftwareVersionLl;
    this.firmwareLocalSoftwareVersionText = firmwareLocalSoftwareVersionText;
    this.firmwareMainLayout = firmwareMainLayout;
    this.firmwareRemoteSoftwareVersionText = firmwareRemoteSoftwareVersionText;
    this.firmwareStartGuideline = firmwareStartGuideline;
    this.firmwareTitle = firmwareTitle;
    this.firmwareUpdateButton = firmwareUpdateButton;
    this.firmwareUpdateRemoteButton = firmwareUpdateRemoteButton;
    this.llProgressBar = llProgressBar;
  }

  /**
   * Passes the default binding component, which may be null. A non-null root with attachToRoot
   * false only lends layout parameters; true also adds the inflated tree to root.
   */
  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the firmware layout and returns the matching binding already typed,
    // so no cast is needed here.
    return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this the detached form of the four-argument overload, with an
    // explicit component.
    return ViewDataBinding.<FragmentFirmwareBinding>inflateInternal(inflater, R.layout.fragment_firmware, null, false, component);
  }

  /**
   * Binds a tree that is already inflated; the view must be the root of the firmware layout for
   * the library to return this binding type.
   */
  public static FragmentFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from the layout id passed here.
    return (FragmentFirmwareBinding)bind(component, view, R.layout.fragment_firmware);
  }
}
