package com.prinolia.squareup.okhttp;

import unnamed.HttpRequest;
import unnamed.HttpResponse;

/**
 * Communicates responses from a server or offline cache.
 */
public interface Callback
{
    /**
     * Called when the HTTP response was successfully processed.
     */
    void onResponse(HttpResponse response);

    /**
     * Called when the request could not be executed.
     */
    void onFailure(HttpRequest request, Throwable throwable);
}
