/*
 * Reads and writes booleans in a private SharedPreferences file. Writes go through apply, so they
 * reach memory at once and disk later.
 */
package com.ixvilix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以名称打开的 SharedPreferences 文件。
 */
public class SharedFile {
    private final SharedPreferences mPreferences;

    public SharedFile(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
