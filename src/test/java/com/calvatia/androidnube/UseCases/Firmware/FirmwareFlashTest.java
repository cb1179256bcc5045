package com.calvatia.androidnube.UseCases.Firmware;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.LoginService;
import com.calvatia.androidnube.standin.BootloaderStandIn;
import com.calvatia.androidnube.standin.ChargerGattShadow;
import com.calvatia.androidnube.standin.ChargerRegisters;
import com.calvatia.androidnube.standin.RealSleepClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flashing a charger over BLE against the charger stand-in: a firmware update from the general
 * settings' firmware screen through the native OpenBLT library, and a bootloader recovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChargerGattShadow.class, RealSleepClock.class})
public class FirmwareFlashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NBDevice device;

    @Before
    public void charger() throws Exception {
        ChargerGattShadow.store = ChargerRegisters.load();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = new NBDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
    }

    /** The data bytes of an S-record or Intel HEX file, in file order. */
    private static byte[] data(java.io.InputStream in, String record, int from) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.startsWith(record)) continue;
            for (int i = from; i < line.length() - 2; i += 2) out.write(Integer.parseInt(line.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }

    /** The bootloader stand-in programmed and reset, its memory from 0x08004000 the S3 data of the file. */
    private static void assertProgrammed(java.io.InputStream srec) throws Exception {
        BootloaderStandIn boot = ChargerGattShadow.store.bootloader;
        assertTrue(boot.programmed && boot.reset);
        byte[] file = data(srec, "S3", 12);
        byte[] flashed = new byte[boot.memory.size()];
        int i = 0;
        for (byte b : boot.memory.tailMap(0x08004000L).values()) flashed[i++] = b;
        assertArrayEquals(file, flashed);
    }

    /** Control panel, charge settings, general settings, software version: the firmware screen. */
    private static void walkToFirmwareScreen(ManageActivity manage) {
        for (int id : new int[]{R.id.controlPanel_chargeSettings_button, R.id.chargeSettings_general_button,
                R.id.generalSettings_softwareVersionCL}) {
            ChargerRun.idleUntil(() -> manage.findViewById(id) != null, 10000);
            ChargerRun.tap(manage.findViewById(id));
        }
    }

    @Test
    public void firmwareUpdateRunsToItsFinishMessage() throws Exception {
        ChargerGattShadow.advertise(device.getAddress(), "NB Wall");
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        ChargerRun.tap(ChargerRun.row(connection, device.getAddress()));
        ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
        walkToFirmwareScreen(manage);
        ChargerRun.idleUntil(() -> manage.findViewById(R.id.firmware_updateButton) != null, 10000);
        ChargerRun.tap(manage.findViewById(R.id.firmware_updateButton));
        // The session runs to its finish message; 8 s later the screen disconnects and goes back.
        ChargerRun.idleUntil(() -> shadowOf(manage).peekNextStartedActivity() != null, 60000);
        assertEquals(ConnectionActivity.class.getName(), shadowOf(manage).peekNextStartedActivity().getComponent().getClassName());
        assertProgrammed(app.getAssets().open("firmware/" + app.getAssets().list("firmware")[0]));
    }

    /**
     * A portal account logged in, a factory-state charger of the given data given a new PIN, and the
     * walk to the firmware screen until its remote button shows.
     */
    private ManageActivity toFirmwareScreen(String data) throws Exception {
        ChargerGattShadow.store = ChargerRegisters.load(data);
        String email = UUID.randomUUID() + "@test.example";
        AppRun.account(email, "secret123");
        Integer[] code = new Integer[1];
        new LoginService(app).loginUser(email, "secret123", (c, r) -> code[0] = c);
        ChargerRun.idleUntil(() -> code[0] != null, 15000);
        assertEquals(-1, (int) code[0]);
        ChargerGattShadow.advertise(device.getAddress(), "NB Wall");
        ConnectionActivity connection = ChargerRun.toConnection(UserDB.readFromDB());
        ChargerRun.tap(ChargerRun.row(connection, device.getAddress()));
        ChargerRun.enterNewPin(ChargerRun.newPinScreen(connection), "1234");
        ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
        walkToFirmwareScreen(manage);
        ChargerRun.idleUntil(() -> manage.findViewById(R.id.firmware_updateRemoteButton) != null
                && manage.findViewById(R.id.firmware_updateRemoteButton).getVisibility() == View.VISIBLE, 15000);
        return manage;
    }

    /**
     * A charger at 1.2.3_4: the remote button flashes the portal's newest file (1.5.0-2), which shows
     * once downloaded into the cache.
     */
    @Test
    public void remoteUpdateFlashesThePortalsNewestFirmware() throws Exception {
        ManageActivity manage = toFirmwareScreen("stubs/charger/registers.txt");
        ChargerRun.tap(manage.findViewById(R.id.firmware_updateRemoteButton));
        ChargerRun.idleUntil(() -> shadowOf(manage).peekNextStartedActivity() != null, 60000);
        assertProgrammed(new FileInputStream("stubs/portal/firmwares/charger_1.5.0-2.srec"));
    }

    /** A charger at 1.6.0_1, newer than the portal's newest: nothing is downloaded and the remote button is disabled. */
    @Test
    public void remoteButtonIsDisabledWhenTheChargerIsNewer() throws Exception {
        ManageActivity manage = toFirmwareScreen("stubs/charger/registers.txt,src/test/resources/charger/firmware-1.6.0_1.txt");
        TextView remote = manage.findViewById(R.id.firmware_remoteSoftwareVersion_text);
        ChargerRun.idleUntil(() -> "1.5.0_2".contentEquals(remote.getText()), 15000);
        assertFalse(manage.findViewById(R.id.firmware_updateRemoteButton).isEnabled());
        // Nothing in the cache beside Volley's own folder, which earlier tests may leave: no firmware file.
        assertEquals(0, Arrays.stream(app.getCacheDir().list()).filter(name -> !name.equals("volley")).count());
    }

    /** A long press on the charger's row, the sheet's restore and "yes": the bootloader recovery. */
    @Test
    public void bootloaderRecoverySendsEveryBlock() throws Exception {
        ChargerGattShadow.advertise(device.getAddress(), "NB Wall");
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        assertTrue(AppRun.find(ChargerRun.row(connection, device.getAddress()), R.id.cellDevices_mainLay).performLongClick());
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bootloaderDialog_restoreButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        BootloaderStandIn boot = ChargerGattShadow.store.bootloader;
        ChargerRun.idleUntil(() -> boot.blocks.size() == 3, 30000);
        // The progress overlay stays through the ten seconds before the finish message.
        View progress = connection.findViewById(R.id.llProgressBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, progress.getVisibility());
        ChargerRun.idleUntil(() -> app.getString(R.string.bootloader_finish_message).equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals(View.GONE, progress.getVisibility());

        // Blocks of nine lines at most, a new one where the address segment changes.
        assertArrayEquals(new Long[]{0x08000000L, 0x08000080L, 0x08010000L}, boot.blockAddresses.toArray());
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (byte[] block : boot.blocks) sent.write(block);
        assertArrayEquals(data(app.getResources().openRawResource(R.raw.bootloaderac7), ":10", 9), sent.toByteArray());
        boolean[] gone = new boolean[1];
        NBProvider.shared().disconnect(new DeviceStatus() {
            @Override
            public void disconnected() {
                gone[0] = true;
            }
        });
        ChargerRun.idleUntil(() -> gone[0], 10000);
    }
}
