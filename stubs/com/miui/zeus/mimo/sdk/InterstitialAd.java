package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK.
 */
public class InterstitialAd {
    public Object mAdImpl;
}
