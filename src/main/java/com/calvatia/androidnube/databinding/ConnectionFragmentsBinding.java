/*
 * Gives typed entry points for the connection_fragments layout: each inflate or bind overload
 * passes that layout id to ViewDataBinding, which builds the implementation class for it. The
 * overloads without a component argument forward to the deprecated ones with DataBindingUtil's
 * default component, so both paths end in the same call.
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
 * Binding of R.layout.connection_fragments, the container of the connection screens.
 */
public abstract class ConnectionFragmentsBinding extends ViewDataBinding {
  /**
   * The count of observed fields handed to ViewDataBinding; the implementation class passes 0.
   */
  protected ConnectionFragmentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConnectionFragmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns null unless an app-wide component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionFragmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectionFragmentsBinding>inflateInternal(inflater, R.layout.connection_fragments, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectionFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectionFragmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from one until a caller adds it
    // somewhere.
    return ViewDataBinding.<ConnectionFragmentsBinding>inflateInternal(inflater, R.layout.connection_fragments, null, false, component);
  }

  public static ConnectionFragmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectionFragmentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConnectionFragmentsBinding)bind(component, view, R.layout.connection_fragments);
  }
}
