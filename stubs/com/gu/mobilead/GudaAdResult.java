package com.gu.mobilead;

/**
 * Stand-in for the Guda host SDK: an ad's results.
 */
public enum GudaAdResult {
    ERROR,
    OPEN,
    CLICK,
    CLOSE,
    COMPLETE,
}
