package com.calvatia.androidnube.UseCases.Firmware;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Models.Enumerations.DeviceConnectionType;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Enums.Interface;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.standin.BootloaderStandIn;
import com.calvatia.androidnube.standin.ChargerGattShadow;
import com.calvatia.androidnube.standin.ChargerRegisters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flashing a charger over BLE against the charger stand-in: a firmware update through
 * FirmwareViewModel and the native OpenBLT library, and a bootloader recovery through
 * ConnectionViewModel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargerGattShadow.class)
public class FirmwareFlashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NBDevice device;

    @Before
    public void charger() throws Exception {
        ChargerGattShadow.store = ChargerRegisters.load();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = new NBDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
    }

    /** Runs the main looper, in steps that also give the native session's thread time, until done. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(1);
        }
        assertTrue(done.getAsBoolean());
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

    @Test
    public void firmwareUpdateRunsToItsFinishMessage() throws Exception {
        boolean[] ready = new boolean[1];
        NBProvider.shared().setInterface(Interface.Bluetooth).connect(device, new DeviceStatus() {
            @Override
            public void ready() {
                ready[0] = true;
            }
        });
        runUntil(() -> ready[0]);
        NBProvider.shared().setDevice(device);

        FirmwareViewModel viewModel = new FirmwareViewModel(app, null);
        viewModel.getLocalFirmware(app.getAssets());
        boolean[] finished = new boolean[1];
        int[] progress = new int[1];
        viewModel.openBltService(done -> finished[0] = done, (task, percent) -> progress[0] = percent);
        viewModel.updateFirmware();
        runUntil(() -> finished[0]);

        assertEquals(100, progress[0]);
        BootloaderStandIn boot = ChargerGattShadow.store.bootloader;
        assertTrue(boot.programmed && boot.reset);
        byte[] file = data(app.getAssets().open("firmware/" + viewModel.getFirmwareEntity().getLocalSoftwareFileName()), "S3", 12);
        byte[] flashed = new byte[boot.memory.size()];
        int i = 0;
        for (byte b : boot.memory.tailMap(0x08004000L).values()) flashed[i++] = b;
        assertArrayEquals(file, flashed);
    }

    @Test
    public void bootloaderRecoverySendsEveryBlock() throws Exception {
        UserDB.saveToDB(new User("0f8fad5b-d9cb-469f-a165-70867728950e", "Admin", "1", "t", "A", "B", "a@b.c", "admin"));
        ConnectionViewModel viewModel = new ConnectionViewModel(app, null);
        viewModel.setProgressDialogShowCallback(show -> { });
        device.setConnectionType(DeviceConnectionType.BOOTLOADER);
        viewModel.connect(device);
        runUntil(() -> app.getString(R.string.bootloader_finish_message).equals(ShadowToast.getTextOfLatestToast()));

        BootloaderStandIn boot = ChargerGattShadow.store.bootloader;
        assertEquals(2, boot.blocks.size());
        assertEquals(0x08000000L, (long) boot.blockAddresses.get(0));
        assertEquals(0x08000080L, (long) boot.blockAddresses.get(1));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (byte[] block : boot.blocks) sent.write(block);
        assertArrayEquals(data(app.getResources().openRawResource(R.raw.bootloaderac7), ":10", 9), sent.toByteArray());
    }
}
