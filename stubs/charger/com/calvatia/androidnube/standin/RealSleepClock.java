// Charger stand-in support under Robolectric: SystemClock.sleep also waits in real time, so the TCP
// link's reply polling (20 ms sleeps, about 920 ms in all) gives the stand-in process time to answer.
// robolectric.properties applies it to every run.
package com.calvatia.androidnube.standin;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

@Implements(SystemClock.class)
public class RealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowPausedSystemClock.sleep(millis);
    }
}
