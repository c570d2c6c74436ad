package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi mediation ad SDK's entry: init keeps its settings and fails for an
 * empty app id.
 */
public class MiMoNewSdk {
    public static final int ERROR_EMPTY_APP_ID = -1;
    public static MIMOAdSdkConfig config;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        MiMoNewSdk.config = config;
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(ERROR_EMPTY_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
