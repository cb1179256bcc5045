package com.calvatia.androidnube;

import android.app.Activity;
import android.view.View;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Persistence.User.UserDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as its host does here (Robolectric launches SplashActivity, the
 * manifest's launcher) against the running stand-ins, logs in on the access screen with an account
 * of the portal stand-in, and prints each screen it reaches. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        String email = "start@portal.example", password = "start123";
        AppRun.account(email, password);
        Activity screen = AppRun.start();
        System.out.println("start: " + AppRun.screen(screen));
        screen = AppRun.next();
        System.out.println("start: " + AppRun.screen(screen));
        View root = screen.getWindow().getDecorView();
        AppRun.type(root, R.id.login_user_editText, email);
        AppRun.type(root, R.id.login_password_editText, password);
        AppRun.click(root, R.id.login_loginButton);
        screen = AppRun.next();
        System.out.println("start: " + AppRun.screen(screen) + ", logged in as " + UserDB.readFromDB().getEmail());
        if (!(screen instanceof ConnectionActivity)) throw new AssertionError("did not reach the connection screen");
    }
}
