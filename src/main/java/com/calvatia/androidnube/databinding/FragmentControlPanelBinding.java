/*
 * Holds typed references to the views of the fragment_control_panel layout, and offers static
 * factories that build a binding by inflating that layout or by wrapping a view that is already
 * inflated. The class is abstract: the factories get a concrete subclass through
 * ViewDataBinding.inflateInternal or bind, and that subclass passes each view into the protected
 * constructor. Every view field is final and set once there, so after construction the binding is
 * a fixed snapshot of one inflated tree. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Abstract so only a subclass can construct it; callers hold this type while the object behind it
 * is the concrete binding the library creates for the layout.
 */
public abstract class FragmentControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView controlPanelAppCompatTextView;

  @NonNull
  public final ConstraintLayout controlPanelButtons;

  @NonNull
  public final ConstraintLayout controlPanelChargePower;

  @NonNull
  public final TextView controlPanelChargePowerTextView;

  @NonNull
  public final TextView controlPanelChargePowerTitle;

  @NonNull
  public final ConstraintLayout controlPanelChargeSettingsButton;

  /**
   * The four connector radio buttons are separate fields next to their RadioGroup, so code can
   * reach one button directly or ask controlPanelConnectorGroup which one is checked.
   */
  @NonNull
  public final RadioButton controlPanelConnector1radio;

  @NonNull
  public final RadioButton controlPanelConnector2radio;

  @NonNull
  public final RadioButton controlPanelConnector3radio;

  @NonNull
  public final RadioButton controlPanelConnector4radio;

  @NonNull
  public final RadioGroup controlPanelConnectorGroup;

  @NonNull
  public final CoordinatorLayout controlPanelCoordinatorLayout;

  @NonNull
  public final AppCompatImageView controlPanelCustomImageButton;

  @NonNull
  public final ConstraintLayout controlPanelDataTime;

  @NonNull
  public final AppCompatTextView controlPanelDeviceAppCompatTextView;

  @NonNull
  public final AppCompatImageView controlPanelDeviceCustomImageButton;

  @NonNull
  public final AppCompatImageView controlPanelDeviceGoImageButton;

  @NonNull
  public final TextView controlPanelDeviceID;

  @NonNull
  public final TextView controlPanelDeviceName;

  @NonNull
  public final TextView controlPanelDeviceText;

  @NonNull
  public final ConstraintLayout controlPanelDevicesButton;

  /**
   * Guidelines are fields too, so code can read or move these layout anchors at run time like any
   * other view.
   */
  @NonNull
  public final Guideline controlPanelEndGuideline;

  @NonNull
  public final ConstraintLayout controlPanelEnergyLayout;

  @NonNull
  public final TextView controlPanelEnergyText;

  @NonNull
  public final TextView controlPanelEnergyTextView;

  @NonNull
  public final ConstraintLayout controlPanelHeader;

  @NonNull
  public final ConstraintLayout controlPanelInfoCharge;

  @NonNull
  public final ConstraintLayout controlPanelMainLayout;

  @NonNull
  public final NestedScrollView controlPanelNestedScrollView;

  @NonNull
  public final ImageView controlPanelPowerLogoIV;

  /**
   * Typed as plain View, so only the base View API is available on this field without a cast.
   */
  @NonNull
  public final View controlPanelSeparator1;

  @NonNull
  public final AppCompatButton controlPanelStartButton;

  @NonNull
  public final Guideline controlPanelStartGuideline;

  @NonNull
  public final TextView controlPanelTimeText;

  @NonNull
  public final TextView controlPanelTimeTextView;

  @NonNull
  public final ConstraintLayout controlPanelUserManagementLayout;

  @NonNull
  public final AppCompatImageView goImageButton;

  @NonNull
  public final ImageView userManagement;

  /**
   * Parameters follow the field order, and the subclass in this document relies on it: its first
   * argument, bindings[31], lands in controlPanelAppCompatTextView and its last, bindings[9], in
   * userManagement; swapping two parameters of the same type would compile but bind the wrong
   * views.
   */
  protected FragmentControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView controlPanelAppCompatTextView, ConstraintLayout controlPanelButtons,
      ConstraintLayout controlPanelChargePower, TextView controlPanelChargePowerTextView,
      TextView controlPanelChargePowerTitle, ConstraintLayout controlPanelChargeSettingsButton,
      RadioButton controlPanelConnector1radio, RadioButton controlPanelConnector2radio,
      RadioButton controlPanelConnector3radio, RadioButton controlPanelConnector4radio,
      RadioGroup controlPanelConnectorGroup, CoordinatorLayout controlPanelCoordinatorLayout,
      AppCompatImageView controlPanelCustomImageButton, ConstraintLayout controlPanelDataTime,
      AppCompatTextView controlPanelDeviceAppCompatTextView,
      AppCompatImageView controlPanelDeviceCustomImageButton,
      AppCompatImageView controlPanelDeviceGoImageButton, TextView controlPanelDeviceID,
      TextView controlPanelDeviceName, TextView controlPanelDeviceText,
      ConstraintLayout controlPanelDevicesButton, Guideline controlPanelEndGuideline,
      ConstraintLayout controlPanelEnergyLayout, TextView controlPanelEnergyText,
      TextView controlPanelEnergyTextView, ConstraintLayout controlPanelHeader,
      ConstraintLayout controlPanelInfoCharge, ConstraintLayout controlPanelMainLayout,
      NestedScrollView controlPanelNestedScrollView, ImageView controlPanelPowerLogoIV,
      View controlPanelSeparator1, AppCompatButton controlPanelStartButton,
      Guideline controlPanelStartGuideline, TextView controlPanelTimeText,
      TextView controlPanelTimeTextView, ConstraintLayout controlPanelUserManagementLayout,
      AppCompatImageView goImageButton, ImageView userManagement) {
    // Java requires the base constructor to run first; it stores the component and root and sizes
    // the observer slots from _localFieldCount before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlPanelAppCompatTextView = controlPanelAppCompatTextView;
    this.controlPanelButtons = controlPanelButtons;
    this.controlPanelChargePower = controlPanelChargePower;
    this.controlPanelChargePowerTextView = controlPanelChargePowerTextView;
    this.controlPanelChargePowerTitle = controlPanelChargePowerTitle;
    this.controlPanelChargeSettingsButton = controlPanelChargeSettingsButton;
    this.controlPanelConnector1radio = controlPanelConnector1radio;
    this.controlPanelConnector2radio = controlPanelConnector2radio;
    this.controlPanelConnector3radio = controlPanelConnector3radio;
    this.controlPanelConnector4radio = controlPanelConnector4radio;
    this.controlPanelConnectorGroup = controlPanelConnectorGroup;
    this.controlPanelCoordinatorLayout = controlPanelCoordinatorLayout;
    this.controlPanelCustomImageButton = controlPanelCustomImageButton;
    this.controlPanelDataTime = controlPanelDataTime;
    this.controlPanelDeviceAppCompatTextView = controlPanelDeviceAppCompatTextView;
    this.controlPanelDeviceCustomImageButton = controlPanelDeviceCustomImageButton;
    this.controlPanelDeviceGoImageButton = controlPanelDeviceGoImageButton;
    this.controlPanelDeviceID = controlPanelDeviceID;
    this.controlPanelDeviceName = controlPanelDeviceName;
    this.controlPanelDeviceText = controlPanelDeviceText;
    this.controlPanelDevicesButton = controlPanelDevicesButton;
    this.controlPanelEndGuideline = controlPanelEndGuideline;
    this.controlPanelEnergyLayout = controlPanelEnergyLayout;
    this.controlPanelEnergyText = controlPanelEnergyText;
    this.controlPanelEnergyTextView = controlPanelEnergyTextView;
    this.controlPanelHeader = controlPanelHeader;
    this.controlPanelInfoCharge = controlPanelInfoCharge;
    this.controlPanelMainLayout = controlPanelMainLayout;
    this.controlPanelNestedScrollView = controlPanelNestedScrollView;
    this.controlPanelPowerLogoIV = controlPanelPowerLogoIV;
    this.controlPanelSeparator1 = controlPanelSeparator1;
    this.controlPanelStartButton = controlPanelStartButton;
    this.controlPanelStartGuideline = controlPanelStartGuideline;
    this.controlPanelTimeText = controlPanelTimeText;
    this.controlPanelTimeTextView = controlPanelTimeTextView;
    this.controlPanelUserManagementLayout = controlPanelUserManagementLayout;
    this.goImageButton = goImageButton;
    this.userManagement = userManagement;
  }

  @NonNull
  public static FragmentControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_control_panel through DataBindingUtil and casts
    // the binding it gets back; the explicit type argument is what gives this method its return
    // type.
    return ViewDataBinding.<FragmentControlPanelBinding>inflateInternal(inflater, R.layout.fragment_control_panel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the result is detached and the caller decides where getRoot()
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout_ attributes have no
    // parent to turn them into LayoutParams, so they are not applied until the view is added
    // somewhere.
    return ViewDataBinding.<FragmentControlPanelBinding>inflateInternal(inflater, R.layout.fragment_control_panel, null, false, component);
  }

  public static FragmentControlPanelBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses R.layout.fragment_control_panel to choose which binding class to build
    // for the view and returns it as ViewDataBinding, hence the cast; the result is not marked
    // @NonNull.
    return (FragmentControlPanelBinding)bind(component, view, R.layout.fragment_control_panel);
  }
}
