package com.torsazo.android.common.api;

import unnamed.ClassRefAnchor;

/**
 * A Result carries the Status of the operation that produced it.
 */
public interface Result {
    /**
     * Always String.class, because the condition is constant true.
     */
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * Returns the status of the operation.
     */
    public Status getStatus();
}
