/*
 * Names five states a download can be in, from waiting to success.
 */
package com.aliyun.alink.sdk.downloader;

/**
 * 下载状态
 */
public enum DownloadStatus{
    Waiting,
    Downloading,
    Cancelled,
    Failed,
    Success,
}
