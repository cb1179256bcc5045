/*
 * Data binding identifiers; _all holds id 0.
 */
package com.calvatia.androidnube;

public class BR {
  public static final int _all = 0;
}
