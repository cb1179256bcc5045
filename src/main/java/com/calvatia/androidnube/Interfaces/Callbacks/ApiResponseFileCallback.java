package com.calvatia.androidnube.Interfaces.Callbacks;

import com.calvatia.androidnube.Models.Firmware;

import java.io.InputStream;

/**
 * The answer of a file download: code -1 (Activity.RESULT_OK) with the file's stream, or the
 * string resource id of the error with a null stream.
 */
public interface ApiResponseFileCallback {
    void callback(int code, InputStream inputStream, Firmware firmware);
}
