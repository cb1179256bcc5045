package com.calvatia.androidnube;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.UseCases.NewDevice.NewDeviceConfigurationFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the walk a user makes to a charger. A stored user opens the splash, which goes to
 * the connection screen; the phone's Wi-Fi is on 127.0.0.5, so the TCP scan sweeps 127.0.0.x and
 * lists the charger stand-in on 127.0.0.10:502 (started here when no one else has); a tap runs
 * the handshake, which ends in ManageActivity with the control panel.
 */
public final class ChargerRun {

    /** Where the shared charger stand-in (registers.txt + configured.txt) listens. */
    public static final String CHARGER_IP = "127.0.0.10";
    /** The user the configured stand-in knows as its administrator (stubs/charger/configured.txt). */
    public static final User ADMIN = new User("0f8fad5b-d9cb-469f-a165-70867728950e", "Admin", "1",
            "token", "Ada", "Admin", "admin@example.com", "user");

    private ChargerRun() {
    }

    /**
     * Stored ADMIN, splash, TCP scan, tap on the charger stand-in: the control panel. Unless
     * another process serves 127.0.0.10 (stubs/charger/start.sh), each call starts a fresh
     * configured charger there.
     */
    public static ManageActivity toControlPanel() {
        Process previous = (Process) System.getProperties().remove("chargerRun.charger");
        if (previous != null) {
            previous.destroy();
            try {
                previous.waitFor();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!accepts(CHARGER_IP)) System.getProperties().put("chargerRun.charger", startCharger(CHARGER_IP, null));
        ConnectionActivity connection = toConnection(ADMIN);
        tap(row(connection, CHARGER_IP));
        return started(connection, ManageActivity.class);
    }

    /**
     * Stores the user, grants the location permission, turns Bluetooth on, puts the phone's Wi-Fi
     * on loopback and starts the app: the device list.
     */
    public static ConnectionActivity toConnection(User user) {
        UserDB.saveToDB(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        try {
            shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.5"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(wifi);
        return started(AppRun.start(), ConnectionActivity.class);
    }

    /** The controller of the activity that started() built last, to pause or recreate it. */
    public static ActivityController<? extends Activity> controller;

    /** The activity that {@code from} started last, built and resumed (waits for it 10 s at most). */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()), 10000);
        shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(type, next[0]).setup();
        return type.cast(controller.get());
    }

    /** The row of the device list whose address reads {@code address} (waits for it 10 s at most). */
    public static View row(ConnectionActivity connection, String address) {
        View[] found = new View[1];
        idleUntil(() -> {
            RecyclerView list = connection.findViewById(R.id.findDevices_devicesList);
            if (list.getVisibility() != View.VISIBLE) return false;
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

    /** The new-PIN screen that a charger in factory state opens (waits for it 10 s at most). */
    public static NewDeviceConfigurationFragment newPinScreen(ConnectionActivity connection) {
        NewDeviceConfigurationFragment[] screen = new NewDeviceConfigurationFragment[1];
        idleUntil(() -> (screen[0] = (NewDeviceConfigurationFragment) connection.getSupportFragmentManager()
                .findFragmentByTag("NewDeviceConfigurationFragment")) != null && screen[0].getView() != null, 10000);
        return screen[0];
    }

    /** Types the PIN and its confirmation on the new-PIN screen and presses add. */
    public static void enterNewPin(NewDeviceConfigurationFragment screen, String pin) {
        ((EditText) screen.getView().findViewById(R.id.newDevice_devicePassword)).setText(pin);
        ((EditText) screen.getView().findViewById(R.id.newDevice_confirmPass)).setText(pin);
        tap(screen.getView().findViewById(R.id.newDevice_addCharger));
    }

    /** Clicks the view, then lets the main looper run. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** Runs the main looper's due tasks; fails if they never end. */
    public static void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; !main.isIdle(); i++) {
            assertTrue("the main looper never idles", i < 10000);
            main.runOneTask();
        }
    }

    /** Runs the main looper, its clock and real time passing, until the condition holds; fails after millis. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        AppRun.idleUntil("a condition", condition, millis);
    }

    /**
     * Starts the charger stand-in, its own process, on host:502 with the data files (null: the
     * configured charger); it stops when the tests end, or on destroy().
     */
    public static Process startCharger(String host, String dataFiles) {
        assertFalse("port 502 of " + host + " is taken", accepts(host));
        try {
            String cp = "target/test-classes" + File.pathSeparator + "target/classes";
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-Dcharger.host=" + host, "-cp", cp, "com.calvatia.androidnube.standin.ChargerTcp",
                    dataFiles != null ? dataFiles : com.calvatia.androidnube.standin.ChargerRegisters.DATA)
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

    /** Reads n registers (FC03) of the charger stand-in on host, over a Modbus TCP connection of the test's own. */
    public static int[] registers(String host, int address, int n) {
        return modbus(host, address, n);
    }

    /** Writes the values (FC16) from address into the charger stand-in on host, in the same way. */
    public static void write(String host, int address, int... values) {
        modbus(host, address, 0, values);
    }

    private static int[] modbus(String host, int address, int count, int... values) {
        try (Socket socket = new Socket(host, 502)) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(1);
            out.writeShort(count > 0 ? 6 : 7 + 2 * values.length);
            out.write(new byte[]{1, (byte) (count > 0 ? 3 : 16)});
            out.writeShort(address);
            out.writeShort(count > 0 ? count : values.length);
            if (count == 0) out.write(2 * values.length);
            for (int v : values) out.writeShort(v);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            in.skipBytes(4);
            byte[] reply = new byte[in.readUnsignedShort()];
            in.readFully(reply);
            assertEquals("Modbus reply", count > 0 ? 3 : 16, reply[1]);
            int[] read = new int[count];
            for (int i = 0; i < count; i++) read[i] = (reply[3 + 2 * i] & 0xFF) << 8 | reply[4 + 2 * i] & 0xFF;
            return read;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
