package com.calvatia.androidnube.Listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks a field with its validator after each change: the validator shows or clears the error on
 * the layout, the optional flag is set while the text is invalid, and the optional listener is told
 * of the change.
 */
public class CustomTextWatcher implements TextWatcher {

    public interface Validator {
        boolean check(TextInputLayout layout, String text, Context context);
    }

    public interface ListenerTextChanged {
        void onTextChanged();
    }

    private final TextInputLayout layout;
    private final Context context;
    private final Validator validator;
    private final ObservableBoolean isError;
    private final ListenerTextChanged listener;

    public CustomTextWatcher(TextInputLayout layout, Context context, Validator validator) {
        this(layout, context, validator, null, null);
    }

    public CustomTextWatcher(TextInputLayout layout, Context context, Validator validator, ObservableBoolean isError) {
        this(layout, context, validator, isError, null);
    }

    public CustomTextWatcher(TextInputLayout layout, Context context, Validator validator, ObservableBoolean isError,
                             ListenerTextChanged listener) {
        this.layout = layout;
        this.context = context;
        this.validator = validator;
        this.isError = isError;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = validator.check(layout, s.toString(), context);
        if (isError != null) {
            isError.set(!valid);
        }
        if (listener != null) {
            listener.onTextChanged();
        }
    }
}
