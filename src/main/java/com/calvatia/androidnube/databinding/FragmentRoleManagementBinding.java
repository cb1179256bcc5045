/*
 * Gives typed access to three views of the role management layout: a progress view, a subtitle
 * TextView and a RecyclerView. Every inflate overload leads to ViewDataBinding.inflateInternal
 * with R.layout.fragment_role_management, and the overloads without a component fill in the
 * default DataBindingComponent. bind wraps a view tree that is already inflated. A subclass calls
 * the constructor with the views it mapped, and that is the only place the fields are set.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_role_management.
 */
public abstract class FragmentRoleManagementBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final TextView roleManagementSubTitle;

  @NonNull
  public final RecyclerView roleManagementUserList;

  /**
   * _localFieldCount sizes the base class's tracking of observable fields. The subclass shown
   * passes 0.
   */
  protected FragmentRoleManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llProgressBar, TextView roleManagementSubTitle, RecyclerView roleManagementUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressBar = llProgressBar;
    this.roleManagementSubTitle = roleManagementSubTitle;
    this.roleManagementUserList = roleManagementUserList;
  }

  @NonNull
  public static FragmentRoleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // the layout params.
    return ViewDataBinding.<FragmentRoleManagementBinding>inflateInternal(inflater, R.layout.fragment_role_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoleManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoleManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentRoleManagementBinding>inflateInternal(inflater, R.layout.fragment_role_management, null, false, component);
  }

  public static FragmentRoleManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoleManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view tree already inflated from this layout instead of inflating
    // again.
    return (FragmentRoleManagementBinding)bind(component, view, R.layout.fragment_role_management);
  }
}
