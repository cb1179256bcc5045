/*
 * Exposes the feedback TextView and the progress view of fragment_add_nfc_card as final fields,
 * filled once by the subclass constructor. Inflate and bind overloads forward the layout id to
 * ViewDataBinding, which builds the implementation. Overloads without a component use
 * DataBindingUtil's default.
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

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.fragment_add_nfc_card: the feedback text and the progress
 * overlay.
 */
public abstract class FragmentAddNfcCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNfcCardFeedback;

  /**
   * Typed as plain View, so callers can change its visibility but need a cast for class-specific
   * calls.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected FragmentAddNfcCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNfcCardFeedback, View llProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNfcCardFeedback = addNfcCardFeedback;
    this.llProgressBar = llProgressBar;
  }

  @NonNull
  public static FragmentAddNfcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNfcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddNfcCardBinding>inflateInternal(inflater, R.layout.fragment_add_nfc_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNfcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNfcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unattached and without a parent, so the XML root's layout params apply only once the view is
    // added.
    return ViewDataBinding.<FragmentAddNfcCardBinding>inflateInternal(inflater, R.layout.fragment_add_nfc_card, null, false, component);
  }

  public static FragmentAddNfcCardBinding bind(@NonNull View view) {
    // view should be the root of a fragment_add_nfc_card layout so the id slots resolve.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNfcCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the implementation class, matching the cast.
    return (FragmentAddNfcCardBinding)bind(component, view, R.layout.fragment_add_nfc_card);
  }
}
