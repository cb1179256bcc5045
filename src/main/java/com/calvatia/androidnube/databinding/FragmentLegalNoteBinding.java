/*
 * Declares no view fields, only the superclass constructor and static factories that inflate
 * R.layout.fragment_legal_note or bind to a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. inflateInternal and bind do the actual work.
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
 * Binding of R.layout.fragment_legal_note; its WebView is looked up by id.
 */
public abstract class FragmentLegalNoteBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed straight through; the implementation passes 0 because nothing is
   * observed.
   */
  protected FragmentLegalNoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLegalNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root the tree is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegalNoteBinding>inflateInternal(inflater, R.layout.fragment_legal_note, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegalNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLegalNoteBinding>inflateInternal(inflater, R.layout.fragment_legal_note, null, false, component);
  }

  public static FragmentLegalNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLegalNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from fragment_legal_note; the result is cast to this type.
    return (FragmentLegalNoteBinding)bind(component, view, R.layout.fragment_legal_note);
  }
}
