/*
 * Name of the settings file and the key under which privacy agreement is stored.
 */
package com.ixvilix;

public final class Constants {
    private Constants() {}

    // SDK 配置文件名
    public static final String FILE_SDKCONFIG = "sdkconfig";
    // 是否已同意隐私政策
    public static final String KEY_AGREE_PRIVACY = "agree_privacy";
}
