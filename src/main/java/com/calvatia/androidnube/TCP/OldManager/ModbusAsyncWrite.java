/*
 * An AsyncTask with no input, progress or result types whose background step does no work and
 * returns null.
 */
package com.calvatia.androidnube.TCP.OldManager;

import android.os.AsyncTask;

public class ModbusAsyncWrite extends AsyncTask<Void,Void,Void> {

    @Override
    protected Void doInBackground(Void... voids)
    {
        return null;
    }
}
