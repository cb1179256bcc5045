/*
 * Two styles, LIGHT and DARK, with no fields or behavior.
 */
package com.calvatia.androidnube.UseCases.ControlPanel;

public enum StartStopStyle {
    LIGHT,
    DARK
}
