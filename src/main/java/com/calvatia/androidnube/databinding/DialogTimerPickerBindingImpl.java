/*
 * Implements the timer-picker binding by mapping four view ids to slots 1 to 4 and the root
 * LinearLayout to slot 0, then passing those views up to the abstract class's fields. The single
 * dirty bit follows the usual cycle: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.calvatia.androidnube.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvatia.androidnube.R;

/**
 * No layout variables are declared, so binding only clears the dirty flag and never touches a
 * view.
 */
public class DialogTimerPickerBindingImpl extends DialogTimerPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root LinearLayout has no id and takes slot 0, so id slots run from 1 to 4.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the bindings indexes the private constructor reads: title 1, picker
    // 2, message 3, button 4.
    sViewsWithIds.put(R.id.dialog_timerPicker_title, 1);
    sViewsWithIds.put(R.id.dialog_timer_timePicker, 2);
    sViewsWithIds.put(R.id.dialog_timerPicker_message, 3);
    sViewsWithIds.put(R.id.dialog_timerPicker_button, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 leaves every bit set until the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogTimerPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four views mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogTimerPickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order; each index is that view's slot.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TimePicker) bindings[2]
        );

    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag that led mapBindings to the root; setRootTag then ties the root to this
    // binding.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Claims every variable id as set; nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The only work done on a rebind, after which hasPendingBindings is false.
      mDirtyFlags = 0;
    }
  }
}
