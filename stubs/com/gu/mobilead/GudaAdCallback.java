package com.gu.mobilead;

/**
 * Stand-in for the Guda host SDK: where the plug-in reports an ad's results.
 */
public interface GudaAdCallback {
    void result(GudaAdResult result, String message);
}
