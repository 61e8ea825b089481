package com.vallero.dailystatus.APICallingPackage.Interface;

import android.content.Context;

import org.json.JSONObject;

/**
 * Receives the answer of an APIRequestManager call on the main thread.
 */
public interface ResponseManager {
    void getResult(Context context, String requestType, String message, JSONObject jsonObject);

    void onError(Context context, String requestType, String message);
}
