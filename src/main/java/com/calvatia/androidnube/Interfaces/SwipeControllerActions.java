package com.calvatia.androidnube.Interfaces;

/**
 * What a swiped row's button does; SwipeController calls it with the row's position.
 */
public abstract class SwipeControllerActions {

    public void onRightClicked(int position) {
    }
}
