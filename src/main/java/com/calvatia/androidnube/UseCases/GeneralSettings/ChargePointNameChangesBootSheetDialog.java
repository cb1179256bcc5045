/*
 * Bottom-sheet dialog for editing the charge point name. show() inflates the layout, binds the
 * text field and wires the save button, and only then calls super.show(), which runs onStart.
 * onStart fills the field with the stored value and installs a filter that refuses whitespace. The
 * save button passes the typed text to the string callback, and the cancel callback fires with
 * true whenever the dialog stops.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.R;

/**
 * Setters return this so callers can chain setCallback, setCancelCallback and setValue before
 * show().
 */
public class ChargePointNameChangesBootSheetDialog extends BottomSheetDialog {

  private static final String TAG = ChargePointNameChangesBootSheetDialog.class.getSimpleName();

  private EditText editText;

  private StringCallback stringCallback;
  private BooleanCallback cancelCallback;

  /**
   * Text copied into the field on each onStart; null or empty leaves the field unchanged.
   */
  private String value;
  private final InputFilter filter;

  public ChargePointNameChangesBootSheetDialog(@NonNull Context context, View view, String value) {
    super(context, R.style.CustomBottomSheetDialogTheme);
    this.value = value;

    // Rejects any input that contains whitespace
    filter = (source, start, end, dest, dstart, dend) -> {
      for (int i = start; i < end; i++) {
        if (Character.isSpaceChar(source.charAt(i))) {
          return "";
        }
      }
      return null;
    };
  }

  @Override
  public void onStop() {
    super.onStop();
    // Runs every time the dialog stops, so the callback cannot tell a save from a dismissal.
    if (cancelCallback != null)
      cancelCallback.callback(true);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Log.i(TAG, "onStart");

    if (value != null && !value.isEmpty()) {
      // editText is assigned in show(), which must run before onStart for this call to reach a
      // view.
      editText.setText(value);
    }

    editText.setFilters(new InputFilter[]{filter});
  }

  @Override
  public void setCanceledOnTouchOutside(boolean cancel) {
    super.setCanceledOnTouchOutside(cancel);
    Log.i(TAG, "setCanceledOnTouchOutside");
  }

  @Override
  public void show() {
    // The layout is inflated again on every show(), so editText and the button listener always
    // refer to the current content.
    View bottomSheet = getLayoutInflater().inflate(R.layout.dialog_change_charge_point_name, null);
    bottomSheet.setBackgroundResource(R.drawable.rounded_corner);
    setContentView(bottomSheet);

    editText = findViewById(R.id.dialog_chargePointName_editText);

    Button button = findViewById(R.id.dialog_chargePointName_button);
    // The button does not close the dialog; the string callback decides whether to hide it.
    button.setOnClickListener(v->{
      if (this.stringCallback != null)
        this.stringCallback.callback(editText.getText().toString());
    });

    // Called last, because super.show() triggers onStart, which needs editText already bound.
    super.show();
  }

  public ChargePointNameChangesBootSheetDialog setCallback(StringCallback callback) {
    this.stringCallback = callback;
    return this;
  }

  public ChargePointNameChangesBootSheetDialog setCancelCallback(BooleanCallback callback) {
    this.cancelCallback = callback;
    return this;
  }

  /**
   * Takes effect on the next onStart, so call it before show().
   */
  public ChargePointNameChangesBootSheetDialog setValue(String value) {
    this.value = value;
    return this;
  }

  @Override
  public void setTitle(int titleId) {
    // The title view comes from the layout that show() inflates, so call this after show().
    TextView txtTitle = findViewById(R.id.dialog_chargePointName_title);
    txtTitle.setText(titleId);
  }

  public void setMessage(int messageId) {
    TextView txtTitle = findViewById(R.id.dialog_refreshToken_message);
    txtTitle.setText(messageId);
  }
}
