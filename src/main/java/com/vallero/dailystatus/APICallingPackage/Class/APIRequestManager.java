/*
 * Sends JSON POST requests through one Volley queue per manager, and can cover the screen with a
 * loading dialog until the answer arrives. Either listener dismisses the dialog before calling the
 * ResponseManager with the caller's request type, so one callback object can tell its kinds of
 * request apart.
 */
package com.vallero.dailystatus.APICallingPackage.Class;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.vallero.dailystatus.APICallingPackage.Interface.ResponseManager;
import com.vallero.dailystatus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a JSON body off the main thread; the answer comes back on the main thread, a JSON object
 * to getResult and a failure (no connection, an HTTP error, an answer that is no JSON object) to
 * onError.
 */
public class APIRequestManager {
    private final RequestQueue requestQueue;

    public APIRequestManager(Activity activity) {
        // Volley starts the queue as it is made, and every callAPI on this manager adds to this
        // same queue.
        requestQueue = Volley.newRequestQueue(activity);
    }

    public void callAPI(String url, JSONObject jsonBody, final Context context, Activity activity, final String requestType,
                        boolean show, final ResponseManager responseManager) throws JSONException {
        // The dialog exists only when show is true, so both listeners check it for null before
        // dismissing it.
        final ProgressDialog progressDialog = show ? ProgressDialog.show(activity, null, activity.getString(R.string.loading)) : null;

        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // optString gives an empty string when the answer has no "message" key.
                responseManager.getResult(context, requestType, response.optString("message"), response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // String.valueOf turns a null error message into the text "null", so onError is
                // never handed null.
                responseManager.onError(context, requestType, String.valueOf(error.getMessage()));
            }
        }));
    }
}
