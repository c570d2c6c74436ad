package com.android.support.sdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Guda host SDK: it logs what the ad plug-in hands it.
 */
public class Guda {
    public static final String TAG = "Guda";

    public static void setOtherAdJsonObect(JSONObject data, ClassLoader classLoader) {
        Log.d(TAG, "setOtherAdJsonObect " + data);
    }

    public static void udata(Activity activity, String type, JSONObject data, ClassLoader classLoader) {
        Log.d(TAG, "udata " + type + " " + data);
    }
}
