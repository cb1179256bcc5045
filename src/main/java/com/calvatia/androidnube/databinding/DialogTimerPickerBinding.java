/*
 * Exposes the four id'd views of dialog_timer_picker as final fields that the subclass constructor
 * fills from its view slots. Inflate and bind overloads pass the layout id to ViewDataBinding so
 * the right implementation is built. Overloads without a component use DataBindingUtil's default
 * component, which is null unless one was set.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Typed handle to the views of R.layout.dialog_timer_picker. The dialog itself looks them up with
 * findViewById.
 */
public abstract class DialogTimerPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton dialogTimerPickerButton;

  @NonNull
  public final TextView dialogTimerPickerMessage;

  @NonNull
  public final TextView dialogTimerPickerTitle;

  /**
   * Field names are the view ids in camel case: dialog_timer_timePicker gives
   * dialogTimerTimePicker.
   */
  @NonNull
  public final TimePicker dialogTimerTimePicker;

  /**
   * Parameter order is alphabetical by field name.
   */
  protected DialogTimerPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton dialogTimerPickerButton, TextView dialogTimerPickerMessage,
      TextView dialogTimerPickerTitle, TimePicker dialogTimerTimePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTimerPickerButton = dialogTimerPickerButton;
    this.dialogTimerPickerMessage = dialogTimerPickerMessage;
    this.dialogTimerPickerTitle = dialogTimerPickerTitle;
    this.dialogTimerTimePicker = dialogTimerTimePicker;
  }

  @NonNull
  public static DialogTimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root right away; false leaves it for the
    // caller to add.
    return ViewDataBinding.<DialogTimerPickerBinding>inflateInternal(inflater, R.layout.dialog_timer_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout params of the XML root wait until the view is
    // added.
    return ViewDataBinding.<DialogTimerPickerBinding>inflateInternal(inflater, R.layout.dialog_timer_picker, null, false, component);
  }

  public static DialogTimerPickerBinding bind(@NonNull View view) {
    // Wraps an existing view, which must be the root inflated from dialog_timer_picker for the
    // slots to resolve.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimerPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the implementation, so the cast matches what ViewDataBinding returns
    // for it.
    return (DialogTimerPickerBinding)bind(component, view, R.layout.dialog_timer_picker);
  }
}
