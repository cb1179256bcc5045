/*
 * Gives typed, final references to the views of the find-devices screen layout, created either by
 * inflating that layout or by binding a view tree that already exists. The four inflate overloads
 * and two bind overloads all end in one of two data binding library calls keyed by
 * R.layout.fragment_find_devices. The library then builds the concrete subclass, whose constructor
 * hands each located view to the constructor here.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

/**
 * Abstract because only the library-built subclass knows where each view sits in the inflated
 * tree.
 */
public abstract class FragmentFindDevicesBinding extends ViewDataBinding {
  @NonNull
  public final View bluetoothOff;

  @NonNull
  public final RecyclerView findDevicesDevicesList;

  @NonNull
  public final ConstraintLayout findDevicesMainLayout;

  @NonNull
  public final Button findDevicesReloadButton;

  @NonNull
  public final SearchView findDevicesSearchDevice;

  @NonNull
  public final LinearLayout findDevicesSearchDeviceLayout;

  @NonNull
  public final Button findDevicesSkipButton;

  @NonNull
  public final TextView findDevicesSubTitle;

  @NonNull
  public final TextView findDevicesTitle;

  @NonNull
  public final View llProgressBar;

  @NonNull
  public final View noDevices;

  @NonNull
  public final View noLocationPermission;

  @NonNull
  public final ProgressBar stateScanning;

  /**
   * Parameters follow field-name order, not layout order; the subclass casts each one from its own
   * array slot, so a new view needs a change both here and in that mapping.
   */
  protected FragmentFindDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bluetoothOff, RecyclerView findDevicesDevicesList,
      ConstraintLayout findDevicesMainLayout, Button findDevicesReloadButton,
      SearchView findDevicesSearchDevice, LinearLayout findDevicesSearchDeviceLayout,
      Button findDevicesSkipButton, TextView findDevicesSubTitle, TextView findDevicesTitle,
      View llProgressBar, View noDevices, View noLocationPermission, ProgressBar stateScanning) {
    // _localFieldCount sizes the base class's table of observed fields used for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothOff = bluetoothOff;
    this.findDevicesDevicesList = findDevicesDevicesList;
    this.findDevicesMainLayout = findDevicesMainLayout;
    this.findDevicesReloadButton = findDevicesReloadButton;
    this.findDevicesSearchDevice = findDevicesSearchDevice;
    this.findDevicesSearchDeviceLayout = findDevicesSearchDeviceLayout;
    this.findDevicesSkipButton = findDevicesSkipButton;
    this.findDevicesSubTitle = findDevicesSubTitle;
    this.findDevicesTitle = findDevicesTitle;
    this.llProgressBar = llProgressBar;
    this.noDevices = noDevices;
    this.noLocationPermission = noLocationPermission;
    this.stateScanning = stateScanning;
  }

  /**
   * Uses the process-wide default binding component, which is null unless one was set. With a
   * non-null root and attachToRoot false, root only supplies layout parameters; with true the new
   * tree is also added to root.
   */
  @NonNull
  public static FragmentFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<FragmentFindDevicesBinding>inflateInternal(inflater, R.layout.fragment_find_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters and is
    // attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindDevicesBinding>inflateInternal(inflater, R.layout.fragment_find_devices, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new tree; the view must be this
   * layout's root for the library to return this binding type.
   */
  public static FragmentFindDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library choosing the binding class from the layout id given here.
    return (FragmentFindDevicesBinding)bind(component, view, R.layout.fragment_find_devices);
  }
}
