package com.calvatia.androidnube.Models;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class Vehicle {
}
