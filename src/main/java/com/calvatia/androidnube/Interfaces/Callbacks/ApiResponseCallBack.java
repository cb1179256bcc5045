package com.calvatia.androidnube.Interfaces.Callbacks;

/**
 * The answer of a server call: code -1 (Activity.RESULT_OK) with the response, or the string
 * resource id of the error with a null response.
 */
public interface ApiResponseCallBack {
    void callback(int code, Object response);
}
