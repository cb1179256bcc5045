/*
 * Fetches version data from a REST endpoint with Volley and reports the result to the
 * ApiResponseCallBack passed in. getVersion builds a GET JsonObjectRequest, adds Accept-Language
 * and JSON content-type headers, and hands it to the shared request queue. On success the listener
 * passes the JSON object with code -1. On error it maps the VolleyError to a string resource id
 * through getAPIErrorMessage and passes that id with a null response.
 */
package com.calvatia.androidnube.Service.Users;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvatia.androidnube.Interfaces.APIErrorResponse;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.VolleySingleton;
import com.calvatia.androidnube.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class VersionService implements APIErrorResponse
{
    private static final String TAG = LoginService.class.getSimpleName();

    private Context context;
    /**
     * Read once at construction from the default locale, so a later locale change does not reach
     * the Accept-Language header of this instance.
     */
    private String language = Locale.getDefault().getLanguage();
    /**
     * getVersion's parameter of the same name shadows this field, so responses go to the callback
     * passed into each call.
     */
    private ApiResponseCallBack callBack = (code, response) -> Log.i("log", response.toString());

    public VersionService(Context context)
    {
        this.context = context;
    }

    public void getVersion(ApiResponseCallBack callBack)
    {
        JSONObject jsonBody = new JSONObject();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://api.vendor.example:3000/api/v1/versions",
                jsonBody,
                response ->{
                    Log.i("Log",response.toString());
                    // -1 marks success; on failure the code slot carries a string resource id and
                    // the response is null.
                    callBack.callback(-1,response);
                },
                error -> {
                    Log.d(TAG, error.toString());
                    // getAPIErrorMessage declares Exception, so the call is wrapped; if it threw,
                    // the stack trace would be printed and the callback would not run.
                    try {
                        int volleyError = getAPIErrorMessage(error);
                        callBack.callback(volleyError, null);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("Accept-Language", language);
                params.put("Content-Type", "application/json");
                return params;
            }
        };

        jsonObjectRequest.setTag(TAG);
        // addToRequestQueue returns before any response arrives; the outcome is reported only
        // through the two listeners.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The test order follows Volley's class hierarchy: NoConnectionError is a subclass of
     * NetworkError and ClientError a subclass of ServerError, so each subclass is tested before
     * its parent. Example: a 404 reply arrives as ClientError and yields apiResponseError_login,
     * not apiResponseError_server.
     */
    @Override
    public int getAPIErrorMessage(VolleyError error) throws Exception {
        int errorMessageId = R.string.apiResponseError_authentication;
        if (error instanceof AuthFailureError)
        {
            errorMessageId = R.string.apiResponseError_authentication;
        }
        else if (error instanceof ParseError)
        {
            errorMessageId = R.string.apiResponseError_parse;
        }
        else if (error instanceof NoConnectionError)
        {
            errorMessageId = R.string.apiResponseError_connection;
        }
        else if (error instanceof TimeoutError)
        {
            errorMessageId = R.string.apiResponseError_connection;
        }
        else if (error instanceof ClientError)
        {
            errorMessageId = R.string.apiResponseError_login;
        }
        else if (error instanceof ServerError)
        {
            errorMessageId = R.string.apiResponseError_server;
        }
        else if (error instanceof NetworkError)
        {
            errorMessageId = R.string.apiResponseError_network;
        }
        else
        {
            errorMessageId = R.string.apiResponseError_unknown;
        }
        return errorMessageId;
    }
}
