package com.calvatia.androidnube.Service.Users;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.APIErrorResponse;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.NewUser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a portal account (POST Constants.URL_REGISTER) and stores the user the reply carries
 * through UserDB, as a login does. A refused field or a taken account is told apart by
 * Utils.getAPIErrorMessage, which reads the portal's error body.
 */
public class RegisterService implements APIErrorResponse {
    private static final String TAG = RegisterService.class.getSimpleName();
    private Context context;
    private String language = Locale.getDefault().getLanguage();

    public RegisterService(Context context) {
        this.context = context;
    }

    public void register(NewUser user, ApiResponseCallBack callback) {
        try {
            JSONObject jsonBody = new JSONObject().put("name", user.getName()).put("lastName", user.getLastName())
                    .put("nickName", user.getNickName()).put("email", user.getEmail()).put("password", user.getPassword());
            LoginService.send(context, TAG, language, Request.Method.POST, Constants.URL_REGISTER, jsonBody, null, this,
                    (code, response) -> callback.callback(code == -1 ? LoginService.saveUser(response) : code, response));
        } catch (JSONException e) {
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    @Override
    public int getAPIErrorMessage(VolleyError error) {
        return Utils.getAPIErrorMessage(error);
    }
}
