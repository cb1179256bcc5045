/*
 * Gives typed, non-null references to the six views of R.layout.fragment_energy_management,
 * together with static factories that return a bound instance. The inflate overloads create the
 * view tree through ViewDataBinding.inflateInternal. The bind overloads wrap a view already
 * inflated from that layout. Each overload without a component argument fills in DataBindingUtil's
 * default component and delegates to the deprecated overload that takes one. A concrete subclass
 * finds the views and passes them to the protected constructor, which stores each one once in a
 * final field.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_energy_management: one clickable card per energy
 * program with its status.
 */
public abstract class FragmentEnergyManagementBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout energyManagementDualPowerSharingButton;

  @NonNull
  public final TextView energyManagementDualPowerSharingPercentage;

  @NonNull
  public final TextView energyManagementDualPowerSharingStatus;

  @NonNull
  public final ConstraintLayout energyManagementSmartFleetManagementButton;

  @NonNull
  public final TextView energyManagementSmartFleetManagementStatus;

  /**
   * Typed only as View, so code that shows or hides it has View methods such as setVisibility and
   * nothing more without a cast.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentEnergyManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout energyManagementDualPowerSharingButton,
      TextView energyManagementDualPowerSharingPercentage,
      TextView energyManagementDualPowerSharingStatus,
      ConstraintLayout energyManagementSmartFleetManagementButton,
      TextView energyManagementSmartFleetManagementStatus, View llProgressBar) {
    // The superclass must be set up before the fields are assigned; _localFieldCount is the number
    // of observable fields the binding tracks, and the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.energyManagementDualPowerSharingButton = energyManagementDualPowerSharingButton;
    this.energyManagementDualPowerSharingPercentage = energyManagementDualPowerSharingPercentage;
    this.energyManagementDualPowerSharingStatus = energyManagementDualPowerSharingStatus;
    this.energyManagementSmartFleetManagementButton = energyManagementSmartFleetManagementButton;
    this.energyManagementSmartFleetManagementStatus = energyManagementSmartFleetManagementStatus;
    this.llProgressBar = llProgressBar;
  }

  @NonNull
  public static FragmentEnergyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true and a non-null root, the new tree is
    // added to root; with false, root only supplies layout parameters and the caller adds
    // binding.getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnergyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnergyManagementBinding>inflateInternal(inflater, R.layout.fragment_energy_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnergyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout parameters from a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnergyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnergyManagementBinding>inflateInternal(inflater, R.layout.fragment_energy_management, null, false, component);
  }

  public static FragmentEnergyManagementBinding bind(@NonNull View view) {
    // The view must come from fragment_energy_management; the library looks up the binding for
    // that layout id and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnergyManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnergyManagementBinding)bind(component, view, R.layout.fragment_energy_management);
  }
}
