/*
 * Shows the splash layout and registers the application with the repository factory. It then sends
 * the user to the connection screen when a user record is read back from the local store.
 * Otherwise, after a short delay, it opens the access screen with a shared-element logo animation.
 */
package com.calvatia.androidnube.Activities.Splash;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the access screen opens, so the splash shows for about a fifth
     * of a second.
     */
    private static final int DURATION = 200;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered before the stored user is read below.
        RepositoryFactory.getInstance().setApplication(getApplication());


        // A stored user skips the delay and the access page and goes straight to the connection
        // screen; this activity is finished on that path.
        if (UserDB.readFromDB() != null) navigateToConnectionActivity();
        else {
            // Show the splash screen briefly before proceeding to the access page.
            new Handler().postDelayed(this::navigateToAccessActivity, DURATION);
        }


    }


    private void navigateToAccessActivity() {
        final Intent intent = new Intent(this, AccessActivity.class);
        // NO_HISTORY keeps the access screen out of the back stack once it is left. CLEAR_TOP
        // drops any activities above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // The logo view is paired with the "logo_transition" name so the next screen can
            // animate it. If building or starting the transition throws, the catch starts the same
            // intent without animation.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, new Pair<View, String>(findViewById(R.id.splash_logo_image), "logo_transition")).toBundle());
            // Finishing is deferred 500 ms so the splash stays alive while the shared-element
            // transition plays. On the fallback path the splash is not finished.
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500);
        } catch (final Exception e) {
            e.printStackTrace();
            startActivity(intent);
        }
    }

    public void navigateToConnectionActivity() {
        final Intent intent = new Intent(SplashActivity.this, ConnectionActivity.class);
        startActivity(intent);
        // Finishing here means Back from the connection screen does not return to the splash.
        finish();

    }


}
