/*
 * Passes an activity and a type string to Guda.udata, with null and the GuSdk class loader.
 */
package com.gu.ads;

import android.app.Activity;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;

public class AdDataUploader {

    public static void upload(Activity activity,String type){

        Guda.udata(activity, type, null, GuSdk.getmClassLoader());

    }
}
