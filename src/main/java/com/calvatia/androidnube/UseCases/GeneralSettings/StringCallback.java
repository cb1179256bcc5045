/*
 * Package-private callback that takes a single String value.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings;

@FunctionalInterface
interface StringCallback {
    void callback(String value);
}
