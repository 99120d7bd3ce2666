package com.aliyun.alink.sdk.alirn;

/**
 * Hears when a React Native bundle starts loading and how it ended: state is "success",
 * "no_network", "other" or "exception", with the exception when there was one.
 */
public interface BundleDownloadCallback {
    void onDownloadStart(String url);

    void onDownloadEnd(String url, String state, Exception e);
}
