/*
 * Holds an Android Context stored by initRepository and returned by getContext, which returns null
 * until initRepository runs.
 */
package com.calvatia.androidnube.Repository;

import android.content.Context;

public class Repository {
    private static final String TAG = Repository.class.getSimpleName();
    private Context context;

    @Deprecated
    public void initRepository(Context context){
        this.context = context;
    }

    @Deprecated
    public Context getContext(){
        return context;
    }

}
