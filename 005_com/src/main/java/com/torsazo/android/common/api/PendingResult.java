package com.torsazo.android.common.api;

import java.util.concurrent.TimeUnit;

import unnamed.ClassRefAnchor;

/**
 * Provides a pending result of an asynchronous call.
 */
public interface PendingResult<R extends Result> {
    /**
     * Interface fields are implicitly public static final. The condition is always true, so this
     * always holds String.class; the other branch only keeps a compile-time reference to
     * ClassRefAnchor.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns the result associated with this pending result. If the result is
     * not available immediately, the call blocks until the result becomes
     * available.
     */
    public R await();

    /**
     * Returns the result associated with this pending result, waiting at most
     * the given time. The caller of this method must consume the result.
     */
    public R await(long time, TimeUnit unit);

    /**
     * Returns true if the task has been canceled explicitly before completion,
     * false otherwise.
     */
    boolean isCanceled();

    /**
     * Sets the result callback that will be called when the result is ready.
     */
    public void setResultCallback(ResultCallback<R> resultCallback);

    /**
     * Sets the result callback that will be called when the result is ready.
     */
    public void setResultCallback(final ResultCallback<R> resultCallback, long time,
                                  TimeUnit unit);
}
