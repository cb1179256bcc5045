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
 * The three steps of a forgotten password, each a POST to Constants.URL_RESET_PASSWORD: the email
 * (the portal mails a code), the email and that code (the reply holds the reset token), then the
 * new password with that token.
 */
public class ResetPasswordService implements APIErrorResponse {
    private static final String TAG = ResetPasswordService.class.getSimpleName();
    private Context context;
    private String language = Locale.getDefault().getLanguage();

    public ResetPasswordService(Context context) {
        this.context = context;
    }

    public void stepOne(String email, ApiResponseCallBack callback) {
        post("{}", email, null, null, callback);
    }

    public void stepTwo(String email, String code, ApiResponseCallBack callback) {
        post("{}", email, "code", code, callback);
    }

    /**
     * token is the text of step two's reply (the screens keep body.toString()), so this body is
     * that reply with the email and the new password added.
     */
    public void stepTree(String email, String newPassword, String token, ApiResponseCallBack callback) {
        post(token, email, "password", newPassword, callback);
    }

    private void post(String base, String email, String key, String value, ApiResponseCallBack callback) {
        try {
            JSONObject jsonBody = new JSONObject(base).put("email", email);
            if (key != null) jsonBody.put(key, value);
            LoginService.send(context, TAG, language, Request.Method.POST, Constants.URL_RESET_PASSWORD, jsonBody,
                    null, this, callback);
        } catch (JSONException e) {
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    @Override
    public int getAPIErrorMessage(VolleyError error) {
        return LoginService.errorMessage(error);
    }
}
