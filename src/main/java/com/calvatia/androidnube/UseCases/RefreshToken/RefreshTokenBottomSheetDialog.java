/*
 * Shows a bottom sheet that asks the stored user for their password and logs them in again with
 * it. The constructor inflates the layout and loads the user and a login service. show attaches
 * that layout and wires the button, which sends the stored email and the typed password to the
 * login service. The login result goes to the callback given to setCallback, and the callback
 * given to setCancelCallback fires whenever the dialog stops; both setters return the dialog so
 * calls can be chained before show.
 */
package com.calvatia.androidnube.UseCases.RefreshToken;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.LoginService;

public class RefreshTokenBottomSheetDialog extends BottomSheetDialog {

    private static final String TAG = RefreshTokenBottomSheetDialog.class.getSimpleName();
    private LoginService loginService;
    private BooleanCallback booleanCallback;
    private BooleanCallback cancelCallback;
    private User user;
    private View contentView;

    public RefreshTokenBottomSheetDialog(@NonNull Context context, View view) {
        super(context, R.style.CustomBottomSheetDialogTheme);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated once here but only attached in show, so views cannot be looked up
        // until show has run.
        View dialog = layoutInflater.inflate(R.layout.dialog_refresh_token, null);
        dialog.setBackgroundResource(R.drawable.rounded_corner);
        contentView = dialog;
        // The user is read once at construction; the button handler later uses this copy's email.
        user = getStoredUser();
        createLoginServer();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cancelCallback != null) {
            // Fires with true on every stop, whether or not a login was tried or succeeded.
            cancelCallback.callback(true);
        }
    }

    @Override
    public void show() {
        // Attaching the content here is what makes the findViewById calls below, and those in
        // setTitle and setMessage, able to find their views.
        setContentView(contentView);
        EditText passwordEditText = findViewById(R.id.dialog_refreshToken_editText);
        Button button = findViewById(R.id.dialog_refreshToken_button);
        button.setOnClickListener(view -> {
            String password = passwordEditText.getText().toString();
            login(user.getEmail(), password);
        });
        super.show();
    }

    public RefreshTokenBottomSheetDialog setCallback(BooleanCallback callback) {
        this.booleanCallback = callback;
        return this;
    }

    public RefreshTokenBottomSheetDialog setCancelCallback(BooleanCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    private User getStoredUser() {
        return UserDB.readFromDB();
    }

    protected void login(String email, String password) {
        loginService.loginUser(email, password, (code, response) -> {

          if (booleanCallback != null) {
              // Reports true only when the login code is -1, the value the register flow also
              // treats as success; any other code reports false.
              booleanCallback.callback( code == -1 );
          }
        });
        // Hides the sheet right after sending the request without waiting for the reply; the
        // result still arrives through the callback.
        hide();
    }

    protected void createLoginServer() {
        loginService = new LoginService(getContext());
    }


    @Override
    public void setTitle(int titleId) {
        // The view only exists once show has set the content view; called earlier, findViewById
        // finds nothing and setText would fail.
        TextView text = findViewById(R.id.dialog_refreshToken_title);
        text.setText(titleId);
    }

    public void setMessage(int messageId) {
        TextView text = findViewById(R.id.dialog_refreshToken_message);
        text.setText(messageId);
    }
}
