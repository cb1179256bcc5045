/*
 * Declares the abstract binding type for the smart fleet management layout. It exposes 27 final
 * view references, including text views, card views, nested ConstraintLayouts, a Material text
 * field pair, guidelines, a scroll view and a Space. Static factories either inflate
 * fragment_smart_fleet_management or attach to an existing root view. The overloads without a
 * component argument add DataBindingUtil's default component and delegate to the deprecated forms.
 * Those forms call ViewDataBinding, which returns the concrete subclass that assigns every field
 * through the protected constructor.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvatia.androidnube.R;

/**
 * The fields and constructor parameters are ordered alphabetically by name, from
 * cardLimitTypeSubTitle to spaceSmf. Each view is assigned by position, so a subclass must supply
 * the views in exactly this order.
 */
public abstract class FragmentSmartFleetManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardLimitTypeSubTitle;

  /**
   * In Material components, hint and error text go through a TextInputLayout, so this field is
   * where the typed text is read.
   */
  @NonNull
  public final TextInputEditText editTextHiredPotency;

  /**
   * The binding sets no listeners on any view, so any click handling for this image must be
   * attached by fragment code.
   */
  @NonNull
  public final AppCompatImageView goImageButton;

  @NonNull
  public final TextInputLayout inputLayoutHiredPotency;

  /**
   * Typed as a plain View, so only generic methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View llProgressBar;

  /**
   * Exposed so code can scroll it or read its scroll position, since no binding expression touches
   * it.
   */
  @NonNull
  public final ScrollView scrollView2;

  /**
   * The CardView references let code attach click handlers or toggle visibility per card, because
   * executeBindings sets nothing on them.
   */
  @NonNull
  public final CardView smartFleetManagementCardChargesCardView;

  @NonNull
  public final TextView smartFleetManagementCardChargesDescriptionText;

  @NonNull
  public final TextView smartFleetManagementCardChargesText;

  @NonNull
  public final ConstraintLayout smartFleetManagementConfigurationLayout;

  /**
   * Guidelines are exposed so their position can be changed at run time through setters such as
   * setGuidelinePercent or setGuidelineBegin.
   */
  @NonNull
  public final Guideline smartFleetManagementEndGuideline;

  @NonNull
  public final CardView smartFleetManagementHiredPotencyCardView;

  @NonNull
  public final TextView smartFleetManagementHiredPotencyDescriptionText;

  @NonNull
  public final TextView smartFleetManagementHiredPotencyText;

  @NonNull
  public final ConstraintLayout smartFleetManagementLayout;

  @NonNull
  public final CardView smartFleetManagementLimitTypeCardView;

  @NonNull
  public final TextView smartFleetManagementLimitTypeText;

  @NonNull
  public final ConstraintLayout smartFleetManagementMainLayout;

  @NonNull
  public final ConstraintLayout smartFleetManagementPowerLogoCL;

  @NonNull
  public final ImageView smartFleetManagementPowerLogoIV;

  @NonNull
  public final CardView smartFleetManagementSharedModeCardView;

  @NonNull
  public final TextView smartFleetManagementSharedModeCardViewText;

  /**
   * Pairs with smartFleetManagementEndGuideline. Both are plain constraint anchors that draw
   * nothing.
   */
  @NonNull
  public final Guideline smartFleetManagementStartGuideline;

  @NonNull
  public final TextView smartFleetManagementTitle;

  @NonNull
  public final ConstraintLayout smfSharedModeLayout;

  @NonNull
  public final TextView smfSharedModeTitle;

  /**
   * A Space draws nothing and only takes up room, so its visibility or size is all that code can
   * usefully change.
   */
  @NonNull
  public final Space spaceSmf;

  protected FragmentSmartFleetManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardLimitTypeSubTitle,
      TextInputEditText editTextHiredPotency, AppCompatImageView goImageButton,
      TextInputLayout inputLayoutHiredPotency, View llProgressBar, ScrollView scrollView2,
      CardView smartFleetManagementCardChargesCardView,
      TextView smartFleetManagementCardChargesDescriptionText,
      TextView smartFleetManagementCardChargesText,
      ConstraintLayout smartFleetManagementConfigurationLayout,
      Guideline smartFleetManagementEndGuideline,
      CardView smartFleetManagementHiredPotencyCardView,
      TextView smartFleetManagementHiredPotencyDescriptionText,
      TextView smartFleetManagementHiredPotencyText, ConstraintLayout smartFleetManagementLayout,
      CardView smartFleetManagementLimitTypeCardView, TextView smartFleetManagementLimitTypeText,
      ConstraintLayout smartFleetManagementMainLayout,
      ConstraintLayout smartFleetManagementPowerLogoCL, ImageView smartFleetManagementPowerLogoIV,
      CardView smartFleetManagementSharedModeCardView,
      TextView smartFleetManagementSharedModeCardViewText,
      Guideline smartFleetManagementStartGuideline, TextView smartFleetManagementTitle,
      ConstraintLayout smfSharedModeLayout, TextView smfSharedModeTitle, Space spaceSmf) {
    // FragmentSmartFleetManagementBindingImpl passes 0 for _localFieldCount because this layout
    // tracks no observable fields. Each view is then stored in the field with the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLimitTypeSubTitle = cardLimitTypeSubTitle;
    this.editTextHiredPotency = editTextHiredPotency;
    this.goImageButton = goImageButton;
    this.inputLayoutHiredPotency = inputLayoutHiredPotency;
    this.llProgressBar = llProgressBar;
    this.scrollView2 = scrollView2;
    this.smartFleetManagementCardChargesCardView = smartFleetManagementCardChargesCardView;
    this.smartFleetManagementCardChargesDescriptionText = smartFleetManagementCardChargesDescriptionText;
    this.smartFleetManagementCardChargesText = smartFleetManagementCardChargesText;
    this.smartFleetManagementConfigurationLayout = smartFleetManagementConfigurationLayout;
    this.smartFleetManagementEndGuideline = smartFleetManagementEndGuideline;
    this.smartFleetManagementHiredPotencyCardView = smartFleetManagementHiredPotencyCardView;
    this.smartFleetManagementHiredPotencyDescriptionText = smartFleetManagementHiredPotencyDescriptionText;
    this.smartFleetManagementHiredPotencyText = smartFleetManagementHiredPotencyText;
    this.smartFleetManagementLayout = smartFleetManagementLayout;
    this.smartFleetManagementLimitTypeCardView = smartFleetManagementLimitTypeCardView;
    this.smartFleetManagementLimitTypeText = smartFleetManagementLimitTypeText;
    this.smartFleetManagementMainLayout = smartFleetManagementMainLayout;
    this.smartFleetManagementPowerLogoCL = smartFleetManagementPowerLogoCL;
    this.smartFleetManagementPowerLogoIV = smartFleetManagementPowerLogoIV;
    this.smartFleetManagementSharedModeCardView = smartFleetManagementSharedModeCardView;
    this.smartFleetManagementSharedModeCardViewText = smartFleetManagementSharedModeCardViewText;
    this.smartFleetManagementStartGuideline = smartFleetManagementStartGuideline;
    this.smartFleetManagementTitle = smartFleetManagementTitle;
    this.smfSharedModeLayout = smfSharedModeLayout;
    this.smfSharedModeTitle = smfSharedModeTitle;
    this.spaceSmf = spaceSmf;
  }

  @NonNull
  public static FragmentSmartFleetManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When a fragment returns the
    // root from onCreateView, attachToRoot should be false because the fragment manager adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartFleetManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_smart_fleet_management under the given parent and returns
    // the concrete binding filled from the inflated tree.
    return ViewDataBinding.<FragmentSmartFleetManagementBinding>inflateInternal(inflater, R.layout.fragment_smart_fleet_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartFleetManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartFleetManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root view carries no container layout params until the
    // caller adds it.
    return ViewDataBinding.<FragmentSmartFleetManagementBinding>inflateInternal(inflater, R.layout.fragment_smart_fleet_management, null, false, component);
  }

  public static FragmentSmartFleetManagementBinding bind(@NonNull View view) {
    // The view must be the root of fragment_smart_fleet_management. The layout id passed on lets
    // the base look up the matching binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartFleetManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result to this type, so callers get typed access to all 27 fields.
    return (FragmentSmartFleetManagementBinding)bind(component, view, R.layout.fragment_smart_fleet_management);
  }
}
