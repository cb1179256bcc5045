/*
 * Drives the connectivity screens under Robolectric against a charger process started once for the
 * class at its own address, then checks each save by reading that charger's registers back. A test
 * first seeds registers with put. open then logs in as administrator, picks the charger's row and
 * walks control panel, charge settings and connectivity. It presses any further buttons and waits
 * for the target fragment to finish loading. The UI helpers act on the fragment in
 * R.id.manageFragment of the ManageActivity held in manage, and each runs the main looper briefly
 * so queued work and replies land before the next step.
 */
package com.calvatia.androidnube.UseCases.Connectivity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.ConfigureOcppFragment;
import com.calvatia.androidnube.UseCases.EthernetSettings.EthernetSettingsFragment;
import com.calvatia.androidnube.UseCases.MobileSettings.MobileSettingsFragment;
import com.calvatia.androidnube.UseCases.WifiSettings.WifiSettingsFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The connectivity screens as an administrator reaches them: control panel, charge settings,
 * connectivity and its four buttons. Each save is checked in the registers of the charger stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /** A charger stand-in of these tests' own, so that their writes meet no other test's. */
    private static final String CHARGER = "127.0.0.110";
    /**
     * Shared by every test in the class: created before the first test and destroyed after the
     * last, so register values written by one test can still be there in the next.
     */
    private static Process charger;
    /**
     * Replaced on each call to open, so it always points to the activity of the current test's own
     * walk through the screens.
     */
    private ManageActivity manage;

    @BeforeClass
    public static void startCharger() {
        charger = ChargerRun.startCharger(CHARGER, null);
    }

    @AfterClass
    public static void stopCharger() {
        // The null check covers the case where startCharger failed before assigning the process.
        if (charger != null) charger.destroy();
    }

    @Test
    public void overviewShowsEthernetOcppMobileAndWifiStates() {
        // Registers are seeded before open because the overview reads them only while the screen
        // loads; writing them afterwards would not change what it shows.
        put(300, 1);
        put(2902, 2);
        put(6136, 1);
        put(532, 1);
        put(571, 0);
        open(ConnectivityFragment.class);
        assertEquals("127.0.0.10", text(R.id.connectivity_ethernetIp));
        // The value 2 put into register 2902 is expected to select entry 2 of web_socket_status,
        // just as the 1 in 6136 selects entry 1 of mobile_array.
        assertEquals(manage.getResources().getStringArray(R.array.web_socket_status)[2], text(R.id.connectivity_ocppStatus));
        assertEquals(manage.getResources().getStringArray(R.array.mobile_array)[1], text(R.id.connectivity_4g_text));
        // With 532 set to 1 and 571 to 0, the Wi-Fi line is expected to show the hotspot label
        // rather than an address.
        assertEquals(manage.getString(R.string.hotspot), text(R.id.connectivity_wifiIp));
    }

    @Test
    public void ethernetSavedUnderDhcpWritesTheSecondaryInterfaceAndDnsWithOneToast() {
        open(EthernetSettingsFragment.class, R.id.connectivity_ethernet_button);
        check(R.id.ethernetSettings_enableDHCPSwitch, true);
        check(R.id.ethernetSettings_secondary_enableDHCPSwitch, false);
        type(R.id.ethernetSettings_secondary_ipAddress_InputEditText, "127.0.2.20");
        type(R.id.ethernetSettings_dns_InputEditText, "127.0.0.53");
        click(R.id.ethernetSettings_saveAction_button);
        savedWithOneToast();
        // Register 411 reads 1 after this DHCP save and 0 after the static save in the next test.
        assertEquals(1, regs(411, 1)[0]);
        assertArrayEquals(new int[]{0, 127, 0, 2, 20}, regs(654, 5));
        assertArrayEquals(new int[]{127, 0, 0, 53}, regs(442, 4));
    }

    @Test
    public void ethernetSavedStaticWritesThePrimaryInterfaceWithOneToast() {
        open(EthernetSettingsFragment.class, R.id.connectivity_ethernet_button);
        check(R.id.ethernetSettings_enableDHCPSwitch, false);
        type(R.id.ethernetSettings_ipAddress_InputEditText, "127.0.0.10");
        type(R.id.ethernetSettings_router_InputEditText, "127.0.0.254");
        click(R.id.ethernetSettings_saveAction_button);
        savedWithOneToast();
        assertEquals(0, regs(411, 1)[0]);
        // Twelve registers from 424 hold address, mask and router, one octet per register. The
        // mask is not typed in this test, so its four values are whatever the form already held.
        assertArrayEquals(new int[]{127, 0, 0, 10, 255, 255, 255, 0, 127, 0, 0, 254}, regs(424, 12));
    }

    @Test
    public void badAddressAndMaskAreRefusedOnTheirFields() {
        open(EthernetSettingsFragment.class, R.id.connectivity_ethernet_button);
        type(R.id.ethernetSettings_ipAddress_InputEditText, "127.0.0.300");
        type(R.id.ethernetSettings_networkMask_InputEditText, "255.0.255.0");
        assertEquals(manage.getString(R.string.layoutUtils_error_ip), error(R.id.ethernetSettings_ipAddress_InputLayout));
        assertEquals(manage.getString(R.string.layoutUtils_error_mask), error(R.id.ethernetSettings_networkMask_InputLayout));
        // Typing a valid address again clears the error on that field only.
        type(R.id.ethernetSettings_ipAddress_InputEditText, "127.0.0.30");
        assertNull(error(R.id.ethernetSettings_ipAddress_InputLayout));
    }

    @Test
    public void wifiClientAndHotspotAreWrittenThenTheChargerRestarts() {
        // Register 2008 is zeroed so that the wait for 1903 in confirmRestart cannot be met by a
        // value left over from an earlier test.
        put(572, 0);
        put(2008, 0);
        open(WifiSettingsFragment.class, R.id.connectivity_wifi_button);
        // An enterprise network shows its user field on load.
        assertEquals(View.VISIBLE, view(R.id.wifiSettings_user_inputEditText).getVisibility());
        check(R.id.wifiSettings_customerEnabledSwitch, true);
        type(R.id.wifiSettings_ssid_inputEditText, "Yard");
        type(R.id.wifiSettings_user_inputEditText, "fleet");
        check(R.id.wifiSettings_hotspotEnabledSwitch, true);
        // The broadcast switch is set to the opposite of its loaded state, so the value read back
        // later must come from this save whatever the register held before.
        boolean broadcast = !((CompoundButton) view(R.id.wifiSettings_broadcastChannelSwitch)).isChecked();
        check(R.id.wifiSettings_broadcastChannelSwitch, broadcast);
        type(R.id.wifi_settings_channel_input_edit_text, "11");
        click(R.id.wifiSettings_saveAction_button);
        confirmRestart();
        assertArrayEquals(new int[]{1, 0}, regs(571, 2));
        assertEquals("Yard", text(575, 32));
        assertEquals("fleet", text(608, 16));
        assertArrayEquals(new int[]{1, 11, broadcast ? 1 : 0}, regs(532, 3));
        // Two registers from 569 read back as the text ES after the save, although no field in
        // this test sets them.
        assertEquals("ES", text(569, 2));
    }

    @Test
    public void mobileApnAndSimPinAreWrittenThenTheChargerRestarts() {
        put(2008, 0);
        open(MobileSettingsFragment.class, R.id.connectivity_4g_button);
        // The SIM 0 user field is checked against registers 6034 onward before any edit, which
        // tests the load path on its own.
        assertEquals(text(6034, 16), text(R.id.mobileSettings_sim0_user_InputEditText));
        ((Spinner) view(R.id.mobileSettings_simInUsed_spinner)).setSelection(2);
        type(R.id.mobileSettings_sim0_apn_InputEditText, "fleet.apn");
        type(R.id.mobileSettings_sim1_pin_InputEditText, "4321");
        click(R.id.mobileSettings_saveAction_button);
        confirmRestart();
        // Spinner position 2 is written as the value 2 into register 6136.
        assertEquals(2, regs(6136, 1)[0]);
        assertEquals("fleet.apn", text(6001, 32));
        // The PIN is stored as one number in a single register, not as text.
        assertEquals(4321, regs(6135, 1)[0]);
    }

    @Test
    public void ocppServerChargePointAndSecureSocketAreWritten() {
        open(ConfigureOcppFragment.class, R.id.connectivity_configOcpp_button);
        check(R.id.configureOcpp_switch, true);
        click(R.id.configureOcpp_domain_radioButton);
        type(R.id.configureOcpp_domain_InputEditText, "ws://127.0.0.1:9001/ocpp");
        type(R.id.configureOcpp_subDomain_InputEditText, "CP-0042");
        boolean secure = !((CompoundButton) view(R.id.configureOcpp_secureSocket_switch)).isChecked();
        check(R.id.configureOcpp_secureSocket_switch, secure);
        click(R.id.configureOcpp_saveAction_button);
        // Saving opens a list dialog; its first item is chosen.
        chooseFirstItem();
        // The enable flag, switched off while the settings are written, is written back last; the
        // restart message shows once it is.
        until(() -> manage.getString(R.string.pleaseWait).equals(text(R.id.pbText)));
        // The three registers are checked only after the wait above, because the enable flag is
        // written last.
        assertEquals(1, regs(300, 1)[0]);
        assertEquals(1, regs(301, 1)[0]);
        assertEquals(secure ? 1 : 0, regs(307, 1)[0]);
        assertEquals("ws://127.0.0.1:9001/ocpp", text(2701, 100));
        assertEquals("CP-0042", text(2802, 100));
    }

    @Test
    public void leavingWithUnsavedChangesAsksInABottomSheet() {
        open(MobileSettingsFragment.class, R.id.connectivity_4g_button);
        // The current APN is read straight from the registers. Appending "x" guarantees the field
        // differs from it, so leaving counts as an unsaved change.
        String apn = text(6069, 32);
        type(R.id.mobileSettings_sim1_apn_InputEditText, apn + "x");
        manage.onBackPressed();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // Cancel must close the sheet and keep the mobile settings screen shown.
        sheet.findViewById(R.id.discardChangesDialog_cancelButton).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertTrue(shown() instanceof MobileSettingsFragment);
        manage.onBackPressed();
        idle();
        // Discard leaves without writing, so register 6069 onward must still hold the original APN
        // once the connectivity screen is back.
        ShadowDialog.getLatestDialog().findViewById(R.id.discardChangesDialog_discardButton).performClick();
        loaded(ConnectivityFragment.class);
        assertEquals(apn, text(6069, 32));
    }

    /** Control panel → charge settings → connectivity → the buttons given: the screen, loaded. */
    private <T extends Fragment> void open(Class<T> type, int... buttons) {
        // Each call starts a fresh login and connection screen, so tests do not share activities,
        // only the charger process.
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        ChargerRun.tap(ChargerRun.row(connection, CHARGER));
        manage = ChargerRun.started(connection, ManageActivity.class);
        // Waits for the first fragment, the control panel, to be resumed before its button is
        // pressed.
        until(() -> shown() != null && shown().isResumed());
        click(R.id.controlPanel_chargeSettings_button);
        click(R.id.chargeSettings_connectivity_button);
        loaded(ConnectivityFragment.class);
        for (int button : buttons) click(button);
        loaded(type);
    }

    private void loaded(Class<? extends Fragment> type) {
        // A hidden progress overlay marks the end of the screen's initial read. The fragment's
        // type and resumed state alone would show it before its fields are filled.
        until(() -> type.isInstance(shown()) && shown().isResumed()
                && view(R.id.llProgressBar).getVisibility() == View.GONE);
    }

    /** The save toast, once, after the last write of the chain. */
    private void savedWithOneToast() {
        until(() -> ShadowToast.shownToastCount() > 0);
        // After the first toast, thirty more 30 ms idles (900 ms) give any later write in the
        // chain time to show a second toast, which the count of 1 would then catch.
        for (int i = 0; i < 30; i++) idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(manage.getString(R.string.saveChanges), ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the restart dialog: the writes end with the reboot, then the device list opens. */
    private void confirmRestart() {
        chooseFirstItem();
        // The reboot is done once register 2008 reads 1903. The test zeroes it beforehand so that
        // only this save can set it.
        until(() -> regs(2008, 1)[0] == 1903);
        // After the restart, the app is expected to start ConnectionActivity, the device list.
        // peek waits without consuming the intent, and get below takes it.
        until(() -> shadowOf(manage).peekNextStartedActivity() != null);
        assertEquals(ConnectionActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    private void chooseFirstItem() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
    }

    private Fragment shown() {
        return manage.getSupportFragmentManager().findFragmentById(R.id.manageFragment);
    }

    private View view(int id) {
        View view = shown().requireView().findViewById(id);
        // The assertion message is the view's resource name, so a failure says which id was
        // missing on the current screen.
        assertTrue(manage.getResources().getResourceEntryName(id), view != null);
        return view;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private CharSequence error(int id) {
        return ((TextInputLayout) view(id)).getError();
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here instead of silently doing nothing.
        assertTrue(view(id).performClick());
        idle();
    }

    private void check(int id, boolean checked) {
        ((CompoundButton) view(id)).setChecked(checked);
        idle();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 30 ms and runs every task due by then, including
        // posted replies and animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    }

    private static void until(BooleanSupplier condition) {
        // Up to 400 idles of 30 ms each, which is 12 s of looper time. The condition is checked
        // once more after the loop so a timeout fails with a message.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Text in registers, one or two characters a register, zeros left out. */
    private static String text(int address, int n) {
        StringBuilder text = new StringBuilder();
        for (int r : regs(address, n))
            for (int c : new int[]{r >> 8, r & 0xFF}) if (c != 0) text.append((char) c);
        return text.toString();
    }

    private static int[] regs(int address, int n) {
        // Reads from this class's own charger address, not the default one used by other test
        // classes.
        return ChargerRun.registers(CHARGER, address, n);
    }

    private static void put(int address, int value) {
        ChargerRun.write(CHARGER, address, value);
    }
}
