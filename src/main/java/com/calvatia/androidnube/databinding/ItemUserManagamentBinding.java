/*
 * Binding type for R.layout.item_user_managament that exposes no view fields, so callers get only
 * the root view and the base ViewDataBinding behaviour. Each inflate variant reaches
 * ViewDataBinding.inflateInternal with this layout id, and the forms without a component use
 * DataBindingUtil.getDefaultComponent. bind wraps a tree that is already inflated.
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
 * Binding of R.layout.item_user_managament; its holder looks the views up by id.
 */
public abstract class ItemUserManagamentBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the binding holds no view references.
   */
  protected ItemUserManagamentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemUserManagamentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserManagamentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false gives the root that parent's layout params without
    // adding it to the parent.
    return ViewDataBinding.<ItemUserManagamentBinding>inflateInternal(inflater, R.layout.item_user_managament, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserManagamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserManagamentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root returned carries no parent layout params.
    return ViewDataBinding.<ItemUserManagamentBinding>inflateInternal(inflater, R.layout.item_user_managament, null, false, component);
  }

  public static ItemUserManagamentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserManagamentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (ItemUserManagamentBinding)bind(component, view, R.layout.item_user_managament);
  }
}
