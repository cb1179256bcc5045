package com.calvatia.androidnube.Activities;

import android.app.Application;
import android.content.Context;

/**
 * The application class: it keeps the application context for the singletons that start before
 * any activity (UserDB, NBProvider, TCPManager, BluetoothManager, OpenBlt).
 */
public class NBApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
