package com.calvatia.androidnube.UseCases.ChargeProfileManagement;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvatia.androidnube.ChargerRun.idleUntil;
import static com.calvatia.androidnube.ChargerRun.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * Charge profiles, reached from the control panel through charge settings, against the configured
 * charger stand-in: profiles "Eco" (index 0) and "Fast" (index 1, its NFC card user in slot 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeProfilesTest {

    private static final String CHARGER_IP = "127.0.0.113";
    private Process charger;
    private ManageActivity manage;

    @Test
    public void listsProfilesWithTheirUserCounts() {
        RecyclerView list = profiles();
        assertArrayEquals(new String[]{"Eco", "Fast"}, texts(list, R.id.itemChargeProfileManagement_name));
        assertArrayEquals(new String[]{"0", "1"}, texts(list, R.id.itemChargeProfileManagement_type));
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
        tap(ChargerRun.row(connection, CHARGER_IP));
        manage = ChargerRun.started(connection, ManageActivity.class);
        tap(view(R.id.controlPanel_chargeSettings_button));
        tap(view(R.id.chargeSettings_chargeProfileRoleManagement_button));
        return loaded(ChargeProfileManagementFragment.class);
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

    private <T extends View> T view(int id) {
        T view = manage.findViewById(id);
        assertTrue(manage.getResources().getResourceEntryName(id), view != null);
        return view;
    }

    private static String[] texts(RecyclerView list, int id) {
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) texts[i] = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        return texts;
    }
}
