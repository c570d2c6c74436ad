/*
 * Declares an ad lifecycle in which load and show report through a GudaAdCallback and destroy
 * takes only the activity.
 */
package com.gu.ads;

import android.app.Activity;

import com.gu.mobilead.GudaAdCallback;

public interface AdLoader {

    void load(Activity activity, GudaAdCallback gudaAdCallback);
    void show(Activity activity, GudaAdCallback gudaAdCallback) ;
    void  destroy(Activity activity);
}
