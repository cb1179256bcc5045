package com.calvatia.androidnube.Activities.Manage;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.ChargeProfileManagementFragment;
import com.calvatia.androidnube.UseCases.ChargeSettings.ChargeSettingsFragment;
import com.calvatia.androidnube.UseCases.Connectivity.ConnectivityFragment;
import com.calvatia.androidnube.UseCases.EnergyMangement.EnergyManagementFragment;
import com.calvatia.androidnube.UseCases.GeneralSettings.GeneralSettingsFragment;
import com.calvatia.androidnube.UseCases.RoleManagement.RoleManagementFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the control panel and the settings it opens, against the charger stand-in over TCP. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ManageActivityTest.Analytics.class)
public class ManageActivityTest {
    /** Records the events the app logs (Firebase collects nothing under Robolectric). */
    @Implements(FirebaseAnalytics.class)
    public static class Analytics {
        /**
         * Keyed by event name, so a later event of the same name replaces the earlier bundle. The
         * map is static and outlives a test, so tests that read it clear it first.
         */
        static final Map<String, Bundle> events = new HashMap<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Replaces the real logging for every FirebaseAnalytics instance while this shadow is
            // configured.
            events.put(name, params);
        }
    }

    /**
     * Every reg, set and toControlPanel call goes to this address.
     */
    private static final String HOST = "127.0.0.12";
    private static Process charger;

    /** A charger stand-in of this class's own, fresh for each test (127.0.0.10 is shared by all). */
    @Before
    public void startCharger() {
        charger = ChargerRun.startCharger(HOST, null);
    }

    @After
    public void stopCharger() throws InterruptedException {
        charger.destroy();
        // Waiting for exit keeps the next test's process from starting while this one is still
        // running.
        charger.waitFor();
    }

    static int reg(int address) {
        // Asks for one register at address, so the returned array has exactly one element.
        return ChargerRun.registers(HOST, address, 1)[0];
    }

    static void set(int address, int value) {
        ChargerRun.write(HOST, address, value);
    }

    /** The user's walk: splash, TCP scan, tap on this class's charger stand-in. */
    static ManageActivity toControlPanel() {
        // The admin user is used, so the tap leads to the control panel without a PIN.
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        ChargerRun.tap(ChargerRun.row(connection, HOST));
        ManageActivity manage = ChargerRun.started(connection, ManageActivity.class);
        ChargerRun.idle();
        return manage;
    }

    static String text(ManageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Fragment top(ManageActivity a) {
        // The fragment currently in the manage container; tests use it to tell which screen is
        // showing.
        return a.getSupportFragmentManager().findFragmentById(R.id.manageFragment);
    }

    @Test
    public void liveStatusShowsTheSelectedConnectorWhileCharging() throws IOException {
        set(1602, 3);
        set(1462, 74);
        set(1466, 125);
        set(1467, 3725);
        // With the registers set above, the panel shows 1467 = 3725 as 01:02:05 (3725 s is 1 h 2
        // min 5 s), 1462 = 74 as 7.4 kW and 1466 = 125 as 12.5 kWh, each in tenths of a unit. 1602
        // = 3 makes the button offer Stop.
        ManageActivity a = toControlPanel();
        AppRun.idleUntil("no readings", () -> text(a, R.id.controlPanel_timeTextView).equals("01:02:05"), 10000);
        assertEquals("7.4 kW", text(a, R.id.controlPanel_chargePowerTextView));
        assertEquals("12.5 kWh", text(a, R.id.controlPanel_energyTextView));
        assertEquals(a.getString(R.string.controlPanelStop), text(a, R.id.controlPanel_startButton));
        // No readings were set for the second connector, so selecting it shows a zero time.
        a.findViewById(R.id.controlPanel_connector2radio).performClick();
        AppRun.idleUntil("second connector not shown", () -> text(a, R.id.controlPanel_timeTextView).equals("00:00:00"), 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.controlPanel_connector2radio).getVisibility());
    }

    @Test
    public void startAndStopACharge() throws IOException {
        set(1602, 0);
        ManageActivity a = toControlPanel();
        View button = a.findViewById(R.id.controlPanel_startButton);
        // 1602 = 0 makes the button offer Start, and the wait also requires the button to be
        // enabled.
        AppRun.idleUntil("start not offered", () -> button.isEnabled() && text(a, R.id.controlPanel_startButton).equals(a.getString(R.string.controlPanelStart)), 10000);
        button.performClick();
        // A Start click writes 1 to register 715.
        AppRun.idleUntil("start not written", () -> reg(715) == 1, 10000);
        set(1602, 3);
        // Once the charger reports 3 in register 1602, the same button turns into Stop.
        AppRun.idleUntil("stop not offered", () -> button.isEnabled() && text(a, R.id.controlPanel_startButton).equals(a.getString(R.string.controlPanelStop)), 10000);
        button.performClick();
        // automatic mode (719 = 1) stops with 0x0b
        AppRun.idleUntil("stop not written", () -> reg(715) == 0x0b, 10000);
    }

    @Test
    public void oldFirmwareIsWarnedOfAndChargeTimesAreLogged() throws Exception {
        AppRun.portal();
        // Cleared first because the static map keeps events from earlier tests.
        Analytics.events.clear();
        set(3042, 0x0100);
        set(3043, 0);
        // With 3042 = 0x0100 and 3043 = 0, the admin gets the unsupported-version warning, and a
        // Log_Time event is logged with Time1 "60" and Time2 "0".
        ManageActivity a = toControlPanel();
        // Any dialog ends this wait, so the warning must be the first dialog shown.
        AppRun.idleUntil("no warning", () -> ShadowDialog.getLatestDialog() != null, 10000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.softwareVersionSupportAdmin), message.getText().toString());
        AppRun.idleUntil("no charge times logged", () -> Analytics.events.containsKey("Log_Time"), 10000);
        assertEquals("60", Analytics.events.get("Log_Time").getString("Time1"));
        assertEquals("0", Analytics.events.get("Log_Time").getString("Time2"));
    }

    /**
     * Goes from the control panel to charge settings and then general settings. It waits until the
     * general screen is on top and its progress bar is gone, so the values read from the charger
     * are on screen.
     */
    static ManageActivity openGeneralSettings() {
        ManageActivity a = toControlPanel();
        a.findViewById(R.id.controlPanel_chargeSettings_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.chargeSettings_general_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.idleUntil("no general settings", () -> top(a) instanceof GeneralSettingsFragment && a.findViewById(R.id.llProgressBar).getVisibility() == View.GONE, 10000);
        return a;
    }

    /** Picks an item of the latest AlertDialog (its items: OK, cancel). */
    static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Idling runs the item's click handling before the caller starts polling registers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void leftForConnection(ManageActivity a) {
        // isFinishing turns true once the activity leaves; the activity it started must then be
        // ConnectionActivity.
        AppRun.idleUntil("still on the charger", a::isFinishing, 10000);
        assertEquals(ConnectionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void generalSettingsShowTheChargerAndSetCurrentAndName() {
        ManageActivity a = openGeneralSettings();
        assertEquals("NB Wall stand-in", text(a, R.id.generalSettings_deviceName));
        assertEquals("1.2.3_4", text(a, R.id.firmwareVersion));
        SeekBar current = a.findViewById(R.id.generalSettings_maxVoltageSeekBar);
        // Max and progress of 32 come from the charger's initial registers; the next test raises
        // the max to 64.
        assertEquals(32, current.getMax());
        assertEquals(32, current.getProgress());
        assertTrue(((RadioButton) a.findViewById(R.id.generalSettings_automatic_radioButton)).isChecked());
        current.setProgress(16);
        // setProgress alone writes nothing. The app writes when tracking stops, so the test calls
        // the listener as the end of a drag would.
        shadowOf(current).getOnSeekBarChangeListener().onStopTrackingTouch(current);
        // 16 A lands unchanged in register 700.
        AppRun.idleUntil("current not written", () -> reg(700) == 16, 10000);

        a.findViewById(R.id.generalSettings_deviceNameEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_chargePointName_editText)).setText("Garage");
        sheet.findViewById(R.id.dialog_chargePointName_button).performClick();
        AppRun.idleUntil("name not shown", () -> text(a, R.id.generalSettings_deviceName).equals("Garage"), 10000);
        assertEquals(900, reg(4));
        int[] name = new int[7];
        // The name takes one character per register from 13, so seven registers cover "Garage" and
        // the 0 after it.
        for (int i = 0; i < 7; i++) name[i] = reg(13 + i);
        assertArrayEquals(new int[]{'G', 'a', 'r', 'a', 'g', 'e', 0}, name);
    }

    @Test
    public void generalSettingsRaiseTheMaxBeforeShowingTheCurrent() {
        ManageActivity a = openGeneralSettings();
        SeekBar current = a.findViewById(R.id.generalSettings_maxVoltageSeekBar);
        assertEquals(32, current.getMax());
        set(2408, 1);
        set(700, 40);
        // Back on the screen, it reads the charger again: dual AC now, 40 A of 64.
        ChargerRun.controller.pause().resume();
        // The max must change before the progress is read, since ProgressBar clamps progress to
        // its max and 40 would show as 32 on the old bar.
        AppRun.idleUntil("no new max", () -> current.getMax() == 64, 10000);
        assertEquals(40, current.getProgress());
    }

    @Test
    public void generalSettingsShowANameWithAnAccent() {
        // 32 registers are written, so zeros fill the name field after the five characters set.
        int[] name = new int[32];
        // The two middle registers each hold one byte of a two-byte UTF-8 character. The label
        // must join them into one letter, giving four characters from five registers.
        System.arraycopy(new int[]{'P', 'e', 0xC3, 0xB1, 'a'}, 0, name, 0, 5);
        ChargerRun.write(HOST, 13, name);
        assertEquals("Pe\u00f1a", text(openGeneralSettings(), R.id.generalSettings_deviceName));
    }

    @Test
    public void changingTheChargeModeRebootsTheCharger() {
        ManageActivity a = openGeneralSettings();
        // Switching to manual asks for confirmation, which choose(0) accepts.
        a.findViewById(R.id.generalSettings_manual_radioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(0);
        // Register 719 goes to 0 for manual, and 2008 receives 1903, the same value the reboot
        // button writes, before the app returns to ConnectionActivity.
        AppRun.idleUntil("mode and reboot not written", () -> reg(719) == 0 && reg(2008) == 1903, 10000);
        leftForConnection(a);
    }

    @Test
    public void rebootAndFactoryReset() {
        ManageActivity a = openGeneralSettings();
        a.findViewById(R.id.generalSettings_resetChargerCL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button opens a list dialog, whose first item confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.resetChargerDialog_confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(0);
        AppRun.idleUntil("reboot not written", () -> reg(2008) == 1903, 10000);
        leftForConnection(a);

        // After leaving the charger, the whole path is walked again to reach the restore option.
        ManageActivity b = openGeneralSettings();
        b.findViewById(R.id.generalSettings_restoreChargerCL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.restoreChargerDialog_restoreFabricButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(0);
        AppRun.idleUntil("factory reset not written", () -> reg(2002) == 26883, 10000);
        leftForConnection(b);
    }

    @Test
    public void settingsMenuOpensEachScreenAndBackReturns() {
        ManageActivity a = toControlPanel();
        a.findViewById(R.id.controlPanel_chargeSettings_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // buttons and screens are parallel arrays: each button must open the fragment at the same
        // index.
        int[] buttons = {R.id.chargeSettings_general_button, R.id.chargeSettings_connectivity_button, R.id.chargeSettings_roleManagement_button,
                R.id.chargeSettings_chargeProfileRoleManagement_button, R.id.chargeSettings_chargeProfileEnergyManagement_button};
        Class<?>[] screens = {GeneralSettingsFragment.class, ConnectivityFragment.class, RoleManagementFragment.class,
                ChargeProfileManagementFragment.class, EnergyManagementFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            // Idling for 300 ms gives the fragment transaction time to finish before top is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(screens[i], top(a).getClass());
            // Back must pop only the opened screen, returning to charge settings before the next
            // button is pressed.
            a.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(ChargeSettingsFragment.class, top(a).getClass());
        }
    }

    @Test
    public void helpMailLinksAndRating() throws Exception {
        ManageActivity a = toControlPanel();
        a.findViewById(R.id.controlPanel_userManagement_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A PDF viewer is registered in the shadow package manager so the help intent has an
        // activity to resolve to.
        ComponentName viewer = new ComponentName("pdf.viewer", "pdf.viewer.Viewer");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        a.findViewById(R.id.userManagement_help_button).performClick();
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals("application/pdf", help.getType());
        assertEquals("content://com.calvatia.androidnube/cache/help_en.pdf", help.getDataString());
        // The help PDF is copied from assets into the cache and shared through a content URI; the
        // cached bytes must equal the asset's.
        try (InputStream asset = a.getAssets().open("docs/help/help_en.pdf")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(a.getCacheDir(), "help_en.pdf").toPath()));
        }

        a.findViewById(R.id.userManagement_support_button).performClick();
        assertEquals(a.getString(R.string.device_info_clipboard), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("NB Android version: 6-1.4.0"));

        a.findViewById(R.id.userManagement_legalNote_button).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getData().getScheme().startsWith("http"));
        a.findViewById(R.id.userManagement_evaluateApp_button).performClick();
        assertEquals("market://details?id=com.calvatia.androidnube", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void devicesButtonLeavesTheCharger() {
        ManageActivity a = toControlPanel();
        a.findViewById(R.id.controlPanel_devices_button).performClick();
        leftForConnection(a);
    }

    @Test
    public void aLostLinkLeavesTheCharger() throws InterruptedException {
        ManageActivity a = toControlPanel();
        // Killing the process cuts the link. The app must notice this on its own, leave for
        // ConnectionActivity and show the connection-lost toast.
        charger.destroy();
        charger.waitFor();
        leftForConnection(a);
        assertEquals(a.getString(R.string.global_bluetoothConnectionLost), ShadowToast.getTextOfLatestToast());
    }
}
