/*
 * Provides typed references to seven views of the fragment_user_language layout: a title TextView,
 * two Guideline views, and for each of the English and Spanish options a ConstraintLayout holding
 * a CheckBox. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_user_language, and DataBindingUtil.getDefaultComponent stands in when no
 * component is passed. bind wraps a view tree inflated earlier. The fields are final and assigned
 * once by the constructor.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_user_language.
 */
public abstract class FragmentUserLanguageBinding extends ViewDataBinding {
  /**
   * A Guideline only serves as a reference line for other constraints in the layout.
   */
  @NonNull
  public final Guideline userLanguageEndGuideline;

  @NonNull
  public final ConstraintLayout userLanguageEnglishLayout;

  /**
   * Declared as CheckBox despite the RadioButton name. The two option boxes are separate widgets,
   * and this class does not tie their checked states together.
   */
  @NonNull
  public final CheckBox userLanguageEnglishRadioButton;

  @NonNull
  public final ConstraintLayout userLanguageSpanishLayout;

  @NonNull
  public final CheckBox userLanguageSpanishRadioButton;

  @NonNull
  public final Guideline userLanguageStartGuideline;

  @NonNull
  public final TextView userLanguageTitle;

  /**
   * The two Guideline and two CheckBox parameters share types, so swapped arguments would compile
   * and attach the fields to the wrong views.
   */
  protected FragmentUserLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline userLanguageEndGuideline, ConstraintLayout userLanguageEnglishLayout,
      CheckBox userLanguageEnglishRadioButton, ConstraintLayout userLanguageSpanishLayout,
      CheckBox userLanguageSpanishRadioButton, Guideline userLanguageStartGuideline,
      TextView userLanguageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userLanguageEndGuideline = userLanguageEndGuideline;
    this.userLanguageEnglishLayout = userLanguageEnglishLayout;
    this.userLanguageEnglishRadioButton = userLanguageEnglishRadioButton;
    this.userLanguageSpanishLayout = userLanguageSpanishLayout;
    this.userLanguageSpanishRadioButton = userLanguageSpanishRadioButton;
    this.userLanguageStartGuideline = userLanguageStartGuideline;
    this.userLanguageTitle = userLanguageTitle;
  }

  @NonNull
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserLanguageBinding>inflateInternal(inflater, R.layout.fragment_user_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a root with no parent, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentUserLanguageBinding>inflateInternal(inflater, R.layout.fragment_user_language, null, false, component);
  }

  public static FragmentUserLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds over an existing tree of this layout rather than inflating a new one.
    return (FragmentUserLanguageBinding)bind(component, view, R.layout.fragment_user_language);
  }
}
