/*
 * Builds the edit charge point binding from an inflated tree. Twenty ids, from the panel and its
 * two guidelines to the seek bars, the switch, the save button and the progress view, get slots 1
 * to 20, and the library maps the tree into twenty-one. The private constructor casts each slot to
 * its view type for the superclass, then tags the root and marks the binding dirty. A single dirty
 * flag under the instance lock tracks pending rebinds, set by invalidateAll and cleared by
 * executeBindings.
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
public class FragmentEditChargePointBindingImpl extends FragmentEditChargePointBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so no nested bindings are created.
    sIncludes = null;
    // The root FrameLayout has no id and takes slot 0, so id slots run from 1 to 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chargePoint_panel, 1);
    sViewsWithIds.put(R.id.chargePoint_start_guideline, 2);
    sViewsWithIds.put(R.id.chargePoint_end_guideline, 3);
    sViewsWithIds.put(R.id.chargePoint_title, 4);
    sViewsWithIds.put(R.id.textView, 5);
    sViewsWithIds.put(R.id.chargePoint_name_inputLayout, 6);
    sViewsWithIds.put(R.id.chargePoint_name_editText, 7);
    sViewsWithIds.put(R.id.chargePoint_powerPercentage_layout, 8);
    sViewsWithIds.put(R.id.editChargePoint_powerPercentage_title, 9);
    sViewsWithIds.put(R.id.editChargePoint_powerPercentage_seekBar, 10);
    sViewsWithIds.put(R.id.editChargePoint_maxPowerPercentage_text, 11);
    sViewsWithIds.put(R.id.chargePoint_switchVip_inputLayout, 12);
    sViewsWithIds.put(R.id.chargePoint_switchVip, 13);
    sViewsWithIds.put(R.id.chargePoint_power_inputLayout, 14);
    sViewsWithIds.put(R.id.editChargePoint_power_title, 15);
    sViewsWithIds.put(R.id.editChargePoint_powerFeedback_title, 16);
    sViewsWithIds.put(R.id.editChargePoint_power_seekBar, 17);
    sViewsWithIds.put(R.id.editChargePoint_maxPower_text, 18);
    sViewsWithIds.put(R.id.chargePoint_saveAction_button, 19);
    sViewsWithIds.put(R.id.llProgressBar, 20);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, so a pending rebind is reported before the constructor finishes.
   */
  private long mDirtyFlags = -1L;

  public FragmentEditChargePointBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twenty-one slots: the root at 0 and twenty ids at 1 to 20; every slot in sViewsWithIds must
    // be a valid index into this array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  /**
   * The casts fix each slot's expected type: slots 2 and 3 must be Guidelines, 10 a
   * SeekBarWithHint, 13 a Switch, 17 a plain SeekBar and 20 any View. A layout change that swaps
   * one of these types makes the cast fail when the binding is built.
   */
  private FragmentEditChargePointBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; each index is that view's slot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.Switch) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (com.calvatia.androidnube.view.SeekBarWithHint) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.SeekBar) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (View) bindings[20]
        , (android.widget.TextView) bindings[5]
        );

    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's mapping tag, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // True from construction until executeBindings resets the flag, and again after each
        // invalidateAll.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts any variable id, keeps nothing and returns true.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, a rebind only resets the flag; views keep whatever values callers set
      // on them directly.
      mDirtyFlags = 0;
    }
  }
}
