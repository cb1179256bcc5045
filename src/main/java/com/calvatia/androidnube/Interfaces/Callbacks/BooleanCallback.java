package com.calvatia.androidnube.Interfaces.Callbacks;

public interface BooleanCallback {
    void callback(boolean value);
}
