package com.calvatia.androidnube.UseCases.ChargeProfileManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.UsersProfileManagament.UsersProfileManagementFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.calvatia.androidnube.ChargerRun.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Charge profiles, reached from the control panel through charge settings, against the configured
 * charger stand-in: profiles "Eco" (index 0) and "Fast" (index 1, its NFC card user in slot 1), and
 * a new card held to the reader. Each test checks the registers the stand-in holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeProfilesTest {

    /** The card held to the stand-in's reader as a user record: 52 characters, two a register, low byte first. */
    private static final int[] NEW_CARD = new int[26];

    static {
        String id = String.format("%-52s", "04D7E8F9A0B1C2").replace(' ', '0');
        for (int i = 0; i < 26; i++) NEW_CARD[i] = id.charAt(2 * i + 1) << 8 | id.charAt(2 * i);
    }

    private static final String CHARGER_IP = "127.0.0.114";
    private Process charger;
    private ManageActivity manage;

    @Test
    public void listsProfilesWithTheirUserCounts() {
        RecyclerView list = profiles();
        assertArrayEquals(new String[]{"Eco", "Fast"}, texts(list, R.id.itemChargeProfileManagement_name));
        assertArrayEquals(new String[]{"0", "1"}, texts(list, R.id.itemChargeProfileManagement_type));
    }

    @Test
    public void listsAProfileNamedWithAnAccent() {
        // Two bytes a register, low byte first, as the stand-in holds "Eco" and "Fast".
        ChargerRun.write(CHARGER_IP, 7061 + 21, 0xC3 << 8 | 'R', 'p' << 8 | 0xA1, 'd' << 8 | 'i', 'o');
        assertArrayEquals(new String[]{"Eco", "R\u00e1pido"}, texts(profiles(), R.id.itemChargeProfileManagement_name));
    }

    @Test
    public void createsAProfileWithAnNfcCard() {
        profiles();
        tap(view(R.id.chargeProfileManagement_newAction_button));
        View next = view(R.id.createChargeProfile_saveAction_button);
        assertFalse("an empty name is refused", next.isEnabled());
        type(R.id.createChargeProfile_name_editText, "Night");
        assertTrue(next.isEnabled());
        type(R.id.createChargeProfile_sessions_editText, "3");
        ((SeekBar) view(R.id.createChargeProfile_maxVoltageSeekBar)).setProgress(16);
        assertEquals(View.VISIBLE, view(R.id.createChargeProfile_step2).getVisibility());

        tap(next);
        assertEquals(View.GONE, view(R.id.createChargeProfile_step2).getVisibility());
        tap(view(R.id.createChargeProfile_nfcCard_checkbox));
        tap(next);
        // The card screen: the stand-in reads the new card (it joins the user list in its first free
        // slot, 4), then again to confirm; the profile is saved in the first free index, 2, with it.
        RecyclerView list = loaded(ChargeProfileManagementFragment.class);
        assertArrayEquals(new String[]{"Eco", "Fast", "Night"}, texts(list, R.id.itemChargeProfileManagement_name));
        assertArrayEquals(text("Night", 20), registers(7061 + 2 * 21, 20));
        assertArrayEquals(new int[]{16, 0, 3}, new int[]{register(7002), register(7022), register(7042)});
        assertArrayEquals(NEW_CARD, registers(4630 + 4 * 26, 26));
        assertEquals(3, register(5934));
        assertArrayEquals(new int[]{4, 4}, registers(715, 2));
    }

    @Test
    public void editsAProfile() {
        usersOfFast();
        tap(view(R.id.chargeProfileManagement_rolEditButton));
        idleUntil(() -> "2".equals(text(R.id.chargeProfileEdit_sessions_editText)), 10000);
        assertEquals("Fast", text(R.id.chargeProfileEdit_name_editText));
        assertEquals("7 kW", text(R.id.chargeProfileEdit_textViewMaxkW));
        assertEquals(7, ((SeekBar) view(R.id.chargeProfileEdit_maxVoltageSeekBar)).getProgress());
        assertEquals("02", text(R.id.chargeProfileEdit_hours_numberPicker));

        type(R.id.chargeProfileEdit_name_editText, "Turbo");
        type(R.id.chargeProfileEdit_sessions_editText, "5");
        ((SeekBar) view(R.id.chargeProfileEdit_maxVoltageSeekBar)).setProgress(5);
        tap(view(R.id.chargeProfileEdit_saveAction_button));
        idleUntil(() -> manage.getString(R.string.saveChanges).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertArrayEquals(text("Turbo", 20), registers(7061 + 21, 20));
        assertArrayEquals("kW shown, W kept", new int[]{5000, 7200, 5}, new int[]{register(7001), register(7021), register(7041)});
    }

    @Test
    public void deletesAProfileWithItsUsers() {
        RecyclerView list = profiles();
        swipeOpenAndTapDelete(list, 1);
        confirm();
        list = loaded(ChargeProfileManagementFragment.class);
        assertArrayEquals(new String[]{"Eco"}, texts(list, R.id.itemChargeProfileManagement_name));
        assertArrayEquals(new int[20], registers(7061 + 21, 20));
        assertArrayEquals(new int[26], registers(4630 + 26, 26));
        assertArrayEquals("only Fast's user leaves the profile list", new int[]{0, 0}, registers(5930, 2));
        assertEquals(3700, register(7000));
    }

    @Test
    public void listsAddsAndRemovesTheUsersOfAProfile() {
        RecyclerView list = usersOfFast();
        assertArrayEquals(new String[]{"04A1B2C3D4E5F6000000000000000000"}, texts(list, R.id.roleManagementItem_Role));

        tap(view(R.id.chargeProfileManagement_newAction_button));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 20000);
        confirm();
        assertArrayEquals(NEW_CARD, registers(4630 + 4 * 26, 26));
        assertArrayEquals(new int[]{0, 2, 0, 0, 2}, registers(5930, 5));
        assertArrayEquals(new int[]{4, 4}, registers(715, 2));
        // The list reloads when the save completes, behind no progress overlay: wait for the row.
        idleUntil(() -> loaded(UsersProfileManagementFragment.class).getChildCount() == 2, 20000);
        list = loaded(UsersProfileManagementFragment.class);

        swipeOpenAndTapDelete(list, 0);
        confirm();
        idleUntil(() -> loaded(UsersProfileManagementFragment.class).getChildCount() == 1, 20000);
        assertArrayEquals(new int[26], registers(4630 + 26, 26));
        assertArrayEquals(new int[]{0, 0, 0, 0, 2}, registers(5930, 5));
    }

    /** A fresh configured charger stand-in of this class's own, on its own loopback address. */
    @Before
    public void startCharger() {
        charger = ChargerRun.startCharger(CHARGER_IP, null);
    }

    @After
    public void stopCharger() throws InterruptedException {
        charger.destroy();
        charger.waitFor();
    }

    /** Control panel (the TCP scan lists this class's charger), charge settings, charge profiles: the loaded list. */
    private RecyclerView profiles() {
        ConnectionActivity connection = ChargerRun.toConnection(ChargerRun.ADMIN);
        ChargerRun.tap(ChargerRun.row(connection, CHARGER_IP));
        manage = ChargerRun.started(connection, ManageActivity.class);
        tap(view(R.id.controlPanel_chargeSettings_button));
        tap(view(R.id.chargeSettings_chargeProfileRoleManagement_button));
        return loaded(ChargeProfileManagementFragment.class);
    }

    private RecyclerView usersOfFast() {
        tap(profiles().getChildAt(1));
        return loaded(UsersProfileManagementFragment.class);
    }

    /** Waits until the screen shown is of this class and its progress overlay has gone; its list. */
    private RecyclerView loaded(Class<?> screen) {
        idleUntil(() -> screen.isInstance(manage.getSupportFragmentManager().findFragmentById(R.id.manageFragment))
                && view(R.id.llProgressBar).getVisibility() == View.GONE, 30000);
        RecyclerView list = view(R.id.chargeProfileManagement_roleList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A left swipe past the delete button leaves the row open over it; then a tap on the button. */
    private static void swipeOpenAndTapDelete(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        float x = item.getRight() - 20, y = (item.getTop() + item.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 50 * i, y, 0));
            draw(list);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 500, y, 0));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            draw(list);
        }
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        run();
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private <T extends View> T view(int id) {
        T view = manage.findViewById(id);
        assertTrue(manage.getResources().getResourceEntryName(id), view != null);
        return view;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        run();
    }

    /**
     * Clicks the view, then runs the main looper for 100 ms: a bounded run, as the link's keep-alive
     * and the frames of an open dialog can keep an unbounded idle going.
     */
    private static void tap(View view) {
        assertTrue(view.performClick());
        run();
    }

    private static void run() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String[] texts(RecyclerView list, int id) {
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) texts[i] = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        return texts;
    }

    /** The text as the app writes a profile name: one character a register, zeros after it. */
    private static int[] text(String text, int registers) {
        int[] out = new int[registers];
        for (int i = 0; i < text.length(); i++) out[i] = text.charAt(i);
        return out;
    }

    private static int register(int address) {
        return registers(address, 1)[0];
    }

    private static int[] registers(int address, int n) {
        return ChargerRun.registers(CHARGER_IP, address, n);
    }
}
