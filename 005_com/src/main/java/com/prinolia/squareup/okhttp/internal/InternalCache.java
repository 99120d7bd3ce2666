package com.prinolia.squareup.okhttp.internal;

import java.io.IOException;
import java.net.CacheRequest;

import unnamed.CacheStrategy;
import unnamed.HttpRequest;
import unnamed.HttpResponse;

public interface InternalCache
{
    HttpResponse get(HttpRequest request);

    /**
     * Per java.net.CacheRequest, the returned object takes the body through getBody(), or abort()
     * drops the entry.
     */
    CacheRequest put(HttpResponse response);

    /**
     * Remove any cache entries for the supplied {@code request}.
     */
    void remove(HttpRequest request) throws IOException;

    /**
     * Handles a conditional request hit by updating the stored cache response
     * with the headers from {@code network}.
     */
    void update(HttpResponse cached, HttpResponse network);

    /**
     * Counts a conditional request answered from the cache. It is separate from update, which only
     * merges headers.
     */
    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy cacheStrategy);
}
