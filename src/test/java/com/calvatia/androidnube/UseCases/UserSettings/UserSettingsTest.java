package com.calvatia.androidnube.UseCases.UserSettings;

import static com.calvatia.androidnube.ChargerRun.idleUntil;
import static com.calvatia.androidnube.ChargerRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.NewUser;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.LoginService;
import com.calvatia.androidnube.Service.Users.RegisterService;
import com.calvatia.androidnube.UseCases.RefreshToken.RefreshTokenBottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The user settings reached from the control panel (charger stand-in) with an account of the
 * portal stand-in stored, as a user who registered.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    /**
     * The password every test account starts with; the re-login sheet and the change-password
     * steps reuse it.
     */
    private static final String PASSWORD = "secret123";
    private ManageActivity manage;
    private String email;

    @BeforeClass
    public static void portal() {
        // Started once for the class; each test then registers a new account on it.
        AppRun.portal();
    }

    @Before
    public void toUserSettings() {
        manage = ChargerRun.toControlPanel();
        // A random address per test so accounts left by earlier tests never collide.
        email = UUID.randomUUID() + "@test.example";
        // -1 is the register service's success code; the registered account is the one later read
        // from UserDB.
        assertEquals(-1, await(cb -> new RegisterService(manage).register(new NewUser("eve", "Eve", "Gil", email, PASSWORD), cb)));
        // Opens user management, the screen every test starts from.
        tap(manage.findViewById(R.id.controlPanel_userManagement_layout));
    }

    @After
    public void english() {
        // Restores the US default locale so a locale left by one test does not carry into the
        // next.
        Locale.setDefault(Locale.US);
    }

    private static int await(Consumer<ApiResponseCallBack> call) {
        // One-slot holder for the callback's code; null means no answer yet, and the response body
        // is ignored.
        Integer[] code = new Integer[1];
        call.accept((c, response) -> code[0] = c);
        idleUntil(() -> code[0] != null, 15000);
        return code[0];
    }

    /**
     * A fresh login that bypasses the screens, used to see what the portal accepts now.
     */
    private int login(String email, String password) {
        return await(cb -> new LoginService(manage).loginUser(email, password, cb));
    }

    private void type(int id, String text) {
        AppRun.type(manage.getWindow().getDecorView(), id, text);
    }

    private String error(int layout) {
        // getError is null when no error is shown, which the assertNull checks rely on.
        CharSequence error = ((TextInputLayout) manage.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void expiredTokenOpensReLoginThenTheProfileIsSaved() {
        User user = UserDB.readFromDB();
        // The same user with only the token replaced by "expired", so the save's authenticated
        // call is refused and the app must ask for the password again.
        UserDB.saveToDB(new User(user.getUserUUID().toString(), user.getNickName(), user.getUserId(), "expired",
                user.getName(), user.getLastName(), user.getEmail(), user.getRole()));
        tap(manage.findViewById(R.id.userManagement_userData_button));
        assertEquals("Gil", ((TextView) manage.findViewById(R.id.userData_lastName_editText)).getText().toString());
        // A single space counts as empty: the required error shows on last name only, and Save is
        // disabled.
        type(R.id.userData_lastName_editText, " ");
        assertEquals(manage.getString(R.string.layoutUtils_error_required), error(R.id.userData_lastName_inputLayout));
        assertNull(error(R.id.userData_email_inputLayout));
        assertFalse(manage.findViewById(R.id.userData_saveActionButton).isEnabled());
        // A valid last name and a new email, both sent by the one save.
        type(R.id.userData_lastName_editText, "Ruiz");
        String newEmail = "new-" + email;
        type(R.id.userData_email_editText, newEmail);
        tap(manage.findViewById(R.id.userData_saveActionButton));

        // The save meets the expired token, so the re-login sheet opens instead of a result.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RefreshTokenBottomSheetDialog, 15000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.dialog_refreshToken_editText)).setText(PASSWORD);
        // Logging in again with the account's password lets the pending save go through.
        tap(sheet.findViewById(R.id.dialog_refreshToken_button));
        // The stored email changing is the sign the update has finished.
        idleUntil(() -> newEmail.equals(UserDB.readFromDB().getEmail()), 15000);
        assertEquals(manage.getString(R.string.global_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Ruiz", UserDB.readFromDB().getLastName());
        // The token the re-login got stays stored.
        assertNotEquals("expired", UserDB.readFromDB().getToken());
        // The portal now knows the account by the new email.
        assertEquals(-1, login(newEmail, PASSWORD));
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() {
        tap(manage.findViewById(R.id.userManagement_userChangePassword_button));
        // A wrong old password with a valid, matching new one, so only the old password can be
        // refused.
        type(R.id.changePassword_oldPassword_editText, "wrongpass");
        type(R.id.changePassword_newPassword_editText, "newsecret1");
        type(R.id.changePassword_repeatPassword_editText, "newsecret1");
        tap(manage.findViewById(R.id.changePassword_saveActionButton));
        // The refusal comes as an alert dialog rather than a field error.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(manage.getString(R.string.apiResponseError_register_password), shadowOf(refused).getMessage().toString());
        refused.dismiss();

        // Only the old password is retyped; the new and repeated fields still hold "newsecret1".
        type(R.id.changePassword_oldPassword_editText, PASSWORD);
        tap(manage.findViewById(R.id.changePassword_saveActionButton));
        idleUntil(() -> manage.getString(R.string.ChangePassword_succeeded).equals(ShadowToast.getTextOfLatestToast()), 15000);
        // The old password is now refused with the login error code, while the new one logs in.
        assertEquals(R.string.apiResponseError_login, login(email, PASSWORD));
        assertEquals(-1, login(email, "newsecret1"));
    }

    /** Picks "yes" in the settings' confirm dialog of the button; the access screen opens. */
    private void confirm(int button) {
        tap(manage.findViewById(button));
        // Item 0 of the confirm dialog's list is the "yes" choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is kept in next[0] for the check after
        // the wait.
        idleUntil(() -> (next[0] = shadowOf(manage).getNextStartedActivity()) != null, 15000);
        assertEquals(AccessActivity.class.getName(), next[0].getComponent().getClassName());
        // Both delete and sign out leave no user stored.
        assertNull(UserDB.readFromDB());
    }

    @Test
    public void deleteAccountThenAccessScreen() {
        confirm(R.id.userManagement_deleteUserAccount_button);
        assertEquals(manage.getString(R.string.global_delete_success), ShadowToast.getTextOfLatestToast());
        // Delete, unlike sign out, also removes the account on the portal, so its login is
        // refused.
        assertEquals(R.string.apiResponseError_login, login(email, PASSWORD));
    }

    @Test
    public void signOutKeepsTheAccount() {
        confirm(R.id.userManagement_signOut_button);
        // Sign out only clears the local user; the account still logs in.
        assertEquals(-1, login(email, PASSWORD));
    }

    @Test
    public void languageSwitchesToSpanish() {
        // A copy of the current configuration set to Spanish, to read the Spanish title without
        // changing the activity.
        Configuration spanish = new Configuration(manage.getResources().getConfiguration());
        spanish.setLocale(new Locale("es", "ES"));
        String title = manage.createConfigurationContext(spanish).getString(R.string.fragment_user_language_title);
        // Guards the test: if both titles were equal, the check after switching would prove
        // nothing.
        assertNotEquals(manage.getString(R.string.fragment_user_language_title), title);

        tap(manage.findViewById(R.id.userManagement_language_button));
        // Picking Spanish relabels the screen at once, so the title is checked before leaving it.
        tap(manage.findViewById(R.id.userLanguage_spanish_layout));
        assertEquals(title, ((TextView) manage.findViewById(R.id.userLanguage_title)).getText().toString());
        assertTrue(((android.widget.CompoundButton) manage.findViewById(R.id.userLanguage_spanish_radioButton)).isChecked());
        // Back to user management; the idle lets the language feedback text refresh.
        manage.onBackPressed();
        ChargerRun.idle();
        assertEquals(manage.getString(R.string.spanish_language),
                ((TextView) manage.findViewById(R.id.userManagement_language_feedback_text)).getText().toString());
        // The activity's own resources now give the Spanish name.
        assertEquals("Español", manage.getString(R.string.spanish_language));
    }
}
