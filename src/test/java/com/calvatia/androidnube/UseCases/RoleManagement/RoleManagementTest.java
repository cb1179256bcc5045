package com.calvatia.androidnube.UseCases.RoleManagement;

import static com.calvatia.androidnube.ChargerRun.idleUntil;
import static com.calvatia.androidnube.ChargerRun.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.Room.NbLab;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The charger's users: control panel, charge settings, role management, against a charger
 * stand-in of this class's own (configured.txt: Admin, an NFC card, Bea, Carl and Dora), fresh
 * for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleManagementTest {
    private static final String CHARGER = "127.0.0.120";
    /**
     * CARL is slot 3's record when records are 26 registers long from 4630: 4630 + 3 * 26 = 4708.
     */
    private static final int ADMINS = 4624, VERSION = 4629, CARL = 4630 + 3 * 26;
    private Process charger;
    private ManageActivity manage;
    private RecyclerView list;

    @Before
    public void toRoleManagement() {
        // startCharger gives null when the address is already taken, which the next line turns
        // into a clear failure instead of a test run against a leftover charger.
        charger = ChargerRun.startCharger(CHARGER, null);
        assertNotNull("a charger stand-in already on " + CHARGER, charger);
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        tap(ChargerRun.row(connection, CHARGER));
        manage = ChargerRun.started(connection, ManageActivity.class);
    }

    @After
    public void stopCharger() throws InterruptedException {
        // destroy alone does not wait for the exit; waitFor makes sure the process is gone before
        // the next test starts one on the same address.
        charger.destroy();
        charger.waitFor();
    }

    /** Registers read back through the app's link to the charger. */
    private static int[] registers(int address, int count) {
        // One-slot array so the listener lambda can hand its reply out; it stays null until the
        // reply arrives, which is what the wait polls.
        ModbusResponse[] reply = new ModbusResponse[1];
        NBProvider p = NBProvider.shared();
        // Function code 03 reads count holding registers from unit 1, starting at address.
        p.getData(p.getRequest(1, ModbusFunctionCode.FC03, address, count), (DataListener) r -> reply[0] = r);
        idleUntil(() -> reply[0] != null, 10000);
        int[] words = new int[count];
        // Each register is two bytes, high byte first: bytes 0x02 and 0x0D give 0x020D = 525.
        for (int i = 0; i < count; i++) words[i] = (reply[0].getValue()[2 * i] & 0xFF) << 8 | reply[0].getValue()[2 * i + 1] & 0xFF;
        return words;
    }

    /** The rows' "name role" texts once the list has loaded (laid out as a phone screen would). */
    private List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        // Layout is redone on every poll because rows may be bound between polls; rows is cleared
        // each pass so retries don't pile up.
        idleUntil(() -> {
            list = manage.findViewById(R.id.roleManagement_userList);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(text(list.getChildAt(i), R.id.roleManagementItem_Name) + " " + text(list.getChildAt(i), R.id.roleManagementItem_Role));
            }
            // Done only once the progress bar is gone and exactly count rows are bound, so a
            // partly loaded list is never returned.
            return manage.findViewById(R.id.llProgressBar).getVisibility() == View.GONE && rows.size() == count;
        }, 30000);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The role management button sits on the charge settings screen, so it is tapped second.
     */
    private void open() {
        tap(manage.findViewById(R.id.controlPanel_chargeSettings_button));
        tap(manage.findViewById(R.id.chargeSettings_roleManagement_button));
    }

    /**
     * Role labels come from the app's resources, so the asserts follow whatever locale is active.
     */
    private String admin() {
        return manage.getString(R.string.admin);
    }

    private String basic() {
        return manage.getString(R.string.basic);
    }

    @Test
    public void listsTheUsersAndCachesThem() {
        open();
        // Row order follows the charger's slots; Bea is the only basic user.
        assertEquals(List.of("Admin " + admin(), "Bea " + basic(), "Carl " + admin(), "Dora " + admin()), rows(4));
        assertEquals(manage.getString(R.string.numberOfUsers) + " 4", text(manage.findViewById(R.id.roleManagementFragment), R.id.roleManagement_subTitle));
        List<String> cached = new ArrayList<>();
        // The Room cache holds each person's uuid and role in the same order as the list.
        for (Person person : NbLab.get(manage).getPersons()) cached.add(person.getUuid() + " " + person.getRol());
        assertEquals(List.of("0f8fad5bd9cb469fa16570867728950e Administrator", "7c9e6679742540de944be07fc1f90ae7 Basic",
                "16fd2706a2c54e6f8a9f5c0e3c7b2d14 Administrator", "9b1deb4d3b7d4bad9bdd2b0d7b3dcb6d Administrator"), cached);
        // The cached version matches the charger's untouched version register, 1.
        assertEquals(1, NbLab.get(manage).getVersionNumber());
    }

    @Test
    public void makesBeaAnAdministrator() {
        open();
        rows(4);
        // Row 1 is Bea; tapping it opens her role dialog, titled with her name.
        tap(list.getChildAt(1));
        assertEquals("Bea", ((TextView) manage.findViewById(R.id.user_role_change_title)).getText().toString());
        // A switch toggles with no click listener, so tap() cannot be used.
        manage.findViewById(R.id.user_role_change_admin_user_switch).performClick();
        // The version register reaching 2 is the sign the role change has been written to the
        // charger.
        idleUntil(() -> registers(VERSION, 1)[0] == 2, 10000);
        // Admin bits of slots 0, 2 (Bea), 3 and 9.
        assertArrayEquals(new int[]{1 | 4 | 8 | 512, 0, 0, 0}, registers(ADMINS, 4));
        // Going back reloads the list, so Bea's row now shows the admin label.
        manage.onBackPressed();
        assertEquals("Bea " + admin(), rows(4).get(1));
    }

    /** Swipes the row to the right as a finger would. */
    private void swipe(View row) {
        // All events share this down time; each move comes 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        // The touch runs along the row's vertical centre so the swipe lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of 100 px each carry x from 10 to 1010, nearly the whole 1080 px width laid
        // out in rows().
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10 + 100 * i, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 1010, y, 0));
        // The snackbar's action appearing shows the swipe was taken as a delete.
        idleUntil(() -> manage.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action) != null, 10000);
    }

    @Test
    public void deletesCarlBySwipeUnlessUndone() {
        open();
        rows(4);
        // Row 2 is Carl.
        swipe(list.getChildAt(2));
        // The snackbar's undo action puts Carl back in place.
        tap(manage.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals("Carl " + admin(), rows(4).get(2));
        // Four seconds lets the snackbar run out; the version still being 1 shows the undone
        // delete wrote nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, registers(VERSION, 1)[0]);

        swipe(list.getChildAt(2));
        // This time the snackbar is left to expire, and only then does the delete reach the
        // charger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The success toast marks the end of the write.
        idleUntil(() -> manage.getString(R.string.global_success_response).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(List.of("Admin " + admin(), "Bea " + basic(), "Dora " + admin()), rows(3));
        // Carl's admin bit (slot 3) is cleared and Dora's (slot 9) kept; his record and profile are zeros.
        assertArrayEquals(new int[]{1 | 512, 0, 0, 0}, registers(ADMINS, 4));
        // 26 zero registers from 4708, Carl's slot-3 record.
        assertArrayEquals(new int[26], registers(CARL, 26));
        assertEquals(0, registers(5930 + 3, 1)[0]);
    }
}
