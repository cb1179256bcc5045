package com.calvatia.androidnube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvatia.androidnube.Activities.Splash.SplashActivity;
import com.calvatia.androidnube.Bluetooth.Managers.BluetoothManager;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.Room.NbLab;
import com.calvatia.androidnube.TCP.OldManager.TCPManager;
import com.calvatia.androidnube.Models.NewUser;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.Service.Users.RegisterService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: walks the app under Robolectric the way its user does, screen by screen. */
public final class AppRun {
    private AppRun() {}

    /**
     * Drops the app's singletons (the charger link, BLE and TCP managers, the Room database), which
     * outlive a Robolectric test, so that each test runs as a new process of the app.
     */
    public static void newProcess() {
        for (Class<?> c : new Class<?>[]{NBProvider.class, BluetoothManager.class, TCPManager.class, NbLab.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    try {
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** Launches SplashActivity, the manifest's launcher, in a new process of the app, and returns it. */
    public static Activity start() {
        newProcess();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Idles the main looper (its clock too) until an activity is started, then builds, shows and returns it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        idleUntil("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        try {
            Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper, letting its clock and real time pass, until the condition holds; fails after ms. */
    public static void idleUntil(String what, BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Waited " + ms + " ms for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Starts the portal stand-in (stubs/portal/start.sh) unless it already listens, and lets the
     * JVM's HttpURLConnection, which Robolectric runs, send PATCH as Android's does (TRACE, which
     * nothing here sends, gives its place in its list of methods).
     */
    public static void portal() {
        try {
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            methods.setAccessible(true);
            List<String> names = Arrays.asList((String[]) methods.get(null));
            if (names.contains("TRACE")) names.set(names.indexOf("TRACE"), "PATCH");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try (Socket ignored = new Socket("127.0.0.2", 3000)) {
        } catch (IOException notRunning) {
            try {
                assertEquals(0, new ProcessBuilder("bash", "stubs/portal/start.sh").inheritIO().start().waitFor());
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Makes sure the portal stand-in runs and knows this account, registering it through the app's
     * RegisterService if needed; leaves no stored user.
     */
    public static void account(String email, String password) {
        portal();
        Integer[] code = new Integer[1];
        new RegisterService(RuntimeEnvironment.getApplication()).register(new NewUser("demo", "Ana", "Gil", email, password), (c, r) -> code[0] = c);
        idleUntil("the portal to register " + email, () -> code[0] != null, 10000);
        if (code[0] != -1 && code[0] != R.string.apiResponseError_user_registered) throw new AssertionError("register: " + code[0]);
        UserDB.removeUsersFromDB();
    }

    /** Clicks the view with this id under root (an activity's or a dialog's window). */
    public static void click(View root, int id) {
        find(root, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field with this id under root, as a user replacing its content. */
    public static void type(View root, int id, String text) {
        View field = find(root, id);
        field.requestFocus();
        ((TextView) field).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The screen shown: the activity and its visible fragments, for instance "AccessActivity [LoginFragment]". */
    public static String screen(Activity a) {
        List<String> names = new ArrayList<>();
        if (a instanceof FragmentActivity)
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f.isVisible()) names.add(f.getClass().getSimpleName());
        return a.getClass().getSimpleName() + " " + names;
    }
}
