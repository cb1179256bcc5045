/*
 * Keeps one lazily created AccessRepository that callers share through getInstance, with no
 * behavior beyond the Repository base class.
 */
package com.calvatia.androidnube.Repository.Repositories;

import com.calvatia.androidnube.Repository.Repository;

public class AccessRepository extends Repository {
    private final static String TAG = Repository.class.getSimpleName();

    private static AccessRepository INSTANCE;
    /**
     * The instance is built on the first call and the same one is returned on every later call.
     */
    public static AccessRepository getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new AccessRepository();
        }
        return INSTANCE;
    }

}
