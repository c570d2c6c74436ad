package com.gu;

/**
 * Stand-in for the Guda host SDK: the class loader that it hands to the plug-in.
 */
public class GuSdk {
    public static ClassLoader getmClassLoader() {
        return GuSdk.class.getClassLoader();
    }
}
