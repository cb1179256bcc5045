/*
 * Declares typed view references for the user role-change screen: two card-and-row pairs, each
 * with a switch, plus a title and a plain View. The constructor fills every final field once from
 * arguments its subclass supplies in parameter order. The static inflate and bind overloads create
 * a binding through the parent with the fragment_user_role_change layout.
 */
package com.calvatia.androidnube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public abstract class FragmentUserRoleChangeBinding extends ViewDataBinding {
  /**
   * The admin and basic roles each get a CardView, a RelativeLayout and a SwitchCompat, declared
   * as separate fields.
   */
  @NonNull
  public final CardView roleChangeAdminUserCardView;

  @NonNull
  public final RelativeLayout roleChangeAdminUserLayout;

  @NonNull
  public final CardView roleChangeBasicUserCardView;

  @NonNull
  public final RelativeLayout roleChangeBasicUserLayout;

  @NonNull
  public final SwitchCompat userRoleChangeAdminUserSwitch;

  @NonNull
  public final SwitchCompat userRoleChangeBasicUserSwitch;

  @NonNull
  public final TextView userRoleChangeTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vOneLogin;

  /**
   * Parameter order matches the field order and must match the subclass's argument list. Swapping
   * the two switch parameters, which share a type, would compile yet put each switch in the
   * other's field.
   */
  protected FragmentUserRoleChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView roleChangeAdminUserCardView,
      RelativeLayout roleChangeAdminUserLayout, CardView roleChangeBasicUserCardView,
      RelativeLayout roleChangeBasicUserLayout, SwitchCompat userRoleChangeAdminUserSwitch,
      SwitchCompat userRoleChangeBasicUserSwitch, TextView userRoleChangeTitle, View vOneLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roleChangeAdminUserCardView = roleChangeAdminUserCardView;
    this.roleChangeAdminUserLayout = roleChangeAdminUserLayout;
    this.roleChangeBasicUserCardView = roleChangeBasicUserCardView;
    this.roleChangeBasicUserLayout = roleChangeBasicUserLayout;
    this.userRoleChangeAdminUserSwitch = userRoleChangeAdminUserSwitch;
    this.userRoleChangeBasicUserSwitch = userRoleChangeBasicUserSwitch;
    this.userRoleChangeTitle = userRoleChangeTitle;
    this.vOneLogin = vOneLogin;
  }

  @NonNull
  public static FragmentUserRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_user_role_change, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentUserRoleChangeBinding>inflateInternal(inflater, R.layout.fragment_user_role_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserRoleChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the tree comes back detached.
    return ViewDataBinding.<FragmentUserRoleChangeBinding>inflateInternal(inflater, R.layout.fragment_user_role_change, null, false, component);
  }

  public static FragmentUserRoleChangeBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserRoleChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the parent builds the matching binding, then casts the result.
    return (FragmentUserRoleChangeBinding)bind(component, view, R.layout.fragment_user_role_change);
  }
}
