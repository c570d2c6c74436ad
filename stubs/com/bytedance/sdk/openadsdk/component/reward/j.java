package com.bytedance.sdk.openadsdk.component.reward;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK (its other DSP's ad and details).
 */
public class j implements TTFullScreenVideoAd {
    public Meta b;

    public static class Meta {
        public String o;
        public String c;
        public String P;
    }
}
