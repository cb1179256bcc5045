/*
 * Builds the charge profile edit binding from an inflated tree. A static table gives each of the
 * form's fourteen ids a slot, and the public constructor asks the library to map the tree into an
 * array of fifteen. The private constructor casts each slot to its view type and passes it to the
 * superclass, then tags the root and marks the binding dirty. Afterwards only invalidateAll and
 * executeBindings change the single dirty flag, each under the instance lock.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * No layout variables are declared, so binding only clears the dirty flag and never touches a
 * view.
 */
public class FragmentChargeProfileEditBindingImpl extends FragmentChargeProfileEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so no nested bindings are created.
    sIncludes = null;
    // The root FrameLayout has no id and takes slot 0, so id slots run from 1 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chargeProfileEdit_title, 1);
    sViewsWithIds.put(R.id.chargeProfileEdit_name_inputLayout, 2);
    sViewsWithIds.put(R.id.chargeProfileEdit_name_editText, 3);
    sViewsWithIds.put(R.id.chargeProfileEdit_maxVoltageSeekBar, 4);
    sViewsWithIds.put(R.id.chargeProfileEdit_textViewMaxkW, 5);
    sViewsWithIds.put(R.id.chargeProfileEdit_timeNumberPickers_panel, 6);
    sViewsWithIds.put(R.id.chargeProfileEdit_time_LimitTextPanel, 7);
    sViewsWithIds.put(R.id.chargeProfileEdit_hours_numberPicker, 8);
    sViewsWithIds.put(R.id.chargeProfileEdit_minutes_numberPicker, 9);
    sViewsWithIds.put(R.id.chargeProfileEdit_timeFeedback_textPanel, 10);
    sViewsWithIds.put(R.id.chargeProfileEdit_sessions_inputLayout, 11);
    sViewsWithIds.put(R.id.chargeProfileEdit_sessions_editText, 12);
    sViewsWithIds.put(R.id.chargeProfileEdit_scanNewRfid_text, 13);
    sViewsWithIds.put(R.id.chargeProfileEdit_saveAction_button, 14);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Every bit is set at first, so a pending rebind is reported before the constructor finishes.
   */
  private long mDirtyFlags = -1L;

  public FragmentChargeProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fifteen slots: the root plus the fourteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  /**
   * As an example, the save button has slot 14 but is the sixth argument, because its field name
   * sorts sixth among the superclass fields.
   */
  private FragmentChargeProfileEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; each index is that view's slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (com.calvatia.androidnube.view.SeekBarWithHint) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        );

    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the root's mapping tag; setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrows the flag to one bit; the lock keeps this write visible to hasPendingBindings and
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings runs, and again after each invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps nothing for any variable id and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
