/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvatia.androidnube;

    public class DataBindingInfo {
}
