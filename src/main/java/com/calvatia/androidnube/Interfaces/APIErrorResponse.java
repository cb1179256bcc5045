package com.calvatia.androidnube.Interfaces;

import com.android.volley.VolleyError;

/**
 * A service that maps a Volley error to the string resource id of the message it shows.
 */
public interface APIErrorResponse {
    int getAPIErrorMessage(VolleyError error) throws Exception;
}
