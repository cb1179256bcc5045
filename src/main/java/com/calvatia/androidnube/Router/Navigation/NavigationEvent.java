/*
 * Describes one navigation target: the View chosen at construction picks a Fragment from a map,
 * and an AnimType set afterwards tells how to animate. Every instance fills its own map with four
 * new fragments, so no fragment is shared between events.
 */
package com.calvatia.androidnube.Router.Navigation;

import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelFragment;
import com.calvatia.androidnube.UseCases.Login.LoginFragment;
import com.calvatia.androidnube.UseCases.NewDevice.NewDeviceConfigurationFragment;
import com.calvatia.androidnube.UseCases.PINConfiguration.PINConfigurationFragment;

import java.util.HashMap;

public class NavigationEvent {
    public enum View {
        LOGIN,
        FIND_DEVICES,
        NEW_DEVICE_CONFIGURATION,
        PIN_CONFIGURATION,
        CONTROL_PANEL
    }

    public enum AnimType {
        TOP,
        BOTTOM,
        RIGHT,
        LEFT
    }

    private View view;
    private AnimType animType;
    private HashMap<View, Fragment> viewFragmentHashMap = new HashMap<>();

    /**
     * FIND_DEVICES gets no entry, so an event for it yields a null fragment.
     */
    NavigationEvent() {
        viewFragmentHashMap.put(View.LOGIN,                         new LoginFragment());
        viewFragmentHashMap.put(View.NEW_DEVICE_CONFIGURATION,      new NewDeviceConfigurationFragment());
        viewFragmentHashMap.put(View.PIN_CONFIGURATION,             new PINConfigurationFragment());
        viewFragmentHashMap.put(View.CONTROL_PANEL,                 new ControlPanelFragment());
    }

    public NavigationEvent(View view) {
        this();
        this.view = view;
    }

    /**
     * Returns null when no fragment is mapped to view.
     */
    public Fragment getViewFragment() {
        return viewFragmentHashMap.get(view);
    }

    public void setAnimation(AnimType animType) {
        this.animType = animType;
    }

    /**
     * Null until setAnimation is called.
     */
    public AnimType getAnimType() {
        return animType;
    }

}
