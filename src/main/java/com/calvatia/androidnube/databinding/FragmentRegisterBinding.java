/*
 * Holds typed references to the registration form's views. There are six text inputs, each a
 * TextInputLayout paired with its TextInputEditText: name, last name, nickname, email, new
 * password and repeat password. The rest are an accept CheckBox, an accept Button and a TextView
 * for the privacy policy. The protected constructor stores all fifteen views once, in alphabetical
 * parameter order. The static factories inflate R.layout.fragment_register or wrap an existing
 * view of it, using DataBindingUtil's default component when none is passed.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle to the views of R.layout.fragment_register.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button registerAcceptButton;

  @NonNull
  public final CheckBox registerAcceptCheckBox;

  @NonNull
  public final TextInputEditText registerEmailEditText;

  @NonNull
  public final TextInputLayout registerEmailInputLayout;

  @NonNull
  public final TextInputEditText registerLastNameEditText;

  @NonNull
  public final TextInputLayout registerLastNameInputLayout;

  @NonNull
  public final TextInputEditText registerNameEditText;

  @NonNull
  public final TextInputLayout registerNameInputLayout;

  @NonNull
  public final TextInputEditText registerNewPasswordEditText;

  @NonNull
  public final TextInputLayout registerNewPasswordInputLayout;

  @NonNull
  public final TextInputEditText registerNicknameEditText;

  @NonNull
  public final TextInputLayout registerNicknameInputLayout;

  /**
   * Typed as TextView despite its name, so only TextView and View methods are available without a
   * cast.
   */
  @NonNull
  public final TextView registerPrivacyPolicyTextButton;

  /**
   * The binding only holds this view next to registerNewPasswordEditText and does not compare
   * their text.
   */
  @NonNull
  public final TextInputEditText registerRepeatPasswordEditText;

  @NonNull
  public final TextInputLayout registerRepeatPasswordInputLayout;

  /**
   * Whoever calls this must pass views in this exact order; swapping two views of the same type,
   * such as two TextInputEditTexts, compiles and silently puts each view in the wrong field.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button registerAcceptButton, CheckBox registerAcceptCheckBox,
      TextInputEditText registerEmailEditText, TextInputLayout registerEmailInputLayout,
      TextInputEditText registerLastNameEditText, TextInputLayout registerLastNameInputLayout,
      TextInputEditText registerNameEditText, TextInputLayout registerNameInputLayout,
      TextInputEditText registerNewPasswordEditText, TextInputLayout registerNewPasswordInputLayout,
      TextInputEditText registerNicknameEditText, TextInputLayout registerNicknameInputLayout,
      TextView registerPrivacyPolicyTextButton, TextInputEditText registerRepeatPasswordEditText,
      TextInputLayout registerRepeatPasswordInputLayout) {
    // The superclass is set up before the fifteen fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.registerAcceptButton = registerAcceptButton;
    this.registerAcceptCheckBox = registerAcceptCheckBox;
    this.registerEmailEditText = registerEmailEditText;
    this.registerEmailInputLayout = registerEmailInputLayout;
    this.registerLastNameEditText = registerLastNameEditText;
    this.registerLastNameInputLayout = registerLastNameInputLayout;
    this.registerNameEditText = registerNameEditText;
    this.registerNameInputLayout = registerNameInputLayout;
    this.registerNewPasswordEditText = registerNewPasswordEditText;
    this.registerNewPasswordInputLayout = registerNewPasswordInputLayout;
    this.registerNicknameEditText = registerNicknameEditText;
    this.registerNicknameInputLayout = registerNicknameInputLayout;
    this.registerPrivacyPolicyTextButton = registerPrivacyPolicyTextButton;
    this.registerRepeatPasswordEditText = registerRepeatPasswordEditText;
    this.registerRepeatPasswordInputLayout = registerRepeatPasswordInputLayout;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches
    // binding.getRoot().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from fragment_register; the result is cast to this type.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
