/*
 * Declares the abstract binding type for the charges management layout. It holds final references
 * to seven views from that layout and offers static factories that either inflate the layout or
 * attach to a view that already exists. Each factory without a component argument forwards to its
 * deprecated overload, passing DataBindingUtil's default component. Those overloads hand the
 * layout resource to ViewDataBinding, which builds the concrete subclass that fills the fields.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

/**
 * The views are assigned by position, not by id, so a subclass must pass them to the constructor
 * in this field order.
 */
public abstract class FragmentSfmChargesManagementBinding extends ViewDataBinding {
  @NonNull
  public final Guideline chargePointManagementEndGuideline;

  @NonNull
  public final AppCompatButton chargePointManagementNewActionButton;

  @NonNull
  public final RecyclerView chargePointManagementRoleList;

  @NonNull
  public final Guideline chargePointManagementStartGuideline;

  @NonNull
  public final TextView chargePointManagementSubTitle;

  @NonNull
  public final TextView chargePointManagementTitle;

  /**
   * Typed as a plain View, so only generic View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View llProgressBar;

  protected FragmentSfmChargesManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline chargePointManagementEndGuideline,
      AppCompatButton chargePointManagementNewActionButton, RecyclerView chargePointManagementRoleList,
      Guideline chargePointManagementStartGuideline, TextView chargePointManagementSubTitle,
      TextView chargePointManagementTitle, View llProgressBar) {
    // _localFieldCount tells the base class how many observable fields to track, and
    // FragmentSfmChargesManagementBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargePointManagementEndGuideline = chargePointManagementEndGuideline;
    this.chargePointManagementNewActionButton = chargePointManagementNewActionButton;
    this.chargePointManagementRoleList = chargePointManagementRoleList;
    this.chargePointManagementStartGuideline = chargePointManagementStartGuideline;
    this.chargePointManagementSubTitle = chargePointManagementSubTitle;
    this.chargePointManagementTitle = chargePointManagementTitle;
    this.llProgressBar = llProgressBar;
  }

  @NonNull
  public static FragmentSfmChargesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that adapters registered through DataBindingUtil apply. Per
    // LayoutInflater, root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSfmChargesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSfmChargesManagementBinding>inflateInternal(inflater, R.layout.fragment_sfm_charges_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSfmChargesManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSfmChargesManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no container layout params until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentSfmChargesManagementBinding>inflateInternal(inflater, R.layout.fragment_sfm_charges_management, null, false, component);
  }

  public static FragmentSfmChargesManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSfmChargesManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of fragment_sfm_charges_management. The layout id lets
    // the base look up the matching binding class before this cast.
    return (FragmentSfmChargesManagementBinding)bind(component, view, R.layout.fragment_sfm_charges_management);
  }
}
