/*
 * Connects the views of the register form layout to FragmentRegisterBinding. A static table gives
 * fifteen view ids the slots 1 to 15, mapBindings fills a 16-entry array from the inflated tree,
 * and the private constructor casts each entry into a superclass field. A single dirty flag drives
 * the ViewDataBinding cycle, and it is read and written only under the binding's own lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * No layout variables are declared, so binding only clears the dirty flag.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

  /**
   * Always null because the layout includes no other binding layouts, so mapBindings has no
   * included layouts to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    // Each slot number is an index into the array that mapBindings returns, so it must stay below
    // the size of 16 passed in the constructor.
    sViewsWithIds.put(R.id.register_name_inputLayout, 1);
    sViewsWithIds.put(R.id.register_name_editText, 2);
    sViewsWithIds.put(R.id.register_lastName_inputLayout, 3);
    sViewsWithIds.put(R.id.register_lastName_editText, 4);
    sViewsWithIds.put(R.id.register_nickname_inputLayout, 5);
    sViewsWithIds.put(R.id.register_nickname_editText, 6);
    sViewsWithIds.put(R.id.register_email_inputLayout, 7);
    sViewsWithIds.put(R.id.register_email_editText, 8);
    sViewsWithIds.put(R.id.register_newPassword_inputLayout, 9);
    sViewsWithIds.put(R.id.register_newPassword_editText, 10);
    sViewsWithIds.put(R.id.register_repeatPassword_inputLayout, 11);
    sViewsWithIds.put(R.id.register_repeatPassword_editText, 12);
    sViewsWithIds.put(R.id.register_acceptCheckBox, 13);
    sViewsWithIds.put(R.id.register_privacyPolicyTextButton, 14);
    // The highest slot, 15, sets the array size: 15 + 1 = 16.
    sViewsWithIds.put(R.id.register_acceptButton, 15);
  }

  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings is already true before the constructor's
   * invalidateAll narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 16 covers one slot for the root plus the fifteen ids in sViewsWithIds. A view whose id
    // is not found in the tree leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because no observable fields are tracked. Each cast must
    // match the widget type at that slot, or construction fails with ClassCastException. For
    // example, register_acceptButton maps to slot 15, so bindings[15] becomes the first argument,
    // the Button.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[15]
        , (android.widget.CheckBox) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library can return it later for that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0, the one flag this binding uses. Any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later instead of binding inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id, unknown ones included, and keeps no reference to the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
