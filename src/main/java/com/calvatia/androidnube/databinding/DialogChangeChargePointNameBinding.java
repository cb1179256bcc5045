/*
 * Typed inflate and bind entry points for dialog_change_charge_point_name. Each overload forwards
 * to ViewDataBinding with that layout id, and ViewDataBinding builds the matching implementation
 * class. The versions without a component first supply DataBindingUtil's default one.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Binding of R.layout.dialog_change_charge_point_name; the dialog looks its views up by id.
 */
public abstract class DialogChangeChargePointNameBinding extends ViewDataBinding {
  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; the implementation
   * passes 0.
   */
  protected DialogChangeChargePointNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChangeChargePointNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set app-wide through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeChargePointNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root immediately.
    return ViewDataBinding.<DialogChangeChargePointNameBinding>inflateInternal(inflater, R.layout.dialog_change_charge_point_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeChargePointNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeChargePointNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached and gets layout params
    // only when it is added.
    return ViewDataBinding.<DialogChangeChargePointNameBinding>inflateInternal(inflater, R.layout.dialog_change_charge_point_name, null, false, component);
  }

  public static DialogChangeChargePointNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeChargePointNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the implementation class, so the cast matches what comes back.
    return (DialogChangeChargePointNameBinding)bind(component, view, R.layout.dialog_change_charge_point_name);
  }
}
