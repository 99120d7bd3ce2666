package com.torsazo.android.common.api;

import unnamed.ClassRefAnchor;

/**
 * The callback of the PendingResult.
 * @param <R> the result of the PendingResult.
 */
public interface ResultCallback<R extends Result> {
    /**
     * Always String.class; ClassRefAnchor appears only in the branch that never runs.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Executes the callback when the result is ready.
     * @param result result of the PendingResult object
     */
    public void onResult(R result);
}
