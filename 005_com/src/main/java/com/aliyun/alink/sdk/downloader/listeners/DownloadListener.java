/*
 * Single-method callback that receives a download's new DownloadStatus value.
 */
package com.aliyun.alink.sdk.downloader.listeners;

import com.aliyun.alink.sdk.downloader.DownloadStatus;

/**
 * 下载状态listener
 */
public interface DownloadListener {

    void onDownloadStatusChanged(DownloadStatus status);
}
