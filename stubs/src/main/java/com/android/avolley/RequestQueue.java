// Stand-in for the avolley HTTP library: only the members this project calls.
package com.android.avolley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import mtopsdk.mtop.intf.LocalCloud;

/**
 * Runs requests one after another on the cloud stand-in's worker thread and delivers the answers on
 * the main thread. A URL is answered from the resources the LocalCloud holds; others fail with 404.
 * No socket is opened.
 */
public class RequestQueue {
    private final Context context;
    private volatile boolean stopped;
    private Handler mainHandler;

    public RequestQueue(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public <T> Request<T> add(final Request<T> request) {
        if (request == null || stopped) {
            return request;
        }
        LocalCloud.get().submit(() -> {
            if (stopped || request.isCanceled()) {
                return;
            }
            String body = LocalCloud.get().fetchResource(request.getUrl());
            final Response<T> response = body != null ? request.parseNetworkResponse(body)
                    : Response.<T>error(new VolleyError("404 Not Found: " + request.getUrl(), 404));
            deliver(() -> {
                if (request.isCanceled()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    request.deliverResponse(response.result);
                } else {
                    request.deliverError(response != null ? response.error : new VolleyError("unparsable answer"));
                }
            });
        });
        return request;
    }

    public void stop() {
        stopped = true;
    }

    private synchronized void deliver(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
