/*
 * Concrete binding for the general settings layout. It maps the view tree into 27 slots, casts 26
 * of them to the types the superclass constructor expects, and keeps the root FrameLayout
 * privately. Slots are assigned by the id table in the static block, while the constructor
 * arguments follow the superclass parameter order, so the two orders differ. After construction
 * the instance is marked dirty and a rebind is requested. executeBindings only resets the flag,
 * since nothing is bound.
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
public class FragmentGeneralSettingsBindingImpl extends FragmentGeneralSettingsBinding {

  /**
   * Null because the layout has no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chargeSettings_config_panel, 1);
    sViewsWithIds.put(R.id.generalSettings_start_guideline, 2);
    sViewsWithIds.put(R.id.generalSettings_end_guideline, 3);
    sViewsWithIds.put(R.id.generalSettings_title, 4);
    sViewsWithIds.put(R.id.generalSettings_chargerNameCL, 5);
    sViewsWithIds.put(R.id.generalSettings_deviceNameName, 6);
    sViewsWithIds.put(R.id.generalSettings_deviceName, 7);
    sViewsWithIds.put(R.id.generalSettings_deviceNameEdit, 8);
    sViewsWithIds.put(R.id.generalSettings_separatorView, 9);
    sViewsWithIds.put(R.id.generalSettings_chargeModeCL, 10);
    sViewsWithIds.put(R.id.generalSettings_modeChargeRadioGroup, 11);
    sViewsWithIds.put(R.id.generalSettings_automatic_radioButton, 12);
    sViewsWithIds.put(R.id.generalSettings_manual_radioButton, 13);
    sViewsWithIds.put(R.id.generalSettings_maxChargingVoltageCL, 14);
    sViewsWithIds.put(R.id.generalSettings_sliderCL, 15);
    sViewsWithIds.put(R.id.textViewMinkW, 16);
    sViewsWithIds.put(R.id.generalSettings_maxVoltageSeekBar, 17);
    sViewsWithIds.put(R.id.textViewMaxkW, 18);
    sViewsWithIds.put(R.id.generalSettings_softwareVersionCL, 19);
    sViewsWithIds.put(R.id.firmwareVersion, 20);
    sViewsWithIds.put(R.id.generalSettings_resetChargerCL, 21);
    sViewsWithIds.put(R.id.generalSettings_restoreChargerCL, 22);
    sViewsWithIds.put(R.id.generalSettings_lastUnderline, 23);
    sViewsWithIds.put(R.id.generalSettings_powerLogoCL, 24);
    sViewsWithIds.put(R.id.generalSettings_powerLogoIV, 25);
    // Adding an id needs a new slot number here, a slot count in the constructor large enough to
    // hold it, and a cast at the position the superclass constructor expects.
    sViewsWithIds.put(R.id.llProgressBar, 26);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits set until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public FragmentGeneralSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the root's slot 0 plus the 26 ids mapped above; a smaller count could not hold slot
    // 26, the llProgressBar view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private FragmentGeneralSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Ordered by the superclass constructor, not by slot: the second argument is slot 20
    // (firmwareVersion, a TextView) and the thirteenth is slot 17
    // (generalSettings_maxVoltageSeekBar, cast to SeekBarWithHint); a mismatched cast throws
    // ClassCastException at construction.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[20]
        , (android.widget.RadioButton) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (View) bindings[23]
        , (android.widget.RadioButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (com.calvatia.androidnube.view.SeekBarWithHint) bindings[17]
        , (android.widget.RadioGroup) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (View) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (View) bindings[26]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later pass instead of binding at once.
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
    // Returns true for any id and ignores the value; the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, since none are registered for observation (local field count
    // 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    // Runs under the same lock as invalidateAll and hasPendingBindings, so the threads see a
    // consistent mDirtyFlags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
