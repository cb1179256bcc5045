/*
 * Pairs a settings button title with the Fragment it opens and an AdapterCallback returned by
 * action(). All three are set in the package-private constructor and only read afterwards.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Interfaces.Callbacks.AdapterCallback;

public class UserSettingsButtonModel {

    private String title;
    private Fragment fragment;
    private final AdapterCallback callback;

    UserSettingsButtonModel(String title, Fragment fragment, AdapterCallback callback) {
        this.title = title;
        this.fragment = fragment;
        this.callback = callback;
    }

    Fragment getFragment() {
        return fragment;
    }

    String getTitle() { return title; }

    AdapterCallback action() {
        return callback;
    }

}
