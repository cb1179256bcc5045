/*
 * Holds typed references to the views of the fragment_new_device layout and exposes static
 * factories that inflate that layout or bind an existing view tree. The overloads without a
 * component read DataBindingUtil's default component and forward it to deprecated versions that
 * call ViewDataBinding with this layout's id. The references arrive only through the protected
 * constructor and are final.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;

/**
 * Abstract; instances come from inflate or bind, which return a subclass that has already found
 * the views.
 */
public abstract class FragmentNewDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button newDeviceAddCharger;

  @NonNull
  public final TextInputEditText newDeviceConfirmPass;

  @NonNull
  public final TextInputLayout newDeviceConfirmPassTL;

  /**
   * Typed as RelativeLayout, so image methods are not available through this field.
   */
  @NonNull
  public final RelativeLayout newDeviceConnectImage;

  @NonNull
  public final RelativeLayout newDeviceConnectLay;

  @NonNull
  public final TextInputEditText newDeviceDevicePassword;

  @NonNull
  public final TextInputLayout newDeviceDevicePasswordTL;

  @NonNull
  public final LinearLayout newDeviceDummyLay;

  @NonNull
  public final RelativeLayout newDeviceMainLayout;

  @NonNull
  public final TextView newDeviceMainText;

  @NonNull
  public final ImageView newDeviceShowPassword;

  @NonNull
  public final ImageView newDeviceShowPasswordConfirm;

  /**
   * Parameters follow the alphabetical order of the field names. Several neighbours share types,
   * for example the two TextInputEditText and two TextInputLayout parameters, so a swapped
   * argument compiles and binds the wrong view.
   */
  protected FragmentNewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button newDeviceAddCharger, TextInputEditText newDeviceConfirmPass,
      TextInputLayout newDeviceConfirmPassTL, RelativeLayout newDeviceConnectImage,
      RelativeLayout newDeviceConnectLay, TextInputEditText newDeviceDevicePassword,
      TextInputLayout newDeviceDevicePasswordTL, LinearLayout newDeviceDummyLay,
      RelativeLayout newDeviceMainLayout, TextView newDeviceMainText, ImageView newDeviceShowPassword,
      ImageView newDeviceShowPasswordConfirm) {
    // The superclass is set up before the fields; the views are stored as given, with no null
    // check.
    super(_bindingComponent, _root, _localFieldCount);
    this.newDeviceAddCharger = newDeviceAddCharger;
    this.newDeviceConfirmPass = newDeviceConfirmPass;
    this.newDeviceConfirmPassTL = newDeviceConfirmPassTL;
    this.newDeviceConnectImage = newDeviceConnectImage;
    this.newDeviceConnectLay = newDeviceConnectLay;
    this.newDeviceDevicePassword = newDeviceDevicePassword;
    this.newDeviceDevicePasswordTL = newDeviceDevicePasswordTL;
    this.newDeviceDummyLay = newDeviceDummyLay;
    this.newDeviceMainLayout = newDeviceMainLayout;
    this.newDeviceMainText = newDeviceMainText;
    this.newDeviceShowPassword = newDeviceShowPassword;
    this.newDeviceShowPasswordConfirm = newDeviceShowPasswordConfirm;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload only ever builds a binding for fragment_new_device.
    return ViewDataBinding.<FragmentNewDeviceBinding>inflateInternal(inflater, R.layout.fragment_new_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the tree detached.
   */
  @NonNull
  public static FragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewDeviceBinding>inflateInternal(inflater, R.layout.fragment_new_device, null, false, component);
  }

  /**
   * Binds a tree that already holds this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentNewDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type.
    return (FragmentNewDeviceBinding)bind(component, view, R.layout.fragment_new_device);
  }
}
