package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoad;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the rewarded video loader.
 */
public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final String mSlotId;

    public MMAdRewardVideo(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * config is ignored and no request is made, so only an empty slot id fails, unlike the real
     * SDK.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        new StandInLoad() {
            @Override
            protected void onAd() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }

            @Override
            protected void onError(MMAdError error) {
                listener.onRewardVideoAdLoadError(error);
            }
        }.answer(mSlotId);
    }
}
