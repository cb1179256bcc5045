/*
 * Maps the views of the user data layout into FragmentUserDataBinding. Nine ids receive the slots
 * 1 to 9, mapBindings fills a 10-entry array from the root, and the private constructor reorders
 * those slots into the superclass's parameter order. One dirty flag, guarded by the instance lock,
 * is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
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
public class FragmentUserDataBindingImpl extends FragmentUserDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userData_name_inputLayout, 1);
    sViewsWithIds.put(R.id.userData_name_editText, 2);
    sViewsWithIds.put(R.id.userData_lastName_editText, 3);
    sViewsWithIds.put(R.id.userData_nickname_editText, 4);
    sViewsWithIds.put(R.id.userData_email_inputLayout, 5);
    sViewsWithIds.put(R.id.userData_email_editText, 6);
    sViewsWithIds.put(R.id.userData_saveActionButton, 7);
    sViewsWithIds.put(R.id.llProgressBar, 8);
    // The last name input layout comes last, at slot 9, so it sets the array size to 10 even
    // though its edit text has slot 3.
    sViewsWithIds.put(R.id.userData_lastName_inputLayout, 9);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentUserDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 10 is the root slot plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentUserDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots map as follows: llProgressBar is slot 8 and goes first, the email edit text (slot
    // 6) goes second, and the last name input layout (slot 9) goes fifth. Passing same-typed slots
    // in the wrong order would still compile but attach fields to the wrong views.
    super(bindingComponent, root, 0
        , (View) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.Button) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Saves this binding on the root view so it can be found later from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0, the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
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
    boolean variableSet = true;
    // True for any id, since no variables exist to receive the value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag to 0 ends the pending state that hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }
}
