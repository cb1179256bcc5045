/*
 * Listener that receives a click's Event wrapping a NavigationEvent.
 */
package com.calvatia.androidnube.Router.Navigation.Interface;

import com.calvatia.androidnube.Router.Navigation.NavigationEvent;

public interface NavigationAction {
    void onNavigationActionClicked(Event<NavigationEvent> event);
}
