/*
 * Exposes the seven views of the change-password layout as final typed fields: an old, a new and a
 * repeated password field, each a text input layout holding its edit text, plus a save button.
 * Each public inflate or bind entry point either forwards to its overload with the library's
 * default binding component, or hands this layout's id to the ViewDataBinding base class. The base
 * class inflates or maps the views and returns the concrete binding, which fills every field once
 * in the constructor.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle to the views of R.layout.fragment_change_password.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText changePasswordNewPasswordEditText;

  @NonNull
  public final TextInputLayout changePasswordNewPasswordInputLayout;

  @NonNull
  public final TextInputEditText changePasswordOldPasswordEditText;

  @NonNull
  public final TextInputLayout changePasswordOldPasswordInputLayout;

  @NonNull
  public final TextInputEditText changePasswordRepeatPasswordEditText;

  @NonNull
  public final TextInputLayout changePasswordRepeatPasswordInputLayout;

  @NonNull
  public final Button changePasswordSaveActionButton;

  /**
   * Views arrive in alphabetical order of the field names, so a subclass must pass each view in
   * exactly this position. Swapping the two edit texts or two input layouts would still compile
   * but point the fields at the wrong views.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText changePasswordNewPasswordEditText,
      TextInputLayout changePasswordNewPasswordInputLayout,
      TextInputEditText changePasswordOldPasswordEditText,
      TextInputLayout changePasswordOldPasswordInputLayout,
      TextInputEditText changePasswordRepeatPasswordEditText,
      TextInputLayout changePasswordRepeatPasswordInputLayout,
      Button changePasswordSaveActionButton) {
    // The base class keeps the root view and the component; the local field count says how many
    // observed values it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordNewPasswordEditText = changePasswordNewPasswordEditText;
    this.changePasswordNewPasswordInputLayout = changePasswordNewPasswordInputLayout;
    this.changePasswordOldPasswordEditText = changePasswordOldPasswordEditText;
    this.changePasswordOldPasswordInputLayout = changePasswordOldPasswordInputLayout;
    this.changePasswordRepeatPasswordEditText = changePasswordRepeatPasswordEditText;
    this.changePasswordRepeatPasswordInputLayout = changePasswordRepeatPasswordInputLayout;
    this.changePasswordSaveActionButton = changePasswordSaveActionButton;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The undeprecated overload above routes through this one, so both paths inflate the same
    // layout id.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root carries no parent layout parameters until the
    // caller adds it to one.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for this view; the result comes back
    // as ViewDataBinding and is cast to this type.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
