/*
 * Maps ten views of the reset-password layout by id into an eleven-slot array. It passes them,
 * cast, to ResetPasswordBinding's constructor, and keeps the root LinearLayout from slot 0
 * privately. No variables or observable fields exist. After the constructor requests a rebind,
 * executeBindings only clears the dirty flag.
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
public class ResetPasswordBindingImpl extends ResetPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    // Each id's value is its slot in the bindings array. The constructor's casts read these same
    // slots, so renumbering an entry here needs the matching cast changed too.
    sViewsWithIds.put(R.id.resetPassword_send1_email_inputLayout, 1);
    sViewsWithIds.put(R.id.resetPassword_email_editText, 2);
    sViewsWithIds.put(R.id.resetPassword_send2_code_inputLayout, 3);
    sViewsWithIds.put(R.id.resetPassword_code_editText, 4);
    sViewsWithIds.put(R.id.resetPassword_send3, 5);
    sViewsWithIds.put(R.id.resetPassword_newPassword_inputLayout, 6);
    sViewsWithIds.put(R.id.resetPassword_newPassword_editText, 7);
    sViewsWithIds.put(R.id.resetPassword_repeatPassword_inputLayout, 8);
    sViewsWithIds.put(R.id.resetPassword_repeatPassword_editText, 9);
    sViewsWithIds.put(R.id.resetPassword_acceptButton, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is slot 0 for the root plus the ten ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, slot 10, the
    // accept button, goes first, and slot 1, the email layout, comes eighth.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1 before invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
