package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdPlaceholderDialog;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a loaded full-screen interstitial.
 */
public class MMFullScreenInterstitialAd {
    public static final String DSP_NAME = "standin";

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String msg);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener mListener;

    public String getDspName() {
        // A fixed name, unlike the real SDK, which reports the DSP that served the ad.
        return DSP_NAME;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Only shown, clicked and closed are reported. The video, skip and render-fail callbacks never
     * fire here.
     */
    public void showAd(Activity activity) {
        new AdPlaceholderDialog(activity, new AdPlaceholderDialog.Listener() {
            @Override
            public void onShown() {
                mListener.onAdShown(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onClicked() {
                mListener.onAdClicked(MMFullScreenInterstitialAd.this);
            }

            @Override
            public void onClosed() {
                mListener.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        }).show();
    }

    /**
     * Nothing to free: a shown placeholder stays until it is closed.
     */
    public void onDestroy() {
    }
}
