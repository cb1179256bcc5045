/*
 * Builds the JSON body for each account call and routes it through the private send. That method
 * targets URL_PATCH_USER/userId and hands the request to LoginService.send with this service's TAG
 * and language. Callbacks receive -1 and the reply, or a string resource id and null.
 */
package com.calvatia.androidnube.Service.Users;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Interfaces.APIErrorResponse;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits, re-keys and deletes the signed-in account at Constants.URL_PATCH_USER/{userId} with its
 * Bearer token. A refused token comes back as apiResponseError_authentication, which the profile
 * screen answers with the re-login sheet.
 */
public class PatchService implements APIErrorResponse {
    private static final String TAG = PatchService.class.getSimpleName();
    private Context context;
    private String language = Locale.getDefault().getLanguage();

    public PatchService(Context context) {
        this.context = context;
    }

    /**
     * All four profile fields go in one PATCH; with org.json, putting a null value removes the
     * key, so a null argument is simply left out of the body.
     */
    public void patchUser(String userId, String name, String lastName, String nickName, String email, String token,
                          ApiResponseCallBack callback) {
        try {
            send(Request.Method.PATCH, userId, new JSONObject().put("name", name).put("lastName", lastName)
                    .put("nickName", nickName).put("email", email), token, callback);
        } catch (JSONException e) {
            // A failure while building the JSON is reported like a network error, with the id that
            // errorMessage gives for a null error.
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    public void changePass(String userId, String oldPassword, String newPassword, String token,
                           ApiResponseCallBack callback) {
        try {
            // Uses the same PATCH endpoint as profile edits and differs only in the body keys,
            // which carry the old password next to the new one.
            send(Request.Method.PATCH, userId, new JSONObject().put("oldPassword", oldPassword)
                    .put("password", newPassword), token, callback);
        } catch (JSONException e) {
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    public void deleteUser(String userId, String token, ApiResponseCallBack callback) {
        // DELETE carries no body; only the URL and the Bearer token identify the account.
        send(Request.Method.DELETE, userId, null, token, callback);
    }

    private void send(int method, String userId, JSONObject body, String token, ApiResponseCallBack callback) {
        // userId is appended exactly as given, without URL encoding.
        LoginService.send(context, TAG, language, method, Constants.URL_PATCH_USER + "/" + userId, body, token,
                this, callback);
    }

    @Override
    public int getAPIErrorMessage(VolleyError error) {
        return LoginService.errorMessage(error);
    }
}
