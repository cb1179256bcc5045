package com.calvatia.androidnube.NbCharge;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Enums.Interface;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.ModbusConstants;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.standin.ChargerGattShadow;
import com.calvatia.androidnube.standin.ChargerRegisters;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.standin.RealSleepClock;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The charger link jobs through NBProvider as ConnectionViewModel joins them, against the charger
 * stand-in: over TCP (its own process, started here on 127.0.0.11:502) and over BLE (the GATT shadow).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChargerGattShadow.class, RealSleepClock.class})
public class ChargerLinkTest {

    private static final String TCP_HOST = "127.0.0.11";
    private static final User ADMIN = new User("0f8fad5b-d9cb-469f-a165-70867728950e", "Admin", "1", "t", "A", "B", "a@b.c", "admin");
    private static final User NEW_USER = new User("5c1b7f2e-4a55-4b1e-9d2a-7e9f1c3b2a10", "Ana", "2", "t", "A", "B", "a@b.c", "user");
    // Owned by this class alone and destroyed in stopTcpCharger.
    private static Process charger;

    /** Each test connects from a new process of the app. */
    @Before
    public void newProcess() {
        AppRun.newProcess();
    }

    @BeforeClass
    public static void startTcpCharger() {
        charger = ChargerRun.startCharger(TCP_HOST, ChargerRegisters.DATA);
    }

    @AfterClass
    public static void stopTcpCharger() {
        charger.destroy();
    }

    /** Runs one request and idles the main looper (bounded) until its reply arrives. */
    private static ModbusResponse call(Consumer<DataListener> request) {
        ModbusResponse[] reply = new ModbusResponse[1];
        request.accept(response -> reply[0] = response);
        // Bounded to 200 rounds of 30 ms, 6 s of the looper's clock in all; the assert below
        // reports a request that never answered.
        for (int i = 0; i < 200 && reply[0] == null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertNotNull("no reply", reply[0]);
        return reply[0];
    }

    /** Connects as ConnectionViewModel does and reads the PEM state (0 configured, 1 factory). */
    private static int connect(NBDevice device, Interface link) {
        boolean[] ready = new boolean[1];
        NBProvider.shared().setInterface(link).connect(device, new DeviceStatus() {
            @Override
            public void ready() {
                ready[0] = true;
            }
        });
        // Same bound as call(): 200 rounds of 30 ms.
        for (int i = 0; i < 200 && !ready[0]; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertTrue("not connected", ready[0]);
        NBProvider.shared().setDevice(device);
        // The PEM state is a two-byte value, so its low byte, the last one, holds the 0 or 1.
        byte[] pem = call(NBProvider.shared()::getPEM).getValue();
        return pem[pem.length - 1];
    }

    /** The XXTEA key from registers 4622-4623, built as ConnectionViewModel builds it. */
    private static long[] key() {
        ModbusResponse reply = call(NBProvider.shared()::requestXXTEAKey);
        // The reply's bytes joined as hex and parsed base 16; for content {0x01, 0x2A}, "012A"
        // gives 298, and 298 & 0x3F picks row 42 of the static keys.
        int passCode = Integer.parseInt(Utils.bytesToHex(new ArrayList<>(Arrays.asList(reply.getContent()))), 16);
        long[] keys = ModbusConstants.staticKeys[passCode & 0x3F];
        // Three static words, with the pass code itself as the fourth.
        return new long[]{keys[0], keys[1], keys[2], passCode};
    }

    /** Logs the known admin in, reads the charger's name, writes a register and reads it back. */
    private static void loginReadWrite() {
        // No PIN bytes: the admin is already known to the configured charger.
        ModbusResponse login = call(l -> NBProvider.shared().loginUser(ADMIN, key(), new byte[0], l));
        assertFalse(login.isFailed());
        assertFalse(call(NBProvider.shared()::isAdmin).isFailed());
        NBProvider p = NBProvider.shared();
        // Sixteen registers from address 13 hold the name; the trailing NULs that pad it are
        // dropped before comparing.
        byte[] name = call(l -> p.getData(p.getRequest(1, ModbusFunctionCode.FC03, 13, 16), l)).getValue();
        assertEquals("NB Wall stand-in", new String(name).replace("\0", ""));
        // With FC06 the fourth argument is the value written, 16 into register 700, which the read
        // below finds again as {0, 16}.
        assertFalse(call(l -> p.getData(p.getRequest(1, ModbusFunctionCode.FC06, 700, 16), l)).isFailed());
        assertArrayEquals(new byte[]{0, 16}, call(l -> p.getData(p.getRequest(1, ModbusFunctionCode.FC03, 700, 1), l)).getValue());
        boolean[] gone = new boolean[1];
        p.disconnect(new DeviceStatus() {
            @Override
            public void disconnected() {
                gone[0] = true;
            }
        });
        // Shorter bound than the others: 100 rounds of 30 ms.
        for (int i = 0; i < 100 && !gone[0]; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertTrue("not disconnected", gone[0]);
    }

    @Test
    public void tcpConnectLoginReadWrite() {
        NBDevice device = new NBDevice("NB Wall", TCP_HOST);
        device.setTcpipAddress(TCP_HOST);
        device.setTcpPort(502);
        assertEquals(0, connect(device, Interface.Network));
        // Two requests queued at once: each reply is parsed for its own request.
        NBProvider p = NBProvider.shared();
        ModbusResponse[] r = new ModbusResponse[2];
        // Both requests go out before either reply comes back.
        p.getData(p.getRequest(1, ModbusFunctionCode.FC03, 13, 8), (DataListener) x -> r[0] = x);
        p.getData(p.getRequest(1, ModbusFunctionCode.FC03, 4620, 1), (DataListener) x -> r[1] = x);
        // Only the second reply is awaited; by then the first, queued earlier, has arrived, and
        // each must hold its own length: 8 registers give 16 bytes.
        for (int i = 0; i < 200 && r[1] == null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(16, r[0].getValue().length);
        assertArrayEquals(new byte[]{0, 0}, r[1].getValue());
        loginReadWrite();
    }

    private static NBDevice bleCharger(String data) throws Exception {
        // Set before connecting, so the GATT shadow serves these registers for this test only.
        ChargerGattShadow.store = ChargerRegisters.load(data);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return new NBDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
    }

    @Test
    public void bleConnectLoginReadWrite() throws Exception {
        assertEquals(0, connect(bleCharger(ChargerRegisters.DATA), Interface.Bluetooth));
        loginReadWrite();
    }

    @Test
    public void factoryChargerRefusesAWrongPinAndTakesTheRightOne() throws Exception {
        // The registers file alone leaves the charger in factory state, PEM 1.
        assertEquals(1, connect(bleCharger("stubs/charger/registers.txt"), Interface.Bluetooth));
        // A PIN one off in its last byte is refused, and the user it would have added cannot log
        // in.
        assertTrue(call(l -> NBProvider.shared().addUser(NEW_USER, key(), new byte[]{0x04, (byte) 0xD3}, l)).isFailed());
        assertTrue(call(l -> NBProvider.shared().loginUser(NEW_USER, key(), new byte[0], l)).isFailed());
        // The right PIN adds the user, who becomes admin, and the charger leaves factory state:
        // its PEM reads 0.
        assertFalse(call(l -> NBProvider.shared().addUser(NEW_USER, key(), new byte[]{0x04, (byte) 0xD2}, l)).isFailed());
        assertFalse(call(NBProvider.shared()::isAdmin).isFailed());
        assertEquals(0, call(NBProvider.shared()::getPEM).getValue()[1]);
    }
}
