package com.calvatia.androidnube.UseCases.EnergyMangement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelFragment;
import com.calvatia.androidnube.UseCases.DualPowerSharing.DualPowerSharingFragment;
import com.calvatia.androidnube.UseCases.SmartFleet.ChargersManagementFragment;
import com.calvatia.androidnube.UseCases.SmartFleet.EditChargePointFragment;
import com.calvatia.androidnube.UseCases.SmartFleet.SmartFleetConfigurationFragment;
import com.calvatia.androidnube.UseCases.SmartFleet.SmartFleetFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Energy management, dual power sharing and the Smart Fleet Manager, reached from the control panel
 * over a fresh charger stand-in (TCP) each and the SMF stand-in (stubs/smf, HTTPS on 127.0.0.4:3000, the
 * charger's SMF master IP), which is started here unless it already listens.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyManagementTest {
    /**
     * The password file the fleet manager server checks logins against. One test overwrites it and
     * must restore it.
     */
    private static final Path SMF_PASSWORD = Paths.get("target/standins/smf.password");

    @BeforeClass
    public static void startSmf() throws Exception {
        AppRun.portal();
        try (Socket ignored = new Socket("127.0.0.4", 3000)) {
            // Returning inside try-with-resources still closes the probe socket.
            return;
        } catch (IOException notRunning) {
            // The start script must exit with 0, or every test in the class is skipped with a
            // setup failure.
            assertEquals(0, new ProcessBuilder("bash", "stubs/smf/start.sh").inheritIO().start().waitFor());
        }
    }

    @Test
    public void overviewShowsDualPowerSharingAndSmartFleetStates() throws IOException {
        ManageActivity a = ChargerRun.toControlPanel();
        // With count 0, modbus writes: register 2424 gets 1 and register 701 gets 70.
        modbus(2424, 0, 1);
        modbus(701, 0, 70);
        toEnergy(a);
        AppRun.idleUntil("the energy state", () -> gone(a), 10000);
        assertEquals(a.getString(R.string.enabled), text(a, R.id.energyManagement_dualPowerSharing_status));
        // The second share is derived as 100 − 70 = 30, so both percentages come from the one
        // register.
        assertEquals("70 % 30 %", text(a, R.id.energyManagement_dualPowerSharing_percentage));
        assertEquals(View.VISIBLE, AppRun.find(view(a), R.id.energyManagement_dualPowerSharing_percentage).getVisibility());
        assertEquals(a.getString(R.string.enabled), text(a, R.id.energyManagement_smartFleetManagement_status));
    }

    @Test
    public void dualPowerSharingSavesTheSwitchAndTheSplit() throws IOException {
        ManageActivity a = ChargerRun.toControlPanel();
        modbus(2424, 0, 0);
        modbus(701, 0, 50);
        toEnergy(a);
        AppRun.click(view(a), R.id.energyManagement_dualPowerSharing_button);
        AppRun.idleUntil("the dual power sharing state", () -> shown(a) instanceof DualPowerSharingFragment && gone(a), 10000);
        CompoundButton enabled = (CompoundButton) AppRun.find(view(a), R.id.switchDualPowerSharingActivated);
        assertFalse(enabled.isChecked());
        assertEquals("50 %", text(a, R.id.textViewMinkW));
        assertEquals(R.drawable.ic_wall, shadowOf(((ImageView) AppRun.find(view(a), R.id.dualPowerSharing_deviceImage)).getDrawable()).getCreatedFromResId());

        // performClick flips the switch through its listener, as a tap would.
        enabled.performClick();
        SeekBar split = (SeekBar) AppRun.find(view(a), R.id.dualPowerSharing_distributionMode_SeekBar);
        split.setProgress(80);
        ((DualPowerSharingFragment) shown(a)).onStopTrackingTouch(split);
        AppRun.click(view(a), R.id.dualPowerSharing_saveAction_button);
        AppRun.idleUntil("the saved toast", () -> a.getString(R.string.saved).equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Register 2424 now reads 1 (the switch turned on) and register 701 reads 80 (the new
        // split).
        assertArrayEquals(new int[]{1}, modbus(2424, 1));
        assertArrayEquals(new int[]{80}, modbus(701, 1));
    }

    @Test
    public void smartFleetSettingsAreWrittenThenTheManagerOpens() throws IOException {
        ManageActivity a = ChargerRun.toControlPanel();
        modbus(4602, 0, 1, 127, 0, 0, 4);
        modbus(4609, 0, 10, 3000);
        toSmfSettings(a);
        assertTrue(((CompoundButton) AppRun.find(view(a), R.id.smfConfiguration_configuration_enablesmfConfiguration_switch)).isChecked());
        assertEquals("10", text(a, R.id.smfConfiguration_configuration_hysteresis_inputEditText));
        assertEquals("3000", text(a, R.id.smfConfiguration_configuration_router_inputEditText));

        AppRun.type(view(a), R.id.smfConfiguration_configuration_hysteresis_inputEditText, "15");
        AppRun.type(view(a), R.id.smfConfiguration_configuration_router_inputEditText, "2500");
        // Saving writes the edited form to the registers and then opens the manager screen.
        toManager(a);
        assertArrayEquals(new int[]{1, 127, 0, 0, 4}, modbus(4602, 5));
        assertArrayEquals(new int[]{15, 2500}, modbus(4609, 2));
        assertEquals(a.getString(R.string.static_label), text(a, R.id.cardLimitTypeSubTitle));
    }

    @Test
    public void hiredPowerIsKeptByTheManager() throws IOException {
        ManageActivity a = toSmfSettings();
        toManager(a);
        AppRun.type(view(a), R.id.editTextHiredPotency, "61.50");
        // Losing focus is what sends the hired power to the manager, which replies to the PATCH.
        AppRun.find(view(a), R.id.editTextHiredPotency).clearFocus();
        // The field is rewritten from the manager's reply to the PATCH.
        AppRun.idleUntil("the manager's reply", () -> text(a, R.id.editTextHiredPotency).equals("61.5"), 10000);

        a.onBackPressed();
        AppRun.idleUntil("the settings again", () -> shown(a) instanceof SmartFleetConfigurationFragment, 10000);
        toManager(a);
        // The field is filled from the manager on reopening, so 61.5 here shows the server kept
        // the value.
        assertEquals("61.5", text(a, R.id.editTextHiredPotency));
    }

    @Test
    public void chargersAreAddedEditedAndDeletedWithTheirVipPower() throws IOException {
        ManageActivity a = toSmfSettings();
        toManager(a);
        toChargers(a);
        AppRun.click(view(a), R.id.chargePointManagement_newAction_button);
        AppRun.idleUntil("the new charger form", () -> shown(a) instanceof EditChargePointFragment, 10000);
        AppRun.type(view(a), R.id.chargePoint_name_editText, "Garage 7");
        ((SeekBar) AppRun.find(view(a), R.id.editChargePoint_powerPercentage_seekBar)).setProgress(5);
        AppRun.click(view(a), R.id.chargePoint_switchVip);
        ((SeekBar) AppRun.find(view(a), R.id.editChargePoint_power_seekBar)).setProgress(74);
        // A new charger with VIP power produces two replies, and save waits for both toasts.
        save(a, 2);

        View row = back(a, "Garage 7");
        assertTrue(((TextView) row.findViewById(R.id.itemChargePointManagement_type)).getText().toString().contains(" 5"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageVip).getVisibility());
        // VIP power progress 74 is shown as 7.4 kWh, a tenth of the progress. After the edit
        // below, 50 shows as 5.0 kWh.
        assertTrue(((TextView) row.findViewById(R.id.powerVip)).getText().toString().contains("7.4 kWh"));

        row.performClick();
        AppRun.idleUntil("the charger form", () -> shown(a) instanceof EditChargePointFragment, 10000);
        assertEquals("Garage 7", text(a, R.id.chargePoint_name_editText));
        AppRun.type(view(a), R.id.chargePoint_name_editText, "Garage 8");
        ((SeekBar) AppRun.find(view(a), R.id.editChargePoint_power_seekBar)).setProgress(50);
        save(a, 2);
        row = back(a, "Garage 8");
        assertTrue(((TextView) row.findViewById(R.id.powerVip)).getText().toString().contains("5.0 kWh"));

        swipeAndTapDelete((RecyclerView) AppRun.find(view(a), R.id.chargePointManagement_roleList), row);
        // Toasts are counted from zero so that exactly the two deletion replies are awaited.
        ShadowToast.reset();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two replies: the VIP power's deletion, then the charger's.
        AppRun.idleUntil("the deletion", () -> ShadowToast.shownToastCount() == 2 && rowNamed(a, "Garage 8") == null, 10000);
        assertEquals(a.getString(R.string.global_delete_success), ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        AppRun.idleUntil("the manager again", () -> shown(a) instanceof SmartFleetFragment, 10000);
        toChargers(a);
        assertEquals(null, rowNamed(a, "Garage 8"));
    }

    @Test
    public void aRotationOnAChargerFormStartsOverAtTheControlPanel() {
        ManageActivity a = toSmfSettings();
        toManager(a);
        toChargers(a);
        AppRun.click(view(a), R.id.chargePointManagement_newAction_button);
        AppRun.idleUntil("the new charger form", () -> shown(a) instanceof EditChargePointFragment, 10000);
        // Recreating the activity simulates a rotation. The new instance must show only the
        // control panel, with no charger form restored on top of it.
        ManageActivity b = (ManageActivity) ChargerRun.controller.recreate().get();
        AppRun.idleUntil("the control panel", () -> shown(b) instanceof ControlPanelFragment && view(b) != null, 10000);
        assertEquals(1, b.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void loginRefusedByTheManagerShowsItsError() throws IOException {
        String password = new String(Files.readAllBytes(SMF_PASSWORD), StandardCharsets.UTF_8);
        ManageActivity a = toSmfSettings();
        // A wrong password makes the manager refuse the login. The finally block puts the original
        // back even if the wait fails, so later tests can still log in.
        Files.write(SMF_PASSWORD, "another password".getBytes(StandardCharsets.UTF_8));
        try {
            AppRun.click(view(a), R.id.smfConfiguration_configuration_saveAction_button);
            // The error dialog's message is expected to end with the manager's address and to
            // start with the server-connection error text.
            AppRun.idleUntil("the error", () -> dialogMessage().endsWith("IP: 127.0.0.4"), 10000);
        } finally {
            Files.write(SMF_PASSWORD, password.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(dialogMessage().startsWith(a.getString(R.string.error_connection_server)));
        assertTrue(shown(a) instanceof SmartFleetConfigurationFragment);
    }

    /** From the control panel: charge settings, energy management. */
    private static ManageActivity toEnergy(ManageActivity a) {
        // Uses the activity's decor view to find the control panel button, not view(a).
        AppRun.click(a.getWindow().getDecorView(), R.id.controlPanel_chargeSettings_button);
        AppRun.click(view(a), R.id.chargeSettings_chargeProfileEnergyManagement_button);
        AppRun.idleUntil("energy management", () -> shown(a) instanceof EnergyManagementFragment, 10000);
        return a;
    }

    /** Energy management, then the smart fleet settings once they are read. */
    private static ManageActivity toSmfSettings() {
        return toSmfSettings(ChargerRun.toControlPanel());
    }

    private static ManageActivity toSmfSettings(ManageActivity a) {
        toEnergy(a);
        AppRun.click(view(a), R.id.energyManagement_smartFleetManagement_button);
        AppRun.idleUntil("the smart fleet settings", () -> shown(a) instanceof SmartFleetConfigurationFragment
                && !text(a, R.id.smfConfiguration_configuration_ipAddress_inputEditText).isEmpty(), 10000);
        return a;
    }

    /** Saves the smart fleet settings; the manager's screen opens once its configuration is read. */
    private static void toManager(ManageActivity a) {
        AppRun.click(view(a), R.id.smfConfiguration_configuration_saveAction_button);
        // A longer 15 s limit, since this step both writes the settings and reads the manager's
        // configuration.
        AppRun.idleUntil("the manager", () -> shown(a) instanceof SmartFleetFragment && shown(a).isResumed() && gone(a), 15000);
    }

    private static void toChargers(ManageActivity a) {
        AppRun.click(view(a), R.id.smartFleetManagement_cardCharges_cardView);
        // The subtitle ending with the registered-charge-points text means the list has been
        // loaded.
        AppRun.idleUntil("the chargers", () -> shown(a) instanceof ChargersManagementFragment
                && text(a, R.id.chargePointManagement_subTitle).endsWith(a.getString(R.string.chargePoints_registers)), 10000);
    }

    /** Saves the charger form and waits for the replies' toasts, one of them saying it is saved. */
    private static void save(ManageActivity a, int replies) {
        // Resets the count so only this save's replies are compared with replies. showedToast then
        // accepts the saved message at any position among them.
        ShadowToast.reset();
        AppRun.click(view(a), R.id.chargePoint_saveAction_button);
        AppRun.idleUntil("the manager's replies", () -> ShadowToast.shownToastCount() == replies, 10000);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.new_ChargePoint)));
    }

    /** Back from a charger form to the list, reloaded from the manager; the row of that name. */
    private static View back(ManageActivity a, String name) {
        a.onBackPressed();
        View[] row = new View[1];
        // The one-element array lets the lambda hand the found row back out. The assignment inside
        // the condition keeps the row from the same check that succeeded.
        AppRun.idleUntil(name + " in the list", () -> shown(a) instanceof ChargersManagementFragment && (row[0] = rowNamed(a, name)) != null, 10000);
        return row[0];
    }

    private static View rowNamed(ManageActivity a, String name) {
        RecyclerView list = (RecyclerView) AppRun.find(view(a), R.id.chargePointManagement_roleList);
        // Only rows currently attached to the RecyclerView are searched, so a row scrolled out of
        // view returns null as if absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.itemChargePointManagement_name)).getText().toString())) return row;
        }
        return null;
    }

    /** Pulls the row left past the delete button, lets it go, then taps the button it leaves open. */
    private static void swipeAndTapDelete(RecyclerView list, View row) {
        // Starts 20 px from the list's right edge at the row's vertical middle, then drags left
        // through x−40, x−160 and x−280. The release happens at x−280, with events 10 ms apart.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 20f;
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        float[] xs = {x, x - 40, x - 160, x - 280, x - 280};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], xs[i], y, 0));
            // The list is drawn after each event, the way a device draws a frame after input.
            list.draw(canvas);
        }
        // One second of looper time lets the release settle with the row left open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.draw(canvas);
        t = SystemClock.uptimeMillis();
        // A down and up at the starting x, 50 ms apart, tap the delete button the swipe uncovered.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog is showing, so callers can use startsWith and endsWith without
        // a null check.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : "";
    }

    private static Fragment shown(ManageActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.manageFragment);
    }

    private static View view(ManageActivity a) {
        return shown(a).getView();
    }

    private static String text(ManageActivity a, int id) {
        return ((TextView) AppRun.find(view(a), id)).getText().toString();
    }

    /** The screen's progress overlay is hidden. */
    private static boolean gone(ManageActivity a) {
        // view(a) is null until the fragment has created its view, and that case counts as not
        // loaded.
        return view(a) != null && AppRun.find(view(a), R.id.llProgressBar).getVisibility() == View.GONE;
    }

    /** Reads count registers (FC03), or writes the values (FC16) when count is 0, in the charger stand-in. */
    private static int[] modbus(int address, int count, int... values) {
        // A count of 0 writes the values and returns an empty array; any other count reads that
        // many registers. Both go to ChargerRun.CHARGER_IP, the default charger address.
        if (count == 0) ChargerRun.write(ChargerRun.CHARGER_IP, address, values);
        return count == 0 ? new int[0] : ChargerRun.registers(ChargerRun.CHARGER_IP, address, count);
    }
}
