package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.c;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK.
 */
public class a_2 {
    public c d;
}
