/*
 * Extends Repository with only a private log tag and no methods of its own.
 */
package com.calvatia.androidnube.Repository.Repositories;

import com.calvatia.androidnube.Repository.Repository;

public class ConnectionRepository extends Repository {
    private final static String TAG = Repository.class.getSimpleName();

}
