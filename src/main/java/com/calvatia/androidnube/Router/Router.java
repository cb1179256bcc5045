/*
 * Declares an empty class with no fields or methods.
 */
package com.calvatia.androidnube.Router;

public class Router {
}
