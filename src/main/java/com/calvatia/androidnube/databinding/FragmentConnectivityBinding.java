/*
 * Exposes the nine views of the connectivity layout as final typed fields: four constraint-layout
 * rows for Ethernet, 4G, Wi-Fi and OCPP settings, their four text views, and a progress view.
 * Inflate and bind calls either supply the default binding component or pass this layout's id to
 * ViewDataBinding. The base class inflates or maps the tree and returns the concrete binding,
 * which assigns every field once.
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
 * Typed handle to the views of R.layout.fragment_connectivity: one clickable row per interface
 * with its current value.
 */
public abstract class FragmentConnectivityBinding extends ViewDataBinding {
  /**
   * Each row is a ConstraintLayout, so callers attach click listeners to the whole row rather than
   * to a button widget.
   */
  @NonNull
  public final ConstraintLayout connectivity4gButton;

  @NonNull
  public final TextView connectivity4gText;

  @NonNull
  public final ConstraintLayout connectivityConfigOcppButton;

  @NonNull
  public final ConstraintLayout connectivityEthernetButton;

  /**
   * The row fields and their text fields are paired by name only; the binding links no row to its
   * text.
   */
  @NonNull
  public final TextView connectivityEthernetIp;

  @NonNull
  public final TextView connectivityOcppStatus;

  @NonNull
  public final ConstraintLayout connectivityWifiButton;

  @NonNull
  public final TextView connectivityWifiIp;

  /**
   * Typed as a plain View, so any view class can fill this slot.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentConnectivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout connectivity4gButton, TextView connectivity4gText,
      ConstraintLayout connectivityConfigOcppButton, ConstraintLayout connectivityEthernetButton,
      TextView connectivityEthernetIp, TextView connectivityOcppStatus,
      ConstraintLayout connectivityWifiButton, TextView connectivityWifiIp, View llProgressBar) {
    // The base class keeps the root and component; the local field count is how many observed
    // values it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectivity4gButton = connectivity4gButton;
    this.connectivity4gText = connectivity4gText;
    this.connectivityConfigOcppButton = connectivityConfigOcppButton;
    this.connectivityEthernetButton = connectivityEthernetButton;
    this.connectivityEthernetIp = connectivityEthernetIp;
    this.connectivityOcppStatus = connectivityOcppStatus;
    this.connectivityWifiButton = connectivityWifiButton;
    this.connectivityWifiIp = connectivityWifiIp;
    this.llProgressBar = llProgressBar;
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The undeprecated overload routes through this one, so all inflate paths use one layout id.
    return ViewDataBinding.<FragmentConnectivityBinding>inflateInternal(inflater, R.layout.fragment_connectivity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root with the layout file's own parameters.
    return ViewDataBinding.<FragmentConnectivityBinding>inflateInternal(inflater, R.layout.fragment_connectivity, null, false, component);
  }

  public static FragmentConnectivityBinding bind(@NonNull View view) {
    // Wraps an already inflated tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding by layout id; the ViewDataBinding result is cast to this
    // type.
    return (FragmentConnectivityBinding)bind(component, view, R.layout.fragment_connectivity);
  }
}
