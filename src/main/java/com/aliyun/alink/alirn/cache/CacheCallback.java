package com.aliyun.alink.alirn.cache;

/**
 * Receives the local path of a cached file once a Cache has it (empty when it has none).
 */
public interface CacheCallback {
    void onFileReady(String filePath);
}
