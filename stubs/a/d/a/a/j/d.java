package a.d.a.a.j;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK: its own DSP's interstitial.
 */
public class d extends MMFullScreenInterstitialAd {
    public InterstitialAd a;
}
