/*
 * Declares typed fields for the ten id'd views of R.layout.reset_password, plus static factories
 * that return a binding for that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() instead. ResetPasswordBindingImpl
 * casts the mapped views and supplies them through the protected constructor.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle to the views of R.layout.reset_password, whose three steps are shown one at a time.
 */
public abstract class ResetPasswordBinding extends ViewDataBinding {
  /**
   * The same button is clicked to submit each of the three steps, as AccessTest does after the
   * email, after the code and after the new password.
   */
  @NonNull
  public final Button resetPasswordAcceptButton;

  @NonNull
  public final TextInputEditText resetPasswordCodeEditText;

  @NonNull
  public final TextInputEditText resetPasswordEmailEditText;

  @NonNull
  public final TextInputEditText resetPasswordNewPasswordEditText;

  @NonNull
  public final TextInputLayout resetPasswordNewPasswordInputLayout;

  @NonNull
  public final TextInputEditText resetPasswordRepeatPasswordEditText;

  @NonNull
  public final TextInputLayout resetPasswordRepeatPasswordInputLayout;

  /**
   * Layout of the first step, where the account email is typed.
   */
  @NonNull
  public final TextInputLayout resetPasswordSend1EmailInputLayout;

  /**
   * Layout of the second step; AccessTest waits for it to become visible after the email is
   * accepted.
   */
  @NonNull
  public final TextInputLayout resetPasswordSend2CodeInputLayout;

  /**
   * Becomes visible for the third step, when the new password is entered twice.
   */
  @NonNull
  public final LinearLayout resetPasswordSend3;

  /**
   * Receives views the subclass has already cast, in this parameter order. _localFieldCount is the
   * number of observable fields the binding tracks, which is 0 from ResetPasswordBindingImpl.
   */
  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetPasswordAcceptButton, TextInputEditText resetPasswordCodeEditText,
      TextInputEditText resetPasswordEmailEditText,
      TextInputEditText resetPasswordNewPasswordEditText,
      TextInputLayout resetPasswordNewPasswordInputLayout,
      TextInputEditText resetPasswordRepeatPasswordEditText,
      TextInputLayout resetPasswordRepeatPasswordInputLayout,
      TextInputLayout resetPasswordSend1EmailInputLayout,
      TextInputLayout resetPasswordSend2CodeInputLayout, LinearLayout resetPasswordSend3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPasswordAcceptButton = resetPasswordAcceptButton;
    this.resetPasswordCodeEditText = resetPasswordCodeEditText;
    this.resetPasswordEmailEditText = resetPasswordEmailEditText;
    this.resetPasswordNewPasswordEditText = resetPasswordNewPasswordEditText;
    this.resetPasswordNewPasswordInputLayout = resetPasswordNewPasswordInputLayout;
    this.resetPasswordRepeatPasswordEditText = resetPasswordRepeatPasswordEditText;
    this.resetPasswordRepeatPasswordInputLayout = resetPasswordRepeatPasswordInputLayout;
    this.resetPasswordSend1EmailInputLayout = resetPasswordSend1EmailInputLayout;
    this.resetPasswordSend2CodeInputLayout = resetPasswordSend2CodeInputLayout;
    this.resetPasswordSend3 = resetPasswordSend3;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object. The non-deprecated overloads route here or to the
   * parentless variant below.
   */
  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams until the caller adds it to
   * a container.
   */
  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, null, false, component);
  }

  /**
   * The view must come from R.layout.reset_password, because the overload below casts the result
   * to this type.
   */
  public static ResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResetPasswordBinding)bind(component, view, R.layout.reset_password);
  }
}
