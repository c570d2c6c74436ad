package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdPlaceholderDialog;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi mediation ad SDK: a loaded rewarded video. Closing its placeholder
 * counts as having watched it.
 */
public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener mListener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        new AdPlaceholderDialog(activity, new AdPlaceholderDialog.Listener() {
            @Override
            public void onShown() {
                mListener.onAdShown(MMRewardVideoAd.this);
            }

            @Override
            public void onClicked() {
                mListener.onAdClicked(MMRewardVideoAd.this);
            }

            @Override
            public void onClosed() {
                // Every close, even an immediate one, gives complete and then a reward. The real
                // SDK rewards only a watched video. onAdError and onAdVideoSkipped never fire
                // here.
                mListener.onAdVideoComplete(MMRewardVideoAd.this);
                mListener.onAdReward(MMRewardVideoAd.this, new MMAdReward());
                mListener.onAdClosed(MMRewardVideoAd.this);
            }
        }).show();
    }

    /**
     * Nothing to free: a shown placeholder stays until it is closed.
     */
    public void destroy() {
    }
}
