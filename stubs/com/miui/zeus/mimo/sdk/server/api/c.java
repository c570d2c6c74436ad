package com.miui.zeus.mimo.sdk.server.api;

/**
 * Stand-in for an internal type of the Xiaomi mediation ad SDK: an ad's details.
 */
public class c {
    public String e;
    public String y;
    public String j_3;
    public String k;
}
