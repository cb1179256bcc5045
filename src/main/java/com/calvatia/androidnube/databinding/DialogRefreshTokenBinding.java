/*
 * Offers inflate and bind for dialog_refresh_token: every overload reaches ViewDataBinding with
 * that layout id, which produces the matching implementation. Overloads lacking a component
 * argument first fetch DataBindingUtil's default component and call the deprecated forms, so all
 * inflation runs through inflateInternal or bind.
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
 * Binding of R.layout.dialog_refresh_token; the dialog looks its views up by id.
 */
public abstract class DialogRefreshTokenBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks; the implementation
   * passes 0.
   */
  protected DialogRefreshTokenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component stays null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root immediately.
    return ViewDataBinding.<DialogRefreshTokenBinding>inflateInternal(inflater, R.layout.dialog_refresh_token, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefreshTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attach false: the view comes back detached, and its XML layout params apply
    // only once it is added.
    return ViewDataBinding.<DialogRefreshTokenBinding>inflateInternal(inflater, R.layout.dialog_refresh_token, null, false, component);
  }

  public static DialogRefreshTokenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRefreshTokenBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRefreshTokenBinding)bind(component, view, R.layout.dialog_refresh_token);
  }
}
