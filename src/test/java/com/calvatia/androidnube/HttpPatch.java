package com.calvatia.androidnube;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

/** Test support shared by the tests whose services send PATCH. */
public final class HttpPatch {
    private HttpPatch() {
    }

    /**
     * Android's HttpURLConnection sends PATCH; the JVM's, which Robolectric runs, refuses it unless
     * it is in its list of methods (TRACE, which nothing here sends, gives its place).
     */
    public static void allow() throws ReflectiveOperationException {
        Field methods = HttpURLConnection.class.getDeclaredField("methods");
        methods.setAccessible(true);
        String[] names = (String[]) methods.get(null);
        int trace = Arrays.asList(names).indexOf("TRACE");
        if (trace >= 0) names[trace] = "PATCH";
    }
}
