/*
 * Tests the connection screen against chargers found two ways: Bluetooth, through the
 * ChargerGattShadow shadow, and TCP, through charger processes that ChargerRun starts on loopback
 * addresses. Each test reaches ConnectionActivity through ChargerRun.toConnection as a given user
 * and taps a listed charger row. It then expects ManageActivity, with the device address and admin
 * flag in its intent. Between the tap and ManageActivity come the screens the charger's state
 * calls for: a new-PIN screen for a charger in factory state, or a PIN keypad when the charger
 * does not know the user. Processes started here are destroyed in finally blocks, so a failed
 * assertion does not leave them running.
 */
package com.calvatia.androidnube.Activities.Connection;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelFragment;
import com.calvatia.androidnube.UseCases.NewDevice.NewDeviceConfigurationFragment;
import com.calvatia.androidnube.UseCases.PINConfiguration.PINConfigurationFragment;
import com.calvatia.androidnube.standin.ChargerGattShadow;
import com.calvatia.androidnube.standin.ChargerRegisters;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calvatia.androidnube.ChargerRun.idleUntil;
import static com.calvatia.androidnube.ChargerRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding a charger and connecting to it, as a user reaches each from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargerGattShadow.class)
public class ConnectionActivityTest {

    /** A user the configured charger does not know. */
    private static final User STRANGER = new User("6f9619ff-8b86-d011-b42d-00cf4fc964ff", "Guest", "2",
            "token", "Gus", "Guest", "guest@example.com", "user");

    /** Chargers of these tests alone, as they change them. */
    private static final String FACTORY = "127.0.0.31", CONFIGURED = "127.0.0.32";

    /**
     * The asserted address shows the walk ends at ChargerRun.CHARGER_IP, with the admin user
     * landing on the control panel without a PIN.
     */
    @Test
    public void tcpScanListsTheChargerAndAKnownUserOpensTheControlPanel() {
        ManageActivity manage = ChargerRun.toControlPanel();
        assertEquals(ChargerRun.CHARGER_IP, manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
        assertTrue(manage.getIntent().getBooleanExtra("IS_ADMIN", false));
        assertTrue(manage.getSupportFragmentManager().getFragments().get(0) instanceof ControlPanelFragment);
    }

    @Test
    public void factoryChargerAsksForANewPinThenConnectsAsAdmin() {
        // Started with registers.txt alone, this charger asks for a new PIN. The configured
        // charger below adds two more files to the list.
        Process charger = ChargerRun.startCharger(FACTORY, "stubs/charger/registers.txt");
        try {
            ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
            tap(ChargerRun.row(connection, FACTORY));
            NewDeviceConfigurationFragment screen = ChargerRun.newPinScreen(connection);
            TextView title = screen.getView().findViewById(R.id.newDevice_mainText);
            assertTrue(title.getText().toString().endsWith("NB Wall"));
            // A PIN the charger refuses shows the failure; the one printed on it connects.
            ChargerRun.enterNewPin(screen, "9999");
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
            // Dismissing the failure dialog leaves the same new-PIN screen, which is reused for
            // the second attempt.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ChargerRun.enterNewPin(screen, "1234");
            ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
            assertEquals(FACTORY, manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
            assertTrue(manage.getIntent().getBooleanExtra("IS_ADMIN", false));
        } finally {
            charger.destroy();
        }
    }

    @Test
    public void configuredChargerRefusingTheUserAsksForThePinAndTheRightOneConnects() throws Exception {
        // This charger hands out a pass code with its top bit set.
        Files.write(Paths.get("target/high-key.txt"), "4622 0x9234 0x5678\n".getBytes());
        Process charger = ChargerRun.startCharger(CONFIGURED,
                "stubs/charger/registers.txt,stubs/charger/configured.txt,target/high-key.txt");
        try {
            ConnectionActivity connection = ChargerRun.toConnection(STRANGER);
            tap(ChargerRun.row(connection, CONFIGURED));
            // A one-element array lets the lambda below store the fragment it finds, since a
            // lambda can capture only effectively final locals.
            PINConfigurationFragment[] screen = new PINConfigurationFragment[1];
            // Waits for the fragment's view as well, because findViewById below needs that view to
            // exist.
            idleUntil(() -> (screen[0] = (PINConfigurationFragment) connection.getSupportFragmentManager()
                    .findFragmentByTag("PINConfigurationFragment")) != null && screen[0].getView() != null, 10000);
            TextView code = screen[0].getView().findViewById(R.id.pin_UserPIN);
            typePin(screen[0], R.id.keyboard_button_9, R.id.keyboard_button_9, R.id.keyboard_button_9, R.id.keyboard_button_9);
            // A refused PIN clears the typed code, so the wait ends when the field is empty; only
            // then is the error toast checked.
            idleUntil(() -> code.getText().length() == 0, 10000);
            assertEquals(connection.getString(R.string.passwordError), ShadowToast.getTextOfLatestToast());
            typePin(screen[0], R.id.keyboard_button_1, R.id.keyboard_button_2, R.id.keyboard_button_3, R.id.keyboard_button_4);
            ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
            assertEquals(CONFIGURED, manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
            // The default passed is true, so the assertion only passes when the intent carries
            // false for a PIN-admitted user.
            assertFalse(manage.getIntent().getBooleanExtra("IS_ADMIN", true));
        } finally {
            charger.destroy();
        }
    }

    /**
     * Taps each digit key, then keyboard_button_11, which submits the digits typed.
     */
    private static void typePin(PINConfigurationFragment screen, int... keys) {
        for (int key : keys) tap(screen.getView().findViewById(key));
        tap(screen.getView().findViewById(R.id.keyboard_button_11));
    }

    @Test
    public void bleScanListsTheChargerWithItsRssiAndConnects() throws Exception {
        // Filled before the scan, so the row tapped below has registers to serve over GATT.
        ChargerGattShadow.store = ChargerRegisters.load();
        // The adapter is enabled and the device advertised before the screen opens, so the first
        // scan can find it.
        BluetoothAdapter.getDefaultAdapter().enable();
        ChargerGattShadow.advertise("C0:FF:EE:00:00:01", "NB Wall BLE");
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        // The row is found by MAC address. In the RSSI check, -60 dBm is 67 dBm above -127 out of
        // a 147 dBm span: 45.6 on the 0..100 scale, shown as 45.
        View row = ChargerRun.row(connection, "C0:FF:EE:00:00:01");
        // -60 dBm on the list's 0..100 scale from -127 to 20 dBm.
        assertEquals("45", ((TextView) row.findViewById(R.id.cellDevices_bluetoothRssi)).getText().toString());
        tap(row);
        ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
        assertEquals("C0:FF:EE:00:00:01", manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
        assertTrue(manage.getIntent().getBooleanExtra("IS_ADMIN", false));
    }

    @Test
    public void turningBluetoothOffShowsItsNotice() {
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        // The adapter is disabled, and the state-change broadcast is sent by hand; the notice must
        // appear in response to that broadcast.
        BluetoothAdapter.getDefaultAdapter().disable();
        connection.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        ChargerRun.idle();
        assertEquals(View.VISIBLE, connection.findViewById(R.id.bluetooth_off).getVisibility());
    }

    @Test
    public void skipOpensTheManageScreenWithNoCharger() {
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        tap(connection.findViewById(R.id.findDevices_skip_Button));
        ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
        // Skip passes an empty address rather than none, so ManageActivity opens without a
        // charger.
        assertEquals("", manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
    }
}
