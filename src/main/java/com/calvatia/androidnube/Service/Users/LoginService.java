package com.calvatia.androidnube.Service.Users;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Interfaces.APIErrorResponse;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Models.VolleySingleton;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in to the cloud portal (POST Constants.URL_LOGIN) on the shared Volley queue and stores the
 * user it gets back through UserDB, which Splash, the charger connection and the settings read.
 * The callback gets -1 and the JSON response on success, or a string resource id from
 * getAPIErrorMessage and null. The other Service.Users services send their requests through
 * send() and headers() here.
 */
public class LoginService implements APIErrorResponse {
    private static final String TAG = LoginService.class.getSimpleName();
    private Context context;
    /** Read once per instance, as in the other services. */
    private String language = Locale.getDefault().getLanguage();

    public LoginService(Context context) {
        this.context = context;
    }

    public void loginUser(String email, String password, ApiResponseCallBack callback) {
        try {
            JSONObject jsonBody = new JSONObject().put("email", email).put("password", password);
            send(context, TAG, language, Request.Method.POST, Constants.URL_LOGIN, jsonBody, null, this,
                    (code, response) -> callback.callback(code == -1 ? saveUser(response) : code, response));
        } catch (JSONException e) {
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    /**
     * Stores the user of a login or register reply; returns -1, or apiResponseError_parse when the
     * reply lacks one of the user's fields.
     */
    static int saveUser(Object response) {
        try {
            JSONObject r = (JSONObject) response;
            UserDB.saveToDB(new User(r.getString("uuid"), r.getString("nickName"), r.getString("userId"),
                    r.getString("token"), r.getString("name"), r.getString("lastName"), r.getString("email"),
                    r.getString("role")));
            return -1;
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
            return R.string.apiResponseError_parse;
        }
    }

    /**
     * Without a token the request is one of the portal's open calls (login, register, reset) and
     * carries the front token; with one it carries "Authorization: Bearer token".
     */
    static Map<String, String> headers(String language, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("Accept-Language", language);
        params.put("Content-Type", "application/json");
        if (token == null) {
            params.put("front-token", Constants.REGISTER_TOKEN);
        } else {
            params.put("Authorization", "Bearer " + token);
        }
        return params;
    }

    /**
     * Queues a JSON request tagged with tag; the callback gets -1 and the reply, or the id that
     * errors maps the Volley error to and null.
     */
    static void send(Context context, String tag, String language, int method, String url, JSONObject body,
                     String token, APIErrorResponse errors, ApiResponseCallBack callback) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> callback.callback(-1, response),
                error -> {
                    Log.d(tag, error.toString());
                    int message = R.string.apiResponseError_unknown;
                    try {
                        message = errors.getAPIErrorMessage(error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.callback(message, null);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers(language, token);
            }
        };
        request.setTag(tag);
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * The same mapping as the Smart Fleet service's, which Reset, Patch and Firmware use too: a
     * timeout counts as a lost session.
     */
    @Override
    public int getAPIErrorMessage(VolleyError error) {
        return errorMessage(error);
    }

    static int errorMessage(VolleyError error) {
        return new com.calvatia.androidnube.Service.SmartFleet.LoginService(null).getAPIErrorMessage(error);
    }
}
