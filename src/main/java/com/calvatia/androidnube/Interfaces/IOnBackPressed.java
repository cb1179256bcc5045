package com.calvatia.androidnube.Interfaces;

/**
 * A fragment that handles the back button itself; the host activities hand it on.
 */
public interface IOnBackPressed {
    void onBackPressed();
}
