package a.b.c;

import android.app.Application;

import com.gu.misdka.MiSDK;
import com.gu.mobileada.GudaAd;

/**
 * Stand-in for the publisher's middle SDK application: on create it starts the ad plug-in.
 */
public class MiddleApplication extends Application {
    /** The mediation SDK's app id, a setting of this stand-in. */
    public static String appId = "standin-app";

    @Override
    public void onCreate() {
        super.onCreate();
        GudaAd.init(this);
        MiSDK.initMiSDK(this, appId);
    }
}
