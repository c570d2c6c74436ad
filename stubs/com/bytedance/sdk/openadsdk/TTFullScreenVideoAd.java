package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK (its other DSP's ad).
 */
public interface TTFullScreenVideoAd {
}
