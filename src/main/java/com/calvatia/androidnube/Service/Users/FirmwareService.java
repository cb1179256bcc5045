/*
 * Both calls go through the shared Volley queue under TAG and authenticate with the user's token.
 * getFirmwares runs as a JSON request through LoginService.send. getFirmware builds its own
 * byte-array request, because the reply is a file rather than JSON. Success passes -1 with the
 * result, and failure passes a string resource id from LoginService.errorMessage.
 */
package com.calvatia.androidnube.Service.Users;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Interfaces.APIErrorResponse;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseFileCallback;
import com.calvatia.androidnube.Models.Firmware;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Models.VolleySingleton;
import com.calvatia.androidnube.R;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The portal's firmwares (Constants.URL_GET_FIRMWARES, with the user's Bearer token): the list,
 * whose first entry is the newest and is handed on as a Firmware, then that firmware's file,
 * at URL_GET_FIRMWARES/{name}, handed on as an InputStream.
 */
public class FirmwareService implements APIErrorResponse {
    private static final String TAG = FirmwareService.class.getSimpleName();
    private Context context;
    /**
     * Read once when the service is built, so this instance does not pick up a later locale
     * change.
     */
    private String language = Locale.getDefault().getLanguage();

    public FirmwareService(Context context) {
        this.context = context;
    }

    public void getFirmwares(User user, ApiResponseCallBack callback) {
        LoginService.send(context, TAG, language, Request.Method.GET, Constants.URL_GET_FIRMWARES, null,
                user.getToken(), this, (code, response) -> {
                    // Any code other than -1 is an error resource id from send, and it is passed
                    // on with no firmware.
                    if (code != -1) {
                        callback.callback(code, null);
                        return;
                    }
                    try {
                        // An empty or absent data array, or a missing name or extension, throws
                        // JSONException and is reported as apiResponseError_parse.
                        JSONObject newest = ((JSONObject) response).getJSONArray("data").getJSONObject(0);
                        callback.callback(-1, new Firmware(newest.getString("name"), newest.getString("extension")));
                    } catch (JSONException e) {
                        callback.callback(R.string.apiResponseError_parse, null);
                    }
                });
    }

    public void getFirmware(Firmware firmware, User user, ApiResponseFileCallback callback) {
        // Uses a plain Request<byte[]> instead of send because the reply is binary. The firmware
        // object goes back with every callback, success or error, so the caller knows which
        // download ended.
        Request<byte[]> request = new Request<byte[]>(Request.Method.GET,
                Constants.URL_GET_FIRMWARES + "/" + firmware.getName(),
                error -> callback.callback(getAPIErrorMessage(error), null, firmware)) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // The body is kept as raw bytes, and cache headers are read from the response so
                // that Volley can apply its cache rules.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] data) {
                // Wraps the bytes in an in-memory stream, so the whole file is already held in
                // memory at this point.
                callback.callback(-1, new ByteArrayInputStream(data), firmware);
            }

            @Override
            public Map<String, String> getHeaders() {
                // Same headers as the JSON calls; because a token is given, they carry the Bearer
                // authorization instead of the front token.
                return LoginService.headers(language, user.getToken());
            }
        };
        request.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public int getAPIErrorMessage(VolleyError error) {
        return LoginService.errorMessage(error);
    }
}
