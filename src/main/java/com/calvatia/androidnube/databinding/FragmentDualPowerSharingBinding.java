/*
 * Declares the view references for the dual-power-sharing layout and the static factories that
 * create them. Each factory funnels into the ViewDataBinding helpers with
 * R.layout.fragment_dual_power_sharing. The concrete binding those helpers return fills these
 * fields once, through the protected constructor. The fields are public and final, so callers read
 * the widgets directly instead of looking them up by id.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * Abstract because it only holds views; FragmentDualPowerSharingBindingImpl supplies the array
 * mapping and the rebind logic.
 */
public abstract class FragmentDualPowerSharingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dualPowerSharingActiveText;

  @NonNull
  public final ConstraintLayout dualPowerSharingButtons;

  @NonNull
  public final ImageView dualPowerSharingDeviceImage;

  @NonNull
  public final CardView dualPowerSharingDistributionModeCardView;

  @NonNull
  public final ConstraintLayout dualPowerSharingDistributionModeLayout;

  @NonNull
  public final SeekBar dualPowerSharingDistributionModeSeekBar;

  @NonNull
  public final TextView dualPowerSharingDistributionModeText;

  @NonNull
  public final Guideline dualPowerSharingEndGuideline;

  @NonNull
  public final ConstraintLayout dualPowerSharingMainLayout;

  @NonNull
  public final AppCompatButton dualPowerSharingSaveActionButton;

  @NonNull
  public final ConstraintLayout dualPowerSharingSeekbarLayout;

  @NonNull
  public final Guideline dualPowerSharingStartGuideline;

  @NonNull
  public final TextView dualPowerSharingTitle;

  @NonNull
  public final CardView dualPowerSharingViewForeground;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View llProgressBar;

  @NonNull
  public final SwitchCompat switchDualPowerSharingActivated;

  @NonNull
  public final TextView textViewMaxkW;

  @NonNull
  public final TextView textViewMinkW;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, and the views are assigned in
   * parameter order. The subclass must match that order argument by argument: several parameters
   * share a type, so a swap would not be caught at compile time.
   */
  protected FragmentDualPowerSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dualPowerSharingActiveText, ConstraintLayout dualPowerSharingButtons,
      ImageView dualPowerSharingDeviceImage, CardView dualPowerSharingDistributionModeCardView,
      ConstraintLayout dualPowerSharingDistributionModeLayout, SeekBar dualPowerSharingDistributionModeSeekBar,
      TextView dualPowerSharingDistributionModeText, Guideline dualPowerSharingEndGuideline,
      ConstraintLayout dualPowerSharingMainLayout, AppCompatButton dualPowerSharingSaveActionButton,
      ConstraintLayout dualPowerSharingSeekbarLayout, Guideline dualPowerSharingStartGuideline,
      TextView dualPowerSharingTitle, CardView dualPowerSharingViewForeground, View llProgressBar,
      SwitchCompat switchDualPowerSharingActivated, TextView textViewMaxkW, TextView textViewMinkW) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dualPowerSharingActiveText = dualPowerSharingActiveText;
    this.dualPowerSharingButtons = dualPowerSharingButtons;
    this.dualPowerSharingDeviceImage = dualPowerSharingDeviceImage;
    this.dualPowerSharingDistributionModeCardView = dualPowerSharingDistributionModeCardView;
    this.dualPowerSharingDistributionModeLayout = dualPowerSharingDistributionModeLayout;
    this.dualPowerSharingDistributionModeSeekBar = dualPowerSharingDistributionModeSeekBar;
    this.dualPowerSharingDistributionModeText = dualPowerSharingDistributionModeText;
    this.dualPowerSharingEndGuideline = dualPowerSharingEndGuideline;
    this.dualPowerSharingMainLayout = dualPowerSharingMainLayout;
    this.dualPowerSharingSaveActionButton = dualPowerSharingSaveActionButton;
    this.dualPowerSharingSeekbarLayout = dualPowerSharingSeekbarLayout;
    this.dualPowerSharingStartGuideline = dualPowerSharingStartGuideline;
    this.dualPowerSharingTitle = dualPowerSharingTitle;
    this.dualPowerSharingViewForeground = dualPowerSharingViewForeground;
    this.llProgressBar = llProgressBar;
    this.switchDualPowerSharingActivated = switchDualPowerSharingActivated;
    this.textViewMaxkW = textViewMaxkW;
    this.textViewMinkW = textViewMinkW;
  }

  /**
   * The default inflate path uses DataBindingUtil's default component. When attachToRoot is true,
   * the new view is also added to root.
   */
  @NonNull
  public static FragmentDualPowerSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDualPowerSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding. This overload is kept for
    // callers that pass their own component, which may be null.
    return ViewDataBinding.<FragmentDualPowerSharingBinding>inflateInternal(inflater, R.layout.fragment_dual_power_sharing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached and its root layout parameters are
   * not applied.
   */
  @NonNull
  public static FragmentDualPowerSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDualPowerSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDualPowerSharingBinding>inflateInternal(inflater, R.layout.fragment_dual_power_sharing, null, false, component);
  }

  /**
   * Wraps an already inflated view, which should be the root of fragment_dual_power_sharing
   * because the layout id passed on is fixed.
   */
  public static FragmentDualPowerSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDualPowerSharingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FragmentDualPowerSharingBinding)bind(component, view, R.layout.fragment_dual_power_sharing);
  }
}
