/*
 * Walks the start screen and the access screens as a user does. Each test starts the app with
 * AppRun.start, takes the activity it expects from AppRun.next, and acts on views by id through
 * AppRun.type, click and find. The tests cover: start routing with and without a stored user;
 * log-in with field errors and a rejected password; registration after viewing the privacy page;
 * and a three-step password reset whose mailed code is read back from the portal log file.
 */
package com.calvatia.androidnube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The start and the access screens (log in, register, reset password), walked as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    /**
     * The random UUID keeps each test's account apart. The same password is given to
     * AppRun.account and typed by logIn.
     */
    private final String email = UUID.randomUUID() + "@test.example", password = "secret123";

    /**
     * Fails unless AppRun.next yields AccessActivity, so callers must not store a user before
     * calling it.
     */
    private static Activity access() {
        AppRun.start();
        Activity access = AppRun.next();
        assertTrue(access instanceof AccessActivity);
        return access;
    }

    /**
     * The decor view covers every fragment in the activity's window. Dialogs have their own
     * window, so the reset test searches its sheet's decor view instead.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Always types this instance's email. The password is a parameter so that wrong and changed
     * passwords can be tried.
     */
    private void logIn(View root, String password) {
        AppRun.type(root, R.id.login_user_editText, email);
        AppRun.type(root, R.id.login_password_editText, password);
        AppRun.click(root, R.id.login_loginButton);
    }

    @Test
    public void startWithoutStoredUserShowsTheSplashThenAccess() {
        AppRun.start();
        // Nothing has been started after 150 ms, so the splash is still showing at that point.
        // AppRun.next then yields the access screen with both fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("AccessActivity [LoginFragment, RegisterFragment]", AppRun.screen(AppRun.next()));
    }

    @Test
    public void startWithStoredUserGoesToConnection() {
        // A stored user is what sends start straight past the access screens to
        // ConnectionActivity.
        UserDB.saveToDB(new User(UUID.randomUUID().toString(), "ana", "1", "token", "Ana", "Gil", email, "user"));
        AppRun.start();
        assertEquals(ConnectionActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.next() instanceof ConnectionActivity);
    }

    @Test
    public void logInOpensConnection() {
        AppRun.account(email, password);
        logIn(root(access()), password);
        assertTrue(AppRun.next() instanceof ConnectionActivity);
        // A successful log-in stores the user, so the stored email must be the one typed.
        assertEquals(email, UserDB.readFromDB().getEmail());
    }

    @Test
    public void badInputAndWrongPasswordShowTheirErrors() {
        AppRun.account(email, password);
        Activity access = access();
        View root = root(access);
        // "ana@" fails email validation, so the email error shows and the log-in button stays
        // disabled.
        AppRun.type(root, R.id.login_user_editText, "ana@");
        assertEquals(access.getString(R.string.layoutUtils_error_email), ((TextInputLayout) AppRun.find(root, R.id.login_user_inputLayout)).getError());
        assertFalse(AppRun.find(root, R.id.login_loginButton).isEnabled());
        // An empty password shows the password error.
        AppRun.type(root, R.id.login_password_editText, "");
        assertEquals(access.getString(R.string.layoutUtils_error_password), ((TextInputLayout) AppRun.find(root, R.id.login_password_inputLayout)).getError());

        logIn(root, "wrongpass1");
        // Progress dialogs are AlertDialogs too, so they are skipped while waiting up to 10 000 ms
        // for the error reply.
        AppRun.idleUntil("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 10000);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(access.getString(R.string.apiResponseError_login), shadowOf(error).getMessage().toString());
        // The rejected log-in starts no activity and stores no user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNull(UserDB.readFromDB());
    }

    @Test
    public void registerAfterReadingThePrivacyPage() {
        AppRun.portal();
        FragmentActivity access = (FragmentActivity) access();
        View root = root(access);
        AppRun.click(root, R.id.register_privacyPolicyTextButton);
        assertEquals("AccessActivity [LoginFragment, RegisterFragment, PrivacyDataFragment]", AppRun.screen(access));
        WebView page = (WebView) AppRun.find(root, R.id.webView);
        assertEquals("https://vendor.example/#/legal-notice", shadowOf(page).getLastLoadedUrl());
        // Back pops only the privacy fragment, leaving the two access fragments.
        access.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AccessActivity [LoginFragment, RegisterFragment]", AppRun.screen(access));

        AppRun.type(root, R.id.register_name_editText, "Ana");
        AppRun.type(root, R.id.register_lastName_editText, "Gil");
        AppRun.type(root, R.id.register_nickname_editText, "ana");
        AppRun.type(root, R.id.register_email_editText, email);
        AppRun.type(root, R.id.register_newPassword_editText, password);
        AppRun.type(root, R.id.register_repeatPassword_editText, password);
        // Accept stays disabled with every field filled until the check box is ticked.
        assertFalse(AppRun.find(root, R.id.register_acceptButton).isEnabled());
        AppRun.click(root, R.id.register_acceptCheckBox);
        AppRun.click(root, R.id.register_acceptButton);
        assertTrue(AppRun.next() instanceof ConnectionActivity);
        assertEquals(access.getString(R.string.global_register_success), ShadowToast.getTextOfLatestToast());
        assertEquals("ana", UserDB.readFromDB().getNickName());
    }

    @Test
    public void resetPasswordInThreeStepsThenLogIn() throws Exception {
        AppRun.account(email, password);
        FragmentActivity access = (FragmentActivity) access();
        AppRun.click(root(access), R.id.login_resetPassButton);
        // The reset sheet is a DialogFragment tagged "AccessActivity". Its views live in the
        // dialog's own window, not in the activity's window.
        View sheet = ((DialogFragment) access.getSupportFragmentManager().findFragmentByTag("AccessActivity")).getDialog().getWindow().getDecorView();
        AppRun.type(sheet, R.id.resetPassword_email_editText, email);
        AppRun.click(sheet, R.id.resetPassword_acceptButton);
        AppRun.idleUntil("step two", () -> AppRun.find(sheet, R.id.resetPassword_send2_code_inputLayout).getVisibility() == View.VISIBLE, 10000);
        // The email is unique to this run, so the first log line matching it carries this run's
        // code.
        Matcher mailed = Pattern.compile("reset code for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(new String(Files.readAllBytes(Paths.get("target/standins/portal.log")), StandardCharsets.UTF_8));
        assertTrue(mailed.find());
        AppRun.type(sheet, R.id.resetPassword_code_editText, mailed.group(1));
        AppRun.click(sheet, R.id.resetPassword_acceptButton);
        AppRun.idleUntil("step three", () -> AppRun.find(sheet, R.id.resetPassword_send3).getVisibility() == View.VISIBLE, 10000);
        AppRun.type(sheet, R.id.resetPassword_newPassword_editText, "newsecret1");
        AppRun.type(sheet, R.id.resetPassword_repeatPassword_editText, "newsecret1");
        AppRun.click(sheet, R.id.resetPassword_acceptButton);
        // The last step ends with a toast rather than a screen change, so the toast text marks
        // completion.
        AppRun.idleUntil("the reset", () -> "Reset password complete".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // Logging in with the new password proves the reset took effect.
        logIn(root(access), "newsecret1");
        assertTrue(AppRun.next() instanceof ConnectionActivity);
    }
}
