package a.d.a.a.l;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK: the other DSP's interstitial.
 */
public class f extends MMFullScreenInterstitialAd {
    public TTFullScreenVideoAd a;
}
