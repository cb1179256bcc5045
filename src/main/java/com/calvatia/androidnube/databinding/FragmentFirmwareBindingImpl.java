/*
 * Finds the firmware layout's views once, stores them in the base class's fields, and keeps a
 * dirty-flag word that rebinding only resets. The public constructor lets mapBindings collect the
 * views into a 12-slot array, and the private constructor casts each slot to its field.
 * invalidateAll, hasPendingBindings and executeBindings share the flag under a lock on the
 * instance.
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

public class FragmentFirmwareBindingImpl extends FragmentFirmwareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null.
    sIncludes = null;
    // Ids map to slots 1 to 11; slot 0 is the root FrameLayout, reached through its tag instead of
    // an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llProgressBar, 1);
    sViewsWithIds.put(R.id.firmwareMainLayout, 2);
    sViewsWithIds.put(R.id.firmware_start_guideline, 3);
    sViewsWithIds.put(R.id.firmware_end_guideline, 4);
    sViewsWithIds.put(R.id.firmware_title, 5);
    sViewsWithIds.put(R.id.firmware_description_layout, 6);
    sViewsWithIds.put(R.id.firmware_localSoftwareVersion_ll, 7);
    sViewsWithIds.put(R.id.firmware_localSoftwareVersion_text, 8);
    sViewsWithIds.put(R.id.firmware_remoteSoftwareVersion_text, 9);
    sViewsWithIds.put(R.id.firmware_updateRemoteButton, 10);
    sViewsWithIds.put(R.id.firmware_updateButton, 11);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentFirmwareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Example: R.id.firmware_updateButton is registered as 11 and R.id.firmware_updateRemoteButton
    // as 10, so bindings[11] becomes firmwareUpdateButton and bindings[10] becomes
    // firmwareUpdateRemoteButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentFirmwareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[11]
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (View) bindings[1]
        );

    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag the library used to find the root view.
    this.mboundView0.setTag(null);
    // Links this binding to root so later lookups on that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1, reports pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores the value and reports true for any id.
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
      // Only resets the flags; no view is touched, so rebinding changes nothing on screen.
      mDirtyFlags = 0;
    }
  }
}
