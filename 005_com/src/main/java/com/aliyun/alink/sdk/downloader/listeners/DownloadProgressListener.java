/*
 * Adds a progress callback taking count and current to the status callback.
 */
package com.aliyun.alink.sdk.downloader.listeners;

/**
 * 下载进度listener
 */
public interface DownloadProgressListener extends DownloadListener {

    void onDownloadProgressChangedListener(int count, int current);
}
