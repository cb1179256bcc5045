/*
 * Exposes typed references to nine views of the fragment_user_data layout. These are a progress
 * view, the name, last name, nickname and email edit texts, the input layouts for name, last name
 * and email, and a save button. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_user_data, using DataBindingUtil.getDefaultComponent when no component is
 * given. bind wraps views that already exist. The fields are final and set once by the constructor
 * from views a subclass supplies.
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
 * Typed handle to the views of R.layout.fragment_user_data.
 */
public abstract class FragmentUserDataBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so its widget class is not fixed here.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final TextInputEditText userDataEmailEditText;

  @NonNull
  public final TextInputLayout userDataEmailInputLayout;

  @NonNull
  public final TextInputEditText userDataLastNameEditText;

  @NonNull
  public final TextInputLayout userDataLastNameInputLayout;

  @NonNull
  public final TextInputEditText userDataNameEditText;

  @NonNull
  public final TextInputLayout userDataNameInputLayout;

  /**
   * The nickname edit text has no TextInputLayout field, unlike name, last name and email.
   */
  @NonNull
  public final TextInputEditText userDataNicknameEditText;

  @NonNull
  public final Button userDataSaveActionButton;

  /**
   * The parameters come in this order: llProgressBar first, then the userData fields
   * alphabetically. The subclass must pass its slots in exactly this order, because neighbours of
   * the same type, such as two TextInputEditText arguments, would swap without any compile error.
   */
  protected FragmentUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llProgressBar, TextInputEditText userDataEmailEditText,
      TextInputLayout userDataEmailInputLayout, TextInputEditText userDataLastNameEditText,
      TextInputLayout userDataLastNameInputLayout, TextInputEditText userDataNameEditText, TextInputLayout userDataNameInputLayout,
      TextInputEditText userDataNicknameEditText, Button userDataSaveActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressBar = llProgressBar;
    this.userDataEmailEditText = userDataEmailEditText;
    this.userDataEmailInputLayout = userDataEmailInputLayout;
    this.userDataLastNameEditText = userDataLastNameEditText;
    this.userDataLastNameInputLayout = userDataLastNameInputLayout;
    this.userDataNameEditText = userDataNameEditText;
    this.userDataNameInputLayout = userDataNameInputLayout;
    this.userDataNicknameEditText = userDataNicknameEditText;
    this.userDataSaveActionButton = userDataSaveActionButton;
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserDataBinding>inflateInternal(inflater, R.layout.fragment_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentUserDataBinding>inflateInternal(inflater, R.layout.fragment_user_data, null, false, component);
  }

  public static FragmentUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over an already inflated view tree of this layout instead of inflating a
    // new one.
    return (FragmentUserDataBinding)bind(component, view, R.layout.fragment_user_data);
  }
}
