package com.aliyun.alink.alirn.preload;

/**
 * Settings of the legacy React Native instance pool: how many instances to keep, which bundle
 * and module they load, and whether they are pre-rendered and reused.
 */
public interface PreloadConfiguration {
    int getMinInstanceNumber();

    int getMaxInstanceNumber();

    String getBundleUrl();

    String getModuleName();

    boolean isPreRenderEnable();

    boolean isReuseEnable();
}
