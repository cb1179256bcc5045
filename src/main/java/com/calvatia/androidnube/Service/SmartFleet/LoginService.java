/*
 * Sends JSON requests over HTTPS to port 3000 of a caller-given host for login, the single SFM
 * configuration record, chargers and VIP entries, queuing each one through the shared Volley
 * singleton. Every method builds a JsonObjectRequest with its own headers, tags it with TAG and
 * returns at once; the result arrives later on the callback passed in. Success calls back with
 * status -1 and the response object, and failure calls back with a string resource id from
 * getAPIErrorMessage and a null response, so callers tell the two cases apart by the status value.
 */
package com.calvatia.androidnube.Service.SmartFleet;

import android.content.Context;
import android.util.Log;

import androidx.annotation.StringRes;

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
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.Models.SFM.SmartFleetConfiguration;
import com.calvatia.androidnube.Models.VolleySingleton;
import com.calvatia.androidnube.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService implements APIErrorResponse {
    private static final String TAG = LoginService.class.getSimpleName();
    private Context context;
    /**
     * Read once when the service is created, so a later locale change is not sent by this
     * instance; only loginUser sends it.
     */
    private String Language = Locale.getDefault().getLanguage();
    /**
     * Follows the same status convention as the requests: -1 carries a response, and any other
     * value is logged as a code.
     */
    private ApiResponseCallBack callback = (status, response) -> {
        if (status == -1) {
            Log.i(TAG, response.toString());
        } else {
            Log.d(TAG, status + "");
        }
    };

    /**
     * The context is handed to VolleySingleton.getInstance for every request.
     */
    public LoginService(Context context){
        this.context = context;
    }

    /**
     * Posts the username and password as JSON and passes the server's reply object to the callback
     * unchanged; the reply's content is not checked here.
     */
    public void loginUser(String RUT, String Password, ApiResponseCallBack callback, String IP) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("username", RUT);
            jsonBody.put("password", Password);

            // IP is placed between the scheme and the port exactly as given, with no checks.
            final String USER_URL = "https://" + IP + ":3000/api/v1/login";

            // Volley delivers both listeners on the main thread, so callbacks may update the UI
            // directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    USER_URL, jsonBody, (JSONObject response) -> {
                        try {
                            // If the callback itself throws, the exception is caught and the
                            // callback runs a second time with the code for a null error, which
                            // maps to apiResponseError_unknown.
                            callback.callback(-1, response);
                        } catch (Exception e) {
                            Log.d(TAG, e.getMessage());
                            callback.callback(getAPIErrorMessage(null), null);
                        }
            }, error -> {
                Log.d(TAG, error.toString());
                callback.callback(getAPIErrorMessage(error), null);
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Accept-Language", Language);
                    params.put("Content-Type", "application/json");
                    // Only the login request sends the language and the fixed front-token header;
                    // the other requests send no language or front-token header.
                    params.put("front-token", "FRONT_TOKEN_PLACEHOLDER");

                    return params;
                }
            };

            // The tag lets every request from this class be cancelled together through the queue's
            // cancelAll(tag).
            jsonObjReq.setTag(TAG);
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            callback.callback(getAPIErrorMessage(null), null);
        }
    }

    /**
     * Fetches SFM record 1; Authorization is the bare token, and "Bearer " is added in the header.
     */
    public void getConfig(String Authorization, ApiResponseCallBack callback, String IP){

        final String PROFILE_URL = "https://" + IP + ":3000/api/v1/sfms/1";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                PROFILE_URL, null,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

                @Override
                public Map<String, String> getHeaders () throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", "Bearer "+Authorization);
                    return params;
                }

        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Sends the configuration's own JSON as a PATCH to the same record that getConfig reads;
     * Volley's JsonRequest supplies the JSON content type, so only Authorization is set here.
     */
    public void setConfig(SmartFleetConfiguration smartFleetConfiguration , String Authorization, ApiResponseCallBack callback, String IP){
        JSONObject jsonBody = smartFleetConfiguration.getJson();

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/sfms/1";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                CHARGER_URL, jsonBody,(JSONObject response) -> {
            try {
                callback.callback(-1, response);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
                callback.callback(getAPIErrorMessage(null), null);
            }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);

                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Patches the same record with the slave charge-point count, as a JSON number, and limitType
     * fixed to "Static".
     */
    public void setNumOfCharges(int chargePoints, String Authorization, ApiResponseCallBack callback, String IP) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("chargePointsSlaves", chargePoints);
            jsonBody.put("limitType", "Static");
        } catch (JSONException e) {
            Log.i(TAG, e.getMessage());
        }

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/sfms/1";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                CHARGER_URL, jsonBody,(JSONObject response) -> {
        try {
            callback.callback(-1, response);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            callback.callback(getAPIErrorMessage(null), null);
        }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);

                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Lists chargers with a GET; the reply must be a JSON object, since JsonObjectRequest does not
     * parse a top-level array and would report it as a ParseError.
     */
    public void getCharges(String Authorization, ApiResponseCallBack callback, String IP){

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/chargers";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                CHARGER_URL, null,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Creates a charger from the charge point's name and pMode only; its id is not sent.
     */
    public void postCharger(ChargePoint chargePoint, String Authorization, ApiResponseCallBack callback, String IP){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("chargePointName", chargePoint.getChargePointName());
            jsonBody.put("pMode", chargePoint.getpMode());
        } catch (JSONException e) {
            Log.i(TAG, e.getMessage());
        }

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/chargers";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                CHARGER_URL, jsonBody, (JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Updates the charger whose id is appended to the path, sending the same two fields as
     * postCharger.
     */
    public void patchCharger(ChargePoint chargePoint, String Authorization, ApiResponseCallBack callback, String IP){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("chargePointName", chargePoint.getChargePointName());
            jsonBody.put("pMode", chargePoint.getpMode());
        } catch (JSONException e) {
            Log.i(TAG, e.getMessage());
        }

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/chargers/"+chargePoint.getId();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                CHARGER_URL, jsonBody,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Deletes by id with no body; a reply that is empty or not a JSON object reaches the callback
     * as the parse-error code, not as success.
     */
    public void deleteCharge(int chargeID, String Authorization, ApiResponseCallBack callback, String IP){

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/chargers/"+chargeID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.DELETE,
                CHARGER_URL, null,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Lists VIP entries the same way getCharges lists chargers.
     */
    public void getChargerVip(String Authorization, ApiResponseCallBack callback, String IP){

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/vips";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                CHARGER_URL, null,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * VIP entries carry the charge point's name and power instead of pMode.
     */
    public void postChargerVip(ChargePoint chargePoint, String Authorization, ApiResponseCallBack callback, String IP){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("chargePointName", chargePoint.getChargePointName());
            jsonBody.put("power", chargePoint.getPower());
        } catch (JSONException e) {
            Log.i(TAG, e.getMessage());
        }

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/vips";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                CHARGER_URL, jsonBody, (JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);

                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Addresses the entry by getIdVip rather than by the charger id from getId.
     */
    public void patchChargerVip(ChargePoint chargePoint, String Authorization, ApiResponseCallBack callback, String IP){
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("chargePointName", chargePoint.getChargePointName());
            jsonBody.put("power", chargePoint.getPower());
        } catch (JSONException e) {
            Log.i(TAG, e.getMessage());
        }

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/vips/"+chargePoint.getIdVip();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PATCH,
                CHARGER_URL, jsonBody,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
        }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);

                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Removes one VIP entry by id and treats an empty reply the same way deleteCharge does.
     */
    public void deleteChargeVip(int chargeVipID, String Authorization, ApiResponseCallBack callback, String IP){

        final String CHARGER_URL = "https://" + IP + ":3000/api/v1/vips/"+chargeVipID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.DELETE,
                CHARGER_URL, null,(JSONObject response) -> {
                    try {
                        callback.callback(-1, response);
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        callback.callback(getAPIErrorMessage(null), null);
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            callback.callback(getAPIErrorMessage(error), null);
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + Authorization);
                return params;
            }
        };

        jsonObjReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

    /**
     * Maps a Volley error class to a message string resource; null or any unlisted type gives
     * apiResponseError_unknown. The order matters because in Volley NoConnectionError is a
     * NetworkError and ClientError is a ServerError, so the specific checks must come first or
     * those cases would get the broader message. For example, a 404 reply arrives as ClientError
     * and yields apiResponseError_login, while a 500 is a ServerError and yields
     * apiResponseError_server.
     */
    @Override
    public int getAPIErrorMessage(VolleyError error) {
        // Every branch below replaces this starting value.
        @StringRes int message = R.string.apiResponseError_authentication;
        if(error instanceof AuthFailureError) {
            message = R.string.apiResponseError_authentication;
        } else if (error instanceof ParseError) {
            message = R.string.apiResponseError_parse;
        } else if (error instanceof NoConnectionError) {
            message = R.string.apiResponseError_connection;
        } else if (error instanceof TimeoutError) {
            // Timeouts share the network message with the other NetworkError cases.
            message = R.string.apiResponseError_network;
        } else if (error instanceof ClientError) {
            message = R.string.apiResponseError_login;
        } else if (error instanceof ServerError) {
            message = R.string.apiResponseError_server;
        } else if (error instanceof NetworkError) {
            message = R.string.apiResponseError_network;
        } else {
            message = R.string.apiResponseError_unknown;
        }
        return message;
    }
}
