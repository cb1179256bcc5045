/*
 * Exposes the six views of the charge profile management layout as final typed fields: a title and
 * subtitle, a recycler list, an edit button, a new-item button and a progress view. Inflate and
 * bind calls supply the default binding component where none is given, and pass this layout's id
 * to ViewDataBinding. The base class inflates or maps the tree and returns the concrete binding,
 * which sets every field once.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_charge_profile_management, shared by the profile
 * list and a profile's user list.
 */
public abstract class FragmentChargeProfileManagementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton chargeProfileManagementNewActionButton;

  /**
   * A separate button from the new-item button above; the two are not interchangeable even though
   * they share a type.
   */
  @NonNull
  public final AppCompatButton chargeProfileManagementRolEditButton;

  /**
   * Callers attach an adapter and layout manager to this list; the binding sets neither.
   */
  @NonNull
  public final RecyclerView chargeProfileManagementRoleList;

  @NonNull
  public final TextView chargeProfileManagementSubTitle;

  @NonNull
  public final TextView chargeProfileManagementTitle;

  /**
   * Typed as a plain View, so callers can toggle its visibility without knowing its concrete
   * class.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentChargeProfileManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton chargeProfileManagementNewActionButton,
      AppCompatButton chargeProfileManagementRolEditButton,
      RecyclerView chargeProfileManagementRoleList, TextView chargeProfileManagementSubTitle,
      TextView chargeProfileManagementTitle, View llProgressBar) {
    // The base class keeps the root and component; the local field count is how many observed
    // values it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeProfileManagementNewActionButton = chargeProfileManagementNewActionButton;
    this.chargeProfileManagementRolEditButton = chargeProfileManagementRolEditButton;
    this.chargeProfileManagementRoleList = chargeProfileManagementRoleList;
    this.chargeProfileManagementSubTitle = chargeProfileManagementSubTitle;
    this.chargeProfileManagementTitle = chargeProfileManagementTitle;
    this.llProgressBar = llProgressBar;
  }

  @NonNull
  public static FragmentChargeProfileManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeProfileManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The undeprecated overload delegates here, so both paths inflate the same layout.
    return ViewDataBinding.<FragmentChargeProfileManagementBinding>inflateInternal(inflater, R.layout.fragment_charge_profile_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeProfileManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeProfileManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout parameters come only from the layout file.
    return ViewDataBinding.<FragmentChargeProfileManagementBinding>inflateInternal(inflater, R.layout.fragment_charge_profile_management, null, false, component);
  }

  public static FragmentChargeProfileManagementBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChargeProfileManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library builds; its result is cast to this type.
    return (FragmentChargeProfileManagementBinding)bind(component, view, R.layout.fragment_charge_profile_management);
  }
}
