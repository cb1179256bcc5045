/*
 * Declares the typed view references for the user-management screen and the static entry points
 * that create a binding for it. Every field is a final reference filled once by the constructor,
 * whose subclass supplies the views in parameter order. The inflate overloads all end in
 * inflateInternal with the fragment_user_management layout and differ only in parent, attach flag
 * and binding component. The bind overloads attach to a view tree that already exists instead of
 * inflating one.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public abstract class FragmentUserManagementBinding extends ViewDataBinding {
  /**
   * Fields are public and final: callers read them directly, and each is assigned exactly once in
   * the constructor below, so none is reassigned for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout userManagementDeleteUserAccountButton;

  @NonNull
  public final ConstraintLayout userManagementEvaluateAppButton;

  @NonNull
  public final ConstraintLayout userManagementGroup1Layout;

  @NonNull
  public final ConstraintLayout userManagementGroup2Layout;

  @NonNull
  public final ConstraintLayout userManagementGroup3Layout;

  @NonNull
  public final ConstraintLayout userManagementGroup4Layout;

  @NonNull
  public final ConstraintLayout userManagementHelpButton;

  @NonNull
  public final ConstraintLayout userManagementLanguageButton;

  /**
   * Most rows are exposed as their ConstraintLayout container; only these two feedback views, the
   * support arrow, the version text and the title have other types.
   */
  @NonNull
  public final AppCompatImageView userManagementLanguageFeedbackArrow;

  @NonNull
  public final AppCompatTextView userManagementLanguageFeedbackText;

  @NonNull
  public final ConstraintLayout userManagementLegalNoteButton;

  @NonNull
  public final ConstraintLayout userManagementPanel;

  @NonNull
  public final ConstraintLayout userManagementPanelLayout;

  @NonNull
  public final ConstraintLayout userManagementPowerLogoCL;

  @NonNull
  public final ConstraintLayout userManagementPowerWebButton;

  @NonNull
  public final ConstraintLayout userManagementSignOutButton;

  @NonNull
  public final AppCompatImageView userManagementSupportArrow;

  @NonNull
  public final ConstraintLayout userManagementSupportButton;

  @NonNull
  public final TextView userManagementTitle;

  @NonNull
  public final ConstraintLayout userManagementUserChangePasswordButton;

  @NonNull
  public final ConstraintLayout userManagementUserDataButton;

  @NonNull
  public final ConstraintLayout userManagementVersionAppButton;

  @NonNull
  public final AppCompatTextView userManagementVersionAppFeedbackText;

  /**
   * The view parameters follow the field order one-to-one, and the subclass passes its array slots
   * in this exact order. Adding, removing or reordering a parameter must be matched there, or
   * views land in the wrong fields; a slot of the wrong type fails its cast. _localFieldCount is
   * the number of observable fields the parent tracks.
   */
  protected FragmentUserManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout userManagementDeleteUserAccountButton,
      ConstraintLayout userManagementEvaluateAppButton,
      ConstraintLayout userManagementGroup1Layout, ConstraintLayout userManagementGroup2Layout,
      ConstraintLayout userManagementGroup3Layout, ConstraintLayout userManagementGroup4Layout,
      ConstraintLayout userManagementHelpButton, ConstraintLayout userManagementLanguageButton,
      AppCompatImageView userManagementLanguageFeedbackArrow,
      AppCompatTextView userManagementLanguageFeedbackText,
      ConstraintLayout userManagementLegalNoteButton, ConstraintLayout userManagementPanel,
      ConstraintLayout userManagementPanelLayout, ConstraintLayout userManagementPowerLogoCL,
      ConstraintLayout userManagementPowerWebButton, ConstraintLayout userManagementSignOutButton,
      AppCompatImageView userManagementSupportArrow, ConstraintLayout userManagementSupportButton,
      TextView userManagementTitle, ConstraintLayout userManagementUserChangePasswordButton,
      ConstraintLayout userManagementUserDataButton, ConstraintLayout userManagementVersionAppButton,
      AppCompatTextView userManagementVersionAppFeedbackText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userManagementDeleteUserAccountButton = userManagementDeleteUserAccountButton;
    this.userManagementEvaluateAppButton = userManagementEvaluateAppButton;
    this.userManagementGroup1Layout = userManagementGroup1Layout;
    this.userManagementGroup2Layout = userManagementGroup2Layout;
    this.userManagementGroup3Layout = userManagementGroup3Layout;
    this.userManagementGroup4Layout = userManagementGroup4Layout;
    this.userManagementHelpButton = userManagementHelpButton;
    this.userManagementLanguageButton = userManagementLanguageButton;
    this.userManagementLanguageFeedbackArrow = userManagementLanguageFeedbackArrow;
    this.userManagementLanguageFeedbackText = userManagementLanguageFeedbackText;
    this.userManagementLegalNoteButton = userManagementLegalNoteButton;
    this.userManagementPanel = userManagementPanel;
    this.userManagementPanelLayout = userManagementPanelLayout;
    this.userManagementPowerLogoCL = userManagementPowerLogoCL;
    this.userManagementPowerWebButton = userManagementPowerWebButton;
    this.userManagementSignOutButton = userManagementSignOutButton;
    this.userManagementSupportArrow = userManagementSupportArrow;
    this.userManagementSupportButton = userManagementSupportButton;
    this.userManagementTitle = userManagementTitle;
    this.userManagementUserChangePasswordButton = userManagementUserChangePasswordButton;
    this.userManagementUserDataButton = userManagementUserDataButton;
    this.userManagementVersionAppButton = userManagementVersionAppButton;
    this.userManagementVersionAppFeedbackText = userManagementVersionAppFeedbackText;
  }

  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_user_management into root. With attachToRoot true the new tree is added to
    // root; otherwise root only supplies layout parameters. The component is taken as a plain
    // Object and passed on as is.
    return ViewDataBinding.<FragmentUserManagementBinding>inflateInternal(inflater, R.layout.fragment_user_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant that delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached, and the root
    // view's layout attributes are not turned into layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentUserManagementBinding>inflateInternal(inflater, R.layout.fragment_user_management, null, false, component);
  }

  public static FragmentUserManagementBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind receives the layout id so it can build the binding for that layout; the
    // result is cast down to this type.
    return (FragmentUserManagementBinding)bind(component, view, R.layout.fragment_user_management);
  }
}
