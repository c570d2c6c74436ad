package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Part of the stand-in for the Xiaomi mediation ad SDK: a load answers on the main thread, with
 * an error for an empty slot id, otherwise with one ad.
 */
public abstract class StandInLoad {

    protected abstract void onAd();

    protected abstract void onError(MMAdError error);

    public void answer(final String slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    onError(new MMAdError(MMAdError.ERROR_EMPTY_SLOT_ID, "empty slot id"));
                } else {
                    onAd();
                }
            }
        });
    }
}
