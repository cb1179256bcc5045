package com.calvatia.androidnube;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.Arrays;

/** Test support: the portal stand-in (stubs/portal) running, and PATCH allowed as Android allows it. */
public final class PortalRun {

    private PortalRun() {
    }

    /** Starts the portal stand-in with stubs/portal/start.sh unless it already listens. */
    public static void start() throws Exception {
        // Android's HttpURLConnection sends PATCH; the JVM's, which Robolectric runs, refuses it
        // unless it is in its list of methods (TRACE, which nothing here sends, gives its place).
        Field methods = HttpURLConnection.class.getDeclaredField("methods");
        methods.setAccessible(true);
        String[] names = (String[]) methods.get(null);
        int trace = Arrays.asList(names).indexOf("TRACE");
        if (trace >= 0) names[trace] = "PATCH";
        try (Socket ignored = new Socket("127.0.0.2", 3000)) {
            return;
        } catch (IOException notRunning) {
            assertEquals(0, new ProcessBuilder("bash", "stubs/portal/start.sh").inheritIO().start().waitFor());
        }
    }
}
