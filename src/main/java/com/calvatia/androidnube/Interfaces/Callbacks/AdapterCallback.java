package com.calvatia.androidnube.Interfaces.Callbacks;

/**
 * The action of a settings row.
 */
public interface AdapterCallback {
}
