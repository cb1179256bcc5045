package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * A base class for data binding layouts that provides a convenient way to find
 * and bind views that have {@code android:id} values.
 *
 */
public abstract class ChargeSettingsFragmentBinding extends ViewDataBinding {
  /**
   * The following are references to all views that have an {@code android:id}.
   */
  @NonNull
  public final ConstraintLayout chargeSettingsChargeProfileEnergyManagementButton;

  /**
   * Like every view field here, this is assigned once in the constructor and is final, so a view
   * swapped into the hierarchy later is not reflected.
   */
  @NonNull
  public final ConstraintLayout chargeSettingsChargeProfileRoleManagementButton;

  @NonNull
  public final ConstraintLayout chargeSettingsConfigPanel;

  @NonNull
  public final ConstraintLayout chargeSettingsConnectivityButton;

  @NonNull
  public final Guideline chargeSettingsEndGuideline;

  @NonNull
  public final ConstraintLayout chargeSettingsGeneralButton;

  @NonNull
  public final ConstraintLayout chargeSettingsPowerLogoCL;

  @NonNull
  public final ImageView chargeSettingsPowerLogoIV;

  @NonNull
  public final ConstraintLayout chargeSettingsRoleManagementButton;

  @NonNull
  public final Space chargeSettingsSpaceGroup1;

  @NonNull
  public final Guideline chargeSettingsStartGuideline;

  @NonNull
  public final AppCompatTextView chargeSettingsTitle;

  @NonNull
  public final AppCompatImageView goImageButton;

  /**
   * This constructor (called by the child classes) ensures that all UI elements
   * are bound.
   */
  protected ChargeSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chargeSettingsChargeProfileEnergyManagementButton,
      ConstraintLayout chargeSettingsChargeProfileRoleManagementButton,
      ConstraintLayout chargeSettingsConfigPanel, ConstraintLayout chargeSettingsConnectivityButton,
      Guideline chargeSettingsEndGuideline, ConstraintLayout chargeSettingsGeneralButton,
      ConstraintLayout chargeSettingsPowerLogoCL, ImageView chargeSettingsPowerLogoIV,
      ConstraintLayout chargeSettingsRoleManagementButton, Space chargeSettingsSpaceGroup1,
      Guideline chargeSettingsStartGuideline, AppCompatTextView chargeSettingsTitle,
      AppCompatImageView goImageButton) {
    // The local field count is how many observable fields the subclass tracks;
    // ChargeSettingsFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeSettingsChargeProfileEnergyManagementButton = chargeSettingsChargeProfileEnergyManagementButton;
    this.chargeSettingsChargeProfileRoleManagementButton = chargeSettingsChargeProfileRoleManagementButton;
    this.chargeSettingsConfigPanel = chargeSettingsConfigPanel;
    this.chargeSettingsConnectivityButton = chargeSettingsConnectivityButton;
    this.chargeSettingsEndGuideline = chargeSettingsEndGuideline;
    this.chargeSettingsGeneralButton = chargeSettingsGeneralButton;
    this.chargeSettingsPowerLogoCL = chargeSettingsPowerLogoCL;
    this.chargeSettingsPowerLogoIV = chargeSettingsPowerLogoIV;
    this.chargeSettingsRoleManagementButton = chargeSettingsRoleManagementButton;
    this.chargeSettingsSpaceGroup1 = chargeSettingsSpaceGroup1;
    this.chargeSettingsStartGuideline = chargeSettingsStartGuideline;
    this.chargeSettingsTitle = chargeSettingsTitle;
    this.goImageButton = goImageButton;
  }

  /**
   * Uses the default data binding component. With attachToRoot false, root only supplies layout
   * params for the inflated root view and does not become its parent.
   */
  @NonNull
  public static ChargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and creates a binding object for it, using the given
   * data binding component.
   *
   * @param inflater The LayoutInflater object to create the View.
   * @param root The optional parent view to be the parent of the generated hierarchy (if
   * attachToRoot is true), or else simply an object that provides a set of
   * LayoutParams values for the root of the returned hierarchy (if attachToRoot is
   * false.)
   * @param attachToRoot True if the inflated view should be attached to the {@code root}
   * parameter.
   * @param bindingComponent The data binding component to use instead of the default one.
   * @return The binding.
   */
  @Deprecated
  @NonNull
  public static ChargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates charge_settings_fragment, so the returned binding matches this class only
    // while this layout id stays paired with it.
    return inflateInternal(inflater, R.layout.charge_settings_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null root and false attachToRoot mean the caller must add the returned root view to a
    // hierarchy itself.
    return inflateInternal(inflater, R.layout.charge_settings_fragment, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from charge_settings_fragment; the default component is used.
   */
  @NonNull
  public static ChargeSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a View that has already been inflated, using the given data binding component.
   *
   * @param view The root View to bind.
   * @param bindingComponent The data binding component to use.
   * @return The binding.
   */
  @Deprecated
  @NonNull
  public static ChargeSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view came from charge_settings_fragment; a binding of another
    // type fails here with ClassCastException.
    return (ChargeSettingsFragmentBinding)bind(bindingComponent, view, R.layout.charge_settings_fragment);
  }
}
