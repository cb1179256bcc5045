package com.calvatia.androidnube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Activities.Splash.SplashActivity;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the walk a user makes to a charger. A stored user opens the splash, which goes to
 * the connection screen; the phone's Wi-Fi is on 127.0.0.5, so the TCP scan sweeps 127.0.0.x and
 * lists the charger stand-in on 127.0.0.10:502 (started here when no one else has); a tap runs
 * the handshake, which ends in ManageActivity with the control panel. Test classes that use it
 * run with {@code @Config(shadows = RealSleepClock.class)}, so the TCP link's reply polling waits
 * in real time.
 */
public final class ChargerRun {

    /** Where the shared charger stand-in (registers.txt + configured.txt) listens. */
    public static final String CHARGER_IP = "127.0.0.10";
    /** The user the configured stand-in knows as its administrator (stubs/charger/configured.txt). */
    public static final User ADMIN = new User("0f8fad5b-d9cb-469f-a165-70867728950e", "Admin", "1",
            "token", "Ada", "Admin", "admin@example.com", "user");

    private ChargerRun() {
    }

    /** Stored ADMIN, splash, TCP scan, tap on the charger stand-in: the control panel. */
    public static ManageActivity toControlPanel() {
        startCharger(CHARGER_IP, null);
        ConnectionActivity connection = toConnection(ADMIN);
        tap(row(connection, CHARGER_IP));
        return started(connection, ManageActivity.class);
    }

    /** Stores the user, puts the phone's Wi-Fi on loopback and starts the app: the device list. */
    public static ConnectionActivity toConnection(User user) {
        UserDB.saveToDB(user);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        try {
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.5"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return started(splash, ConnectionActivity.class);
    }

    /** The activity that {@code from} started last, built and resumed (waits for it 10 s at most). */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()), 10000);
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The row of the device list whose address reads {@code address} (waits for it 10 s at most). */
    public static View row(ConnectionActivity connection, String address) {
        View[] found = new View[1];
        idleUntil(() -> {
            RecyclerView list = connection.findViewById(R.id.findDevices_devicesList);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView text = row.findViewById(R.id.cellDevices_deviceAddress);
                if (address.equals(text.getText().toString())) found[0] = row;
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Clicks the view, then lets the main looper run. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock kept in step with real time, until the condition holds;
     * fails after {@code millis}.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("waited " + millis + " ms", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Starts the charger stand-in (its own process) on host:502 with the data files (null: the
     * configured charger) unless something already answers there; stopped when the tests end.
     */
    public static Process startCharger(String host, String dataFiles) {
        if (accepts(host)) return null;
        try {
            String cp = "target/test-classes" + File.pathSeparator + "target/classes";
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-Dcharger.host=" + host, "-cp", cp, "com.calvatia.androidnube.standin.ChargerTcp",
                    dataFiles != null ? dataFiles : "stubs/charger/registers.txt,stubs/charger/configured.txt")
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long end = System.currentTimeMillis() + 10000;
            while (!accepts(host)) {
                assertTrue("charger stand-in on " + host, process.isAlive() && System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
            return process;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean accepts(String host) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, 502), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
