/*
 * Finds every view of the find-devices layout once, stores the results in the base class's fields,
 * and then runs a rebind cycle that does nothing. The public constructor has mapBindings walk the
 * view tree into a 15-slot array, and the private constructor casts each slot to its field. A
 * dirty-flag word, guarded by synchronizing on the instance, records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it, with no expressions evaluated in between.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

public class FragmentFindDevicesBindingImpl extends FragmentFindDevicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null for them.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because the
    // library reaches those root-level views through their tags, not their ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.no_devices, 2);
    sViewsWithIds.put(R.id.bluetooth_off, 3);
    sViewsWithIds.put(R.id.no_location_permission, 4);
    sViewsWithIds.put(R.id.llProgressBar, 5);
    sViewsWithIds.put(R.id.state_scanning, 6);
    sViewsWithIds.put(R.id.findDevicesMainLayout, 7);
    sViewsWithIds.put(R.id.findDevices_title, 8);
    sViewsWithIds.put(R.id.findDevices_reloadButton, 9);
    sViewsWithIds.put(R.id.findDevices_subTitle, 10);
    sViewsWithIds.put(R.id.findDevices_searchDevice_layout, 11);
    sViewsWithIds.put(R.id.findDevices_searchDevice, 12);
    sViewsWithIds.put(R.id.findDevices_devicesList, 13);
    sViewsWithIds.put(R.id.findDevices_skip_Button, 14);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final CoordinatorLayout mboundView1;

  /**
   * Starts with every bit set; field initializers run after the super constructor returns, and the
   * constructor's invalidateAll then narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentFindDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Example: R.id.bluetooth_off is registered as 3, so mapBindings puts that view at
    // bindings[3], which the private constructor passes as bluetoothOff.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentFindDevicesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable objects are tracked, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.Button) bindings[9]
        , (androidx.appcompat.widget.SearchView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.Button) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (View) bindings[5]
        , (View) bindings[2]
        , (View) bindings[4]
        , (android.widget.ProgressBar) bindings[6]
        );

    this.mboundView0 = (FrameLayout) bindings[0];
    // Clearing the tags on the two root-level views removes the markers the library used to find
    // them.
    this.mboundView0.setTag(null);
    this.mboundView1 = (CoordinatorLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links this binding to root, so a later lookup of the binding on that view returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the initial -1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The value is never stored or read, and every id yields true.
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
      // Only clears the flags; no view property is written, so a rebind has no visible effect.
      mDirtyFlags = 0;
    }
  }
}
