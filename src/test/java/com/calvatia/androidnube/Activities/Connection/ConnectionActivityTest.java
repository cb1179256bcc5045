package com.calvatia.androidnube.Activities.Connection;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.ChargerRun;
import com.calvatia.androidnube.standin.RealSleepClock;
import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Finding a charger and connecting to it, as a user reaches each from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class ConnectionActivityTest {

    @Test
    public void tcpScanListsTheChargerAndAKnownUserOpensTheControlPanel() {
        ManageActivity manage = ChargerRun.toControlPanel();
        assertEquals(ChargerRun.CHARGER_IP, manage.getIntent().getStringExtra("DEVICE_ADDRESS"));
        assertTrue(manage.getIntent().getBooleanExtra("IS_ADMIN", false));
        ChargerRun.idle();
        assertTrue(manage.getSupportFragmentManager().getFragments().get(0) instanceof ControlPanelFragment);
    }
}
