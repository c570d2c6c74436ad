package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoad;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the full-screen interstitial loader.
 */
public class MMAdFullScreenInterstitial {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final String mSlotId;

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * config is ignored and no request is made, so any non-empty slot id loads, unlike the real
     * SDK.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        new StandInLoad() {
            @Override
            protected void onAd() {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
            }

            @Override
            protected void onError(MMAdError error) {
                listener.onFullScreenInterstitialAdLoadError(error);
            }
        }.answer(mSlotId);
    }
}
