package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInLoad;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK: the feed ad loader.
 */
public class MMAdFeed {

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    private final String mSlotId;

    public MMAdFeed(Context context, String slotId) {
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        new StandInLoad() {
            @Override
            protected void onAd() {
                // Always one text-only ad titled after the slot, unlike the real SDK, which
                // returns the ads it is served.
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd("Feed ad " + mSlotId)));
            }

            @Override
            protected void onError(MMAdError error) {
                listener.onFeedAdLoadError(error);
            }
        }.answer(mSlotId);
    }
}
