package com.gu.ads;

/**
 * Hidden texts of the plug-in. Nothing is decoded: each text is used as it is written.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String text) {
        return text;
    }
}
