/*
 * Builds the connectivity binding from an inflated tree. Nine ids get slots 1 to 9, the library
 * maps the tree into ten slots, and the private constructor casts each slot for the superclass
 * before tagging the root and marking the binding dirty. One dirty flag, guarded by the instance
 * lock, is the only state that changes afterward: invalidateAll sets it and executeBindings clears
 * it.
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
public class FragmentConnectivityBindingImpl extends FragmentConnectivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so no nested bindings are created.
    sIncludes = null;
    // The root FrameLayout has no id and takes slot 0, so id slots run from 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.connectivity_ethernet_button, 1);
    sViewsWithIds.put(R.id.connectivity_ethernetIp, 2);
    sViewsWithIds.put(R.id.connectivity_4g_button, 3);
    sViewsWithIds.put(R.id.connectivity_4g_text, 4);
    sViewsWithIds.put(R.id.connectivity_wifi_button, 5);
    sViewsWithIds.put(R.id.connectivity_wifiIp, 6);
    sViewsWithIds.put(R.id.connectivity_configOcpp_button, 7);
    sViewsWithIds.put(R.id.connectivity_ocppStatus, 8);
    sViewsWithIds.put(R.id.llProgressBar, 9);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Every bit is set at first, so hasPendingBindings is true during construction.
   */
  private long mDirtyFlags = -1L;

  public FragmentConnectivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root plus nine ids; the count must exceed the highest slot because slots
    // index the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * For example, the 4G row is in slot 3 but comes first here, because its field name sorts first
   * among the superclass fields.
   */
  private FragmentConnectivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; each index is that view's slot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (View) bindings[9]
        );

    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the root's mapping tag; setRootTag then stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the library to run executeBindings later rather than binding inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Stays true until executeBindings resets the flag.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing for any id and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, a rebind only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
